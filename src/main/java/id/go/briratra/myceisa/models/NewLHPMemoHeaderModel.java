/*
 * Holds seventeen private String values as a serializable bean. With no declared constructor,
 * every field begins null and is set one at a time through its setter. No accessor checks or
 * converts anything, so the five ajukan fields, realisasiMemo, waktuMulai and waktuRekamMemo keep
 * exactly the text given to them and must be parsed wherever they are used as anything but text.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

/**
 * Every field is a String, so serialization writes all seventeen without needing any other class
 * to be serializable. An instance round-trips through ObjectOutputStream and ObjectInputStream as
 * long as the class shape is the same at write and read time.
 */
public class NewLHPMemoHeaderModel implements Serializable {
    private String _id;
    /**
     * The five ajukan fields are independent strings with no shared state, so setting one never
     * changes another, and null and an empty string are kept distinct.
     */
    private String ajukanContohBarang;
    private String ajukanFoto;
    private String ajukanKatalogBarang;
    private String ajukanLabelBarang;
    private String ajukanLabelKemasan;
    private String idHeader;
    private String idLhpHeader;
    /**
     * idLhpMemoDokumen is a separate identifier from _id, idHeader and idLhpHeader, and nothing in
     * this class ties them together.
     */
    private String idLhpMemoDokumen;
    private String keteranganRealisasiMemo;
    private String lokasiRekamMemo;
    private String memoHeader;
    private String nipPfpd;
    private String nomorDokumen;
    /**
     * realisasiMemo and keteranganRealisasiMemo are set independently, so one can be filled while
     * the other is still null.
     */
    private String realisasiMemo;
    private String waktuMulai;
    private String waktuRekamMemo;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAjukanLabelKemasan() {
        return ajukanLabelKemasan;
    }

    public void setAjukanLabelKemasan(String ajukanLabelKemasan) {
        this.ajukanLabelKemasan = ajukanLabelKemasan;
    }

    public String getIdLhpMemoDokumen() {
        return idLhpMemoDokumen;
    }

    public void setIdLhpMemoDokumen(String idLhpMemoDokumen) {
        this.idLhpMemoDokumen = idLhpMemoDokumen;
    }

    public String getAjukanLabelBarang() {
        return ajukanLabelBarang;
    }

    public void setAjukanLabelBarang(String ajukanLabelBarang) {
        this.ajukanLabelBarang = ajukanLabelBarang;
    }

    public String getAjukanKatalogBarang() {
        return ajukanKatalogBarang;
    }

    public void setAjukanKatalogBarang(String ajukanKatalogBarang) {
        this.ajukanKatalogBarang = ajukanKatalogBarang;
    }

    public String getWaktuRekamMemo() {
        return waktuRekamMemo;
    }

    public void setWaktuRekamMemo(String waktuRekamMemo) {
        this.waktuRekamMemo = waktuRekamMemo;
    }

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    public String getNomorDokumen() {
        return nomorDokumen;
    }

    public void setNomorDokumen(String nomorDokumen) {
        this.nomorDokumen = nomorDokumen;
    }

    public String getAjukanFoto() {
        return ajukanFoto;
    }

    public void setAjukanFoto(String ajukanFoto) {
        this.ajukanFoto = ajukanFoto;
    }

    public String getKeteranganRealisasiMemo() {
        return keteranganRealisasiMemo;
    }

    public void setKeteranganRealisasiMemo(String keteranganRealisasiMemo) {
        this.keteranganRealisasiMemo = keteranganRealisasiMemo;
    }

    public String getMemoHeader() {
        return memoHeader;
    }

    public void setMemoHeader(String memoHeader) {
        this.memoHeader = memoHeader;
    }

    public String getNipPfpd() {
        return nipPfpd;
    }

    public void setNipPfpd(String nipPfpd) {
        this.nipPfpd = nipPfpd;
    }

    public String getWaktuMulai() {
        return waktuMulai;
    }

    public void setWaktuMulai(String waktuMulai) {
        this.waktuMulai = waktuMulai;
    }

    public String getRealisasiMemo() {
        return realisasiMemo;
    }

    public void setRealisasiMemo(String realisasiMemo) {
        this.realisasiMemo = realisasiMemo;
    }

    public String getIdLhpHeader() {
        return idLhpHeader;
    }

    public void setIdLhpHeader(String idLhpHeader) {
        this.idLhpHeader = idLhpHeader;
    }

    public String getLokasiRekamMemo() {
        return lokasiRekamMemo;
    }

    public void setLokasiRekamMemo(String lokasiRekamMemo) {
        this.lokasiRekamMemo = lokasiRekamMemo;
    }

    public String getAjukanContohBarang() {
        return ajukanContohBarang;
    }

    public void setAjukanContohBarang(String ajukanContohBarang) {
        this.ajukanContohBarang = ajukanContohBarang;
    }
}
