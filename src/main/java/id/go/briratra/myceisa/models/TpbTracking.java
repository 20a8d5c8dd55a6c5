/*
 * Holds one tracking result as seven Strings and a list of PabeanStatus entries in detil.
 * Serializing the object also serializes detil, so the list and each of its entries must be
 * Serializable too, or putting the object in the extra fails with NotSerializableException.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;
import java.util.List;

/**
 * One TPB or FTZ document from the tracking search, with its response history. Passed whole to the
 * detail screen as the "EXTRA_OBJ" extra, so it is Serializable.
 */
public class TpbTracking implements Serializable {

    private String car;
    private String kdDok;
    private String nmPengusaha;
    private String status;
    private String noDaftar;
    private String tglDaftar;
    private String npwp;
    /**
     * The list reference is stored and returned as given, not copied, and it is null if never set,
     * so callers must check it before iterating.
     */
    private List<PabeanStatus> detil;

    /**
     * The empty no-argument constructor leaves every field null.
     */
    public TpbTracking() {
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getKdDok() {
        return kdDok;
    }

    public void setKdDok(String kdDok) {
        this.kdDok = kdDok;
    }

    public String getNmPengusaha() {
        return nmPengusaha;
    }

    public void setNmPengusaha(String nmPengusaha) {
        this.nmPengusaha = nmPengusaha;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * noDaftar and tglDaftar have setters but no getters in this class.
     */
    public void setNoDaftar(String noDaftar) {
        this.noDaftar = noDaftar;
    }

    public void setTglDaftar(String tglDaftar) {
        this.tglDaftar = tglDaftar;
    }

    public String getNpwp() {
        return npwp;
    }

    public void setNpwp(String npwp) {
        this.npwp = npwp;
    }

    public List<PabeanStatus> getDetil() {
        return detil;
    }

    public void setDetil(List<PabeanStatus> detil) {
        this.detil = detil;
    }
}
