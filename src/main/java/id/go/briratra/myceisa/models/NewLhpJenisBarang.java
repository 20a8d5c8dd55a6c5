/*
 * Holds kodeKemasan and namaKemasan as two package-access Strings with getters and setters. Only
 * the implicit empty constructor exists, so both start as null.
 */
package id.go.briratra.myceisa.models;

public class NewLhpJenisBarang {
    String kodeKemasan,namaKemasan;

    public String getKodeKemasan() {
        return kodeKemasan;
    }

    public void setKodeKemasan(String kodeKemasan) {
        this.kodeKemasan = kodeKemasan;
    }

    public String getNamaKemasan() {
        return namaKemasan;
    }

    public void setNamaKemasan(String namaKemasan) {
        this.namaKemasan = namaKemasan;
    }
}
