/*
 * Exercises the FTZ and E-Seal screens against the test backend through Robolectric. setUp starts
 * the backend, signs in and grants camera and location permissions. Each test then opens a screen
 * directly with start() and follows the activities it starts with next(). The FTZ tests cover
 * search and timeline, gate-in saving for packages and containers, and the QR scanner fed with
 * hand-built zxing Results. The E-Seal tests work the three pager tabs; each map fragment's
 * markers are the ImageView children of its root view, read by markers() and tapped through
 * openInfoWindow. Server state after a save is read back through Screens.ftz.
 */
package id.go.briratra.myceisa.tracking;

import static id.go.briratra.myceisa.TestSupport.await;
import static id.go.briratra.myceisa.TestSupport.count;
import static id.go.briratra.myceisa.TestSupport.next;
import static id.go.briratra.myceisa.TestSupport.rows;
import static id.go.briratra.myceisa.TestSupport.settle;
import static id.go.briratra.myceisa.TestSupport.start;
import static id.go.briratra.myceisa.TestSupport.text;
import static id.go.briratra.myceisa.tracking.Screens.choose;
import static id.go.briratra.myceisa.tracking.Screens.ftz;
import static id.go.briratra.myceisa.tracking.Screens.page;
import static id.go.briratra.myceisa.tracking.Screens.texts;
import static id.go.briratra.myceisa.tracking.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.FtzDetailGateInActivity;
import id.go.briratra.myceisa.activity.FtzGateInActivity;
import id.go.briratra.myceisa.activity.FtzKontainerDetailActivity;
import id.go.briratra.myceisa.activity.FtzMainActivity;
import id.go.briratra.myceisa.activity.FtzTrackingActivity;
import id.go.briratra.myceisa.activity.TrackingDetailTpbActivity;
import id.go.briratra.myceisa.activity.TrackingTpbScanActivity;
import id.go.briratra.myceisa.eseal.AlertEsealFragment;
import id.go.briratra.myceisa.eseal.BrowseEsealFragment;
import id.go.briratra.myceisa.eseal.DashboardEsealFragment;
import id.go.briratra.myceisa.eseal.DetailDashboardEsealActivity;
import id.go.briratra.myceisa.eseal.DetailEsealActivity;
import id.go.briratra.myceisa.eseal.EsealMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** FTZ (tracking, QR scan, gate-in) and E-Seal (dashboard, browse, alerts, detail) from their home tiles. */
@RunWith(RobolectricTestRunner.class)
public class FtzEsealTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.signIn();
        // Camera and location are granted before any screen starts, since the scanner and the maps
        // use them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static Intent intent(Class<?> screen) {
        // An explicit intent for the screen's class with no extras, built on the application
        // context.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** the marker images on a map fragment's surface */
    private static List<View> markers(Fragment map) {
        // Only direct ImageView children of the map fragment's root view count as markers, kept in
        // child order, so an index below means the order in which markers were added. An empty
        // list means no marker is drawn.
        List<View> markers = new ArrayList<>();
        ViewGroup surface = (ViewGroup) map.getView();
        for (int i = 0; i < surface.getChildCount(); i++) {
            if (surface.getChildAt(i) instanceof ImageView) {
                markers.add(surface.getChildAt(i));
            }
        }
        return markers;
    }

    /** the drawable resource of a marker image */
    private static int icon(View marker) {
        // Robolectric's drawable shadow gives the resource id the marker's drawable was created
        // from, so the icon can be compared with an R.drawable constant.
        return shadowOf(((ImageView) marker).getDrawable()).getCreatedFromResId();
    }

    /** taps the marker, then its info window (the surface's newest child) */
    private static void openInfoWindow(Fragment map, int marker) {
        // The info window is taken to be the surface's newest child, the one the marker click
        // added. The assertion uses the window's text as its failure message and checks for the
        // E-Seal label before the window is clicked to open the item.
        markers(map).get(marker).performClick();
        ViewGroup surface = (ViewGroup) map.getView();
        View window = surface.getChildAt(surface.getChildCount() - 1);
        assertTrue(texts(window), texts(window).contains("No E=Seal : "));
        window.performClick();
    }

    @Test
    public void ftzTrackingFromTheMenuFindsTheDocumentAndOpensItsTimeline() {
        // Starting from the FTZ menu also checks the tile's wiring; next() returns the screen the
        // tile started, typed as that class.
        FtzMainActivity menu = start(FtzMainActivity.class, intent(FtzMainActivity.class));
        menu.findViewById(R.id.ll_tracking).performClick();
        FtzTrackingActivity screen = next(menu, FtzTrackingActivity.class);
        // The year, the search kind, the number and the NPWP are all filled before the search
        // button sends the query.
        choose(screen.findViewById(R.id.spinner_tahun), "2024");
        choose(screen.findViewById(R.id.spinner_cari), "No.Daftar");
        ((TextView) screen.findViewById(R.id.et_input_param)).setText("010002");
        ((TextView) screen.findViewById(R.id.etNpwp)).setText("098765432109000");
        screen.findViewById(R.id.search_button).performClick();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // await keeps the screen running until the list holds exactly one result. The row's
        // lyt_parent layout is the view that takes the click.
        await(screen, () -> count(list) == 1);
        rows(list).get(0).findViewById(R.id.lyt_parent).performClick();

        TrackingDetailTpbActivity detail = next(screen, TrackingDetailTpbActivity.class);
        // The detail shows the aju header of the found document and two timeline entries.
        assertEquals("BCFTZ01 Aju:000001040300202403020002", text(detail, R.id.tv_pab_aju));
        assertEquals(2, count(detail.findViewById(R.id.recycler_view)));
    }

    @Test
    public void ftzGateInSavesThePackagesTimeAndRemarkAndUpdatesTheStatus() {
        FtzMainActivity menu = start(FtzMainActivity.class, intent(FtzMainActivity.class));
        menu.findViewById(R.id.ll_gatein).performClick();
        FtzGateInActivity list = next(menu, FtzGateInActivity.class);
        RecyclerView documents = list.findViewById(R.id.recylcerView);
        await(list, () -> count(documents) > 0);
        // The loop keeps the last row whose text contains the number. If no row matches, row stays
        // null and the click below throws a NullPointerException.
        View row = null;
        for (View r : rows(documents)) {
            if (texts(r).contains("010001")) {
                row = r;
            }
        }
        row.findViewById(R.id.rl_dokumen).performClick();

        FtzDetailGateInActivity detail = next(list, FtzDetailGateInActivity.class);
        assertEquals("010001", text(detail, R.id.tv_nomor));
        RecyclerView packages = detail.findViewById(R.id.rv_content);
        await(detail, () -> count(packages) == 2);
        ((TextView) detail.findViewById(R.id.tv_tgl)).setText("05/03/2024");
        ((TextView) detail.findViewById(R.id.tv_waktu)).setText("10:30");
        ((TextView) detail.findViewById(R.id.et_keterangan)).setText("Sesuai dokumen");
        // One click sends two saves, the gate status and the final package save, and both toasts
        // must have shown before the server is read.
        detail.findViewById(R.id.btn_simpan).performClick();
        await(detail, () -> ShadowToast.showedToast("Status Gate Tersimpan")
                && ShadowToast.showedToast("Simpan final kemasan berhasil."));

        // Reads the server's record of the first package of header 5001 through the FTZ content
        // query. The saved waktuIn is the typed date and time joined by a space, and the remark is
        // stored as typed.
        JsonObject kemasan = ftz("content=getTpbKemasan&idHeader=5001").getAsJsonArray("detail").get(0).getAsJsonObject();
        assertEquals("05/03/2024 10:30", kemasan.get("waktuIn").getAsString());
        assertEquals("Sesuai dokumen", kemasan.get("keterangan").getAsString());
        // the document has left the gate-in list
        FtzGateInActivity again = start(FtzGateInActivity.class, intent(FtzGateInActivity.class));
        RecyclerView remaining = again.findViewById(R.id.recylcerView);
        // Waiting for the adapter instead of a row count allows an empty list; every remaining row
        // must lack the saved document's number.
        await(again, () -> remaining.getAdapter() != null);
        for (View r : rows(remaining)) {
            assertTrue(!texts(r).contains("010001"));
        }
    }

    @Test
    public void scannedCodesOpenTheHeaderOrTheContainerScreenAndBadTextIsRefused() {
        TrackingTpbScanActivity scanner = start(TrackingTpbScanActivity.class, intent(TrackingTpbScanActivity.class));
        // handleResult is called directly with a zxing Result in place of a camera scan. Text that
        // is not JSON is refused with a toast, and nothing starts.
        scanner.handleResult(new Result("not a document code", null, null, BarcodeFormat.QR_CODE));
        assertEquals("Error Parse Data QRCode / QRCode Salah", toast());
        assertNull(shadowOf(scanner).getNextStartedActivity());

        scanner.handleResult(new Result("{\"noDaftar\":\"010001\",\"tglDaftar\":\"2024-03-01\",\"noSppb\":\"SPPB-1\","
                + "\"tglSppb\":\"2024-03-02\",\"idHeader\":5001}", null, null, BarcodeFormat.QR_CODE));
        // peek leaves the intent queued, so next() below still returns the same detail screen. The
        // JSON idHeader, a number in the code, arrives as a string extra.
        Intent header = shadowOf(scanner).peekNextStartedActivity();
        assertEquals("5001", header.getStringExtra("idHeader"));
        FtzDetailGateInActivity detail = next(scanner, FtzDetailGateInActivity.class);
        assertEquals("010001", text(detail, R.id.tv_nomor));
        assertEquals("2024-03-01", text(detail, R.id.tv_tgl_daftar));
        await(detail, () -> count(detail.findViewById(R.id.rv_content)) == 2);

        // A code with idKontainer instead of idHeader, and NPPB fields instead of SPPB ones, opens
        // the container screen. The Result is kept so the same code can be scanned twice.
        Result kontainerCode = new Result("{\"noDaftar\":\"010002\",\"tglDaftar\":\"2024-03-02\",\"noNppb\":\"NPPB-9\","
                + "\"tglNppb\":\"2024-03-03\",\"idKontainer\":\"7001\"}", null, null, BarcodeFormat.QR_CODE);
        // Each scan below uses a freshly started scanner.
        scanner = start(TrackingTpbScanActivity.class, intent(TrackingTpbScanActivity.class));
        scanner.handleResult(kontainerCode);
        FtzKontainerDetailActivity kontainer = next(scanner, FtzKontainerDetailActivity.class);
        assertEquals("No. SPPB/NPPB : NPPB-9", text(kontainer, R.id.tv_no_sppb));
        RecyclerView rows = kontainer.findViewById(R.id.rv_content);
        await(kontainer, () -> count(rows) == 1);
        assertTrue(texts(rows(rows).get(0)).contains("7001"));
        ((TextView) kontainer.findViewById(R.id.tv_tgl_gate_in)).setText("06/03/2024");
        ((TextView) kontainer.findViewById(R.id.tv_waktu_gate_in)).setText("08:15");
        kontainer.findViewById(R.id.btn_simpan).performClick();
        FtzKontainerDetailActivity saving = kontainer;
        // The container screen finishes once its save completes, and the test uses that as the
        // signal that the save is done.
        await(kontainer, saving::isFinishing);

        // scanned again, the container's row shows its saved gate-in time
        scanner = start(TrackingTpbScanActivity.class, intent(TrackingTpbScanActivity.class));
        scanner.handleResult(kontainerCode);
        FtzKontainerDetailActivity again = next(scanner, FtzKontainerDetailActivity.class);
        RecyclerView savedRows = again.findViewById(R.id.rv_content);
        await(again, () -> count(savedRows) == 1);
        String row = texts(rows(savedRows).get(0));
        // The row shows the saved gate-in time reformatted: day-month-year with dashes, then the
        // time with seconds added, instead of the typed forms.
        assertTrue(row, row.contains("06-03-2024 / 08:15:00"));
    }

    @Test
    public void savingAScannedDocumentTheServerDoesNotKnowDoesNothing() {
        TrackingTpbScanActivity scanner = start(TrackingTpbScanActivity.class, intent(TrackingTpbScanActivity.class));
        // The server has no record of this idHeader. The detail screen still opens, and the test
        // waits for its loading dialog to close.
        scanner.handleResult(new Result("{\"noDaftar\":\"019999\",\"tglDaftar\":\"2024-03-01\",\"noSppb\":\"SPPB-1\","
                + "\"tglSppb\":\"2024-03-02\",\"idHeader\":5999}", null, null, BarcodeFormat.QR_CODE));
        FtzDetailGateInActivity detail = next(scanner, FtzDetailGateInActivity.class);
        await(detail, () -> !ShadowDialog.getLatestDialog().isShowing());

        // Saving the unknown document must start nothing; only started activities are checked
        // here.
        detail.findViewById(R.id.btn_simpan).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void scannedCodeWithoutAUsableIdIsRefusedAndTheScannerStays() {
        TrackingTpbScanActivity scanner = start(TrackingTpbScanActivity.class, intent(TrackingTpbScanActivity.class));
        // the registration fields, but neither idKontainer nor idHeader
        scanner.handleResult(new Result("{\"noDaftar\":\"010001\",\"tglDaftar\":\"2024-03-01\"}", null, null, BarcodeFormat.QR_CODE));
        assertEquals("Error Parse Data QRCode / QRCode Salah", toast());
        assertNull(shadowOf(scanner).getNextStartedActivity());

        // an idHeader that is not a number
        scanner.handleResult(new Result("{\"noDaftar\":\"010001\",\"tglDaftar\":\"2024-03-01\",\"idHeader\":\"H-5001\"}",
                null, null, BarcodeFormat.QR_CODE));
        assertEquals("Error Parse Data QRCode / QRCode Salah", toast());
        assertNull(shadowOf(scanner).getNextStartedActivity());
        // Both refusals leave the scanner open to read another code.
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void dashboardMarkersOpenTheirOwnItem() {
        EsealMainActivity screen = start(EsealMainActivity.class, intent(EsealMainActivity.class));
        // The map is a child fragment of the dashboard tab, found by its container id. await runs
        // until its surface holds three markers.
        Fragment map = page(screen, DashboardEsealFragment.class).getChildFragmentManager().findFragmentById(R.id.dashboard_map);
        await(screen, () -> markers(map).size() == 3);
        // The second marker's info window must open that marker's own shipment, ES0002, and the
        // detail shows the shipment's alert text.
        openInfoWindow(map, 1);

        DetailDashboardEsealActivity detail = next(screen, DetailDashboardEsealActivity.class);
        assertEquals("ES0002", text(detail, R.id.tv_no_eseal_dashboard));
        assertEquals("CUT THE ROPE", text(detail, R.id.tv_alert));
    }

    @Test
    public void aShipmentWithoutAPositionKeepsTheNormalIconAfterOneWithAnAlert() {
        EsealMainActivity screen = start(EsealMainActivity.class, intent(EsealMainActivity.class));
        Fragment dashboard = page(screen, DashboardEsealFragment.class).getChildFragmentManager().findFragmentById(R.id.dashboard_map);
        await(screen, () -> markers(dashboard).size() == 3);
        // ES0002's rope was cut; ES0003, next, has no position yet
        assertEquals(R.drawable.ic_kontainer_cut, icon(markers(dashboard).get(1)));
        // The third marker keeps the normal icon even though it follows a cut-rope marker, so the
        // icon comes from each shipment alone.
        assertEquals(R.drawable.ic_kontainer_normal, icon(markers(dashboard).get(2)));

        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
        // The browse tab is page 1. Its map must also show three markers, the last one with the
        // normal icon.
        Fragment browse = page(screen, BrowseEsealFragment.class).getChildFragmentManager().findFragmentById(R.id.browse_map);
        await(screen, () -> markers(browse).size() == 3);
        assertEquals(R.drawable.ic_kontainer_normal, icon(markers(browse).get(2)));
    }

    @Test
    public void browseListsShipmentsTheFilterReachesTheServerAndMarkersOpenTheirOwnItem() {
        EsealMainActivity screen = start(EsealMainActivity.class, intent(EsealMainActivity.class));
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
        BrowseEsealFragment browse = page(screen, BrowseEsealFragment.class);
        Fragment map = browse.getChildFragmentManager().findFragmentById(R.id.browse_map);
        RecyclerView list = browse.getView().findViewById(R.id.rv_browse_eseal_list);
        // Waits until both the list rows and the map markers number three before any marker is
        // tapped.
        await(screen, () -> count(list) == 3 && markers(map).size() == 3);

        openInfoWindow(map, 0);
        Intent first = shadowOf(screen).getNextStartedActivity();
        // The started intent carries the shipment as JSON in jsonDetailEseal. The check looks for
        // the exact key-value pair, so the first marker must pass on the first shipment.
        assertTrue(first.getStringExtra("jsonDetailEseal").contains("\"noEseal\":\"ES0001\""));

        // clickMenuItem returns whether the item was handled, and the filter dialog is then the
        // newest dialog. Part of a container number typed there narrows the result to one
        // shipment.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_eseal_filter));
        Dialog filter = ShadowDialog.getLatestDialog();
        ((TextView) filter.findViewById(R.id.et_no_kontainer)).setText("MSKU");
        filter.findViewById(R.id.button_filter).performClick();
        await(screen, () -> count(list) == 1);
        // The filter reaches both views, leaving one row and one marker, and that row opens
        // ES0002.
        assertEquals(1, markers(map).size());
        View row = rows(list).get(0);
        assertTrue(texts(row).contains("MSKU7654321"));
        row.findViewById(R.id.rl_dokumen).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("jsonDetailEseal").contains("ES0002"));

        // no shipment matches: the list and the map are emptied
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_eseal_filter));
        filter = ShadowDialog.getLatestDialog();
        ((TextView) filter.findViewById(R.id.et_no_eseal)).setText("XX99");
        filter.findViewById(R.id.button_filter).performClick();
        // An e-seal number that no shipment has leaves zero rows and zero markers.
        await(screen, () -> count(list) == 0);
        assertEquals(0, markers(map).size());
    }

    @Test
    public void alertsAreColouredByStatusAndARowOpensTheDetailWithRouteAndDocuments() {
        EsealMainActivity screen = start(EsealMainActivity.class, intent(EsealMainActivity.class));
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(2);
        settle(screen);
        AlertEsealFragment alerts = page(screen, AlertEsealFragment.class);
        RecyclerView list = alerts.getView().findViewById(R.id.rv_browse_eseal_list);
        Fragment alertMap = alerts.getChildFragmentManager().findFragmentById(R.id.browse_map);
        // The alert tab lists two shipments and draws one marker for each of them.
        await(screen, () -> count(list) == 2 && markers(alertMap).size() == 2);
        // each marker opens its own shipment
        openInfoWindow(alertMap, 0);
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("jsonDetailEseal").contains("\"noEseal\":\"ES0001\""));
        openInfoWindow(alertMap, 1);
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("jsonDetailEseal").contains("\"noEseal\":\"ES0002\""));
        List<View> rows = rows(list);
        // Each alert row's colour strip is a ColorDrawable whose ARGB value is checked per row,
        // and the two rows are expected to differ.
        assertEquals(0xfff57f17, ((ColorDrawable) rows.get(0).findViewById(R.id.ll_alert_row_color).getBackground()).getColor());
        assertEquals(0xffff0000, ((ColorDrawable) rows.get(1).findViewById(R.id.ll_alert_row_color).getBackground()).getColor());
        // The second row opens the detail screen for ES0002.
        rows.get(1).findViewById(R.id.rl_dokumen).performClick();

        DetailEsealActivity detail = next(screen, DetailEsealActivity.class);
        assertEquals("ES0002", text(detail, R.id.tv_no_eseal_dashboard));
        RecyclerView documents = detail.findViewById(R.id.rv_detail_dokumen_eseal_list);
        Fragment map = detail.getSupportFragmentManager().findFragmentById(R.id.browse_map);
        // one document per aju of the shipment; the route's last point carries the marker
        await(detail, () -> count(documents) == 2 && markers(map).size() == 1);
        // the list shows the documents that arrived after it was set up
        assertEquals(2, documents.getChildCount());
        // The two rows' texts are joined before the check, so both document numbers must appear,
        // in either order.
        String shown = texts(rows(documents).get(0)) + texts(rows(documents).get(1));
        assertTrue(shown, shown.contains("000456") && shown.contains("300789"));
    }
}
