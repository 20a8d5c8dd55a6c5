/*
 * Holds one record as plain package-private fields, each with a getter and setter pair, and has no
 * logic of its own. It implements Serializable, so Java object serialization writes out every
 * field, including the photo bytes.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class NewLHPFotoKontainer implements Serializable {
    /**
     * This is a primitive int, so it reads 0 until setId is called, while every String field
     * starts as null.
     */
    int id;
    String idLhpFoto;
    String idLhpFotoKontainer;
    String idLhpHeader;
    String idLhpKontainer;
    /**
     * The getter and setter pass the same array reference along, so a caller that changes the
     * bytes after setFotoKontainer changes this object too.
     */
    byte [] fotoKontainer;
    String nomorDokumen;
    String idHeader;
    String keterangan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdLhpFoto() {
        return idLhpFoto;
    }

    public void setIdLhpFoto(String idLhpFoto) {
        this.idLhpFoto = idLhpFoto;
    }

    public String getIdLhpFotoKontainer() {
        return idLhpFotoKontainer;
    }

    public void setIdLhpFotoKontainer(String idLhpFotoKontainer) {
        this.idLhpFotoKontainer = idLhpFotoKontainer;
    }

    public String getIdLhpHeader() {
        return idLhpHeader;
    }

    public void setIdLhpHeader(String idLhpHeader) {
        this.idLhpHeader = idLhpHeader;
    }

    public String getIdLhpKontainer() {
        return idLhpKontainer;
    }

    public void setIdLhpKontainer(String idLhpKontainer) {
        this.idLhpKontainer = idLhpKontainer;
    }

    public byte[] getFotoKontainer() {
        return fotoKontainer;
    }

    public void setFotoKontainer(byte[] fotoKontainer) {
        this.fotoKontainer = fotoKontainer;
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

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }
}
