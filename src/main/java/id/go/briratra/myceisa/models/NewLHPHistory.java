/*
 * Carries fifteen String values as a serializable bean with no explicit constructor, so each
 * instance starts with every field null and is filled only through its setters. Each accessor
 * reads or overwrites one field without checks or conversion. jumlahKontainer, tanggalDokumen and
 * waktuRekamLhp therefore stay as whatever text was set and must be parsed wherever they are used
 * as numbers or dates.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

/**
 * Shares the idHeader, idLhpHeader, idProses and nomorDokumen field names with
 * NewLHPHasilPemeriksaanHistory, but neither class refers to the other, so keeping those values
 * consistent is up to the code that fills them.
 */
public class NewLHPHistory implements Serializable {
    /**
     * Fields are package-private, so classes in the same package can set them directly without the
     * setters. flagBap and flagLhp are plain strings, so their values are compared as text, not as
     * booleans.
     */
    String flagBap;
    String flagLhp;
    String idHeader;
    String idLhpHeader;
    String idProses;
    String jenisDokumen;
    String jumlahKontainer;
    String kodeProses;
    String namaPerusahaan;
    String nipPfpd;
    String nomorDokumen;
    String npwp;
    String seriPeriksa;
    String tanggalDokumen;
    String waktuRekamLhp;

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    public String getIdLhpHeader() {
        return idLhpHeader;
    }

    public void setIdLhpHeader(String idLhpHeader) {
        this.idLhpHeader = idLhpHeader;
    }

    public String getIdProses() {
        return idProses;
    }

    public void setIdProses(String idProses) {
        this.idProses = idProses;
    }

    public String getKodeProses() {
        return kodeProses;
    }

    public void setKodeProses(String kodeProses) {
        this.kodeProses = kodeProses;
    }

    public String getJenisDokumen() {
        return jenisDokumen;
    }

    public void setJenisDokumen(String jenisDokumen) {
        this.jenisDokumen = jenisDokumen;
    }

    public String getNomorDokumen() {
        return nomorDokumen;
    }

    public void setNomorDokumen(String nomorDokumen) {
        this.nomorDokumen = nomorDokumen;
    }

    public String getTanggalDokumen() {
        return tanggalDokumen;
    }

    public void setTanggalDokumen(String tanggalDokumen) {
        this.tanggalDokumen = tanggalDokumen;
    }

    public String getNipPfpd() {
        return nipPfpd;
    }

    public void setNipPfpd(String nipPfpd) {
        this.nipPfpd = nipPfpd;
    }

    public String getSeriPeriksa() {
        return seriPeriksa;
    }

    public void setSeriPeriksa(String seriPeriksa) {
        this.seriPeriksa = seriPeriksa;
    }

    public String getWaktuRekamLhp() {
        return waktuRekamLhp;
    }

    public void setWaktuRekamLhp(String waktuRekamLhp) {
        this.waktuRekamLhp = waktuRekamLhp;
    }

    public String getNpwp() {
        return npwp;
    }

    public void setNpwp(String npwp) {
        this.npwp = npwp;
    }

    public String getNamaPerusahaan() {
        return namaPerusahaan;
    }

    public void setNamaPerusahaan(String namaPerusahaan) {
        this.namaPerusahaan = namaPerusahaan;
    }

    public String getJumlahKontainer() {
        return jumlahKontainer;
    }

    public void setJumlahKontainer(String jumlahKontainer) {
        this.jumlahKontainer = jumlahKontainer;
    }

    public String getFlagBap() {
        return flagBap;
    }

    public void setFlagBap(String flagBap) {
        this.flagBap = flagBap;
    }

    public String getFlagLhp() {
        return flagLhp;
    }

    public void setFlagLhp(String flagLhp) {
        this.flagLhp = flagLhp;
    }
}
