/*
 * Carries one photo entry in ten fields, which are filled either one at a time through setters or
 * all at once through the ten-argument constructor. Nothing is checked, so any field may stay
 * null, and serialization writes the byte array along with the text fields.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class NewLHPFotoPemeriksaan implements Serializable {
    String _id;
    String idLhpFotoPemeriksaan;
    String idLhpHeader;
    String nomorDokumen;
    String idHeader;
    byte [] byteFoto;
    String caption;
    String flag;
    String lokasiRekamFoto;
    String waktuRekamFoto;

    /**
     * Leaves all ten fields null, so callers must set each field they later read.
     */
    public NewLHPFotoPemeriksaan() {
    }

    /**
     * Assigns the parameters by position. Nine of them are String, so two swapped String
     * arguments, for example caption and flag, still compile and land in the wrong fields.
     * byteFoto is stored by reference, not copied.
     */
    public NewLHPFotoPemeriksaan(String _id, String idLhpFotoPemeriksaan, String idLhpHeader, String nomorDokumen, String idHeader, byte[] byteFoto, String caption, String flag, String lokasiRekamFoto, String waktuRekamFoto) {
        this._id = _id;
        this.idLhpFotoPemeriksaan = idLhpFotoPemeriksaan;
        this.idLhpHeader = idLhpHeader;
        this.nomorDokumen = nomorDokumen;
        this.idHeader = idHeader;
        this.byteFoto = byteFoto;
        this.caption = caption;
        this.flag = flag;
        this.lokasiRekamFoto = lokasiRekamFoto;
        this.waktuRekamFoto = waktuRekamFoto;
    }

    /**
     * The accessor keeps the field's leading underscore, so the pair is named get_id and set_id,
     * not getId and setId.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getIdLhpFotoPemeriksaan() {
        return idLhpFotoPemeriksaan;
    }

    public void setIdLhpFotoPemeriksaan(String idLhpFotoPemeriksaan) {
        this.idLhpFotoPemeriksaan = idLhpFotoPemeriksaan;
    }

    public String getIdLhpHeader() {
        return idLhpHeader;
    }

    public void setIdLhpHeader(String idLhpHeader) {
        this.idLhpHeader = idLhpHeader;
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

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in this object.
     */
    public byte[] getByteFoto() {
        return byteFoto;
    }

    public void setByteFoto(byte[] byteFoto) {
        this.byteFoto = byteFoto;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLokasiRekamFoto() {
        return lokasiRekamFoto;
    }

    public void setLokasiRekamFoto(String lokasiRekamFoto) {
        this.lokasiRekamFoto = lokasiRekamFoto;
    }

    public String getWaktuRekamFoto() {
        return waktuRekamFoto;
    }

    /**
     * The value is kept as the exact text passed in, with no parsing, so any format the caller
     * uses comes back unchanged from getWaktuRekamFoto.
     */
    public void setWaktuRekamFoto(String waktuRekamFoto) {
        this.waktuRekamFoto = waktuRekamFoto;
    }
}
