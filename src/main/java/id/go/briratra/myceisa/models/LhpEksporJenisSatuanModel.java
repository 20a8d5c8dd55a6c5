package id.go.briratra.myceisa.models;

/**
 * A unit of goods: code and description (local table satuan).
 */
public class LhpEksporJenisSatuanModel {

    private String jnsSatuan;
    private String urSatuan;

    public String getJnsSatuan() {
        return jnsSatuan;
    }

    public void setJnsSatuan(String jnsSatuan) {
        this.jnsSatuan = jnsSatuan;
    }

    public String getUrSatuan() {
        return urSatuan;
    }

    public void setUrSatuan(String urSatuan) {
        this.urSatuan = urSatuan;
    }
}
