/*
 * Pairs one container ID string with the list of its photo records, each a
 * NewLHPBAPKontainerParamFoto; NewLHPBAP holds a list of these in its kontainer field.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;
import java.util.List;

public class NewLHPBAPKontainerParam implements Serializable {
    String idLhpKontainer;
    List<NewLHPBAPKontainerParamFoto> fotoLhpKontainer;

    public NewLHPBAPKontainerParam() {
    }

    /**
     * Stores the given list reference as is, sharing it with the caller; null is accepted and
     * kept.
     */
    public NewLHPBAPKontainerParam(String idLhpKontainer, List<NewLHPBAPKontainerParamFoto> fotoLhpKontainer) {
        this.idLhpKontainer = idLhpKontainer;
        this.fotoLhpKontainer = fotoLhpKontainer;
    }

    public String getIdLhpKontainer() {
        return idLhpKontainer;
    }

    public void setIdLhpKontainer(String idLhpKontainer) {
        this.idLhpKontainer = idLhpKontainer;
    }

    public List<NewLHPBAPKontainerParamFoto> getFotoLhpKontainer() {
        return fotoLhpKontainer;
    }

    public void setFotoLhpKontainer(List<NewLHPBAPKontainerParamFoto> fotoLhpKontainer) {
        this.fotoLhpKontainer = fotoLhpKontainer;
    }
}
