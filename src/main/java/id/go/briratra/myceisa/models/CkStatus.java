/*
 * Serializable holder for one record made of scalar fields plus a list of CkStatusDetil rows in
 * detil. It is filled through the no-argument constructor and setters. No field is computed from
 * another, and nothing checks that the rows in detil agree with the header values.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CkStatus implements Serializable {

    /**
     * idProses is a boxed Long, so it stays null until set; unboxing it to a long before then
     * throws NullPointerException.
     */
    private Long   idProses;
    private String kodeKantor;
    private String nmKantorPendek;
    private String noDok;
    /**
     * tglDok and waktuMulai are plain strings; nothing here parses or compares them.
     */
    private String tglDok;
    private String nmPerusahaan;
    /**
     * nilai is a BigDecimal, which keeps its decimal digits exactly instead of rounding them as a
     * double would; it is null until set.
     */
    private BigDecimal nilai;
    private String namaPemrakarsa;
    private String waktuMulai;
    private String aktivitas;
    private String dokumen;

    /**
     * Serializing this object also serializes detil, so the list and each CkStatusDetil in it must
     * be serializable for writeObject to succeed.
     */
    private List<CkStatusDetil> detil;

    public CkStatus() {
    }

    public void setIdProses(Long idProses) {
        this.idProses = idProses;
    }

    public Long getIdProses() {
        return this.idProses;
    }

    public void setKodeKantor(String kodeKantor) {
        this.kodeKantor = kodeKantor;
    }

    public String getKodeKantor() {
        return this.kodeKantor;
    }

    public void setNmKantorPendek(String nmKantorPendek) {
        this.nmKantorPendek = nmKantorPendek;
    }

    public String getNmKantorPendek() {
        return this.nmKantorPendek;
    }

    public void setNoDok(String noDok) {
        this.noDok = noDok;
    }

    public String getNoDok() {
        return this.noDok;
    }

    public void setTglDok(String tglDok) {
        this.tglDok = tglDok;
    }

    public String getTglDok() {
        return this.tglDok;
    }

    public void setNmPerusahaan(String nmPerusahaan) {
        this.nmPerusahaan = nmPerusahaan;
    }

    public String getNmPerusahaan() {
        return this.nmPerusahaan;
    }

    public void setNilai(BigDecimal nilai) {
        this.nilai = nilai;
    }

    public BigDecimal getNilai() {
        return this.nilai;
    }

    public void setNamaPemrakarsa(String namaPemrakarsa) {
        this.namaPemrakarsa = namaPemrakarsa;
    }

    public String getNamaPemrakarsa() {
        return this.namaPemrakarsa;
    }

    public void setWaktuMulai(String waktuMulai) {
        this.waktuMulai = waktuMulai;
    }

    public String getWaktuMulai() {
        return this.waktuMulai;
    }

    public String getAktivitas() {
        return aktivitas;
    }

    public void setAktivitas(String aktivitas) {
        this.aktivitas = aktivitas;
    }

    public String getDokumen() {
        return dokumen;
    }

    public void setDokumen(String dokumen) {
        this.dokumen = dokumen;
    }

    public List<CkStatusDetil> getDetil() {
        return detil;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list, or to the one
     * getDetil returns, show up in this object.
     */
    public void setDetil(List<CkStatusDetil> detil) {
        this.detil = detil;
    }
}
