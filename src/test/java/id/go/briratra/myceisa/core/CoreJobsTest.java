/*
 * Drives the app's profile, DJBC structure, information feed, notification, staff search, official
 * notice and settings screens under Robolectric, against the backend that TestSupport provides,
 * and checks what each screen shows and which activity it starts. Each test begins after
 * TestSupport.signIn(). Screens are built with Robolectric.buildActivity(...).setup(), and
 * asynchronous loads are awaited with TestSupport.waitFor. Views are then read directly, or list
 * rows are made through the row helper. Where a test reads the CoreService fixture, expectations
 * come from it (unread count, notification order, read marks, a sent notice); elsewhere they are
 * literal text. Started screens are taken from a shadow's started-activity queue and, where a test
 * follows one, rebuilt from the captured intent.
 */
package id.go.briratra.myceisa.core;

import static id.go.briratra.myceisa.TestSupport.count;
import static id.go.briratra.myceisa.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.AboutActivity;
import id.go.briratra.myceisa.activity.InboxDetailActivity;
import id.go.briratra.myceisa.activity.InfoDetailActivity;
import id.go.briratra.myceisa.activity.MainActivity;
import id.go.briratra.myceisa.activity.NavProfilActivity;
import id.go.briratra.myceisa.activity.NewLHPDaftarDokumenActivity;
import id.go.briratra.myceisa.activity.NotificationDetailActivity;
import id.go.briratra.myceisa.activity.NotificationListActivity;
import id.go.briratra.myceisa.activity.PegawaiDetailActivity;
import id.go.briratra.myceisa.activity.PegawaiListActivity;
import id.go.briratra.myceisa.activity.PegawaiSendActivity;
import id.go.briratra.myceisa.activity.ProfileDjbcActivity;
import id.go.briratra.myceisa.activity.ProfileDjbcDetailActivity;
import id.go.briratra.myceisa.activity.SettingsActivity;
import id.go.briratra.myceisa.backend.CoreService;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile, DJBC profile and information, notifications, staff search, settings and about. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    /**
     * Officer number the signed-in profile is expected to show, also used to read that officer's
     * notifications and as the expected sender of a notice.
     */
    private static final String NIP = "198001012005011001";

    private Application app;
    /**
     * CoreService behind the backend; tests query it directly to compute expectations and to
     * confirm writes such as read marks and sent notices.
     */
    private CoreService service;

    @Before
    public void setUp() {
        // A fresh application handle for each test, used for intents, strings and preference
        // files.
        app = RuntimeEnvironment.getApplication();
        service = TestSupport.backend().service(CoreService.class);
        // Sign-in comes last and before any activity is built, so every screen below opens with
        // the session in place.
        TestSupport.signIn();
    }

    /** the row view at position, made and bound by the list's own adapter */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView rv, int position) {
        // Bypasses layout: a new holder of the position's view type is created and bound, so a row
        // can be read or clicked whether or not the RecyclerView has laid it out; the returned
        // view is not a child of rv.
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Depth-first search in child index order that returns the first view, the root included, that
     * is an instance of type, or null when the subtree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String startedClass(Intent intent) {
        // Expects an explicit intent; an intent without a component would make getComponent()
        // return null and throw here.
        return intent.getComponent().getClassName();
    }

    @Test
    public void myProfileShowsTheDetailTmtListAndPhoto() {
        NavProfilActivity profil = Robolectric.buildActivity(NavProfilActivity.class).setup().get();
        // The profile loads asynchronously, so the name is awaited before NIP, rank, unit and the
        // five TMT rows are checked; the first TMT row puts its label and date on two lines.
        TestSupport.waitFor(() -> text(profil, R.id.tv_nama).equals("Budi Santoso"));
        assertEquals(NIP, text(profil, R.id.tv_nip));
        assertEquals("Penata Muda Tingkat I - III/b", text(profil, R.id.tv_uraian_pangkat));
        assertEquals("KPU Bea dan Cukai Tipe A Tanjung Priok", text(profil, R.id.tv_unit_organisasi));
        assertEquals(5, count(profil.findViewById(R.id.rv_tmt)));
        assertEquals("TMT CPNS\n01-01-2005", ((TextView) row(profil.findViewById(R.id.rv_tmt), 0)
                .findViewById(R.id.tv_tmt)).getText().toString());

        // Tapping the photo opens a dialog holding the enlarged image view.
        profil.findViewById(R.id.imgProfileUrlFotoDetail).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_detail_foto));
    }

    @Test
    public void djbcProfileShowsItsHeadBiodataAndStructure() {
        ProfileDjbcActivity djbc = Robolectric.buildActivity(ProfileDjbcActivity.class).setup().get();
        // Waits for the head's name, then checks the two tabs by their titles, Biodata at index 0
        // and Struktur at index 1.
        TestSupport.waitFor(() -> text(djbc, R.id.tv_djbc_nama).equals("Hendra Wijaya"));
        assertEquals("Direktorat Jenderal Bea dan Cukai", text(djbc, R.id.tv_djbc_unit));
        TabLayout tabs = djbc.findViewById(R.id.tl_profil);
        assertEquals("Biodata", tabs.getTabAt(0).getText().toString());
        assertEquals("Struktur", tabs.getTabAt(1).getText().toString());
        // Advancing the main looper by 100 ms lets delayed main-thread work run before the biodata
        // views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // biodata: rank, NIP and the birth date read from it, the career list behind "Pengalaman"
        assertEquals("Pembina Utama - IV/e", text(djbc, R.id.tv_pangkat));
        assertEquals("01 Januari 1965", text(djbc, R.id.tv_tgl_lahir));
        assertEquals(5, count(djbc.findViewById(R.id.rv_karir)));
        // The career section starts hidden, and the Pengalaman button makes it visible.
        assertEquals(View.GONE, djbc.findViewById(R.id.content).getVisibility());
        djbc.findViewById(R.id.btnPengalaman).performClick();
        assertEquals(View.VISIBLE, djbc.findViewById(R.id.content).getVisibility());

        // structure: the eselon II units below the DJBC (heads and pelaksana); a head's row opens its unit
        djbc.findViewById(R.id.btnProfileEselonDua).performClick();
        // Four eselon II rows are expected. The first is a head, and its click starts the detail
        // screen with unit code 010000 as the kdUnitOrganisasi extra.
        TestSupport.waitFor(() -> count(djbc.findViewById(R.id.rv_esII)) == 4);
        View first = row(djbc.findViewById(R.id.rv_esII), 0);
        assertEquals("Agus Salim", ((TextView) first.findViewById(R.id.txtProfileNmPegawaiList)).getText().toString());
        first.performClick();
        Intent unit = shadowOf(djbc).getNextStartedActivity();
        assertEquals(ProfileDjbcDetailActivity.class.getName(), startedClass(unit));
        assertEquals("010000", unit.getStringExtra("kdUnitOrganisasi"));
        // Rebuilding from the captured intent shows that the detail screen loads its unit from
        // that extra, since its head is the person on the clicked row.
        ProfileDjbcDetailActivity detail = Robolectric.buildActivity(ProfileDjbcDetailActivity.class, unit).setup().get();
        TestSupport.waitFor(() -> text(detail, R.id.tv_djbc_nama).equals("Agus Salim"));
    }

    @Test
    public void aPelaksanaRowOpensNothingAndAnUnknownUnitFailsToLoad() {
        // Opens the detail screen directly for unit 040000. After its structure button, three rows
        // are expected, with a pelaksana at position 1.
        Intent kanwil = new Intent(app, ProfileDjbcDetailActivity.class).putExtra("kdUnitOrganisasi", "040000");
        ProfileDjbcDetailActivity detail = Robolectric.buildActivity(ProfileDjbcDetailActivity.class, kanwil).setup().get();
        TestSupport.waitFor(() -> text(detail, R.id.tv_djbc_nama).equals("Joko Prasetyo"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        detail.findViewById(R.id.btnProfileEselonDua).performClick();
        // the office's head, then its pelaksana
        TestSupport.waitFor(() -> count(detail.findViewById(R.id.rv_esII)) == 3);
        View pelaksana = row(detail.findViewById(R.id.rv_esII), 1);
        assertEquals("Budi Santoso", ((TextView) pelaksana.findViewById(R.id.txtProfileNmPegawaiList)).getText().toString());
        // A pelaksana row starts nothing and only shows a toast, so the started-activity queue
        // stays empty.
        pelaksana.performClick();
        assertEquals("Pelaksana tidak memiliki unit vertikal !", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        // A unit code the backend does not know ends in the transfer_data_failed toast and leaves
        // the name field as an empty string.
        Intent unknown = new Intent(app, ProfileDjbcDetailActivity.class).putExtra("kdUnitOrganisasi", "999999");
        ProfileDjbcDetailActivity none = Robolectric.buildActivity(ProfileDjbcDetailActivity.class, unknown).setup().get();
        TestSupport.waitFor(() -> app.getString(R.string.transfer_data_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(none, R.id.tv_djbc_nama));
    }

    @Test
    public void homeShowsTheInformationFeedsAndARowOpensItsDetail() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each of the three info containers holds its own view with id recycler_view, so each list
        // is looked up inside its container; the fixture gives 2, 1 and 1 items.
        RecyclerView umum = home.findViewById(R.id.fl_info_umum).findViewById(R.id.recycler_view);
        RecyclerView kepegawaian = home.findViewById(R.id.fl_info_kepegawaian).findViewById(R.id.recycler_view);
        RecyclerView download = home.findViewById(R.id.fl_info_download).findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> count(umum) == 2 && count(kepegawaian) == 1 && count(download) == 1);

        // Clicking the first general item starts InfoDetailActivity with the Label extra "Info
        // Detail Umum", which the detail screen also uses as its title.
        row(umum, 0).performClick();
        Intent info = shadowOf(home).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), startedClass(info));
        assertEquals("Info Detail Umum", info.getStringExtra("Label"));
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, info).setup().get();
        assertEquals("Jam Layanan Kantor", text(detail, R.id.tv_jdl));
        assertEquals("08-03-2024 10:00:00", text(detail, R.id.tv_tgldok));
        assertEquals("Info Detail Umum", detail.getTitle().toString());
    }

    @Test
    public void theInformationFeedsLoadWhenNoPushIdWasStored() {
        // the push service had no id yet at sign-in, so none was stored
        app.getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE).edit().remove("regId").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView umum = home.findViewById(R.id.fl_info_umum).findViewById(R.id.recycler_view);
        RecyclerView kepegawaian = home.findViewById(R.id.fl_info_kepegawaian).findViewById(R.id.recycler_view);
        RecyclerView download = home.findViewById(R.id.fl_info_download).findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> count(umum) == 2 && count(kepegawaian) == 1 && count(download) == 1);
    }

    @Test
    public void notificationsShowTheUnreadCountAndATapMarksReadAndOpensItsScreen() {
        // Expected badge number, computed from the fixture before any screen marks anything read:
        // the notifications whose waktuBaca is JSON null.
        long unread = service.notifications(NIP).stream().filter(n -> n.get("waktuBaca").isJsonNull()).count();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> home.findViewById(R.id.notif_badge).getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(unread), text(home, R.id.notif_badge));
        home.findViewById(R.id.nav_notif).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationListActivity.class.getName(), startedClass(open));

        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, open).setup().get();
        List<JsonObject> mine = service.notifications(NIP);
        RecyclerView rv = list.findViewById(R.id.notificationRecylcerView);
        // The list shows at most ten notifications, hence min(10, size). Later clicks use fixture
        // positions as list positions, so the two orders are expected to match.
        TestSupport.waitFor(() -> count(rv) == Math.min(10, mine.size()));
        // Parallel arrays by index: an inbox row opens InboxDetailActivity, info opens
        // NotificationDetailActivity, and lhp opens NewLHPDaftarDokumenActivity.
        String[] codes = {"inbox", "info", "lhp"};
        String[] screens = {InboxDetailActivity.class.getName(), NotificationDetailActivity.class.getName(),
                NewLHPDaftarDokumenActivity.class.getName()};
        for (int c = 0; c < codes.length; c++) {
            int position = 0;
            // Finds the first notification of this kind. It relies on the fixture holding all
            // three kinds, or get throws IndexOutOfBoundsException.
            while (!mine.get(position).get("kodeUrlNotification").getAsString().equals(codes[c])) {
                position++;
            }
            String id = mine.get(position).get("idInboxNotificationUser").getAsString();
            row(rv, position).findViewById(R.id.ll_notif).performClick();
            // The start follows an asynchronous step, so the test waits with peek, which leaves
            // the intent queued for the assertion that takes it.
            TestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
            assertEquals(screens[c], startedClass(shadowOf(list).getNextStartedActivity()));
            // Reads the same notification back by id; a non-null waktuBaca shows that the tap
            // marked it read in the backend.
            assertFalse(service.notifications(NIP).stream().filter(n -> n.get("idInboxNotificationUser")
                    .getAsString().equals(id)).findFirst().get().get("waktuBaca").isJsonNull());
        }
        // "lhp" leaves the list for the LHP documents
        assertTrue(list.isFinishing());
    }

    @Test
    public void theBadgeIsHiddenOnceEveryNotificationIsRead() {
        // Keeps the controller so that the same home instance can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        TestSupport.waitFor(() -> home.findViewById(R.id.notif_badge).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.nav_notif).performClick();
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        List<JsonObject> mine = service.notifications(NIP);
        RecyclerView rv = list.findViewById(R.id.notificationRecylcerView);
        // This test needs every notification on the list (count equals size), so each unread one
        // can be tapped at its fixture position.
        TestSupport.waitFor(() -> count(rv) == mine.size());
        for (int position = 0; position < mine.size(); position++) {
            if (mine.get(position).get("waktuBaca").isJsonNull()) {
                row(rv, position).findViewById(R.id.ll_notif).performClick();
            }
        }
        // Waits until the backend holds no unread notification before returning to home.
        TestSupport.waitFor(() -> service.notifications(NIP).stream().noneMatch(n -> n.get("waktuBaca").isJsonNull()));

        // back on the home screen
        controller.pause().resume();
        // Resuming with zero unread hides both badge views, notif_badge and badge_notif.
        TestSupport.waitFor(() -> home.findViewById(R.id.notif_badge).getVisibility() == View.GONE);
        assertEquals(View.GONE, home.findViewById(R.id.badge_notif).getVisibility());
    }

    @Test
    public void staffSearchPagesFindsAndOpensAnOfficer() {
        PegawaiListActivity search = Robolectric.buildActivity(PegawaiListActivity.class).setup().get();
        RecyclerView rv = search.findViewById(R.id.recylcerView);
        // The first page shows 10 officers, the next page 2, and the previous page brings back 10,
        // so the default listing holds 12 officers.
        TestSupport.waitFor(() -> count(rv) == 10);
        shadowOf(search).clickMenuItem(R.id.menuPegawaiNext);
        TestSupport.waitFor(() -> count(rv) == 2);
        shadowOf(search).clickMenuItem(R.id.menuPegawaiPrev);
        TestSupport.waitFor(() -> count(rv) == 10);

        // The search starts at the decor view, which holds the toolbar as well as the content, to
        // reach the SearchView.
        SearchView searchView = find(search.getWindow().getDecorView(), SearchView.class);
        // Passing true submits the query: "zzz" matches nobody and "fajar" exactly one officer.
        searchView.setQuery("zzz", true);
        TestSupport.waitFor(() -> count(rv) == 0);
        searchView.setQuery("fajar", true);
        TestSupport.waitFor(() -> count(rv) == 1);
        View fajar = row(rv, 0);
        assertEquals("III/a", ((TextView) fajar.findViewById(R.id.txt_pangkat1)).getText().toString().trim());
        fajar.performClick();
        // The row's start is read from the application's shadow rather than the activity's, so the
        // row starts it through the application context.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PegawaiDetailActivity.class.getName(), startedClass(open));
        assertEquals("199001012012101001", open.getStringExtra("nip"));

        // The detail screen loads by the nip extra, shows four TMT rows, and opens a dialog on a
        // photo click.
        PegawaiDetailActivity detail = Robolectric.buildActivity(PegawaiDetailActivity.class, open).setup().get();
        TestSupport.waitFor(() -> text(detail, R.id.tv_nama).equals("Fajar Ramadhan"));
        assertEquals(4, count(detail.findViewById(R.id.rv_tmt)));
        detail.findViewById(R.id.img_pegawai).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anOfficialNoticeIsSentFromTheStaffDetail() {
        String fajar = "199001012012101001";
        Intent open = new Intent(app, PegawaiDetailActivity.class).putExtra("nip", fajar);
        PegawaiDetailActivity detail = Robolectric.buildActivity(PegawaiDetailActivity.class, open).setup().get();
        TestSupport.waitFor(() -> text(detail, R.id.tv_nama).equals("Fajar Ramadhan"));
        // The detail menu's send item starts PegawaiSendActivity, whose recipient field names the
        // officer shown.
        shadowOf(detail).clickMenuItem(R.id.menuPegawaiSend);
        Intent send = shadowOf(detail).getNextStartedActivity();
        assertEquals(PegawaiSendActivity.class.getName(), startedClass(send));

        PegawaiSendActivity notice = Robolectric.buildActivity(PegawaiSendActivity.class, send).setup().get();
        assertTrue(text(notice, R.id.txtKepada).contains("Fajar Ramadhan"));
        ((EditText) notice.findViewById(R.id.txtSendJudul)).setText("Laporan Pemeriksaan");
        ((EditText) notice.findViewById(R.id.txtSendIsi)).setText("Mohon dikirim hari ini");
        // Sending finishes the screen. The recipient's first notification then carries the title,
        // has the signed-in NIP as nipRekam, and is unread.
        notice.findViewById(R.id.btnSend).performClick();
        TestSupport.waitFor(notice::isFinishing);
        JsonObject sent = service.notifications(fajar).get(0);
        assertEquals("Laporan Pemeriksaan", sent.get("title").getAsString());
        assertEquals(NIP, sent.get("nipRekam").getAsString());
        assertTrue(sent.get("waktuBaca").isJsonNull());
    }

    @Test
    public void settingsStoreTheAttendanceAlarmAndAboutShowsTheVersion() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The switch starts unchecked. A click stores true under key_alarm_absen in the default
        // shared preferences, and a newly built SettingsActivity reads it back as checked.
        Switch alarm = settings.findViewById(R.id.sw_alarm_absen);
        assertFalse(alarm.isChecked());
        alarm.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.key_alarm_absen), false));
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((Switch) settings.findViewById(R.id.sw_alarm_absen)).isChecked());

        // About shows the app name and the version text as literal strings.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("MyCeisa", text(about, R.id.tv_app_name));
        assertEquals("Versi 1.0", text(about, R.id.tv_version));
    }
}
