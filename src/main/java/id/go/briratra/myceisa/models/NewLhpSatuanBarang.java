/*
 * Pairs a code with its name in a mutable bean built either empty or through the two-argument
 * constructor, code first and name second. Both fields have package access, and no value is
 * checked, so null or empty strings are stored as given.
 */
package id.go.briratra.myceisa.models;

public class NewLhpSatuanBarang {
    String kodeSatuanBarang,namaSatuanBarang;

    public NewLhpSatuanBarang() {
    }

    public NewLhpSatuanBarang(String kodeSatuanBarang, String namaSatuanBarang) {
        this.kodeSatuanBarang = kodeSatuanBarang;
        this.namaSatuanBarang = namaSatuanBarang;
    }

    public String getKodeSatuanBarang() {
        return kodeSatuanBarang;
    }

    public void setKodeSatuanBarang(String kodeSatuanBarang) {
        this.kodeSatuanBarang = kodeSatuanBarang;
    }

    public String getNamaSatuanBarang() {
        return namaSatuanBarang;
    }

    public void setNamaSatuanBarang(String namaSatuanBarang) {
        this.namaSatuanBarang = namaSatuanBarang;
    }
}
