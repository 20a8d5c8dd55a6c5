package id.go.briratra.myceisa.lhpekspor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import id.go.briratra.myceisa.utils.LhpEksporDatabaseHelper;

/**
 * Rows of the device's lhpekspor.db that no code of the app writes (the PEB, its documents and
 * goods, and the reference lists): the tests put them there as the device would hold them.
 */
final class LocalData {

    static final String SEQ_PEB = "5001";
    static final String NO_PEB = "000777";

    private LocalData() {
    }

    private static SQLiteDatabase db(Context context) {
        return new LhpEksporDatabaseHelper(context).getWritableDatabase();
    }

    static void gudangDanSatuan(Context context) {
        SQLiteDatabase db = db(context);
        db.execSQL("INSERT INTO gudang(idGudang, nmGudang, kdKantor, flAktif) VALUES (?, ?, ?, ?)", new Object[]{"TPP1", "GUDANG LINI 1", "040300", "Y"});
        db.execSQL("INSERT INTO gudang(idGudang, nmGudang, kdKantor, flAktif) VALUES (?, ?, ?, ?)", new Object[]{"TPP2", "GUDANG LINI 2", "040300", "Y"});
        db.execSQL("INSERT INTO satuan(jnsSatuan, urSatuan) VALUES (?, ?)", new Object[]{"KGM", "KILOGRAM"});
        db.execSQL("INSERT INTO satuan(jnsSatuan, urSatuan) VALUES (?, ?)", new Object[]{"PCE", "PIECE"});
    }

    static void peb(Context context) {
        SQLiteDatabase db = db(context);
        db.execSQL("INSERT INTO peb(seqPeb, noDaftar, tglDaftar, nmPerusahaan, idEks, alPerusahaan, kdKantorPeriksa, kdKantor,"
                + " idPpjk, nmPpjk, alPpjk, noAju, jenisPeb, noPpb, tglPpb) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{SEQ_PEB, NO_PEB, "12-08-2024", "PT KOPI NUSANTARA", "012345678901000", "Jl. Pelabuhan 1",
                        "040300", "040300", "098765432109000", "PT JASA EKSPOR", "Jl. Cilincing 2", "AJU-0001", "BIASA",
                        "PPB-0042", "13-08-2024"});
        for (int i = 1; i <= 4; i++) {
            db.execSQL("INSERT INTO dok_pelengkap(seqPeb, seriDok, noDok, tglDok, nmDok) VALUES (?, ?, ?, ?, ?)",
                    new Object[]{SEQ_PEB, "" + i, "DOK-" + i, "0" + i + "-08-2024", "Dokumen " + i});
        }
        db.execSQL("INSERT INTO ref_barang(seqPeb, seqBrg, hsCode, urBrg, merk, ukuranBrg, tipeBrg, kdBrg, jmlKoli, jnsKoli, jmlSat, jnsSat, netto)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{SEQ_PEB, "1", "09011110", "KOPI BIJI ROBUSTA", "KAPAL API", "60 KG", "BIJI", "K01", "20", "BG", "1200", "KGM", 1200});
        db.execSQL("INSERT INTO ref_barang(seqPeb, seqBrg, hsCode, urBrg, merk, ukuranBrg, tipeBrg, kdBrg, jmlKoli, jnsKoli, jmlSat, jnsSat, netto)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{SEQ_PEB, "2", "09012110", "KOPI BUBUK", "KAPAL API", "1 KG", "BUBUK", "K02", "10", "CT", "100", "KGM", 100});
    }

    static void daerahDanKemasan(Context context) {
        SQLiteDatabase db = db(context);
        db.execSQL("INSERT INTO daerah(kdDaerah, nmDaerah) VALUES (?, ?)", new Object[]{"3171", "JAKARTA PUSAT"});
        db.execSQL("INSERT INTO daerah(kdDaerah, nmDaerah) VALUES (?, ?)", new Object[]{"3172", "JAKARTA UTARA"});
        db.execSQL("INSERT INTO kemasan(jnsKemasan, urKemasan) VALUES (?, ?)", new Object[]{"BG", "BAG"});
        db.execSQL("INSERT INTO top_kemasan(kdKantor, nama) VALUES (?, ?)", new Object[]{"040300", "CT"});
    }

    static void text(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }
}
