/*
 * Wraps a single photo ID string as one element of NewLHPBAPKontainerParam's fotoLhpKontainer
 * list; it is Serializable so that list can be written with its parent.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class NewLHPBAPKontainerParamFoto implements Serializable {
    String idLhpFotoKontainer;

    public NewLHPBAPKontainerParamFoto() {
    }

    public NewLHPBAPKontainerParamFoto(String idLhpFotoKontainer) {
        this.idLhpFotoKontainer = idLhpFotoKontainer;
    }

    public String getIdLhpFotoKontainer() {
        return idLhpFotoKontainer;
    }

    public void setIdLhpFotoKontainer(String idLhpFotoKontainer) {
        this.idLhpFotoKontainer = idLhpFotoKontainer;
    }
}
