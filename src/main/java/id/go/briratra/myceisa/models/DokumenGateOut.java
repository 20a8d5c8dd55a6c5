/*
 * Carries one document record's identifiers, company details, registration data, process code and
 * name, lane, a description and a set of process timestamps, as a mutable bean with one getter and
 * one setter per field. No method validates, converts or derives anything. Each setter stores its
 * argument as given, null included, and each getter returns whatever was last stored, or null if
 * nothing was. Every field is a String or a Long, both serializable types, so Java serialization
 * of an instance writes all of its state.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class DokumenGateOut implements Serializable {
    /**
     * The only non-String field, and it is a boxed Long, so an unset value is null and unboxing it
     * into a primitive long throws NullPointerException.
     */
    private Long idHeader;
    /**
     * A second identifier, held as a String and kept apart from idHeader; neither setter touches
     * the other field, so the two can hold unrelated values.
     */
    private String idHead;
    private String kodeDokumen;
    private String kodeKantor;
    private String nomorAju;
    private String noDaftar;
    private String kodeProses;
    private String namaProses;
    private String idPerusahaan;
    private String nmPerusahaan;
    /**
     * The count is kept as text, so any arithmetic on it needs parsing by the caller, which fails
     * on null or non-numeric strings (for example Integer.parseInt(null) throws
     * NumberFormatException).
     */
    private String jumlahKontainer;
    /**
     * This date and the time fields from waktuAreaTransit through waktuTerimaHardcopy are plain
     * Strings with no format enforced here, so comparing or sorting them only gives a
     * chronological order if every writer uses the same format.
     */
    private String tglDaftar;
    private String waktuAreaTransit;
    private String waktuBongkar;
    private String waktuStuffing;
    private String waktuMulaiPfpd;
    private String waktuTerimaHardcopy;
    private String uraian;
    private String jalur;
    private String nip;

    public Long getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(Long idHeader) {
        this.idHeader = idHeader;
    }

    public String getIdHead() {
        return idHead;
    }

    public void setIdHead(String idHead) {
        this.idHead = idHead;
    }

    public String getKodeDokumen() {
        return kodeDokumen;
    }

    public void setKodeDokumen(String kodeDokumen) {
        this.kodeDokumen = kodeDokumen;
    }

    public String getKodeKantor() {
        return kodeKantor;
    }

    public void setKodeKantor(String kodeKantor) {
        this.kodeKantor = kodeKantor;
    }

    public String getNomorAju() {
        return nomorAju;
    }

    public void setNomorAju(String nomorAju) {
        this.nomorAju = nomorAju;
    }

    public String getNoDaftar() {
        return noDaftar;
    }

    public void setNoDaftar(String noDaftar) {
        this.noDaftar = noDaftar;
    }

    public String getKodeProses() {
        return kodeProses;
    }

    public void setKodeProses(String kodeProses) {
        this.kodeProses = kodeProses;
    }

    public String getNamaProses() {
        return namaProses;
    }

    public void setNamaProses(String namaProses) {
        this.namaProses = namaProses;
    }

    public String getIdPerusahaan() {
        return idPerusahaan;
    }

    public void setIdPerusahaan(String idPerusahaan) {
        this.idPerusahaan = idPerusahaan;
    }

    public String getNmPerusahaan() {
        return nmPerusahaan;
    }

    public void setNmPerusahaan(String nmPerusahaan) {
        this.nmPerusahaan = nmPerusahaan;
    }

    public String getJumlahKontainer() {
        return jumlahKontainer;
    }

    public void setJumlahKontainer(String jumlahKontainer) {
        this.jumlahKontainer = jumlahKontainer;
    }

    public String getTglDaftar() {
        return tglDaftar;
    }

    public void setTglDaftar(String tglDaftar) {
        this.tglDaftar = tglDaftar;
    }

    public String getWaktuAreaTransit() {
        return waktuAreaTransit;
    }

    public void setWaktuAreaTransit(String waktuAreaTransit) {
        this.waktuAreaTransit = waktuAreaTransit;
    }

    public String getWaktuBongkar() {
        return waktuBongkar;
    }

    public void setWaktuBongkar(String waktuBongkar) {
        this.waktuBongkar = waktuBongkar;
    }

    public String getWaktuStuffing() {
        return waktuStuffing;
    }

    public void setWaktuStuffing(String waktuStuffing) {
        this.waktuStuffing = waktuStuffing;
    }

    public String getWaktuMulaiPfpd() {
        return waktuMulaiPfpd;
    }

    public void setWaktuMulaiPfpd(String waktuMulaiPfpd) {
        this.waktuMulaiPfpd = waktuMulaiPfpd;
    }

    public String getWaktuTerimaHardcopy() {
        return waktuTerimaHardcopy;
    }

    public void setWaktuTerimaHardcopy(String waktuTerimaHardcopy) {
        this.waktuTerimaHardcopy = waktuTerimaHardcopy;
    }

    public String getUraian() {
        return uraian;
    }

    public void setUraian(String uraian) {
        this.uraian = uraian;
    }

    public String getJalur() {
        return jalur;
    }

    public void setJalur(String jalur) {
        this.jalur = jalur;
    }

    public String getNip() {
        return nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }
}
