/*
 * Checks the officer attendance screen against the backend: it opens with the records already
 * stored, refuses a check-in without a warehouse group, stores one check-in with the group and
 * today's date, and refuses a second check-in on the same day.
 */
package id.go.briratra.myceisa.lhpekspor;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.activity.LhpAbsenPetugasActivity;
import id.go.briratra.myceisa.backend.LhpEksporService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Attendance of the examining officer (tile "Absen Pemeriksa Barang"). */
@RunWith(RobolectricTestRunner.class)
public class AbsenPetugasTest {

    /**
     * Records are read back from the backend under this NIP, so it has to be the NIP the app sends
     * for the signed-in officer.
     */
    private static final String NIP = "198001012005011001";

    @Test
    public void officerChecksInOnceADayAndSeesTheRecords() {
        LhpEksporService service = TestSupport.backend().service(LhpEksporService.class);
        TestSupport.signIn();
        // Counted before the screen opens, so every later count is relative and the test does not
        // depend on how many records the seed holds.
        int seeded = service.absen(NIP).size();
        // the home tile starts the screen with no extras
        LhpAbsenPetugasActivity screen = Robolectric.buildActivity(LhpAbsenPetugasActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_absen);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == seeded);

        // The warehouse-group field is still empty here, so the click only shows the
        // le_grupGudangKosong toast and sends nothing.
        screen.findViewById(R.id.btn_absen).performClick();
        assertEquals(screen.getString(R.string.le_grupGudangKosong), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.txt_grup_gudang)).setText("GRUP C");
        screen.findViewById(R.id.btn_absen).performClick();
        // The save goes through the backend and comes back later, so the test polls until the list
        // has exactly one more row.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == seeded + 1);
        assertEquals("Absen masuk tersimpan", ShadowToast.getTextOfLatestToast());
        List<JsonObject> records = service.absen(NIP);
        // Takes the last record as today's, which holds only if the backend appends new check-ins
        // to the end.
        JsonObject today = records.get(records.size() - 1);
        assertEquals("GRUP C", today.get("grupGudang").getAsString());
        // The app sends the date as dd-MM-yyyy, for example 20-08-2024.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), today.get("tanggalTugas").getAsString());

        // a second check-in the same day is refused
        ((EditText) screen.findViewById(R.id.txt_grup_gudang)).setText("GRUP A");
        screen.findViewById(R.id.btn_absen).performClick();
        // The refusal comes from the backend, so the toast is awaited; the unchanged count then
        // shows that "GRUP A" was not stored.
        TestSupport.waitFor(() -> "Anda sudah absen hari ini".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(seeded + 1, service.absen(NIP).size());
    }
}
