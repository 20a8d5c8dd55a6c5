/*
 * Holds four package-private String fields with plain getters and setters, no constructor beyond
 * the implicit empty one, and no checks. It implements Serializable, and every field is written
 * when an instance is serialized.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class KeteranganSappModel implements Serializable {
    String idKeterangan;
    String seri;
    String jenisKeterangan;
    String uraian;

    public String getIdKeterangan() {
        return idKeterangan;
    }

    public void setIdKeterangan(String idKeterangan) {
        this.idKeterangan = idKeterangan;
    }

    public String getSeri() {
        return seri;
    }

    public void setSeri(String seri) {
        this.seri = seri;
    }

    public String getJenisKeterangan() {
        return jenisKeterangan;
    }

    public void setJenisKeterangan(String jenisKeterangan) {
        this.jenisKeterangan = jenisKeterangan;
    }

    public String getUraian() {
        return uraian;
    }

    /**
     * Null is accepted and stored.
     */
    public void setUraian(String uraian) {
        this.uraian = uraian;
    }
}
