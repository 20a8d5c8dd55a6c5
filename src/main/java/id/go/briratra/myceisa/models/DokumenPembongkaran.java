/*
 * Holds a document record's identifiers, company, registration number and date, process code,
 * description, lane, nip and office code as a plain mutable bean. Each setter stores its argument
 * unchanged, null included, and each getter returns the stored value. Its eleven fields and
 * accessors match those declared in DokumenStuffing, except that idHeader is a Long here and a
 * String there. Copying between the two therefore needs a conversion such as String.valueOf or
 * Long.valueOf, and Long.valueOf throws NumberFormatException on non-numeric text.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class DokumenPembongkaran implements Serializable {
    /**
     * A boxed Long, so an unset value is null and unboxing it throws NullPointerException.
     */
    private Long idHeader;
    private String kodeDokumen;
    private String idPerusahaan;
    private String nmPerusahaan;
    private String noDaftar;
    private String kodeProses;
    private String uraian;
    private String jalur;
    private String nip;
    private String kodeKantor;
    /**
     * The registration date is held as text; this class neither parses it nor checks its format.
     */
    private String tglDaftar;

    public Long getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(Long idHeader) {
        this.idHeader = idHeader;
    }

    public String getKodeDokumen() {
        return kodeDokumen;
    }

    public void setKodeDokumen(String kodeDokumen) {
        this.kodeDokumen = kodeDokumen;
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

    public String getKodeKantor() {
        return kodeKantor;
    }

    public void setKodeKantor(String kodeKantor) {
        this.kodeKantor = kodeKantor;
    }

    public String getTglDaftar() {
        return tglDaftar;
    }

    public void setTglDaftar(String tglDaftar) {
        this.tglDaftar = tglDaftar;
    }
}
