/*
 * Holds one entry of NewLHPBAP's pendamping list as eight String fields, all filled one at a time
 * through setters.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

/**
 * No constructor is declared, so Java supplies a public no-argument one and every field starts as
 * null until its setter runs. The class has both id and idLhpPendamping. Its idLhpHeader, idHeader
 * and nomorDokumen share names with fields in NewLHPBAP, but nothing here ties them together, so
 * keeping them consistent is up to the code that fills them.
 */
public class NewLHPBapPendampingModel implements Serializable {
    String id;
    String idLhpHeader;
    String idLhpPendamping;
    String namaPendamping;
    String unitPendamping;
    String nomorDokumen;
    String idHeader;
    String bdgPendamping;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdLhpHeader() {
        return idLhpHeader;
    }

    public void setIdLhpHeader(String idLhpHeader) {
        this.idLhpHeader = idLhpHeader;
    }

    public String getIdLhpPendamping() {
        return idLhpPendamping;
    }

    public void setIdLhpPendamping(String idLhpPendamping) {
        this.idLhpPendamping = idLhpPendamping;
    }

    public String getNamaPendamping() {
        return namaPendamping;
    }

    public void setNamaPendamping(String namaPendamping) {
        this.namaPendamping = namaPendamping;
    }

    public String getUnitPendamping() {
        return unitPendamping;
    }

    public void setUnitPendamping(String unitPendamping) {
        this.unitPendamping = unitPendamping;
    }

    public String getNomorDokumen() {
        return nomorDokumen;
    }

    public void setNomorDokumen(String nomorDokumen) {
        this.nomorDokumen = nomorDokumen;
    }

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    public String getBdgPendamping() {
        return bdgPendamping;
    }

    public void setBdgPendamping(String bdgPendamping) {
        this.bdgPendamping = bdgPendamping;
    }
}
