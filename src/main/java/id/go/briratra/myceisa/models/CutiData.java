/*
 * Pairs a sisaCuti string with a list of CutiDataDetil rows; both are stored exactly as given.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;
import java.util.List;

public class CutiData implements Serializable {

    private String sisaCuti;
    private List<CutiDataDetil> detil;

    public CutiData() {
    }

    public CutiData(String sisaCuti, List<CutiDataDetil> detil) {
        this.sisaCuti = sisaCuti;
        this.detil = detil;
    }

    public void setSisaCuti(String sisaCuti) {
        this.sisaCuti = sisaCuti;
    }

    public String getSisaCuti() {
        return this.sisaCuti;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes made through either reference
     * are shared.
     */
    public void setDetil(List<CutiDataDetil> detil) {
        this.detil = detil;
    }

    public List<CutiDataDetil> getDetil() {
        return this.detil;
    }

}
