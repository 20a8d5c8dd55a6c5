/*
 * Two package-private Strings with plain getters and setters; being Serializable lets the pair
 * travel in a Bundle, and both parts stay null until set.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

/**
 * Country code and name pair of the reference table negaraasal.
 */
public class NewLhpNegaraAsal implements Serializable {
    String kodeNegara, namaNegara;

    public String getKodeNegara() {
        return kodeNegara;
    }

    public void setKodeNegara(String kodeNegara) {
        this.kodeNegara = kodeNegara;
    }

    public String getNamaNegara() {
        return namaNegara;
    }

    public void setNamaNegara(String namaNegara) {
        this.namaNegara = namaNegara;
    }
}
