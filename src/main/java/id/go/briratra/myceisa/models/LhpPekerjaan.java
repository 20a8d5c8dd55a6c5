/*
 * Holds nine String values as a Serializable record. It is built either empty and then filled
 * through setters, or in one step through the nine-argument constructor. The getters return
 * exactly what was stored, with no conversion or check.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field changes it, and instances serialized before the change can no
 * longer be read back.
 */
public class LhpPekerjaan implements Serializable {

    private String idRefDok;
    private String jnsNoDokAsal;
    private String nmImportir;
    private String idMLhp;
    private String noDokPib;
    private String idMData;
    private String nipPegawai;
    private String idMTransaksi;
    private String tglDokPib;

    /**
     * Leaves all nine fields null.
     */
    public LhpPekerjaan() {
    }

    /**
     * Arguments are assigned in declaration order, idRefDok first and tglDokPib last; since all
     * are Strings, a wrong order compiles without error.
     */
    public LhpPekerjaan(String idRefDok, String jnsNoDokAsal, String nmImportir, String idMLhp, String noDokPib, String idMData, String nipPegawai, String idMTransaksi, String tglDokPib) {
        this.idRefDok = idRefDok;
        this.jnsNoDokAsal = jnsNoDokAsal;
        this.nmImportir = nmImportir;
        this.idMLhp = idMLhp;
        this.noDokPib = noDokPib;
        this.idMData = idMData;
        this.nipPegawai = nipPegawai;
        this.idMTransaksi = idMTransaksi;
        this.tglDokPib = tglDokPib;
    }

    public String getIdRefDok() {
        return idRefDok;
    }

    public void setIdRefDok(String idRefDok) {
        this.idRefDok = idRefDok;
    }

    public String getJnsNoDokAsal() {
        return jnsNoDokAsal;
    }

    public void setJnsNoDokAsal(String jnsNoDokAsal) {
        this.jnsNoDokAsal = jnsNoDokAsal;
    }

    public String getNmImportir() {
        return nmImportir;
    }

    public void setNmImportir(String nmImportir) {
        this.nmImportir = nmImportir;
    }

    public String getIdMLhp() {
        return idMLhp;
    }

    public void setIdMLhp(String idMLhp) {
        this.idMLhp = idMLhp;
    }

    public String getNoDokPib() {
        return noDokPib;
    }

    public void setNoDokPib(String noDokPib) {
        this.noDokPib = noDokPib;
    }

    public String getIdMData() {
        return idMData;
    }

    public void setIdMData(String idMData) {
        this.idMData = idMData;
    }

    public String getNipPegawai() {
        return nipPegawai;
    }

    public void setNipPegawai(String nipPegawai) {
        this.nipPegawai = nipPegawai;
    }

    public String getIdMTransaksi() {
        return idMTransaksi;
    }

    public void setIdMTransaksi(String idMTransaksi) {
        this.idMTransaksi = idMTransaksi;
    }

    public String getTglDokPib() {
        return tglDokPib;
    }

    public void setTglDokPib(String tglDokPib) {
        this.tglDokPib = tglDokPib;
    }
}
