/*
 * Pairs an identifier with its text, created empty for the setters or through the two-argument
 * constructor, which takes idTingkatIp first. Both Strings are stored without any check.
 */
package id.go.briratra.myceisa.models;

public class NewLhpTingkatIp {
    String idTingkatIp,tingkatIp;

    public NewLhpTingkatIp() {
    }

    public NewLhpTingkatIp(String idTingkatIp, String tingkatIp) {
        this.idTingkatIp = idTingkatIp;
        this.tingkatIp = tingkatIp;
    }

    public String getIdTingkatIp() {
        return idTingkatIp;
    }

    public void setIdTingkatIp(String idTingkatIp) {
        this.idTingkatIp = idTingkatIp;
    }

    public String getTingkatIp() {
        return tingkatIp;
    }

    public void setTingkatIp(String tingkatIp) {
        this.tingkatIp = tingkatIp;
    }
}
