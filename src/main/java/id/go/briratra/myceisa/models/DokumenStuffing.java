/*
 * Holds a document record by extending GateDokumen and adding eleven private fields, each with a
 * plain getter and setter that store and return values unchanged, null included. It also overrides
 * the superclass setter setNamaDokumen with an empty body. Because of that, a setNamaDokumen call
 * on an instance of this class does nothing and skips the superclass version, even when the call
 * is made through a GateDokumen-typed reference.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class DokumenStuffing extends GateDokumen implements Serializable {
    /**
     * idHeader is a String here, whereas DokumenPembongkaran keeps a field of the same name as a
     * Long; converting between them can fail on non-numeric text.
     */
    private String idHeader;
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
     * The registration date is kept as plain text and is neither parsed nor checked.
     */
    private String tglDaftar;

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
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

    // The document name is not kept for this document type.
    @Override
    public void setNamaDokumen(String namaDokumen) {
    }
}
