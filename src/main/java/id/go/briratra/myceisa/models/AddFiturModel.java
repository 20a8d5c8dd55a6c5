/*
 * Serializable holder of an id, a name, icon bytes and two int codes, with one getter and one
 * setter per field and no other logic.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class AddFiturModel implements Serializable {

    private int id;
    private String namaFitur;
    /**
     * The setter stores the given array and the getter returns that same array, so later changes
     * made through either reference show through; null is allowed.
     */
    private byte[] iconFitur;

    /**
     * Int fields default to 0, so an unset kategori or status reads as 0.
     */
    private int kategori;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNamaFitur() {
        return namaFitur;
    }

    public void setNamaFitur(String namaFitur) {
        this.namaFitur = namaFitur;
    }

    public byte[] getIconFitur() {
        return iconFitur;
    }

    public void setIconFitur(byte[] iconFitur) {
        this.iconFitur = iconFitur;
    }

    public int getKategori() {
        return kategori;
    }

    public void setKategori(int kategori) {
        this.kategori = kategori;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
