/*
 * Holds three String values, built either empty for the setters or through the three-argument
 * constructor. The constructor order is idBdgPendamping, bdgPendamping, namaPendamping, and
 * because all three are Strings, a swap compiles silently. Values are stored as given, null
 * included.
 */
package id.go.briratra.myceisa.models;

public class NewLhpPendamping {
    String idBdgPendamping,bdgPendamping,namaPendamping;

    public NewLhpPendamping() {
    }

    public NewLhpPendamping(String idBdgPendamping, String bdgPendamping, String namaPendamping) {
        this.idBdgPendamping = idBdgPendamping;
        this.bdgPendamping = bdgPendamping;
        this.namaPendamping = namaPendamping;
    }

    public String getNamaPendamping() {
        return namaPendamping;
    }

    public void setNamaPendamping(String namaPendamping) {
        this.namaPendamping = namaPendamping;
    }

    public String getIdBdgPendamping() {
        return idBdgPendamping;
    }

    public void setIdBdgPendamping(String idBdgPendamping) {
        this.idBdgPendamping = idBdgPendamping;
    }

    public String getBdgPendamping() {
        return bdgPendamping;
    }

    public void setBdgPendamping(String bdgPendamping) {
        this.bdgPendamping = bdgPendamping;
    }
}
