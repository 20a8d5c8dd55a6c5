/*
 * Wraps a single String, karir, given either through the one-argument constructor or later through
 * setKarir.
 */
package id.go.briratra.myceisa.models;

public class ProfilKarirModel {
    private String karir;


    /**
     * Leaves karir null until setKarir is called.
     */
    public ProfilKarirModel() {
    }

    public ProfilKarirModel(String karir) {
        this.karir = karir;
    }

    public String getKarir() {
        return karir;
    }

    public void setKarir(String karir) {
        this.karir = karir;
    }
}
