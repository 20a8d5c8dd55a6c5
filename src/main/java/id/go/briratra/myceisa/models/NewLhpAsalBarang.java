/*
 * Holds a code and its matching text as a serializable pair. It is built either empty or through
 * the constructor that takes the code first and the text second, and neither value is checked.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class NewLhpAsalBarang implements Serializable {
    String kodeAsalBarang,asalBarang;

    public NewLhpAsalBarang() {
    }

    public NewLhpAsalBarang(String kodeAsalBarang, String asalBarang) {
        this.kodeAsalBarang = kodeAsalBarang;
        this.asalBarang = asalBarang;
    }

    public String getKodeAsalBarang() {
        return kodeAsalBarang;
    }

    public void setKodeAsalBarang(String kodeAsalBarang) {
        this.kodeAsalBarang = kodeAsalBarang;
    }

    public String getAsalBarang() {
        return asalBarang;
    }

    public void setAsalBarang(String asalBarang) {
        this.asalBarang = asalBarang;
    }
}
