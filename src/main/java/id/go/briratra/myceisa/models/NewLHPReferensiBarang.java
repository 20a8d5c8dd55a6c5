/*
 * Holds fourteen String values as a serializable bean whose private fields are reachable only
 * through the two constructors and the getter and setter pairs. The empty constructor leaves every
 * field null for later setter calls, while the full constructor assigns all fourteen at once.
 * Accessors only store and return references, with no checks or conversions.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class NewLHPReferensiBarang implements Serializable {
    /**
     * Quantities such as jumlahSatuan and jumlahKemasan are held as text, so no arithmetic or
     * range check happens here. Callers must parse them and handle null or non-numeric values.
     */
    private String _id,idBarang,idHeader,hsCode,seriBarang,posTarif,uraian,jumlahSatuan,jumlahKemasan,kodeSatuanBarang,namaSatuanBarang,kodeKemasan,negaraAsal,negaraPemasok;

    public NewLHPReferensiBarang() {
    }

    /**
     * Every parameter is a String, so a swapped argument compiles without warning. The order here
     * must match each call site: _id, idBarang, idHeader, hsCode, seriBarang, posTarif, uraian,
     * then the quantities, the unit and package codes, and the two country fields.
     */
    public NewLHPReferensiBarang(String _id, String idBarang, String idHeader, String hsCode, String seriBarang, String posTarif,
                                 String uraian, String jumlahSatuan, String jumlahKemasan, String kodeSatuanBarang, String namaSatuanBarang,
                                 String kodeKemasan, String negaraAsal, String negaraPemasok) {
        this._id = _id;
        this.idBarang = idBarang;
        this.idHeader = idHeader;
        this.hsCode = hsCode;
        this.seriBarang = seriBarang;
        this.posTarif = posTarif;
        this.uraian = uraian;
        this.jumlahSatuan = jumlahSatuan;
        this.jumlahKemasan = jumlahKemasan;
        this.kodeSatuanBarang = kodeSatuanBarang;
        this.namaSatuanBarang = namaSatuanBarang;
        this.kodeKemasan = kodeKemasan;
        this.negaraAsal = negaraAsal;
        this.negaraPemasok = negaraPemasok;
    }

    /**
     * The accessor pair keeps the leading underscore, so it is named get_id and set_id rather than
     * getId and setId to anything that reads method names.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getIdBarang() {
        return idBarang;
    }

    public void setIdBarang(String idBarang) {
        this.idBarang = idBarang;
    }

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    public String getHsCode() {
        return hsCode;
    }

    public void setHsCode(String hsCode) {
        this.hsCode = hsCode;
    }

    public String getSeriBarang() {
        return seriBarang;
    }

    public void setSeriBarang(String seriBarang) {
        this.seriBarang = seriBarang;
    }

    public String getPosTarif() {
        return posTarif;
    }

    public void setPosTarif(String posTarif) {
        this.posTarif = posTarif;
    }

    public String getUraian() {
        return uraian;
    }

    public void setUraian(String uraian) {
        this.uraian = uraian;
    }

    public String getJumlahSatuan() {
        return jumlahSatuan;
    }

    public void setJumlahSatuan(String jumlahSatuan) {
        this.jumlahSatuan = jumlahSatuan;
    }

    public String getJumlahKemasan() {
        return jumlahKemasan;
    }

    public void setJumlahKemasan(String jumlahKemasan) {
        this.jumlahKemasan = jumlahKemasan;
    }

    public String getKodeSatuanBarang() {
        return kodeSatuanBarang;
    }

    public void setKodeSatuanBarang(String kodeSatuanBarang) {
        this.kodeSatuanBarang = kodeSatuanBarang;
    }

    public String getNamaSatuanBarang() {
        return namaSatuanBarang;
    }

    public void setNamaSatuanBarang(String namaSatuanBarang) {
        this.namaSatuanBarang = namaSatuanBarang;
    }

    public String getKodeKemasan() {
        return kodeKemasan;
    }

    public void setKodeKemasan(String kodeKemasan) {
        this.kodeKemasan = kodeKemasan;
    }

    public String getNegaraAsal() {
        return negaraAsal;
    }

    public void setNegaraAsal(String negaraAsal) {
        this.negaraAsal = negaraAsal;
    }

    public String getNegaraPemasok() {
        return negaraPemasok;
    }

    public void setNegaraPemasok(String negaraPemasok) {
        this.negaraPemasok = negaraPemasok;
    }
}
