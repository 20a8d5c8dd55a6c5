package id.go.briratra.myceisa.utils;

import android.content.Context;

import id.go.briratra.myceisa.models.DokumenCk5;
import id.go.briratra.myceisa.models.DokumenCk5Detail;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.util.List;

/**
 * Reads and writes the CK5 documents kept on the device (drafts), in the Realm the configuration
 * names.
 */
public class RealmHelper {

    private final Realm realm;

    public RealmHelper(Context context, RealmConfiguration configuration) {
        realm = Realm.getInstance(configuration);
    }

    // every stored CK5 document, in the order they were first saved
    public List<DokumenCk5> lihatDataDokumenCk5() {
        return realm.where(DokumenCk5.class).findAll();
    }

    // how many stored documents have this process id (0 = no draft)
    public int getDataSameIdProses(int idProses) {
        return realm.where(DokumenCk5.class).equalTo("idProses", idProses).findAll().size();
    }

    public DokumenCk5 getDataDokumenCk5ByIdProses(int idProses) {
        return realm.where(DokumenCk5.class).equalTo("idProses", idProses).findFirst();
    }

    // the goods lines are stored with their document
    public List<DokumenCk5Detail> getDataDokumenCk5DetailByIdProses(int idProses) {
        DokumenCk5 dokumenCk5 = getDataDokumenCk5ByIdProses(idProses);
        if (dokumenCk5 == null) {
            return new RealmList<>();
        }
        return dokumenCk5.getDokumenCk5DetailList();
    }

    // stores the document with its goods lines; a draft with the same process id is replaced
    public void simpanDokumenCk5(DokumenCk5 dokumenCk5) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(dokumenCk5);
        realm.commitTransaction();
    }
}
