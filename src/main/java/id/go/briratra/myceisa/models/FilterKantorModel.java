/*
 * Bundles three package-private String fields with getters and setters. No constructor is
 * declared, so every field starts null, and the class is not Serializable.
 */
package id.go.briratra.myceisa.models;

public class FilterKantorModel {
    String kodeKantor;
    String namaKantorPanjang;
    String namaKantorPendek;

    public String getNamaKantorPendek() {
        return namaKantorPendek;
    }

    public void setNamaKantorPendek(String namaKantorPendek) {
        this.namaKantorPendek = namaKantorPendek;
    }

    public String getNamaKantorPanjang() {
        return namaKantorPanjang;
    }

    public void setNamaKantorPanjang(String namaKantorPanjang) {
        this.namaKantorPanjang = namaKantorPanjang;
    }

    public String getKodeKantor() {
        return kodeKantor;
    }

    /**
     * Stores the value unchecked, and null is accepted.
     */
    public void setKodeKantor(String kodeKantor) {
        this.kodeKantor = kodeKantor;
    }
}
