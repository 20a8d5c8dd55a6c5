/*
 * Holds the four descriptive Strings of one received sample; each setter stores its argument
 * unchanged and each getter returns it, so any part never set reads as null.
 */
package id.go.briratra.myceisa.models;

/**
 * One sample received by the lab: description, brand, type and physical form.
 */
public class LabIdentitasContohBarangDiterimaModel {

    private String uraianBarang;
    private String merk;
    private String tipe;
    /**
     * The form is free text as given, not a code checked against any list.
     */
    private String bentuk;

    public String getUraianBarang() {
        return uraianBarang;
    }

    public void setUraianBarang(String uraianBarang) {
        this.uraianBarang = uraianBarang;
    }

    public String getMerk() {
        return merk;
    }

    public void setMerk(String merk) {
        this.merk = merk;
    }

    public String getTipe() {
        return tipe;
    }

    public void setTipe(String tipe) {
        this.tipe = tipe;
    }

    public String getBentuk() {
        return bentuk;
    }

    public void setBentuk(String bentuk) {
        this.bentuk = bentuk;
    }
}
