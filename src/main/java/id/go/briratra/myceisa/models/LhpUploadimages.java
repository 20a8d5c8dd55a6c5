/*
 * Holds ten String values as a Serializable record that can only be created through its
 * ten-argument constructor, since no empty constructor is declared; setters can change any value
 * afterwards. Field names mix underscore and camel case, and the accessors keep each field's
 * spelling, as in getId_foto next to getIdMdata.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class LhpUploadimages implements Serializable {

    private String id_foto;
    private String idMdata;
    private String id_barang;
    private String fileName;
    private String foto;
    private String wk_rekam;
    /**
     * This flag is a String, not a boolean, so whatever text the caller stores is kept as is.
     */
    private String is_dokumen_foto;
    private String deskripsi;
    /**
     * This field is not transient, so its full text is written out whenever the object is
     * serialized.
     */
    private String base64;
    private String idFotoPemeriksaan;

    /**
     * Every value, null included, must be supplied here in the order id_foto, idMdata, id_barang,
     * fileName, foto, wk_rekam, is_dokumen_foto, deskripsi, base64, idFotoPemeriksaan; swapping
     * two of them compiles unnoticed.
     */
    public LhpUploadimages(String id_foto, String idMdata, String id_barang, String fileName, String foto, String wk_rekam, String is_dokumen_foto, String deskripsi, String base64, String idFotoPemeriksaan) {
        this.id_foto = id_foto;
        this.idMdata = idMdata;
        this.id_barang = id_barang;
        this.fileName = fileName;
        this.foto = foto;
        this.wk_rekam = wk_rekam;
        this.is_dokumen_foto = is_dokumen_foto;
        this.deskripsi = deskripsi;
        this.base64 = base64;
        this.idFotoPemeriksaan = idFotoPemeriksaan;
    }

    public String getId_foto() {
        return id_foto;
    }

    public void setId_foto(String id_foto) {
        this.id_foto = id_foto;
    }

    public String getIdMdata() {
        return idMdata;
    }

    public void setIdMdata(String idMdata) {
        this.idMdata = idMdata;
    }

    public String getId_barang() {
        return id_barang;
    }

    public void setId_barang(String id_barang) {
        this.id_barang = id_barang;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getWk_rekam() {
        return wk_rekam;
    }

    public void setWk_rekam(String wk_rekam) {
        this.wk_rekam = wk_rekam;
    }

    public String getIs_dokumen_foto() {
        return is_dokumen_foto;
    }

    public void setIs_dokumen_foto(String is_dokumen_foto) {
        this.is_dokumen_foto = is_dokumen_foto;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public void setDeskripsi(String deskripsi) {
        this.deskripsi = deskripsi;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getIdFotoPemeriksaan() {
        return idFotoPemeriksaan;
    }

    public void setIdFotoPemeriksaan(String idFotoPemeriksaan) {
        this.idFotoPemeriksaan = idFotoPemeriksaan;
    }
}
