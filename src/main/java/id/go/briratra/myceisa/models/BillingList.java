/*
 * Holds eight string fields for one entry, kodeBilling through tglExp, each read and written
 * through a plain getter and setter with no checks.
 */
package id.go.briratra.myceisa.models;

/**
 * Unlike BillingHistory and DataPungutanModel it does not implement Serializable, so it cannot be
 * written with Java object serialization as it stands.
 */
public class BillingList {

    /**
     * The fields are package-private and can be reached directly by other classes in this package.
     */
    String kodeBilling;
    String kodeDokumen;
    String kantor;
    String tglDokumen;
    String noDokumen;
    /**
     * totalBayar is kept as text and nothing here parses it, so any arithmetic or formatting is
     * left to the caller; the same holds for tglDokumen and tglExp.
     */
    String totalBayar;
    String npwp;
    String tglExp;

    public String getKodeBilling() {
        return kodeBilling;
    }

    public void setKodeBilling(String kodeBilling) {
        this.kodeBilling = kodeBilling;
    }

    public String getTglExp() {
        return tglExp;
    }

    public void setTglExp(String tglExp) {
        this.tglExp = tglExp;
    }

    public String getNpwp() {
        return npwp;
    }

    public void setNpwp(String npwp) {
        this.npwp = npwp;
    }

    public String getTotalBayar() {
        return totalBayar;
    }

    public void setTotalBayar(String totalBayar) {
        this.totalBayar = totalBayar;
    }

    public String getKantor() {
        return kantor;
    }

    public void setKantor(String kantor) {
        this.kantor = kantor;
    }

    public String getKodeDokumen() {
        return kodeDokumen;
    }

    public void setKodeDokumen(String kodeDokumen) {
        this.kodeDokumen = kodeDokumen;
    }

    public String getNoDokumen() {
        return noDokumen;
    }

    public void setNoDokumen(String noDokumen) {
        this.noDokumen = noDokumen;
    }

    public String getTglDokumen() {
        return tglDokumen;
    }

    public void setTglDokumen(String tglDokumen) {
        this.tglDokumen = tglDokumen;
    }
}
