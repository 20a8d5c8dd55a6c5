package id.go.briratra.myceisa.models;

/**
 * One sample of goods named in a lab request: goods name, HS code, number of packages and its
 * form, colour and smell.
 */
public class LabIdentitasContohBarangModel {

    private String nmBarang;
    private String hs;
    private String jmlKemasan;
    private String bentukWarnaBau;

    public String getNmBarang() {
        return nmBarang;
    }

    public void setNmBarang(String nmBarang) {
        this.nmBarang = nmBarang;
    }

    public String getHs() {
        return hs;
    }

    public void setHs(String hs) {
        this.hs = hs;
    }

    public String getJmlKemasan() {
        return jmlKemasan;
    }

    public void setJmlKemasan(String jmlKemasan) {
        this.jmlKemasan = jmlKemasan;
    }

    public String getBentukWarnaBau() {
        return bentukWarnaBau;
    }

    public void setBentukWarnaBau(String bentukWarnaBau) {
        this.bentukWarnaBau = bentukWarnaBau;
    }
}
