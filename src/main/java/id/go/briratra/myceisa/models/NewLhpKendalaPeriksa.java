/*
 * Serializable pair of an identifier and its text, created empty for setter use or filled by the
 * two-argument constructor with the identifier first. The fields have package access, so code in
 * the same package can change them without the setters, and no value is checked.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class NewLhpKendalaPeriksa implements Serializable {
    String idJenisKendalaPeriksa,jenisKendalaPeriksa;

    public NewLhpKendalaPeriksa() {
    }

    public NewLhpKendalaPeriksa(String idJenisKendalaPeriksa, String jenisKendalaPeriksa) {
        this.idJenisKendalaPeriksa = idJenisKendalaPeriksa;
        this.jenisKendalaPeriksa = jenisKendalaPeriksa;
    }

    public String getIdJenisKendalaPeriksa() {
        return idJenisKendalaPeriksa;
    }

    public void setIdJenisKendalaPeriksa(String idJenisKendalaPeriksa) {
        this.idJenisKendalaPeriksa = idJenisKendalaPeriksa;
    }

    public String getJenisKendalaPeriksa() {
        return jenisKendalaPeriksa;
    }

    public void setJenisKendalaPeriksa(String jenisKendalaPeriksa) {
        this.jenisKendalaPeriksa = jenisKendalaPeriksa;
    }
}
