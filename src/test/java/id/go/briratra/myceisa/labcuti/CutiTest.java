/*
 * Drives the leave screens against the seeded lab/leave service, each test starting from a fresh
 * reset and a signed-in officer or superior. Screens are reached the way a user reaches them: the
 * home tile's intent, a row click, or the intent the previous screen started. Most steps wait for
 * a list's row count or a toast before asserting, because replies arrive after the click. The
 * officer's seed has eight requests and a balance of 12, and the superior's has three pending
 * tasks; the counts and balances asserted below follow from those numbers.
 */
package id.go.briratra.myceisa.labcuti;

import static id.go.briratra.myceisa.TestSupport.await;
import static id.go.briratra.myceisa.labcuti.LabCuti.count;
import static id.go.briratra.myceisa.TestSupport.next;
import static id.go.briratra.myceisa.labcuti.LabCuti.row;
import static id.go.briratra.myceisa.TestSupport.start;
import static id.go.briratra.myceisa.TestSupport.text;
import static id.go.briratra.myceisa.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.DaftarCutiActivity;
import id.go.briratra.myceisa.activity.EditPengajuanCutiActivity;
import id.go.briratra.myceisa.activity.ListDetailCutiActivity;
import id.go.briratra.myceisa.activity.PengajuanCutiActivity;
import id.go.briratra.myceisa.activity.PenolakanCutiActivity;
import id.go.briratra.myceisa.activity.PersetujuanCutiActivity;
import id.go.briratra.myceisa.activity.TaskCutiActivity;
import id.go.briratra.myceisa.activity.TaskCutiDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Leave: the officer's list, request, edit, submit, delete; the superior's approve and reject. */
@RunWith(RobolectricTestRunner.class)
public class CutiTest {

    /**
     * Runs before every test, so requests saved, edited, deleted or decided by an earlier test
     * never reach the next one.
     */
    @Before
    public void setUp() {
        LabCuti.reset(LabCuti.NIP);
    }

    /**
     * Used both for the home tile's intent and for the intent a save, submit or delete screen
     * started, so the list always comes from a fresh load. The row count doubles as the sign that
     * the reply has been shown.
     */
    private static DaftarCutiActivity daftar(Intent intent, int rows) {
        DaftarCutiActivity daftar = start(DaftarCutiActivity.class, intent);
        await(daftar, () -> count(daftar, R.id.viewRcylCuti) == rows);
        return daftar;
    }

    /** the officer's list, opened from the home tile "Cuti" */
    private static DaftarCutiActivity daftar(int rows) {
        // The intent comes from the feature picker's own tile, so a renamed or missing tile fails
        // here with an AssertionError.
        return daftar(LabCuti.tile("Cuti"), rows);
    }

    /** the status the officer's list shows for the request starting on the date */
    private static String status(DaftarCutiActivity daftar, String tglAwal) {
        // Rows are matched by their start date text, so the date must be written exactly as the
        // list shows it, as dd-MM-yyyy.
        return text(row(daftar, R.id.viewRcylCuti, R.id.tanggal_awal, tglAwal), R.id.status_cuti);
    }

    private static ListDetailCutiActivity detail(DaftarCutiActivity daftar, String tglAwal) {
        row(daftar, R.id.viewRcylCuti, R.id.tanggal_awal, tglAwal).findViewById(R.id.lytparent_cuti).performClick();
        // Returns the detail screen the click started, so callers assert on the screen the app
        // opened.
        return next(daftar, ListDetailCutiActivity.class);
    }

    /** picks the date in the platform date dialog that the button opens */
    private static void pick(Activity activity, int button, Calendar date) {
        activity.findViewById(button).performClick();
        // The latest dialog is the one the click just opened, so this cast holds only if no other
        // dialog opens in between.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button hands the date to the screen's listener; idling the main looper runs
        // its posted work before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The do-while first adds a day, so the result is always after today: on a Monday it goes to
     * the next Monday. With weeksLater 1 the date lands 8 to 14 days ahead, which keeps a
     * Monday-to-Wednesday request in the future and free of weekends.
     */
    private static Calendar nextMonday(int weeksLater) {
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DAY_OF_MONTH, 1);
        } while (day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
        day.add(Calendar.DAY_OF_MONTH, 7 * weeksLater);
        return day;
    }

    private static Calendar plus(Calendar day, int days) {
        // Calendar.add changes the object it is called on, so the clone leaves the caller's date
        // as it was; awal is passed here twice in a row.
        Calendar other = (Calendar) day.clone();
        other.add(Calendar.DAY_OF_MONTH, days);
        return other;
    }

    private static String ddMMyyyy(Calendar day) {
        // Gives the list's date form, as in "10-03-2025", from the default time zone, so a picked
        // Calendar and its row text name the same day.
        return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    private static void toast(String text) {
        // Toasts follow the backend's reply, so this waits for the text instead of reading the
        // latest toast once.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** the superior's tasks, from the home tile "Persetujuan Cuti" */
    private static TaskCutiActivity tasks(int rows) {
        TaskCutiActivity tasks = start(TaskCutiActivity.class, LabCuti.tile("Persetujuan Cuti"));
        // The superior's seed holds three pending tasks, so callers pass 3 before any decision.
        await(tasks, () -> count(tasks, R.id.rv_ck5) == rows);
        return tasks;
    }

    private static TaskCutiDetailActivity task(TaskCutiActivity tasks, String periode) {
        // The period text joins start, end and day count, as in "02-11-2026 s/d 06-11-2026 (5
        // Hari)", so the whole string must match.
        row(tasks, R.id.rv_ck5, R.id.tv_periode_cuti_lama_cuti, periode).findViewById(R.id.lyt_parent_task_cuti).performClick();
        return next(tasks, TaskCutiDetailActivity.class);
    }

    /**
     * After the superior's decision on the screen: its message, the task gone from the superior's list;
     * then the officer signs in again and opens the list: the balance and the request's state.
     */
    private static String decided(Activity screen, String message, String tglAwal, String sisa) {
        toast(message);
        // The decision screen starts the task list again; two rows are left, the seed's three less
        // the one just decided.
        TaskCutiActivity after = next(screen, TaskCutiActivity.class);
        await(after, () -> count(after, R.id.rv_ck5) == 2);
        TestSupport.signIn();
        // A decision changes a request's state but not the number of the officer's requests, so
        // the list still has eight rows.
        DaftarCutiActivity daftar = daftar(8);
        assertEquals(sisa, text(daftar, R.id.jumlahcuti));
        return status(daftar, tglAwal);
    }

    @Test
    public void homeTileShowsTheOfficersRequestsAndBalance() {
        // The seed's eight requests include an approved one that ran from 10 to 12 March 2025 and
        // a draft starting 07-12-2026.
        DaftarCutiActivity daftar = daftar(8);
        assertEquals("12", text(daftar, R.id.jumlahcuti));
        View row = row(daftar, R.id.viewRcylCuti, R.id.tanggal_awal, "10-03-2025");
        assertEquals("CUTI TAHUNAN", text(row, R.id.jenis_cuti));
        assertEquals("3", text(row, R.id.lama_cuti));
        assertEquals("12-03-2025", text(row, R.id.tanggal_akhir));
        assertEquals("Cuti Disetujui", text(row, R.id.status_cuti));
        assertEquals("Cuti Sedang Direkam", status(daftar, "07-12-2026"));
        // the balance is kept for the request screens
        assertEquals("12", daftar.getSharedPreferences("sisa_cuti", Context.MODE_PRIVATE).getString("vSisa_cuti", null));
    }

    @Test
    public void newRequestGetsItsDayCountAndIsSaved() {
        // Saving adds a ninth request to the eight in the seed.
        DaftarCutiActivity daftar = daftar(8);
        daftar.findViewById(R.id.btn_pengajuan).performClick();
        PengajuanCutiActivity aju = next(daftar, PengajuanCutiActivity.class);
        assertEquals("12", text(aju, R.id.sisacuti));
        type(aju, R.id.alamatcuti, "Jl. Braga 5, Bandung");
        type(aju, R.id.alasancuti, "Menengok keluarga");
        // Next Monday plus one week, so the start is never today or past, and Monday to Wednesday
        // holds no weekend day.
        Calendar awal = nextMonday(1);
        pick(aju, R.id.btn_opendateawal, awal);
        pick(aju, R.id.btn_opendateakhir, plus(awal, 2));
        // Monday to Wednesday: the backend counts three working days
        await(aju, () -> text(aju, R.id.lamacuti).equals("3 hari"));

        // The save's toast and the list it starts are both asserted, so the saved values are read
        // back from the backend.
        aju.findViewById(R.id.btn_simpancuti).performClick();
        toast("Pengajuan Cuti Tersimpan");
        // Nine rows: the new request in a list the save screen itself started.
        DaftarCutiActivity list = daftar(shadowOf(aju).getNextStartedActivity(), 9);
        View row = row(list, R.id.viewRcylCuti, R.id.tanggal_awal, ddMMyyyy(awal));
        assertEquals(ddMMyyyy(plus(awal, 2)), text(row, R.id.tanggal_akhir));
        assertEquals("3", text(row, R.id.lama_cuti));
        assertEquals("CUTI TAHUNAN", text(row, R.id.jenis_cuti));
        assertEquals("Cuti Sedang Direkam", text(row, R.id.status_cuti));
    }

    @Test
    public void pastStartOrEndBeforeStartIsRefusedAndNotSaved() {
        // Opened directly, without the list, since only the date checks and the missing save are
        // under test.
        PengajuanCutiActivity aju = start(PengajuanCutiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PengajuanCutiActivity.class));
        type(aju, R.id.alamatcuti, "Jl. Braga 5, Bandung");
        type(aju, R.id.alasancuti, "Menengok keluarga");
        // Yesterday as start and three days ahead as end: the start check fails, and the day count
        // is replaced by the prompt to check the dates.
        pick(aju, R.id.btn_opendateawal, plus(Calendar.getInstance(), -1));
        pick(aju, R.id.btn_opendateakhir, plus(Calendar.getInstance(), 3));
        assertEquals("Tanggal awal tidak boleh mundur, minimal hari ini !", ShadowToast.getTextOfLatestToast());
        assertEquals("Mohon cek tanggal pengajuan", text(aju, R.id.lamacuti));

        // Moving the start to ten days ahead puts it after the end at three days, so the
        // end-before-start message appears on this pick.
        pick(aju, R.id.btn_opendateawal, plus(Calendar.getInstance(), 10));
        assertEquals("Tanggal akhir tidak boleh mendahului tanggal awal !", ShadowToast.getTextOfLatestToast());

        // saving anyway asks to check the dates, sends nothing and opens nothing
        aju.findViewById(R.id.btn_simpancuti).performClick();
        assertEquals("Mohon cek tanggal pengajuan", ShadowToast.getTextOfLatestToast());
        // No started activity means no save finished; the fresh list of eight rows below shows
        // nothing reached the backend.
        assertNull(shadowOf(aju).getNextStartedActivity());
        daftar(8);
    }

    @Test
    public void savingBeforeTheDatesArePickedAsksToCheckThem() {
        // No date is picked at all, so the day count has no value when save is pressed.
        PengajuanCutiActivity aju = start(PengajuanCutiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PengajuanCutiActivity.class));
        type(aju, R.id.alamatcuti, "Jl. Braga 5, Bandung");
        type(aju, R.id.alasancuti, "Menengok keluarga");
        aju.findViewById(R.id.btn_simpancuti).performClick();
        assertEquals("Mohon cek tanggal pengajuan", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(aju).getNextStartedActivity());
    }

    @Test
    public void draftIsSubmittedToTheSuperiorAndAnOtherStateOffersNoActions() {
        // The draft of 07-12-2026 shows its action buttons; after submitting, its state changes
        // and the same detail shows none.
        DaftarCutiActivity daftar = daftar(8);
        ListDetailCutiActivity detail = detail(daftar, "07-12-2026");
        assertEquals("Urusan keluarga di Bandung", text(detail, R.id.alasan_cuti));
        assertEquals("3", text(detail, R.id.lama_cuti));
        assertEquals("12", text(detail, R.id.sisa_cuti));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.viewFrameAction).getVisibility());

        detail.findViewById(R.id.action_ajukan).performClick();
        toast("Pengajuan cuti diajukan ke atasan");
        // Still eight rows: submitting changes the state of a request and adds none.
        DaftarCutiActivity list = daftar(shadowOf(detail).getNextStartedActivity(), 8);
        assertEquals("Menunggu Persetujuan Atasan", status(list, "07-12-2026"));
        assertEquals(View.GONE, detail(list, "07-12-2026").findViewById(R.id.viewFrameAction).getVisibility());
    }

    @Test
    public void draftIsEditedWithANewDayCount() {
        // The seeded draft runs Monday 14 to Tuesday 15 December 2026, two days.
        ListDetailCutiActivity detail = detail(daftar(8), "14-12-2026");
        detail.findViewById(R.id.action_edit).performClick();
        EditPengajuanCutiActivity edit = next(detail, EditPengajuanCutiActivity.class);
        assertEquals("14-12-2026", text(edit, R.id.date_awal));
        assertEquals("15-12-2026", text(edit, R.id.date_akhir));
        assertEquals("2 hari", text(edit, R.id.lamacuti));
        assertEquals("Pindahan rumah", text(edit, R.id.alasancuti));

        // Only year, month and day are set; the time of day left from getInstance does not matter
        // to the picker.
        Calendar akhir = Calendar.getInstance();
        akhir.set(2026, Calendar.DECEMBER, 17);
        pick(edit, R.id.btn_opendateakhir, akhir);
        // Monday 14 to Thursday 17 December gives four days, counted after the pick, so the test
        // waits for it.
        await(edit, () -> text(edit, R.id.lamacuti).equals("4 hari"));
        type(edit, R.id.alasancuti, "Pindahan rumah ke Bekasi");
        edit.findViewById(R.id.btn_simpancuti).performClick();
        toast("Perubahan pengajuan cuti tersimpan");

        // An edit replaces the request in place, so the list keeps eight rows.
        DaftarCutiActivity list = daftar(shadowOf(edit).getNextStartedActivity(), 8);
        View row = row(list, R.id.viewRcylCuti, R.id.tanggal_awal, "14-12-2026");
        assertEquals("17-12-2026", text(row, R.id.tanggal_akhir));
        assertEquals("4", text(row, R.id.lama_cuti));
        assertEquals("Pindahan rumah ke Bekasi", text(detail(list, "14-12-2026"), R.id.alasan_cuti));
    }

    @Test
    public void draftIsDeletedAfterConfirming() {
        ListDetailCutiActivity detail = detail(daftar(8), "21-12-2026");
        detail.findViewById(R.id.action_hapus).performClick();
        // Confirming in the alert starts the delete; the dialog shown right after it is the
        // loading dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        toast("Pengajuan Cuti berhasil dihapus");
        // The loading dialog must be closed by the time the success toast is shown.
        assertFalse(loading.isShowing());

        // Seven rows, the seed's eight less the deleted draft, and no row keeps its start date.
        DaftarCutiActivity list = daftar(shadowOf(detail).getNextStartedActivity(), 7);
        assertFalse(LabCuti.column(list, R.id.viewRcylCuti, R.id.tanggal_awal).contains("21-12-2026"));
    }

    @Test
    public void superiorSeesTheSubmittedRequestsAndOpensOne() {
        // Signing in as the superior shows the three tasks waiting for their decision.
        LabCuti.reset(LabCuti.ATASAN);
        TaskCutiActivity tasks = tasks(3);
        View row = row(tasks, R.id.rv_ck5, R.id.tv_periode_cuti_lama_cuti, "02-11-2026 s/d 06-11-2026 (5 Hari)");
        assertEquals("Budi Santoso", text(row, R.id.tv_nama_nip));
        assertEquals("CUTI TAHUNAN", text(row, R.id.tv_jns_cuti));
        assertEquals("Menunggu Persetujuan Atasan", text(row, R.id.tv_status_cuti));

        TaskCutiDetailActivity detail = task(tasks, "02-11-2026 s/d 06-11-2026 (5 Hari)");
        assertEquals("Budi Santoso / " + LabCuti.NIP, text(detail, R.id.tv_nama_nip));
        assertEquals("Orang tua sakit", text(detail, R.id.tv_alasan));
        assertEquals("5", text(detail, R.id.tv_lama_cuti));
        assertEquals("12", text(detail, R.id.tv_sisa_cuti));

        detail.findViewById(R.id.action_persetujuan).performClick();
        Intent persetujuan = shadowOf(detail).getNextStartedActivity();
        assertEquals(PersetujuanCutiActivity.class.getName(), persetujuan.getComponent().getClassName());
        // The approval screen is given the task's flow ids through these extras; the numbers are
        // the seed's ids for this task.
        assertEquals(503, persetujuan.getIntExtra("idFlowCuti", 0));
        assertEquals(106, persetujuan.getIntExtra("idFlowData", 0));
    }

    @Test
    public void approvingAllTakesTheDaysOffTheBalance() {
        // Full approval of the five days from 2 to 6 November 2026 takes the balance from 12 to 7.
        LabCuti.reset(LabCuti.ATASAN);
        TaskCutiDetailActivity detail = task(tasks(3), "02-11-2026 s/d 06-11-2026 (5 Hari)");
        detail.findViewById(R.id.action_persetujuan).performClick();
        PersetujuanCutiActivity setuju = next(detail, PersetujuanCutiActivity.class);
        assertEquals("5", text(setuju, R.id.jumlahSetuju));
        // In full approval the dates are those of the request, so the start date field cannot be
        // changed.
        assertFalse(setuju.findViewById(R.id.resultdateawal).isEnabled());
        type(setuju, R.id.catatan_setuju, "Semoga lekas sembuh");
        setuju.findViewById(R.id.ll_simpan_persetujuan).performClick();
        assertEquals("Cuti Disetujui", decided(setuju, "Persetujuan cuti tersimpan", "02-11-2026", "7"));
    }

    @Test
    public void approvingPartWithOtherDatesCountsTheirDays() {
        // Selection 1 of the approval kind spinner switches to partial approval, which makes the
        // dates editable; settle lets the switch take effect before picking.
        LabCuti.reset(LabCuti.ATASAN);
        TaskCutiDetailActivity detail = task(tasks(3), "09-11-2026 s/d 13-11-2026 (5 Hari)");
        detail.findViewById(R.id.action_persetujuan).performClick();
        PersetujuanCutiActivity setuju = next(detail, PersetujuanCutiActivity.class);
        ((Spinner) setuju.findViewById(R.id.jenisPersetujuan)).setSelection(1);
        TestSupport.settle(setuju);
        // Tuesday 10 to Thursday 12 November
        pickMaterial(setuju, R.id.resultdateawal, 10);
        // each pick asks for the day count: the first (10 to Friday 13) must answer before the second,
        // or its late "4 hari" would overwrite the count that is sent
        await(setuju, () -> text(setuju, R.id.jumlahSetuju).equals("4 hari"));
        pickMaterial(setuju, R.id.resultdateakhir, 12);
        await(setuju, () -> text(setuju, R.id.jumlahSetuju).equals("3 hari"));
        setuju.findViewById(R.id.ll_simpan_persetujuan).performClick();
        // The officer's balance is asserted as still 12 after this partial approval, unlike the
        // full one above.
        assertEquals("Cuti Disetujui Sebagian", decided(setuju, "Persetujuan cuti tersimpan", "09-11-2026", "12"));
    }

    /** picks a day of November 2026 in the material date dialog that the date text opens */
    private static void pickMaterial(PersetujuanCutiActivity setuju, int view, int day) {
        // The date text opens the material date dialog as a fragment; settling first lets the
        // fragment be added before it is looked up by its tag.
        setuju.findViewById(view).performClick();
        TestSupport.settle(setuju);
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dialog =
                (com.wdullaer.materialdatetimepicker.date.DatePickerDialog) setuju.getSupportFragmentManager()
                        .findFragmentByTag("DatePickerDialog");
        // Selecting the day alone only marks it; pressing the dialog's OK button is what hands the
        // date to the screen.
        dialog.onDayOfMonthSelected(2026, Calendar.NOVEMBER, day);
        dialog.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        TestSupport.settle(setuju);
    }

    @Test
    public void rejectingWithANoteTakesTheTaskAway() {
        LabCuti.reset(LabCuti.ATASAN);
        // Rejecting the two days from 16 to 17 November leaves the officer's balance at 12.
        TaskCutiDetailActivity detail = task(tasks(3), "16-11-2026 s/d 17-11-2026 (2 Hari)");
        detail.findViewById(R.id.action_penolakan).performClick();
        PenolakanCutiActivity tolak = next(detail, PenolakanCutiActivity.class);
        type(tolak, R.id.catatan_tolak, "Ada pemeriksaan fisik pada tanggal itu");
        tolak.findViewById(R.id.ll_simpan_penolakan).performClick();
        assertEquals("Cuti Ditolak", decided(tolak, "Penolakan cuti tersimpan", "16-11-2026", "12"));
    }
}
