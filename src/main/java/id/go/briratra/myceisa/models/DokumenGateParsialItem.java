/*
 * Holds one item row of four text values, which can be filled either through the constructor or
 * field by field through the setters.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class DokumenGateParsialItem implements Serializable {
    /**
     * These fields are package-private, so other classes in this package can read and write them
     * directly without going through the accessors.
     */
    String posTarif, uraianBarang, jmlRekam, satuan;

    public DokumenGateParsialItem() {

    }

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles and
     * silently stores values in the wrong fields. The no-argument constructor instead leaves all
     * four fields null.
     */
    public DokumenGateParsialItem(String posTarif, String uraianBarang, String jmlRekam, String satuan) {
        this.posTarif = posTarif;
        this.uraianBarang = uraianBarang;
        this.jmlRekam = jmlRekam;
        this.satuan = satuan;
    }

    public String getPosTarif() {
        return posTarif;
    }

    public void setPosTarif(String posTarif) {
        this.posTarif = posTarif;
    }

    public String getUraianBarang() {
        return uraianBarang;
    }

    public void setUraianBarang(String uraianBarang) {
        this.uraianBarang = uraianBarang;
    }

    public String getJmlRekam() {
        return jmlRekam;
    }

    public void setJmlRekam(String jmlRekam) {
        this.jmlRekam = jmlRekam;
    }

    public String getSatuan() {
        return satuan;
    }

    public void setSatuan(String satuan) {
        this.satuan = satuan;
    }
}
