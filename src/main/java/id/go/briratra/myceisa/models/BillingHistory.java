/*
 * Holds one record of four strings, idBilling, status, waktuRekam and nipRekam, with a plain
 * getter and setter for each; it implements Serializable so an instance can go through Java
 * serialization.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class BillingHistory implements Serializable {

    /**
     * The fields have package access, so classes in this package can read and write them without
     * the setters; no setter checks for null or format.
     */
    String idBilling;
    String status;
    String waktuRekam;
    String nipRekam;

    public String getIdBilling() {
        return idBilling;
    }

    public void setIdBilling(String idBilling) {
        this.idBilling = idBilling;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWaktuRekam() {
        return waktuRekam;
    }

    public void setWaktuRekam(String waktuRekam) {
        this.waktuRekam = waktuRekam;
    }

    public String getNipRekam() {
        return nipRekam;
    }

    public void setNipRekam(String nipRekam) {
        this.nipRekam = nipRekam;
    }
}
