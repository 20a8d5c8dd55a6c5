package id.go.briratra.myceisa.models;

/**
 * One status change of a SAPP document (status, when, by whom), filled by Gson from the SAPP
 * history response.
 */
public class SappHistoryModel {

    String status;
    String waktuStatus;
    String nipRekam;

    public String getStatus() {
        return status;
    }

    public String getWaktuStatus() {
        return waktuStatus;
    }

    public String getNipRekam() {
        return nipRekam;
    }
}
