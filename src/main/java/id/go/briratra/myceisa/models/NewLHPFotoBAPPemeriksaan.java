/*
 * Wraps a single photo ID string as one element of NewLHPBAP's fotoLhpPemeriksaan list; it
 * implements Serializable so that list can be written when the parent NewLHPBAP is serialized.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class NewLHPFotoBAPPemeriksaan implements Serializable {
    String idLhpFotoPemeriksaan;

    public NewLHPFotoBAPPemeriksaan() {
    }

    public NewLHPFotoBAPPemeriksaan(String idLhpFotoPemeriksaan) {
        this.idLhpFotoPemeriksaan = idLhpFotoPemeriksaan;
    }

    public String getIdLhpFotoPemeriksaan() {
        return idLhpFotoPemeriksaan;
    }

    public void setIdLhpFotoPemeriksaan(String idLhpFotoPemeriksaan) {
        this.idLhpFotoPemeriksaan = idLhpFotoPemeriksaan;
    }
}
