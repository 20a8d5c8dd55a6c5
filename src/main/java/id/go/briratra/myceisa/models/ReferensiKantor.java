/*
 * Serializable holder for one kodeKantor together with a long and a short name, each readable and
 * writable on its own.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class ReferensiKantor implements Serializable {

    /**
     * Package-access fields: same-package code can bypass the setters, and none of the three
     * values is checked or required to be non-null.
     */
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

    public void setKodeKantor(String kodeKantor) {
        this.kodeKantor = kodeKantor;
    }
}
