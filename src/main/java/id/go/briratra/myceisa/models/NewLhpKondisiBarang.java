/*
 * Holds a code and a name as two package-access Strings with plain getters and setters. Only the
 * implicit empty constructor exists, so both start as null.
 */
package id.go.briratra.myceisa.models;

public class NewLhpKondisiBarang {
    String kodeKondisiBarang,namaKondisiBarang;

    public String getKodeKondisiBarang() {
        return kodeKondisiBarang;
    }

    public void setKodeKondisiBarang(String kodeKondisiBarang) {
        this.kodeKondisiBarang = kodeKondisiBarang;
    }

    public String getNamaKondisiBarang() {
        return namaKondisiBarang;
    }

    public void setNamaKondisiBarang(String namaKondisiBarang) {
        this.namaKondisiBarang = namaKondisiBarang;
    }
}
