/*
 * Wraps a single String, tmt, which can be given at construction or set afterwards.
 */
package id.go.briratra.myceisa.models;

public class ProfileTmtModel {
    private String tmt;

    /**
     * The no-argument form leaves tmt null.
     */
    public ProfileTmtModel() {
    }

    public ProfileTmtModel(String tmt) {
        this.tmt = tmt;
    }


    public String getTmt() {
        return tmt;
    }

    public void setTmt(String tmt) {
        this.tmt = tmt;
    }
}
