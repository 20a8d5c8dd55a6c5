/*
 * Bundles one photo's raw bytes with its text details; being Serializable, the whole object, byte
 * array included, can be written out or put in a Bundle. The fields are package-private, so other
 * classes in this package can read and write them without going through the getters.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

/**
 * One photo of an examined item (table fotobarang): bytes, caption, where and when it was taken,
 * local id and the server's idLhpFoto once uploaded.
 */
public class NewLhpFotoBarang implements Serializable {
    String id;
    String idLhpFoto;
    /**
     * The array itself is stored and returned, not copied, so changing the bytes obtained from
     * getData changes this object's photo too.
     */
    byte[] data;
    String keterangan;
    String lokasiRekamFoto;
    String waktuRekamFoto;
    /**
     * flag is free text; no values for it are defined in this class.
     */
    String flag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdLhpFoto() {
        return idLhpFoto;
    }

    public void setIdLhpFoto(String idLhpFoto) {
        this.idLhpFoto = idLhpFoto;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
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

    public void setWaktuRekamFoto(String waktuRekamFoto) {
        this.waktuRekamFoto = waktuRekamFoto;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
