/*
 * Covers the PFP/3D request flow and the shared navigation helpers the other LHP tests use. The
 * export hub is reached the way a user does, through the "PFP" tile of the feature picker, and
 * each hub tile loads the office's tables before starting its screen, which is why starts are
 * awaited with next. A search by request number opens the request screen, whose data tab opens
 * documents from the backend and whose examination tab sends the report. Reports are read back
 * from the backend service, and refusals are checked through toasts and alerts.
 */
package id.go.briratra.myceisa.lhpekspor;

import static id.go.briratra.myceisa.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.AddFiturActivity;
import id.go.briratra.myceisa.activity.EksporMainActivity;
import id.go.briratra.myceisa.activity.ExpandableHeightGridview;
import id.go.briratra.myceisa.activity.LhpEkspor3DMainActivity;
import id.go.briratra.myceisa.activity.LhpEksporRekam3DActivity;
import id.go.briratra.myceisa.backend.LhpEksporService;
import id.go.briratra.myceisa.fragments.LhpEksporData3DFragment;
import id.go.briratra.myceisa.fragments.LhpEksporPemeriksaan3DFragment;
import id.go.briratra.myceisa.models.AddFiturModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** PFP/3D: search a request from the export hub, look at it and send the examination report. */
@RunWith(RobolectricTestRunner.class)
public class Pfp3DTest {

    /**
     * The request number the seed holds; the search screen passes it on as the "noMohon" extra.
     */
    static final String NO_MOHON = "000123/PFP/040300/2024";

    private LhpEksporService service;

    @Before
    public void setUp() {
        service = TestSupport.backend().service(LhpEksporService.class);
        TestSupport.signIn();
    }

    /** the export hub, as the home tile "PFP" (in the feature picker) opens it */
    static EksporMainActivity hub() {
        // The feature picker is built without extras, as the home screen opens it.
        AddFiturActivity add = Robolectric.buildActivity(AddFiturActivity.class).setup().get();
        ExpandableHeightGridview grid = add.findViewById(R.id.gvKepabeanan);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((AddFiturModel) grid.getAdapter().getItem(i)).getNamaFitur().equals("PFP")) {
                // Clicks a freshly made view for each item named "PFP"; the loop does not stop at
                // the first match.
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
        Intent toHub = shadowOf(add).getNextStartedActivity();
        assertEquals(EksporMainActivity.class.getName(), toHub.getComponent().getClassName());
        return Robolectric.buildActivity(EksporMainActivity.class, toHub).setup().get();
    }

    /** a tile of the export hub: it loads the office's tables, then opens its screen */
    static Intent fromHub(int tile) {
        EksporMainActivity hub = hub();
        hub.findViewById(tile).performClick();
        // The hub starts its screen only after its tables have loaded, so the start is awaited,
        // not read at once.
        return next(hub);
    }

    /** the export hub's 3D entry, then a search for the number; returns the search screen */
    static LhpEkspor3DMainActivity search(String noMohon) {
        Intent toSearch = fromHub(R.id.ll_3d);
        assertEquals(LhpEkspor3DMainActivity.class.getName(), toSearch.getComponent().getClassName());
        LhpEkspor3DMainActivity screen = Robolectric.buildActivity(LhpEkspor3DMainActivity.class, toSearch).setup().get();
        ((EditText) screen.findViewById(R.id.txt_no_mohon_3d)).setText(noMohon);
        screen.findViewById(R.id.btn_cari).performClick();
        return screen;
    }

    static Intent next(FragmentActivity activity) {
        // A one-element array lets the lambda store the intent it found, since it cannot assign a
        // local variable.
        final Intent[] next = new Intent[1];
        // Polls until the activity has started a screen and returns that intent; reading it also
        // takes it off the queue, so a second call waits for a later start.
        TestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Returns the first attached fragment of the type and fails the test if none is attached.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** the text the autocomplete puts in its field for suggestion i */
    static String pick(AutoCompleteTextView view, int i) {
        ListAdapter adapter = view.getAdapter();
        // The adapter's filter turns suggestion i into the text a tap on the dropdown would put in
        // the field, so the field ends up as after a real choice.
        return ((Filterable) adapter).getFilter().convertResultToString(adapter.getItem(i)).toString();
    }

    @Test
    public void searchOpensTheRequestWithItsDocuments() throws Exception {
        Intent rekam = next(search(NO_MOHON));
        assertEquals(LhpEksporRekam3DActivity.class.getName(), rekam.getComponent().getClassName());
        assertEquals(NO_MOHON, rekam.getStringExtra("noMohon"));
        // The export date comes in the extra without zero padding, as "15-8-2024".
        assertEquals("15-8-2024", rekam.getStringExtra("tglEkspor"));

        LhpEksporRekam3DActivity screen = Robolectric.buildActivity(LhpEksporRekam3DActivity.class, rekam).setup().get();
        assertEquals(NO_MOHON, ((TextView) screen.findViewById(R.id.tv_nomor_3d)).getText().toString());
        LhpEksporData3DFragment data = fragment(screen, LhpEksporData3DFragment.class);
        assertEquals("MV SINAR JAYA", ((TextView) data.getView().findViewById(R.id.et_namaSarkut)).getText().toString());
        assertEquals("Kopi biji robusta", ((TextView) data.getView().findViewById(R.id.et_jenis)).getText().toString());

        // the invoice opens in a viewer, from the backend
        data.getView().findViewById(R.id.ll_fileInv).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer intent points at a backend URL, and the file it serves begins with "INVOICE
        // 000123".
        try (InputStream in = new URL(view.getDataString()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("INVOICE 000123"));
        }
        // the request has no shipping instruction: no file, no crash
        data.getView().findViewById(R.id.ll_fileShipIns).performClick();
        // With no shipping-instruction file nothing is started and only a toast is shown.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("File tidak tersedia", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchRefusesEmptyAndUnknownNumbers() {
        LhpEkspor3DMainActivity screen = search("");
        // An empty number is refused on the device, so the toast is there without waiting.
        assertEquals(screen.getString(R.string.le_toast1), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.txt_no_mohon_3d)).setText("999999/PFP/040300/2024");
        screen.findViewById(R.id.btn_cari).performClick();
        // An unknown number is refused only after the backend replies, so the toast is awaited.
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("tidak ditemukan"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void reportIsSentWithWarehouseAndUnitFromTheLoadedTables() {
        LhpEksporRekam3DActivity screen = Robolectric.buildActivity(LhpEksporRekam3DActivity.class, next(search(NO_MOHON))).setup().get();
        LhpEksporPemeriksaan3DFragment periksa = fragment(screen, LhpEksporPemeriksaan3DFragment.class);
        AutoCompleteTextView lokasi = periksa.getView().findViewById(R.id.view_loc);
        AutoCompleteTextView satuan = periksa.getView().findViewById(R.id.view_satuan);
        // Both pickers hold the two entries loaded from the office's tables.
        assertEquals(2, lokasi.getAdapter().getCount());
        assertEquals(2, satuan.getAdapter().getCount());

        type(periksa.getView(), R.id.txt_mulai_tgl, "20-08-2024");
        type(periksa.getView(), R.id.txt_mulai_waktu, "08:30");
        type(periksa.getView(), R.id.txt_selesai_tgl, "20-08-2024");
        type(periksa.getView(), R.id.txt_selesai_waktu, "10:00");
        type(periksa.getView(), R.id.txt_hs_code, "09011110");
        type(periksa.getView(), R.id.et_jenis_periksa3d, "Kopi");
        type(periksa.getView(), R.id.et_jumlah_periksa3d, "1200");
        type(periksa.getView(), R.id.txt_narasi, "Barang sesuai");
        // The first location suggestion is sent as lokasi "0" with kdGudang "GUDANG LINI 1".
        lokasi.setText(pick(lokasi, 0));
        satuan.setText(pick(satuan, 0));
        periksa.getView().findViewById(R.id.btn_send).performClick();

        TestSupport.waitFor(() -> !service.lhp3D(NO_MOHON).isEmpty());
        JsonObject sent = service.lhp3D(NO_MOHON).get(0);
        // The 3D report sends start date and time with no seconds, unlike the PEB report's
        // "20-08-2024 08:30:00".
        assertEquals("20-08-2024 08:30", sent.get("wkMulaiPeriksa").getAsString());
        assertEquals("0", sent.get("lokasi").getAsString());
        assertEquals("GUDANG LINI 1", sent.get("kdGudang").getAsString());
        assertEquals("KGM", sent.get("satuan").getAsString());
        assertEquals("198001012005011001", sent.get("nipPeriksa").getAsString());

        TestSupport.waitFor(() -> screen.getString(R.string.le_OkPemeriksaan).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // Confirming the success alert closes the screen and starts the search screen again.
        assertEquals(LhpEkspor3DMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void incompleteReportIsNotSent() {
        LhpEksporRekam3DActivity screen = Robolectric.buildActivity(LhpEksporRekam3DActivity.class, next(search(NO_MOHON))).setup().get();
        LhpEksporPemeriksaan3DFragment periksa = fragment(screen, LhpEksporPemeriksaan3DFragment.class);
        int before = service.lhp3D(NO_MOHON).size();
        // short text with a dash in the unit picker filters without a crash
        AutoCompleteTextView satuan = periksa.getView().findViewById(R.id.view_satuan);
        satuan.setText("XY");
        // "XY" matches no unit.
        TestSupport.waitFor(() -> satuan.getAdapter().getCount() == 0);
        satuan.setText("X-");
        // "X-" leaves both units in the list.
        TestSupport.waitFor(() -> satuan.getAdapter().getCount() == 2);
        // Cleared, so the report below has no unit.
        satuan.setText("");
        // no unit, no times: refused on the device
        type(periksa.getView(), R.id.txt_narasi, "Barang sesuai");
        periksa.getView().findViewById(R.id.btn_send).performClick();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.le_LgkpiParam), shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen stays open after the alert is dismissed.
        assertFalse(screen.isFinishing());
        List<JsonObject> after = service.lhp3D(NO_MOHON);
        assertEquals(before, after.size());
    }

    @Test
    public void refusedLoadOpensNoScreen() {
        // without the officer's office the backend refuses the load
        RuntimeEnvironment.getApplication().getSharedPreferences("CeisaPegawaiPref", 0).edit().remove("kdKantor").commit();
        EksporMainActivity hub = hub();
        hub.findViewById(R.id.ll_lhp).performClick();
        TestSupport.waitFor(() -> "Kode kantor kosong".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the refused load the hub starts no screen.
        assertNull(shadowOf(hub).getNextStartedActivity());
    }
}
