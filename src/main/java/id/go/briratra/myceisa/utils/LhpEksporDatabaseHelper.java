/*
 * Keeps the local SQLite database lhpekspor.db, with thirteen tables, and reads its rows back as
 * strings, lists and maps. onCreate builds every table from the CREATE strings. onUpgrade(db,
 * table) drops one named table and rebuilds it empty through onCreate(db, table). Each query
 * method opens the readable database, runs a raw query and copies cursor columns by position into
 * String values, so the indices must follow the column order of the CREATE strings. Many results
 * are also left in instance fields that later calls overwrite. On an exception most readers print
 * it and return null, while the int counters return 0.
 */
package id.go.briratra.myceisa.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SQLiteOpenHelper opens lhpekspor.db on the first getReadableDatabase call and hands back that
 * same connection afterwards. Every query method here therefore shares one connection per helper
 * instance.
 */
public class LhpEksporDatabaseHelper extends SQLiteOpenHelper {

    /*===================TABLE================*/
    private static final String LE_TABLE_TEMP               = "template";
    /**
     * These names also appear as string literals in onCreate(db, table) and onUpgrade(db, table).
     * Renaming a table here must be repeated there, or those methods stop matching it and quietly
     * do nothing.
     */
    private static final String LE_TABLE_GUDANG             = "gudang";
    private static final String LE_TABLE_KEMASAN            = "kemasan";
    private static final String LE_TABLE_DOK_PELENGKAP      = "dok_pelengkap";
    private static final String LE_TABLE_REF_BARANG         = "ref_barang";
    private static final String LE_TABLE_TOP_KEMASAN        = "top_kemasan";
    private static final String LE_TABLE_FOTO               = "foto";
    /**
     * The value is "draft_db", not the constant's name, so callers of onCreate(db, table),
     * onUpgrade(db, table) and countRow must pass "draft_db".
     */
    private static final String LE_TABLE_DRAFT_DB_ORA       = "draft_db";
    private static final String LE_TABLE_SATUAN             = "satuan";
    private static final String LE_TABLE_DAERAH             = "daerah";
    private static final String LE_TABLE_HSL_PERIKSA        = "hsl_periksa";
    private static final String LE_TABLE_FOTO2              = "foto2";
    private static final String LE_TABLE_PEB                = "peb";



    /*===================COL TEMPLATE==========*/
    private static final String COL_TEMP_ID                 = "_id";
    /**
     * Every table starts with an _id column, so cursor index 0 is always the row id and the data
     * columns start at index 1. In template that is isi, the value templateAll returns.
     */
    private static final String COL_TEMP_ISI                = "isi";

    /* =================COL GUDANG============================*/
    private static final String COL_GUDANG_ID               = "_id";
    /**
     * Positions in gudang are idGudang 1, nmGudang 2, kdKantor 3 and flAktif 4. gudangAll copies
     * only 1 and 2, under the keys "id" and "nama", so "id" holds idGudang and not _id.
     */
    private static final String COL_GUDANG_IDGUDANG         = "idGudang";
    private static final String COL_GUDANG_NMGUDANG         = "nmGudang";
    private static final String COL_GUDANG_KDKANTOR         = "kdKantor";
    private static final String COL_GUDANG_FLAKTIF          = "flAktif";

    /* =================COL SATUAN===========================*/
    private static final String COL_SATUAN_ID               = "_id";
    /**
     * satuanAll returns jnsSatuan (index 1) under "jns" and urSatuan (index 2) under "ur".
     */
    private static final String COL_SATUAN_JNSSATUAN        = "jnsSatuan";
    private static final String COL_SATUAN_URSATUAN         = "urSatuan";

    /*===================COL DAERAH============================*/
    private static final String COL_DAERAH_ID               = "_id";
    /**
     * daerahAll copies kdDaerah (index 1) and nmDaerah (index 2) under keys spelled like the
     * columns.
     */
    private static final String COL_DAERAH_KDDAERAH         = "kdDaerah";
    private static final String COL_DAERAH_NMDAERAH         = "nmDaerah";

    /*===================COL KEMASAN============================*/
    private static final String COL_KEMASAN_ID               = "_id";
    /**
     * kemasanAll returns only jnsKemasan, read at index 1; urKemasan at index 2 is not read by any
     * method here.
     */
    private static final String COL_KEMASAN_JNSKEMASAN       = "jnsKemasan";
    private static final String COL_KEMASAN_URKEMASAN        = "urKemasan";

    /*=======================COL TABLE PEB===================================*/
    private static final String COL_PEB_ID                  = "_id";
    /**
     * Positions in peb follow this order: seqPeb 1, noDaftar 2, tglDaftar 3, and so on to noPpb 14
     * and tglPpb 15. pebDok reads every index except 1, 7 and 8, and findPebbySeqPeb reads index
     * 2.
     */
    private static final String COL_PEB_SEQ_PEB             = "seqPeb";
    private static final String COL_PEB_NO_DAFTAR           = "noDaftar";
    private static final String COL_PEB_TGL_DAFTAR          = "tglDaftar";
    private static final String COL_PEB_NM_PERUSAHAAN       = "nmPerusahaan";
    private static final String COL_PEB_ID_EKS              = "idEks";
    private static final String COL_PEB_AL_PERUSH           = "alPerusahaan";
    private static final String COL_PEB_KD_KANTOR_PRKS      = "kdKantorPeriksa";
    private static final String COL_PEB_KD_KANTOR           = "kdKantor";
    private static final String COL_PEB_ID_PPJK             = "idPpjk";
    private static final String COL_PEB_NM_PPJK             = "nmPpjk";
    private static final String COL_PEB_AL_PPJK             = "alPpjk";
    private static final String COL_PEB_NO_AJU              = "noAju";
    private static final String COL_PEB_JENIS_PEB           = "jenisPeb";
    private static final String COL_PEB_NO_PPB              = "noPpb";
    private static final String COL_PEB_TGL_PPB             = "tglPpb";

    /*=======================COL TABLE DRAFT DB ORA===================================*/
    private static final String COL_DRAFT_DB_ORA_ID             = "_id";
    /**
     * Positions in draft_db are seqPeb 1, seriLhp 2, jnsPeriksa 3, wkRekam 4 and flDraft 5.
     * findJnsPeriksaBySeqPeb relies on index 3 being jnsPeriksa.
     */
    private static final String COL_DRAFT_SEQ_PEB                = "seqPeb";
    private static final String COL_DRAFT_SERI_LHP              = "seriLhp";
    private static final String COL_DRAFT_JNS_PERIKSA           = "jnsPeriksa";
    private static final String COL_DRAFT_WK_REKAM              = "wkRekam";
    private static final String COL_DRAFT_FL_DRAFT              = "flDraft";

    /*===================PEMERIKSAAN REF BARANG=========================*/
    private static final String COL_RB_ID               = "_id";
    /**
     * refBarang copies ref_barang indices 1 to 13 in exactly this declared order, from seqPeb to
     * netto.
     */
    private static final String COL_RB_SEQ_PEB          = "seqPeb";
    private static final String COL_RB_SEQ_BRG          = "seqBrg";
    private static final String COL_RB_HS_CODE          = "hsCode";
    private static final String COL_RB_UR_BRG           = "urBrg";
    private static final String COL_RB_MERK             = "merk";
    private static final String COL_RB_UKURAN_BRG       = "ukuranBrg";
    private static final String COL_RB_TIPE_BRG         = "tipeBrg";
    private static final String COL_RB_KD_BRG           = "kdBrg";
    private static final String COL_RB_JML_KOLI         = "jmlKoli";
    private static final String COL_RB_JNS_KOLI         = "jnsKoli";
    private static final String COL_RB_JML_SAT          = "jmlSat";
    private static final String COL_RB_JNS_SAT          = "jnsSat";
    /**
     * netto is the only INTEGER column in ref_barang. refBarang still reads it with getString,
     * which gives the number as text, so 1500 comes back as "1500".
     */
    private static final String COL_RB_NETTO            = "netto";

    /*===================DOK PELENGKAP DB ORA=========================*/
    private static final String COL_DP_ID               = "_id";
    /**
     * Positions in dok_pelengkap are seqPeb 1, seriDok 2, noDok 3, tglDok 4 and nmDok 5;
     * dokPelengkap reads them by these numbers.
     */
    private static final String COL_DP_SEQ_PEB          = "seqPeb";
    private static final String COL_DP_SERI_DOK         = "seriDok";
    private static final String COL_DP_NO_DOK           = "noDok";
    private static final String COL_DP_TGL_DOK          = "tglDok";
    private static final String COL_DP_NM_DOK           = "nmDok";

    /*===================TOP KEMASAN=========================*/
    private static final String COL_TK_ID               = "_id";
    /**
     * topKemasanAll returns only nama, read at index 2; kdKantor sits at index 1.
     */
    private static final String COL_TK_KD_KANTOR        = "kdKantor";
    private static final String COL_TK_NAMA             = "nama";

    /*===================FOTO SQLite=========================*/
    private static final String COL_FOTO_ID             = "_id";
    /**
     * lhpFotoAll copies foto indices 0 to 11 in this order. getUriAllBySeqpeb reads imageURI at
     * index 2, and fotoAll reads catatan at index 3.
     */
    private static final String COL_FOTO_SEQPEB         = "seqPeb";
    private static final String COL_FOTO_URI            = "imageURI";
    private static final String COL_FOTO_CATATAN        = "catatan";
    private static final String COL_FOTO_NIP_REKAM      = "nipRekam";
    private static final String COL_FOTO_WK_REKAM       = "wkRekam";
    private static final String COL_FOTO_MERK           = "merk";
    private static final String COL_FOTO_SPEK_LAIN      = "spekLain";
    private static final String COL_FOTO_TIPE_BARANG    = "tipeBarang";
    private static final String COL_FOTO_KD_DAERAH      = "kdDaerah";
    private static final String COL_FOTO_JNS_KMS        = "jnsKms";
    private static final String COL_FOTO_DAERAH         = "daerah";

    /*===================FOTO2 SQLite=========================*/
    private static final String COL_FOTO2_ID             = "_id";
    /**
     * foto2All reads flag, uriImage and caption at indices 1, 2 and 3, after the _id at 0.
     */
    private static final String COL_FOTO2_FLAG           = "flag";
    private static final String COL_FOTO2_URI            = "uriImage";
    private static final String COL_FOTO2_CAPTION        = "caption";

    /*===================HASIL PEMERIKSAAN SQLite=========================*/
    private static final String COL_HP_ID                       = "_id";
    /**
     * Positions in hsl_periksa run from seqPeb 1 to tglNpe 14, with status last at 15.
     * getDraftSendByStatus filters on status but copies only indices 1 to 14.
     */
    private static final String COL_HP_SEQ_PEB                  = "seqPeb";
    private static final String COL_HP_JNS_PERIKSA              = "jnsPeriksa";
    private static final String COL_HP_NIP_PERIKSA              = "nipPeriksa";
    private static final String COL_HP_WK_MULAI_PERIKSA         = "wkMulaiPeriksa";
    private static final String COL_HP_WK_SLS_PERIKSA           = "wkSelesaiPeriksa";
    private static final String COL_HP_LOKASI_PERIKSA           = "lokasiPeriksa";
    private static final String COL_HP_KD_LOKASI                = "kdLokasi";
    private static final String COL_HP_KD_KANTOR                = "kdKantor";
    private static final String COL_HP_NIP_REKAM                = "nipRekam";
    private static final String COL_HP_NIP_UPD                  = "nipUpd";
    private static final String COL_HP_URAIAN                   = "uraian";
    private static final String COL_HP_WK_MULAI_REKAM           = "wkMulaiRekam";
    private static final String COL_HP_NO_NPE                   = "noNpe";
    private static final String COL_HP_TGL_NPE                  = "tglNpe";
    /**
     * status is declared INTEGER, so a filter such as status = 2 compares numbers rather than
     * text.
     */
    private static final String COL_HP_STATUS                   = "status";


    // Database Version
    private static final int LE_DB_VERSION                        = 1;
    // Database Name
    private static final String LE_DB_NAME                        = "lhpekspor.db";

    /**
     * In SQLite, VARCHAR(255) gives the column TEXT affinity and the length is not enforced, so
     * longer strings are stored whole. AUTOINCREMENT keeps _id values growing and does not reuse
     * ids of deleted rows.
     */
    private static final String CREATE_TABLE_TEMP               = "CREATE TABLE " + LE_TABLE_TEMP
            + " ("
            + COL_TEMP_ID               + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_TEMP_ISI              + " VARCHAR(255)"
            + ");";

    private static final String CREATE_TABLE_GUDANG             = "CREATE TABLE " + LE_TABLE_GUDANG
            + " ("
            + COL_GUDANG_ID             + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_GUDANG_IDGUDANG       + " VARCHAR(255) ,"
            + COL_GUDANG_NMGUDANG       + " VARCHAR(255) ,"
            + COL_GUDANG_KDKANTOR       + " VARCHAR(255) ,"
            + COL_GUDANG_FLAKTIF        + " VARCHAR(255)"
            + ");";

    private static final String CREATE_TABLE_KEMASAN            = "CREATE TABLE " + LE_TABLE_KEMASAN
            + " ("
            + COL_KEMASAN_ID               + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_KEMASAN_JNSKEMASAN       + " VARCHAR(255) ,"
            + COL_KEMASAN_URKEMASAN        + " VARCHAR(255)"
            + ");";


    private static final String CREATE_TABLE_SATUAN             = "CREATE TABLE " + LE_TABLE_SATUAN
            + " ("
            + COL_SATUAN_ID               + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_SATUAN_JNSSATUAN        + " VARCHAR(255) ,"
            + COL_SATUAN_URSATUAN         + " VARCHAR(255)"
            + ");";

    private static final String CREATE_TABLE_DAERAH             = "CREATE TABLE " + LE_TABLE_DAERAH
            + " ("
            + COL_DAERAH_ID               + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_DAERAH_KDDAERAH         + " VARCHAR(255) ,"
            + COL_DAERAH_NMDAERAH         + " VARCHAR(255)"
            + ");";

    private static final String CREATE_TABLE_PEB                = "CREATE TABLE " + LE_TABLE_PEB
            + " ("
            + COL_PEB_ID                + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_PEB_SEQ_PEB           + " VARCHAR(255) ,"
            + COL_PEB_NO_DAFTAR         + " VARCHAR(255) ,"
            + COL_PEB_TGL_DAFTAR        + " VARCHAR(255) ,"
            + COL_PEB_NM_PERUSAHAAN     + " VARCHAR(255) ,"
            + COL_PEB_ID_EKS            + " VARCHAR(255) ,"
            + COL_PEB_AL_PERUSH         + " VARCHAR(255) ,"
            + COL_PEB_KD_KANTOR_PRKS    + " VARCHAR(255) ,"
            + COL_PEB_KD_KANTOR         + " VARCHAR(255) ,"
            + COL_PEB_ID_PPJK           + " VARCHAR(255) ,"
            + COL_PEB_NM_PPJK           + " VARCHAR(255) ,"
            + COL_PEB_AL_PPJK           + " VARCHAR(255) ,"
            + COL_PEB_NO_AJU            + " VARCHAR(255) ,"
            + COL_PEB_JENIS_PEB         + " VARCHAR(255) ,"
            + COL_PEB_NO_PPB            + " VARCHAR(255) ,"
            + COL_PEB_TGL_PPB           + " VARCHAR(255)"
            + ");";

    private static final String CREATE_TABLE_DRAFT_DB_ORA               = "CREATE TABLE " + LE_TABLE_DRAFT_DB_ORA
            + " ("
            + COL_DRAFT_DB_ORA_ID       + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_DRAFT_SEQ_PEB         + " VARCHAR(255) ,"
            + COL_DRAFT_SERI_LHP        + " VARCHAR(255) ,"
            + COL_DRAFT_JNS_PERIKSA     + " VARCHAR(255) ,"
            + COL_DRAFT_WK_REKAM        + " VARCHAR(255) ,"
            + COL_DRAFT_FL_DRAFT        + " VARCHAR(255)"
            + ");";

    private static final String CREATE_TABLE_DOK_PELENGKAP              = "CREATE TABLE " + LE_TABLE_DOK_PELENGKAP
            + " ("
            + COL_DP_ID                 + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_DP_SEQ_PEB            + " VARCHAR(255) ,"
            + COL_DP_SERI_DOK           + " VARCHAR(255) ,"
            + COL_DP_NO_DOK             + " VARCHAR(255) ,"
            + COL_DP_TGL_DOK            + " VARCHAR(255) ,"
            + COL_DP_NM_DOK             + " VARCHAR(255)"
            + ");";

    /**
     * The column order here is what refBarang's getString(1) to getString(13) depend on. Inserting
     * a column in the middle shifts every later key.
     */
    private static final String CREATE_TABLE_REF_BARANG                 = "CREATE TABLE " + LE_TABLE_REF_BARANG
            + " ("
            + COL_RB_ID                 + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_RB_SEQ_PEB            + " VARCHAR(255) ,"
            + COL_RB_SEQ_BRG            + " VARCHAR(255) ,"
            + COL_RB_HS_CODE            + " VARCHAR(255) ,"
            + COL_RB_UR_BRG             + " VARCHAR(255) ,"
            + COL_RB_MERK               + " VARCHAR(255) ,"
            + COL_RB_UKURAN_BRG         + " VARCHAR(255) ,"
            + COL_RB_TIPE_BRG           + " VARCHAR(255) ,"
            + COL_RB_KD_BRG             + " VARCHAR(255) ,"
            + COL_RB_JML_KOLI           + " VARCHAR(255) ,"
            + COL_RB_JNS_KOLI           + " VARCHAR(255) ,"
            + COL_RB_JML_SAT            + " VARCHAR(255) ,"
            + COL_RB_JNS_SAT            + " VARCHAR(255) ,"
            + COL_RB_NETTO              + " INTEGER"
            + ");";

    private static final String CREATE_TABLE_TOP_KEMASAN                = "CREATE TABLE " + LE_TABLE_TOP_KEMASAN
            + " ("
            + COL_TK_ID                 + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_TK_KD_KANTOR          + " VARCHAR(255) ,"
            + COL_TK_NAMA               + " VARCHAR(255)"
            + ");";

    /**
     * getDraftSendByStatus, countHslPeriksaBySeqPebAndJnsPeriksa and getIdSameRow all read this
     * table, so its layout is tied to three methods.
     */
    private static final String CREATE_TABLE_HSL_PERIKSA                = "CREATE TABLE " + LE_TABLE_HSL_PERIKSA
            + " ("
            + COL_HP_ID                 + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_HP_SEQ_PEB            + " VARCHAR(255) ,"
            + COL_HP_JNS_PERIKSA        + " VARCHAR(255) ,"
            + COL_HP_NIP_PERIKSA        + " VARCHAR(255) ,"
            + COL_HP_WK_MULAI_PERIKSA   + " VARCHAR(255) ,"
            + COL_HP_WK_SLS_PERIKSA     + " VARCHAR(255) ,"
            + COL_HP_LOKASI_PERIKSA     + " VARCHAR(255) ,"
            + COL_HP_KD_LOKASI          + " VARCHAR(255) ,"
            + COL_HP_KD_KANTOR          + " VARCHAR(255) ,"
            + COL_HP_NIP_REKAM          + " VARCHAR(255) ,"
            + COL_HP_NIP_UPD            + " VARCHAR(255) ,"
            + COL_HP_URAIAN             + " VARCHAR(255) ,"
            + COL_HP_WK_MULAI_REKAM     + " VARCHAR(255) ,"
            + COL_HP_NO_NPE             + " VARCHAR(255) ,"
            + COL_HP_TGL_NPE            + " VARCHAR(255) ,"
            + COL_HP_STATUS             + " INTEGER"
            + ");";

    /**
     * The foto table backs lhpFotoAll, getIdSameURI, fotoAll, getUriAllBySeqpeb and
     * countBarangCheckedBySeqpeb.
     */
    private static final String CREATE_TABLE_FOTO                       = "CREATE TABLE " + LE_TABLE_FOTO
            + " ("
            + COL_FOTO_ID               + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_FOTO_SEQPEB           + " VARCHAR(255),"
            + COL_FOTO_URI              + " VARCHAR(255) ,"
            + COL_FOTO_CATATAN          + " VARCHAR(255) ,"
            + COL_FOTO_NIP_REKAM        + " VARCHAR(255) ,"
            + COL_FOTO_WK_REKAM         + " VARCHAR(255) ,"
            + COL_FOTO_MERK             + " VARCHAR(255) ,"
            + COL_FOTO_SPEK_LAIN        + " VARCHAR(255) ,"
            + COL_FOTO_TIPE_BARANG      + " VARCHAR(255) ,"
            + COL_FOTO_KD_DAERAH        + " VARCHAR(255) ,"
            + COL_FOTO_JNS_KMS          + " VARCHAR(255) ,"
            + COL_FOTO_DAERAH           + " VARCHAR(255)"
            + ");";

    private static final String CREATE_TABLE_FOTO2                       = "CREATE TABLE " + LE_TABLE_FOTO2
            + " ("
            + COL_FOTO2_ID              + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_FOTO2_FLAG            + " VARCHAR(255) ,"
            + COL_FOTO2_URI             + " VARCHAR(255) ,"
            + COL_FOTO2_CAPTION         + " VARCHAR(255)"
            + ");";



    /**
     * IF EXISTS lets the drop succeed when the table is absent, so onUpgrade(db, table) can also
     * create a table that was never made.
     */
    private static final String DROP_TABLE_TEMP             = "DROP TABLE IF EXISTS " + LE_TABLE_TEMP;
    private static final String DROP_TABLE_GUDANG           = "DROP TABLE IF EXISTS " + LE_TABLE_GUDANG;
    private static final String DROP_TABLE_KEMASAN          = "DROP TABLE IF EXISTS " + LE_TABLE_KEMASAN;
    private static final String DROP_TABLE_PEB              = "DROP TABLE IF EXISTS " + LE_TABLE_PEB;
    private static final String DROP_TABLE_DRAFT_DB_ORA     = "DROP TABLE IF EXISTS " + LE_TABLE_DRAFT_DB_ORA;
    private static final String DROP_TABLE_DOK_PELENGKAP    = "DROP TABLE IF EXISTS " + LE_TABLE_DOK_PELENGKAP;
    private static final String DROP_TABLE_REF_BARANG       = "DROP TABLE IF EXISTS " + LE_TABLE_REF_BARANG;
    private static final String DROP_TABLE_TOP_KEMASAN      = "DROP TABLE IF EXISTS " + LE_TABLE_TOP_KEMASAN;
    private static final String DROP_TABLE_SATUAN           = "DROP TABLE IF EXISTS " + LE_TABLE_SATUAN;
    private static final String DROP_TABLE_DAERAH           = "DROP TABLE IF EXISTS " + LE_TABLE_DAERAH;
    private static final String DROP_TABLE_HSL_PERIKSA      = "DROP TABLE IF EXISTS " + LE_TABLE_HSL_PERIKSA;
    private static final String DROP_TABLE_FOTO             = "DROP TABLE IF EXISTS " + LE_TABLE_FOTO;
    private static final String DROP_TABLE_FOTO2            = "DROP TABLE IF EXISTS " + LE_TABLE_FOTO2;


    /**
     * Kept from the constructor; no method in this class reads it.
     */
    private Context context;

    /**
     * Each reader assigns a fresh list, map or value to its field before filling it. An object a
     * caller already holds is therefore not changed by later calls, but the field only points at
     * the newest result.
     */
    private String templateString;
    private List<String> topKemasan;
    private List<String> kemasan;
    private List<String> foto;
    private HashMap<String, String> gudangMap;
    private ArrayList<HashMap<String, String>> gudangList;
    private HashMap<String, String> satuanMap;
    private ArrayList<HashMap<String, String>> satuanList;
    private HashMap<String, String> daerahMap;
    private ArrayList<HashMap<String, String>> daerahList;
    private Long row;
    private HashMap<String, String> fotoMap;
    private ArrayList<HashMap<String, String>> fotoList;
    private HashMap<String, String> draftMap;
    private ArrayList<HashMap<String, String>> draftList;
    private HashMap<String, String> pebMap;
    private ArrayList<HashMap<String, String>> dokList;
    private ArrayList<HashMap<String, String>> barangList;
    private ArrayList<HashMap<String, String>> sendList;

    /**
     * Shared by getIdSameURI and getIdSameRow; each resets it to 0 before its loop, so one call's
     * result never leaks into the other.
     */
    int idSame;
    /**
     * Written only by countBarangCheckedBySeqpeb, which resets it to 0 before each count.
     */
    int countBarangChecked;

    /**
     * findPebbySeqPeb sets this back to "" before each search and returns it when no peb row
     * matches.
     */
    private String noPeb = "";
    /**
     * findJnsPeriksaBySeqPeb resets this to null before each search, so a missing seqPeb yields
     * null.
     */
    private String jnsPeriksa;


    /**
     * Int codes in the form hsl_periksa.status holds; for example getDraftSendByStatus(DRAFT)
     * selects rows whose status is 2 and getDraftSendByStatus(SEND) rows whose status is 1.
     */
    final int DRAFT             = 2;
    final int SEND              = 1;


    /**
     * A null factory means the default cursors are used. The file is not opened here; the first
     * getReadableDatabase or getWritableDatabase call opens it, and runs onCreate when the file is
     * new.
     */
    public LhpEksporDatabaseHelper(Context context) {
        super(context, LE_DB_NAME, null, LE_DB_VERSION);
        this.context = context;
    }

    /**
     * SQLiteOpenHelper calls this once, when lhpekspor.db is first created. The thirteen
     * statements run in order inside one try, so a failing statement stops all later ones and the
     * exception is only printed.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_TABLE_TEMP);
            db.execSQL(CREATE_TABLE_GUDANG);
            db.execSQL(CREATE_TABLE_KEMASAN);
            db.execSQL(CREATE_TABLE_DAERAH);
            db.execSQL(CREATE_TABLE_SATUAN);
            db.execSQL(CREATE_TABLE_PEB);
            db.execSQL(CREATE_TABLE_DRAFT_DB_ORA);
            db.execSQL(CREATE_TABLE_DOK_PELENGKAP);
            db.execSQL(CREATE_TABLE_REF_BARANG);
            db.execSQL(CREATE_TABLE_TOP_KEMASAN);
            db.execSQL(CREATE_TABLE_HSL_PERIKSA);
            db.execSQL(CREATE_TABLE_FOTO);
            db.execSQL(CREATE_TABLE_FOTO2);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload is not called by SQLiteOpenHelper; onUpgrade(db, table) uses it to rebuild a
     * dropped table. The match is exact and case-sensitive, and an unknown name creates nothing. A
     * null name throws inside the try and is printed. A table that already exists makes CREATE
     * TABLE fail, and that error is printed too.
     */
    public void onCreate(SQLiteDatabase db, String table) {
        try {
            if (table.equals("gudang")) {
                db.execSQL(CREATE_TABLE_GUDANG);
            } else if (table.equals("kemasan")) {
                db.execSQL(CREATE_TABLE_KEMASAN);
            } else if (table.equals("daerah")) {
                db.execSQL(CREATE_TABLE_DAERAH);
            } else if (table.equals("satuan")) {
                db.execSQL(CREATE_TABLE_SATUAN);
            } else if (table.equals("peb")) {
                db.execSQL(CREATE_TABLE_PEB);
            } else if (table.equals("template")) {
                db.execSQL(CREATE_TABLE_TEMP);
            } else if (table.equals("dok_pelengkap")) {
                db.execSQL(CREATE_TABLE_DOK_PELENGKAP);
            }  else if (table.equals("ref_barang")) {
                db.execSQL(CREATE_TABLE_REF_BARANG);
            }  else if (table.equals("top_kemasan")) {
                db.execSQL(CREATE_TABLE_TOP_KEMASAN);
            }  else if (table.equals("hsl_periksa")) {
                db.execSQL(CREATE_TABLE_HSL_PERIKSA);
            }  else if (table.equals("draft_db")) {
                db.execSQL(CREATE_TABLE_DRAFT_DB_ORA);
            }  else if (table.equals("foto")) {
                db.execSQL(CREATE_TABLE_FOTO);
            } else if (table.equals("foto2")) {
                db.execSQL(CREATE_TABLE_FOTO2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The framework calls this only when LE_DB_VERSION rises above the stored version. With the
     * empty body, raising the version keeps every existing table and row as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Drops one named table and creates it again empty, so all its rows are lost. For example,
     * onUpgrade(db, "foto") logs under the tag "upgrading", drops foto, then calls onCreate(db,
     * "foto"). The drop must come first, because CREATE TABLE fails while the old table exists.
     * Unknown names do nothing.
     */
    public void onUpgrade(SQLiteDatabase db, String table) {

        try {
            if(table.equals("gudang")) {
                Log.e("upgrading", "gudang");
                db.execSQL(DROP_TABLE_GUDANG);
                onCreate(db, "gudang");
            } else if(table.equals("kemasan")) {
                Log.e("upgrading", "kemasan");
                db.execSQL(DROP_TABLE_KEMASAN);
                onCreate(db, "kemasan");
            } else if(table.equals("daerah")) {
                Log.e("upgrading", "daerah");
                db.execSQL(DROP_TABLE_DAERAH);
                onCreate(db, "daerah");
            } else if(table.equals("satuan")) {
                Log.e("upgrading", "satuan");
                db.execSQL(DROP_TABLE_SATUAN);
                onCreate(db, "satuan");
            } else if (table.equals("peb")) {
                Log.e("upgrading", "peb");
                db.execSQL(DROP_TABLE_PEB);
                onCreate(db, "peb");
            } else if (table.equals("template")) {
                Log.e("upgrading", "template");
                db.execSQL(DROP_TABLE_TEMP);
                onCreate(db, "template");
            } else if (table.equals("draft_db")) {
                Log.e("upgrading", "draft db ora");
                db.execSQL(DROP_TABLE_DRAFT_DB_ORA);
                onCreate(db, "draft_db");
            } else if (table.equals("dok_pelengkap")) {
                Log.e("upgrading", "dok_pelengkap");
                db.execSQL(DROP_TABLE_DOK_PELENGKAP);
                onCreate(db, "dok_pelengkap");
            } else if (table.equals("ref_barang")) {
                Log.e("upgrading", "ref_barang");
                db.execSQL(DROP_TABLE_REF_BARANG);
                onCreate(db, "ref_barang");
            } else if (table.equals("top_kemasan")) {
                Log.e("upgrading", "top_kemasan");
                db.execSQL(DROP_TABLE_TOP_KEMASAN);
                onCreate(db, "top_kemasan");
            } else if (table.equals("hsl_periksa")) {
                Log.e("upgrading", "hsl_periksa");
                db.execSQL(DROP_TABLE_HSL_PERIKSA);
                onCreate(db, "hsl_periksa");
            } else if (table.equals("foto")) {
                Log.e("upgrading", "foto");
                db.execSQL(DROP_TABLE_FOTO);
                onCreate(db, "foto");
            }else if (table.equals("foto2")) {
                Log.e("upgrading", "foto2");
                db.execSQL(DROP_TABLE_FOTO2);
                onCreate(db, "foto2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the nmGudang values in cursor order. It
     * returns null, not an empty array, when the table has no rows or the query throws.
     */
    public String[] SelectAllNamaGudang() {
        // Stays null when the cursor is empty, which is how callers see an empty gudang table.
        String[] namaGudang = null;
        try {

            String selectQuery = "SELECT nmGudang FROM " + LE_TABLE_GUDANG;
            SQLiteDatabase db;
            db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // moveToFirst is false for an empty result, so no array is built.
            if (cursor != null && cursor.moveToFirst()) {
                // Sized from getCount, so i never passes the end; three rows give length 3 and i
                // runs 0 to 2.
                namaGudang = new String[cursor.getCount()];
                int i = 0;
                do {
                    namaGudang[i] = cursor.getString(0);
                    i++;
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            return null;
        }
        return namaGudang;
    }



    /**
     * Returns an empty list for an empty table and null only when the query throws. Each map holds
     * idGudang under "id" and nmGudang under "nama".
     */
    public ArrayList<HashMap<String, String>> gudangAll() {

        try {
            String selectQuery = "SELECT * FROM " + LE_TABLE_GUDANG;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            gudangList = new ArrayList<>();

            // From its start position before the first row, moveToNext visits every row and is
            // false at once on an empty cursor, so no moveToFirst is needed.
            while (cursor.moveToNext()) {
                gudangMap = new HashMap<>();
                gudangMap.put("id", cursor.getString(1));
                gudangMap.put("nama", cursor.getString(2));
                gudangList.add(gudangMap);
            }
            cursor.close();
            return gudangList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Same pattern as gudangAll: one map per satuan row with keys "jns" and "ur", an empty list
     * for an empty table, and null on an exception.
     */
    public ArrayList<HashMap<String, String>> satuanAll() {

        try {
            String selectQuery = "SELECT * FROM " + LE_TABLE_SATUAN;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            satuanList = new ArrayList<>();

            while (cursor.moveToNext()) {
                satuanMap = new HashMap<>();
                satuanMap.put("jns", cursor.getString(1));
                satuanMap.put("ur", cursor.getString(2));
                satuanList.add(satuanMap);
            }
            cursor.close();
            return satuanList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Collects hsl_periksa rows with the given status, one map of 14 keys per row. Neither _id nor
     * status is included, so callers cannot tell the rows apart by id.
     */
    public ArrayList<HashMap<String, String>> getDraftSendByStatus(int int_status) {

        try {
            // int_status is an int, so it is written into the SQL text as a number; passing DRAFT
            // gives WHERE status = 2.
            String selectQuery = "SELECT * FROM " + LE_TABLE_HSL_PERIKSA + " WHERE " + COL_HP_STATUS + " = " + int_status;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            draftList = new ArrayList<>();

            while (cursor.moveToNext()) {
                draftMap = new HashMap<>();
                draftMap.put("seqPeb", cursor.getString(1));
                draftMap.put("jnsPeriksa", cursor.getString(2));
                draftMap.put("nipPeriksa", cursor.getString(3));
                draftMap.put("wkMulaiPeriksa", cursor.getString(4));
                draftMap.put("wkSelesaiPeriksa", cursor.getString(5));
                draftMap.put("lokasiPeriksa", cursor.getString(6));
                draftMap.put("kdLokasi", cursor.getString(7));
                draftMap.put("kdKantor", cursor.getString(8));
                draftMap.put("nipRekam", cursor.getString(9));
                draftMap.put("nipUpd", cursor.getString(10));
                draftMap.put("uraian", cursor.getString(11));
                draftMap.put("wkMulaiRekam", cursor.getString(12));
                draftMap.put("noNpe", cursor.getString(13));
                draftMap.put("tglNpe", cursor.getString(14));
                draftList.add(draftMap);
            }
            cursor.close();
            return draftList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * One map per daerah row with keys "kdDaerah" and "nmDaerah", or an empty list when the table
     * is empty.
     */
    public ArrayList<HashMap<String, String>> daerahAll() {

        try {
            String selectQuery = "SELECT * FROM " + LE_TABLE_DAERAH;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            daerahList = new ArrayList<>();

            while (cursor.moveToNext()) {
                daerahMap = new HashMap<>();
                daerahMap.put("kdDaerah", cursor.getString(1));
                daerahMap.put("nmDaerah", cursor.getString(2));
                daerahList.add(daerahMap);
            }
            cursor.close();
            return daerahList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the other list readers, this one includes the row id under "id". ORDER BY _id DESC
     * returns rows newest first, so ids 1, 2 and 3 come back as 3, 2 and 1.
     */
    public ArrayList<HashMap<String, String>> foto2All() {

        try {
            String selectQuery = "SELECT * FROM " + LE_TABLE_FOTO2 + " ORDER BY _id DESC";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // A local list, not a field, so this method leaves no shared state behind.
            ArrayList<HashMap<String, String>> foto2List = new ArrayList<>();

            while (cursor.moveToNext()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", cursor.getString(0));
                map.put("flag", cursor.getString(1));
                map.put("uriImage", cursor.getString(2));
                map.put("caption", cursor.getString(3));
                foto2List.add(map);
            }
            cursor.close();
            return foto2List;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }





    /**
     * Returns every foto row for one seqPeb as a 12-key map, starting with its _id under "id", or
     * an empty list when none match.
     */
    public ArrayList<HashMap<String, String>> lhpFotoAll(String seqPeb) {

        try {
            String selectQuery = "SELECT * FROM " + LE_TABLE_FOTO + " WHERE " + COL_FOTO_SEQPEB + " = ?";
            SQLiteDatabase db = this.getReadableDatabase();
            // String.valueOf turns a null seqPeb into the text "null", so a null argument matches
            // only rows whose seqPeb is literally "null".
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(seqPeb)});

            fotoList = new ArrayList<>();

            while (cursor.moveToNext()) {
                fotoMap = new HashMap<>();
                fotoMap.put("id", cursor.getString(0));
                fotoMap.put("seqPeb", cursor.getString(1));
                fotoMap.put("imageURI", cursor.getString(2));
                fotoMap.put("catatan", cursor.getString(3));
                fotoMap.put("nipRekam", cursor.getString(4));
                fotoMap.put("wkRekam", cursor.getString(5));
                fotoMap.put("merk", cursor.getString(6));
                fotoMap.put("spekLain", cursor.getString(7));
                fotoMap.put("tipeBarang", cursor.getString(8));
                fotoMap.put("kdDaerah", cursor.getString(9));
                fotoMap.put("jnsKms", cursor.getString(10));
                fotoMap.put("daerah", cursor.getString(11));
                fotoList.add(fotoMap);
            }
            cursor.close();
            return fotoList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Counts the foto rows that share both this seqPeb and this imageURI. Each loop pass stores
     * getCount, the total, so two duplicates give 2 rather than an id. The value is reset to 0
     * first, so no match gives 0.
     */
    public int getIdSameURI(String seqPeb, String uri) {
        try {
            // Both values are bound as parameters; the first ? takes seqPeb and the second takes
            // uri.
            String selectQuery = "SELECT * FROM " + LE_TABLE_FOTO + " WHERE " + COL_FOTO_SEQPEB + "=?" + " and " + COL_FOTO_URI + "=?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(seqPeb), String.valueOf(uri)});

            idSame = 0;
            while (cursor.moveToNext()) {
                idSame = cursor.getCount();
            }
            cursor.close();
            return idSame;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Walks every foto row with no filter and collects the catatan column (index 3). A null
     * catatan is added as a null element.
     */
    public List<String> fotoAll() {

        try {
            String selectQuery = "SELECT * FROM " + LE_TABLE_FOTO;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            foto = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    foto.add(cursor.getString(3));
                } while (cursor.moveToNext());
            }
            cursor.close();
            return foto;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns imageURI (index 2) from the last foto row that matches seqPeb. templateString is not
     * cleared first, so when nothing matches it returns whatever this method or templateAll last
     * stored there.
     */
    public String getUriAllBySeqpeb(String seqPeb) {
        try {
            String selectQuery = "SELECT * FROM " + LE_TABLE_FOTO + " WHERE " + COL_FOTO_SEQPEB + " = ?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(seqPeb)});

            while (cursor.moveToNext()) {
                // Each pass overwrites the value, so with several matching rows only the last
                // one's URI survives.
                templateString = cursor.getString(2);
            }
            cursor.close();
            return templateString;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns isi from the last template row, or null when the table is empty or the query fails.
     */
    public String templateAll() {
        try {
            String selectQuery = "SELECT * FROM " + LE_TABLE_TEMP;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

             // Resetting here makes an empty table give null rather than a value left by
             // getUriAllBySeqpeb.
             templateString = null;
             while (cursor.moveToNext()) {
                  templateString = cursor.getString(1);
             }
             cursor.close();
             return templateString;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns the nama column of top_kemasan in cursor order, or an empty list for an empty table.
     */
    public List<String> topKemasanAll() {

        try {

            String selectQuery = "SELECT * FROM " + LE_TABLE_TOP_KEMASAN;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            topKemasan = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    topKemasan.add(cursor.getString(2));
                } while (cursor.moveToNext());
            }
            cursor.close();
            return topKemasan;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Returns jnsKemasan of every kemasan row in cursor order; duplicates in the table appear as
     * duplicates in the list.
     */
    public List<String> kemasanAll() {
        try {
            String selectQuery = "SELECT * FROM " + LE_TABLE_KEMASAN;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            kemasan = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    kemasan.add(cursor.getString(1));
                } while (cursor.moveToNext());
            }
            cursor.close();
            return kemasan;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Finds the peb row for seqPebX and maps 12 of its columns by name. Each matching row replaces
     * the map, so with duplicates the last row wins. No match returns null.
     */
    public HashMap<String, String> pebDok(String seqPebX) {
        try {
            String selectQuery = "SELECT * FROM " + LE_TABLE_PEB + " WHERE (" + COL_PEB_SEQ_PEB + ") =?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(seqPebX)});

            // Cleared first so a seqPeb with no rows gives null instead of an earlier call's map.
            pebMap = null;
            while (cursor.moveToNext()) {
                pebMap = new HashMap<>();
                pebMap.put("noPpb", cursor.getString(14));
                pebMap.put("tglPpb", cursor.getString(15));
                pebMap.put("nmPerusahaan", cursor.getString(4));
                pebMap.put("idEks", cursor.getString(5));
                pebMap.put("alPerusahaan", cursor.getString(6));
                pebMap.put("idPpjk", cursor.getString(9));
                pebMap.put("nmPpjk", cursor.getString(10));
                pebMap.put("alPpjk", cursor.getString(11));
                pebMap.put("noDaftar", cursor.getString(2));
                pebMap.put("tglDaftar", cursor.getString(3));
                pebMap.put("noAju", cursor.getString(12));
                pebMap.put("jenisPeb", cursor.getString(13));
            }
            cursor.close();
            return pebMap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Returns every dok_pelengkap row for seq as a map with keys noDok, tglDok, nmDok, seriDok and
     * seqPeb, or an empty list when none match.
     */
    public ArrayList<HashMap<String, String>> dokPelengkap(String seq) {
        try {
            String selectQuery = "SELECT * FROM " + LE_TABLE_DOK_PELENGKAP + " WHERE (" + COL_DP_SEQ_PEB + ") =?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(seq)});

            dokList = new ArrayList<>();
            while (cursor.moveToNext()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("noDok", cursor.getString(3));
                map.put("tglDok", cursor.getString(4));
                map.put("nmDok", cursor.getString(5));
                map.put("seriDok", cursor.getString(2));
                map.put("seqPeb", cursor.getString(1));
                dokList.add(map);
            }
            cursor.close();
            return dokList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Returns the ref_barang rows for seqPeb, each a 13-key map from seqPeb to netto. netto
     * arrives as text.
     */
    public ArrayList<HashMap<String, String>> refBarang(String seqPeb) {
        try {
            String selectQuery = "SELECT * FROM " + LE_TABLE_REF_BARANG+ " WHERE (" + COL_RB_SEQ_PEB + ") =?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(seqPeb)});

            barangList = new ArrayList<>();
            while (cursor.moveToNext()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("seqPeb", cursor.getString(1));
                map.put("seqBrg", cursor.getString(2));
                map.put("hsCode", cursor.getString(3));
                map.put("urBrg", cursor.getString(4));
                map.put("merk", cursor.getString(5));
                map.put("ukuranBrg", cursor.getString(6));
                map.put("tipeBrg", cursor.getString(7));
                map.put("kdBrg", cursor.getString(8));
                map.put("jmlKoli", cursor.getString(9));
                map.put("jnsKoli", cursor.getString(10));
                map.put("jmlSat", cursor.getString(11));
                map.put("jnsSat", cursor.getString(12));
                map.put("netto", cursor.getString(13));
                barangList.add(map);
            }
            cursor.close();
            return barangList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * COUNT(*) always yields exactly one row, so moveToFirst succeeds and getInt(0) is the count,
     * which is 0 when nothing matches. The method also returns 0 when the query throws.
     */
    public int countHslPeriksaBySeqPebAndJnsPeriksa(String seqPeb, String jnsPeriksa) {
        try {
            int count;
            String selectQuery = "SELECT COUNT(*) FROM " + LE_TABLE_HSL_PERIKSA + " WHERE " + COL_HP_SEQ_PEB + "=?" + " and " + COL_HP_JNS_PERIKSA + "=?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(seqPeb), String.valueOf(jnsPeriksa)});

            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
            return count;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }


    /**
     * Returns the _id of the last hsl_periksa row matching both seqPeb and jnsPeriksa. SQLite ids
     * start at 1, so 0 means no match, or that the query threw.
     */
    public int getIdSameRow(String seqPeb, String jnsPeriksa) {
        try {
            String selectQuery = "SELECT * FROM " + LE_TABLE_HSL_PERIKSA + " WHERE " + COL_HP_SEQ_PEB + "=?" + " and " + COL_HP_JNS_PERIKSA + "=?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(seqPeb), String.valueOf(jnsPeriksa)});

            idSame = 0;
            while (cursor.moveToNext()) {
                // Index 0 is _id, read as an int; with several matches each pass overwrites the
                // previous id.
                idSame = cursor.getInt(0);
            }
            cursor.close();
            return idSame;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Counts draft_db rows by seqPeb alone; no jnsPeriksa value is taken or compared. The result
     * is 0 when nothing matches or the query throws.
     */
    public int countDraftDbBySeqPebAndJnsPeriksa(String seqPeb) {
        try {
            int count;
            String selectQuery = "SELECT COUNT(*) FROM " + LE_TABLE_DRAFT_DB_ORA + " WHERE " + COL_DRAFT_SEQ_PEB + "=?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(seqPeb)});

            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
            return count;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns jnsPeriksa (draft_db index 3) of the last row for seqPeb. It returns null when none
     * match or the query fails.
     */
    public String findJnsPeriksaBySeqPeb(String seqPeb) {

        try {
            String selectQuery = "SELECT * FROM " + LE_TABLE_DRAFT_DB_ORA + " WHERE " + COL_DRAFT_SEQ_PEB + "=?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(seqPeb)});

            jnsPeriksa = null;
            while (cursor.moveToNext()) {
                jnsPeriksa = cursor.getString(3);
            }
            cursor.close();
            return jnsPeriksa;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * queryNumEntries counts every row of the named table, which must be spelled like one of the
     * LE_TABLE values. A missing table throws inside the try. The boxed Long lets null mark that
     * failure, apart from a real count of 0.
     */
    public Long countRow(String table) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            row = DatabaseUtils.queryNumEntries(db, table);
            return row;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns noDaftar (peb index 2) of the last row matching seqPebX. It returns "" when none
     * match and null when the query throws, so callers must handle both.
     */
    public String findPebbySeqPeb(String seqPebX) {
        try {
            String selectQuery = "SELECT * FROM " + LE_TABLE_PEB + " WHERE " + COL_PEB_SEQ_PEB + "=?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(seqPebX)});

            noPeb = "";
            while (cursor.moveToNext()) {
                noPeb = cursor.getString(2);
            }
            cursor.close();
            return noPeb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Counts the foto rows stored for seqPebX. As in getIdSameURI, getCount is taken inside the
     * loop, and the field is reset to 0 first, so no match gives 0.
     */
    public int countBarangCheckedBySeqpeb(String seqPebX) {
        try {
            // Selects whole foto rows only so the cursor can be counted. No column value is read.
            String selectQuery = "SELECT * FROM " + LE_TABLE_FOTO + " WHERE " + COL_FOTO_SEQPEB + "=?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(seqPebX)});

            countBarangChecked = 0;
            while (cursor.moveToNext()) {
                countBarangChecked = cursor.getCount();
            }
            cursor.close();
            return countBarangChecked;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }




}
