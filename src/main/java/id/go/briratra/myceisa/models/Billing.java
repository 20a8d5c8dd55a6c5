/*
 * Mutable holder of eight String fields that is filled either through setters after the empty
 * constructor or all at once through the full constructor. No field is checked or converted, so
 * dates and status stay exactly as given.
 */
package id.go.briratra.myceisa.models;

public class Billing {
    String idBilling;
    String kodeBilling;
    String tanggalBilling;
    /**
     * status is free text, with no set of values enforced.
     */
    String status;
    String idWajibBayar;
    String namaWajibBayar;
    String kantor;
    String tanggalExpired;

    /**
     * Leaves every field null, so values can be filled in one by one through the setters.
     */
    public Billing() {
    }

    /**
     * All eight parameters are Strings, so passing them in the wrong order compiles without error;
     * the order is idBilling, kodeBilling, tanggalBilling, status, idWajibBayar, namaWajibBayar,
     * kantor, tanggalExpired.
     */
    public Billing(String idBilling, String kodeBilling, String tanggalBilling, String status, String idWajibBayar, String namaWajibBayar, String kantor, String tanggalExpired) {
        this.idBilling = idBilling;
        this.kodeBilling = kodeBilling;
        this.tanggalBilling = tanggalBilling;
        this.status = status;
        this.idWajibBayar = idWajibBayar;
        this.namaWajibBayar = namaWajibBayar;
        this.kantor = kantor;
        this.tanggalExpired = tanggalExpired;
    }

    public String getIdBilling() {
        return idBilling;
    }

    public void setIdBilling(String idBilling) {
        this.idBilling = idBilling;
    }

    public String getKodeBilling() {
        return kodeBilling;
    }

    public void setKodeBilling(String kodeBilling) {
        this.kodeBilling = kodeBilling;
    }

    public String getTanggalBilling() {
        return tanggalBilling;
    }

    public void setTanggalBilling(String tanggalBilling) {
        this.tanggalBilling = tanggalBilling;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIdWajibBayar() {
        return idWajibBayar;
    }

    public void setIdWajibBayar(String idWajibBayar) {
        this.idWajibBayar = idWajibBayar;
    }

    public String getNamaWajibBayar() {
        return namaWajibBayar;
    }

    public void setNamaWajibBayar(String namaWajibBayar) {
        this.namaWajibBayar = namaWajibBayar;
    }

    public String getKantor() {
        return kantor;
    }

    public void setKantor(String kantor) {
        this.kantor = kantor;
    }

    public String getTanggalExpired() {
        return tanggalExpired;
    }

    public void setTanggalExpired(String tanggalExpired) {
        this.tanggalExpired = tanggalExpired;
    }
}
