package id.go.briratra.myceisa.eseal;

/**
 * The texts shown in an e-seal marker's info window, kept as the marker's tag and read by
 * EsealInfoWindowAdapter.
 */
public class InfoWindowData {

    private String noEseal;
    private String noKontainer;
    private String noAju;
    private String noPolisi;

    public String getNoEseal() {
        return noEseal;
    }

    public void setNoEseal(String noEseal) {
        this.noEseal = noEseal;
    }

    public String getNoKontainer() {
        return noKontainer;
    }

    public void setNoKontainer(String noKontainer) {
        this.noKontainer = noKontainer;
    }

    public String getNoAju() {
        return noAju;
    }

    public void setNoAju(String noAju) {
        this.noAju = noAju;
    }

    public String getNoPolisi() {
        return noPolisi;
    }

    public void setNoPolisi(String noPolisi) {
        this.noPolisi = noPolisi;
    }
}
