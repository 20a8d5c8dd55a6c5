/*
 * Stores one record of an int identifier and fourteen String values as a serializable, mutable
 * bean. No constructor is declared, so only the implicit no-argument one exists. Callers create an
 * empty instance and fill it field by field through the setters, and the getters return the stored
 * values unchanged.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class NewLhpBapPerintahLorong implements Serializable {
    /**
     * Unlike the String fields, _id is a primitive int, so an unset instance reports 0 rather than
     * null. A stored 0 therefore cannot be told apart from a missing identifier.
     */
    int _id;
    /**
     * These fields have package access and start as null. Container size, start and end times and
     * the command fields are all raw text with no parsing or validation in this class.
     */
    String nomorDokumen,idHeader,idLhpHeader,alasanTidakPerintah,idKontainer,idLhpKontainer,idLhpPerintahLorong,kodePerintahLorong,pelaksanaanPerintahLorong,
            ukuranKontainer,waktuMulai,waktuSelesai,perintahLorong,nomorKontainer;

    public int get_id() {
        return _id;
    }

    /**
     * This setter takes an int, so an identifier held as text has to be converted by the caller
     * before it is set.
     */
    public void set_id(int _id) {
        this._id = _id;
    }

    public String getNomorDokumen() {
        return nomorDokumen;
    }

    public void setNomorDokumen(String nomorDokumen) {
        this.nomorDokumen = nomorDokumen;
    }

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

    public String getAlasanTidakPerintah() {
        return alasanTidakPerintah;
    }

    public void setAlasanTidakPerintah(String alasanTidakPerintah) {
        this.alasanTidakPerintah = alasanTidakPerintah;
    }

    public String getIdKontainer() {
        return idKontainer;
    }

    public void setIdKontainer(String idKontainer) {
        this.idKontainer = idKontainer;
    }

    public String getIdLhpKontainer() {
        return idLhpKontainer;
    }

    public void setIdLhpKontainer(String idLhpKontainer) {
        this.idLhpKontainer = idLhpKontainer;
    }

    public String getIdLhpPerintahLorong() {
        return idLhpPerintahLorong;
    }

    public void setIdLhpPerintahLorong(String idLhpPerintahLorong) {
        this.idLhpPerintahLorong = idLhpPerintahLorong;
    }

    public String getKodePerintahLorong() {
        return kodePerintahLorong;
    }

    public void setKodePerintahLorong(String kodePerintahLorong) {
        this.kodePerintahLorong = kodePerintahLorong;
    }

    public String getPelaksanaanPerintahLorong() {
        return pelaksanaanPerintahLorong;
    }

    public void setPelaksanaanPerintahLorong(String pelaksanaanPerintahLorong) {
        this.pelaksanaanPerintahLorong = pelaksanaanPerintahLorong;
    }

    public String getUkuranKontainer() {
        return ukuranKontainer;
    }

    public void setUkuranKontainer(String ukuranKontainer) {
        this.ukuranKontainer = ukuranKontainer;
    }

    public String getWaktuMulai() {
        return waktuMulai;
    }

    public void setWaktuMulai(String waktuMulai) {
        this.waktuMulai = waktuMulai;
    }

    /**
     * waktuSelesai is independent of waktuMulai here, and nothing checks that the end follows the
     * start.
     */
    public String getWaktuSelesai() {
        return waktuSelesai;
    }

    public void setWaktuSelesai(String waktuSelesai) {
        this.waktuSelesai = waktuSelesai;
    }

    public String getPerintahLorong() {
        return perintahLorong;
    }

    public void setPerintahLorong(String perintahLorong) {
        this.perintahLorong = perintahLorong;
    }

    public String getNomorKontainer() {
        return nomorKontainer;
    }

    public void setNomorKontainer(String nomorKontainer) {
        this.nomorKontainer = nomorKontainer;
    }
}
