/*
 * Six Strings describe one response, each set and read back unchanged. The explicit no-argument
 * constructor leaves all of them null, so a response with missing parts holds nulls instead of
 * failing.
 */
package id.go.briratra.myceisa.models;

/**
 * One response in a voyage's manifest status list (ManifesStatusFragment).
 */
public class TrackingStatusManifes {

    private String aju;
    private String nomor;
    /**
     * wkRespon is kept as text, so sorting responses by time depends on the string's format, not
     * on a parsed date.
     */
    private String wkRespon;
    private String status;
    private String kapal;
    private String uraian;

    public TrackingStatusManifes() {
    }

    public String getAju() {
        return aju;
    }

    public void setAju(String aju) {
        this.aju = aju;
    }

    public String getNomor() {
        return nomor;
    }

    public void setNomor(String nomor) {
        this.nomor = nomor;
    }

    public String getWkRespon() {
        return wkRespon;
    }

    public void setWkRespon(String wkRespon) {
        this.wkRespon = wkRespon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKapal() {
        return kapal;
    }

    public void setKapal(String kapal) {
        this.kapal = kapal;
    }

    public String getUraian() {
        return uraian;
    }

    public void setUraian(String uraian) {
        this.uraian = uraian;
    }
}
