/*
 * Holds one BAP record as a mutable bean: scalar fields carry the record's values, and five lists
 * carry child records typed by sibling model classes. Values come in all at once through the
 * 39-argument constructor or one at a time through the setters, and go out unchanged through the
 * matching getters. No method reads one field to compute another. The class is Serializable but
 * declares no serialVersionUID, so the JVM derives the stream version from the class shape;
 * adding, removing or retyping a field makes copies serialized before the change unreadable.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;
import java.util.List;

/**
 * The fields have no access modifier, so any class in id.go.briratra.myceisa.models can read or
 * write them directly. The setters are therefore not the only way a value can change.
 */
public class NewLHPBAP implements Serializable {
    /**
     * _id and seriPeriksa are the only int fields. With the no-arg constructor they start at 0
     * rather than null, so a stored 0 cannot be told apart from a value never set. Every other
     * scalar field starts as null.
     */
    int _id;
    String waktuRekamBap;
    /**
     * This count, like jumlahKemasan, jumlahPartaiBarang and jumlahContohBarang, is kept as a
     * String. Nothing here parses or range-checks it, so "12", "" or null are all stored as given.
     * A caller needing a number must parse it and handle NumberFormatException.
     */
    String jumlahBarangDiperiksa;
    String jumlahJenisBarangDiperiksa;
    String flagBap;
    String jumlahKemasan;
    String flagMobile;
    String jenisContohBarang;
    String realisasiMemo;
    String tempatPemeriksaan;
    String kodeGudang;
    String idHeader;
    String flagLhp;
    String kesiapanPeriksa;
    String kodeLokasi;
    String jumlahPartaiBarang;
    String realisasiIp;
    String kesimpulanPemeriksaan;
    String nomorKemasan;
    String catatanKesimpulan;
    String kondisiSegel;
    String jenisKendala;
    String uraianKendala;
    String kodeJenisKemasan;
    String dimintaKembali;
    String jumlahContohBarang;
    String keteranganRealisasiMemo;
    String idAlasanPkb;
    String idLhpHeader;
    String nomorDokumen;
    String lokasiPerekamanBap;
    String nipPemeriksa;
    /**
     * seriPeriksa is an int here but a String in NewLHPDocumenModel and NewLHPDokumenModel. Moving
     * it between them needs Integer.parseInt one way and String.valueOf the other: "3" becomes 3,
     * while "" or null throws NumberFormatException.
     */
    int seriPeriksa;
    String penggunaanPalet;
    /**
     * With the no-arg constructor, the five list fields start as null, not empty, so code that
     * iterates them must check for null first. Serializing this object also writes each list and
     * every element in it, so each element type must itself be Serializable.
     * NewLHPFotoBAPPemeriksaan, NewLHPBapPendampingModel and NewLHPBAPKontainerParam declare it.
     */
    List<NewLHPProsesStatus> prosesStatus;
    List<NewLHPFotoBAPPemeriksaan> fotoLhpPemeriksaan;
    List<NewLHPBapPendampingModel> pendamping;
    List<NewLHPBAPKontainerParam> kontainer;
    List<NewLhpBapPerintahLorong> perintahLorong;


    /**
     * Leaves every field at its Java default: null for the Strings and lists, 0 for _id and
     * seriPeriksa. The object is then filled through the setters.
     */
    public NewLHPBAP() {
    }

    /**
     * The 39 arguments are positional and mostly Strings, so swapping two of them still compiles.
     * For example, passing a kodeLokasi value in the kodeGudang slot silently stores it in the
     * wrong field, so the argument order must match the parameter list exactly. The list arguments
     * are stored by reference, not copied, so later changes to a caller's list show up in this
     * object.
     */
    public NewLHPBAP(int _id, String waktuRekamBap, String jumlahBarangDiperiksa, String jumlahJenisBarangDiperiksa, String flagBap, String jumlahKemasan, String flagMobile, String jenisContohBarang, String realisasiMemo, String tempatPemeriksaan, String kodeGudang, String idHeader, String flagLhp, String kesiapanPeriksa, String kodeLokasi, String jumlahPartaiBarang, String realisasiIp, String kesimpulanPemeriksaan, String nomorKemasan, String catatanKesimpulan, String kondisiSegel, String jenisKendala, String uraianKendala, String kodeJenisKemasan, String dimintaKembali, String jumlahContohBarang, String keteranganRealisasiMemo,String idAlasanPkb, String idLhpHeader, String nomorDokumen, String lokasiPerekamanBap, String nipPemeriksa, int seriPeriksa, String penggunaanPalet, List<NewLHPProsesStatus> prosesStatus, List<NewLHPFotoBAPPemeriksaan> fotoLhpPemeriksaan, List<NewLHPBapPendampingModel> pendamping, List<NewLHPBAPKontainerParam> kontainer, List<NewLhpBapPerintahLorong> perintahLorong) {
        this._id = _id;
        this.waktuRekamBap = waktuRekamBap;
        this.jumlahBarangDiperiksa = jumlahBarangDiperiksa;
        this.jumlahJenisBarangDiperiksa = jumlahJenisBarangDiperiksa;
        this.flagBap = flagBap;
        this.jumlahKemasan = jumlahKemasan;
        this.flagMobile = flagMobile;
        this.jenisContohBarang = jenisContohBarang;
        this.realisasiMemo = realisasiMemo;
        this.tempatPemeriksaan = tempatPemeriksaan;
        this.kodeGudang = kodeGudang;
        this.idHeader = idHeader;
        this.flagLhp = flagLhp;
        this.kesiapanPeriksa = kesiapanPeriksa;
        this.kodeLokasi = kodeLokasi;
        this.jumlahPartaiBarang = jumlahPartaiBarang;
        this.realisasiIp = realisasiIp;
        this.kesimpulanPemeriksaan = kesimpulanPemeriksaan;
        this.nomorKemasan = nomorKemasan;
        this.catatanKesimpulan = catatanKesimpulan;
        this.kondisiSegel = kondisiSegel;
        this.jenisKendala = jenisKendala;
        this.uraianKendala = uraianKendala;
        this.kodeJenisKemasan = kodeJenisKemasan;
        this.dimintaKembali = dimintaKembali;
        this.jumlahContohBarang = jumlahContohBarang;
        this.keteranganRealisasiMemo = keteranganRealisasiMemo;
        this.idAlasanPkb = idAlasanPkb;
        this.idLhpHeader = idLhpHeader;
        this.nomorDokumen = nomorDokumen;
        this.lokasiPerekamanBap = lokasiPerekamanBap;
        this.nipPemeriksa = nipPemeriksa;
        this.seriPeriksa = seriPeriksa;
        this.penggunaanPalet = penggunaanPalet;
        this.prosesStatus = prosesStatus;
        this.fotoLhpPemeriksaan = fotoLhpPemeriksaan;
        this.pendamping = pendamping;
        this.kontainer = kontainer;
        this.perintahLorong = perintahLorong;
    }

    /**
     * _id is exposed through get_id and set_id, which keep the underscore of the field name. Any
     * code that looks the property up by method name must use that exact spelling.
     */
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getWaktuRekamBap() {
        return waktuRekamBap;
    }

    public void setWaktuRekamBap(String waktuRekamBap) {
        this.waktuRekamBap = waktuRekamBap;
    }

    public String getJumlahBarangDiperiksa() {
        return jumlahBarangDiperiksa;
    }

    public void setJumlahBarangDiperiksa(String jumlahBarangDiperiksa) {
        this.jumlahBarangDiperiksa = jumlahBarangDiperiksa;
    }

    public String getJumlahJenisBarangDiperiksa() {
        return jumlahJenisBarangDiperiksa;
    }

    public void setJumlahJenisBarangDiperiksa(String jumlahJenisBarangDiperiksa) {
        this.jumlahJenisBarangDiperiksa = jumlahJenisBarangDiperiksa;
    }

    public String getFlagBap() {
        return flagBap;
    }

    public void setFlagBap(String flagBap) {
        this.flagBap = flagBap;
    }

    public String getJumlahKemasan() {
        return jumlahKemasan;
    }

    public void setJumlahKemasan(String jumlahKemasan) {
        this.jumlahKemasan = jumlahKemasan;
    }

    public String getFlagMobile() {
        return flagMobile;
    }

    public void setFlagMobile(String flagMobile) {
        this.flagMobile = flagMobile;
    }

    public String getJenisContohBarang() {
        return jenisContohBarang;
    }

    public void setJenisContohBarang(String jenisContohBarang) {
        this.jenisContohBarang = jenisContohBarang;
    }

    public String getRealisasiMemo() {
        return realisasiMemo;
    }

    public void setRealisasiMemo(String realisasiMemo) {
        this.realisasiMemo = realisasiMemo;
    }

    public String getTempatPemeriksaan() {
        return tempatPemeriksaan;
    }

    public void setTempatPemeriksaan(String tempatPemeriksaan) {
        this.tempatPemeriksaan = tempatPemeriksaan;
    }

    public String getKodeGudang() {
        return kodeGudang;
    }

    public void setKodeGudang(String kodeGudang) {
        this.kodeGudang = kodeGudang;
    }

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    public String getFlagLhp() {
        return flagLhp;
    }

    public void setFlagLhp(String flagLhp) {
        this.flagLhp = flagLhp;
    }

    public String getKesiapanPeriksa() {
        return kesiapanPeriksa;
    }

    public void setKesiapanPeriksa(String kesiapanPeriksa) {
        this.kesiapanPeriksa = kesiapanPeriksa;
    }

    public String getKodeLokasi() {
        return kodeLokasi;
    }

    public void setKodeLokasi(String kodeLokasi) {
        this.kodeLokasi = kodeLokasi;
    }

    public String getJumlahPartaiBarang() {
        return jumlahPartaiBarang;
    }

    public void setJumlahPartaiBarang(String jumlahPartaiBarang) {
        this.jumlahPartaiBarang = jumlahPartaiBarang;
    }

    public String getRealisasiIp() {
        return realisasiIp;
    }

    public void setRealisasiIp(String realisasiIp) {
        this.realisasiIp = realisasiIp;
    }

    public String getKesimpulanPemeriksaan() {
        return kesimpulanPemeriksaan;
    }

    public void setKesimpulanPemeriksaan(String kesimpulanPemeriksaan) {
        this.kesimpulanPemeriksaan = kesimpulanPemeriksaan;
    }

    public String getNomorKemasan() {
        return nomorKemasan;
    }

    public void setNomorKemasan(String nomorKemasan) {
        this.nomorKemasan = nomorKemasan;
    }

    public String getCatatanKesimpulan() {
        return catatanKesimpulan;
    }

    public void setCatatanKesimpulan(String catatanKesimpulan) {
        this.catatanKesimpulan = catatanKesimpulan;
    }

    public String getKondisiSegel() {
        return kondisiSegel;
    }

    public void setKondisiSegel(String kondisiSegel) {
        this.kondisiSegel = kondisiSegel;
    }

    public String getJenisKendala() {
        return jenisKendala;
    }

    public void setJenisKendala(String jenisKendala) {
        this.jenisKendala = jenisKendala;
    }

    public String getUraianKendala() {
        return uraianKendala;
    }

    public void setUraianKendala(String uraianKendala) {
        this.uraianKendala = uraianKendala;
    }

    public String getKodeJenisKemasan() {
        return kodeJenisKemasan;
    }

    public void setKodeJenisKemasan(String kodeJenisKemasan) {
        this.kodeJenisKemasan = kodeJenisKemasan;
    }

    public String getDimintaKembali() {
        return dimintaKembali;
    }

    public void setDimintaKembali(String dimintaKembali) {
        this.dimintaKembali = dimintaKembali;
    }

    public String getJumlahContohBarang() {
        return jumlahContohBarang;
    }

    public void setJumlahContohBarang(String jumlahContohBarang) {
        this.jumlahContohBarang = jumlahContohBarang;
    }

    public String getKeteranganRealisasiMemo() {
        return keteranganRealisasiMemo;
    }

    public void setKeteranganRealisasiMemo(String keteranganRealisasiMemo) {
        this.keteranganRealisasiMemo = keteranganRealisasiMemo;
    }

    public String getIdAlasanPkb() {
        return idAlasanPkb;
    }

    public void setIdAlasanPkb(String idAlasanPkb) {
        this.idAlasanPkb = idAlasanPkb;
    }

    public String getIdLhpHeader() {
        return idLhpHeader;
    }

    public void setIdLhpHeader(String idLhpHeader) {
        this.idLhpHeader = idLhpHeader;
    }

    public String getNomorDokumen() {
        return nomorDokumen;
    }

    public void setNomorDokumen(String nomorDokumen) {
        this.nomorDokumen = nomorDokumen;
    }

    public String getLokasiPerekamanBap() {
        return lokasiPerekamanBap;
    }

    public void setLokasiPerekamanBap(String lokasiPerekamanBap) {
        this.lokasiPerekamanBap = lokasiPerekamanBap;
    }

    public String getNipPemeriksa() {
        return nipPemeriksa;
    }

    public void setNipPemeriksa(String nipPemeriksa) {
        this.nipPemeriksa = nipPemeriksa;
    }

    /**
     * Returns 0 when the value was never set, because a primitive int cannot hold null.
     */
    public int getSeriPeriksa() {
        return seriPeriksa;
    }

    public void setSeriPeriksa(int seriPeriksa) {
        this.seriPeriksa = seriPeriksa;
    }

    public String getPenggunaanPalet() {
        return penggunaanPalet;
    }

    public void setPenggunaanPalet(String penggunaanPalet) {
        this.penggunaanPalet = penggunaanPalet;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object's contents. It returns null if no list was ever set.
     */
    public List<NewLHPProsesStatus> getProsesStatus() {
        return prosesStatus;
    }

    /**
     * Replaces the reference outright: passing null clears it, and the caller's list becomes
     * shared with this object rather than copied.
     */
    public void setProsesStatus(List<NewLHPProsesStatus> prosesStatus) {
        this.prosesStatus = prosesStatus;
    }

    public List<NewLHPFotoBAPPemeriksaan> getFotoLhpPemeriksaan() {
        return fotoLhpPemeriksaan;
    }

    public void setFotoLhpPemeriksaan(List<NewLHPFotoBAPPemeriksaan> fotoLhpPemeriksaan) {
        this.fotoLhpPemeriksaan = fotoLhpPemeriksaan;
    }

    public List<NewLHPBapPendampingModel> getPendamping() {
        return pendamping;
    }

    public void setPendamping(List<NewLHPBapPendampingModel> pendamping) {
        this.pendamping = pendamping;
    }

    public List<NewLHPBAPKontainerParam> getKontainer() {
        return kontainer;
    }

    public void setKontainer(List<NewLHPBAPKontainerParam> kontainer) {
        this.kontainer = kontainer;
    }

    /**
     * The element type is spelled NewLhpBapPerintahLorong, cased differently from the NewLHP...
     * siblings. Java names are case-sensitive, so imports and declarations must match that exact
     * spelling.
     */
    public List<NewLhpBapPerintahLorong> getPerintahLorong() {
        return perintahLorong;
    }

    /**
     * Like the other list setters, this keeps the caller's instance. A list that is mutated after
     * this call changes what getPerintahLorong later returns.
     */
    public void setPerintahLorong(List<NewLhpBapPerintahLorong> perintahLorong) {
        this.perintahLorong = perintahLorong;
    }
}
