/*
 * Holds fourteen private String values as a serializable bean with only the implicit no-argument
 * constructor, so every field is null until its setter runs. Getters return and setters overwrite
 * single fields with no validation or conversion. jumlahKemasan, jumlahSatuan and posTarif, for
 * example, are stored exactly as given, including leading zeros and spacing.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the serialization runtime computes one from the class shape.
 * Adding, removing or retyping a field changes that value, and instances written before the change
 * then fail to deserialize with InvalidClassException.
 */
public class NewLHPMemoBarangModel implements Serializable {

    private String _id;
    private String idHeader;
    private String idLhpHeader;
    private String jumlahKemasan;
    private String jumlahSatuan;
    private String memoBarang;
    private String namaKemasan;
    private String namaNegara;
    private String namaSatuanBarang;
    private String negaraPemasok;
    private String nomorDokumen;
    private String posTarif;
    private String seriBarang;
    private String uraian;

    /**
     * get_id and set_id keep the field's underscore, so code looking for getId finds nothing here.
     * The value is stored independently of idHeader and idLhpHeader, with no link between them.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getNamaKemasan() {
        return namaKemasan;
    }

    public void setNamaKemasan(String namaKemasan) {
        this.namaKemasan = namaKemasan;
    }

    public String getMemoBarang() {
        return memoBarang;
    }

    public void setMemoBarang(String memoBarang) {
        this.memoBarang = memoBarang;
    }

    public String getNegaraPemasok() {
        return negaraPemasok;
    }

    public void setNegaraPemasok(String negaraPemasok) {
        this.negaraPemasok = negaraPemasok;
    }

    public String getUraian() {
        return uraian;
    }

    public void setUraian(String uraian) {
        this.uraian = uraian;
    }

    public String getPosTarif() {
        return posTarif;
    }

    public void setPosTarif(String posTarif) {
        this.posTarif = posTarif;
    }

    public String getJumlahSatuan() {
        return jumlahSatuan;
    }

    public void setJumlahSatuan(String jumlahSatuan) {
        this.jumlahSatuan = jumlahSatuan;
    }

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    public String getSeriBarang() {
        return seriBarang;
    }

    public void setSeriBarang(String seriBarang) {
        this.seriBarang = seriBarang;
    }

    public String getNomorDokumen() {
        return nomorDokumen;
    }

    public void setNomorDokumen(String nomorDokumen) {
        this.nomorDokumen = nomorDokumen;
    }

    public String getJumlahKemasan() {
        return jumlahKemasan;
    }

    public void setJumlahKemasan(String jumlahKemasan) {
        this.jumlahKemasan = jumlahKemasan;
    }

    public String getNamaSatuanBarang() {
        return namaSatuanBarang;
    }

    public void setNamaSatuanBarang(String namaSatuanBarang) {
        this.namaSatuanBarang = namaSatuanBarang;
    }

    public String getNamaNegara() {
        return namaNegara;
    }

    public void setNamaNegara(String namaNegara) {
        this.namaNegara = namaNegara;
    }

    public String getIdLhpHeader() {
        return idLhpHeader;
    }

    public void setIdLhpHeader(String idLhpHeader) {
        this.idLhpHeader = idLhpHeader;
    }
}
