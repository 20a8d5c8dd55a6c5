/*
 * Holds a six-field subset of SappModel's properties, namely idHeader plus the document type,
 * number, date, due date and paid date, as mutable Strings. Nothing here copies values to or from
 * a SappModel, so the two stay in step only if callers fill both.
 */
package id.go.briratra.myceisa.models;

public class SappMutasiModel {
    /**
     * idHeader is declared first but its accessors come last; like the other fields it has package
     * access and stays null until set.
     */
    String idHeader;

    String jenisDokumen ;

    String nomorDokumen ;

    String tanggalDokumen ;

    /**
     * tanggalJatuhTempo and tanggalLunas are free-form Strings, so comparing them requires parsing
     * by the caller, and either may be null.
     */
    String tanggalJatuhTempo ;

    String tanggalLunas ;


    public String getJenisDokumen() {
        return jenisDokumen;
    }

    public void setJenisDokumen(String jenisDokumen) {
        this.jenisDokumen = jenisDokumen;
    }

    public String getNomorDokumen() {
        return nomorDokumen;
    }

    public void setNomorDokumen(String nomorDokumen) {
        this.nomorDokumen = nomorDokumen;
    }

    public String getTanggalDokumen() {
        return tanggalDokumen;
    }

    public void setTanggalDokumen(String tanggalDokumen) {
        this.tanggalDokumen = tanggalDokumen;
    }

    public String getTanggalJatuhTempo() {
        return tanggalJatuhTempo;
    }

    public void setTanggalJatuhTempo(String tanggalJatuhTempo) {
        this.tanggalJatuhTempo = tanggalJatuhTempo;
    }

    public String getTanggalLunas() {
        return tanggalLunas;
    }

    public void setTanggalLunas(String tanggalLunas) {
        this.tanggalLunas = tanggalLunas;
    }

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }
}
