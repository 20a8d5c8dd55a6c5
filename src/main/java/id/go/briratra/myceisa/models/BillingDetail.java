/*
 * Serializable holder of nineteen String fields, with an empty constructor, a full positional
 * constructor and one getter and one setter per field. Blank lines in the declarations group the
 * fields: the billing data, the document, the payer, two number-and-date pairs, a booking date and
 * the payment. No value is parsed, checked or derived from another, so amounts and dates stay as
 * text. Consistency between related fields is left to callers.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class BillingDetail implements Serializable {
    /**
     * kantor and kodeKantor are separate fields, and setting one never changes the other.
     */
    String kantor;
    String kodeBilling;
    String tanggalBilling;
    /**
     * Amounts are strings, so totalTagihan and totalBayar must be parsed before they are compared,
     * and nothing here checks that the paid total matches the billed one.
     */
    String totalTagihan;
    String tanggalExpired;

    /**
     * Document kind, number and date are independent fields, with no check that they belong
     * together.
     */
    String jenisDokumen;
    String nomorDokumen;
    String tanggalDokumen;

    String idWajibBayar;
    String namaWajibBayar;

    /**
     * ntpn and tanggalNtpn form a pair, as do ntb and tanggalNtb below, but each setter updates
     * only its own field.
     */
    String ntpn;
    String tanggalNtpn;

    String ntb;
    String tanggalNtb;

    /**
     * tanggalBuku is a lone date string with no format enforced.
     */
    String tanggalBuku;

    /**
     * The payment fields stay null when the object is built with the empty constructor and nothing
     * sets them afterwards.
     */
    String bankPembayaran;
    String noStrukBayar;
    String totalBayar;
    String kodeKantor;

    /**
     * Leaves all nineteen fields null for later setter calls.
     */
    public BillingDetail() {
    }

    /**
     * Nineteen String parameters are assigned by position, so a swapped argument compiles
     * silently; callers must follow the field order, which starts with kantor and ends with
     * kodeKantor.
     */
    public BillingDetail(String kantor, String kodeBilling, String tanggalBilling, String totalTagihan, String tanggalExpired, String jenisDokumen, String nomorDokumen, String tanggalDokumen, String idWajibBayar, String namaWajibBayar, String ntpn, String tanggalNtpn, String ntb, String tanggalNtb, String tanggalBuku, String bankPembayaran, String noStrukBayar, String totalBayar, String kodeKantor) {
        this.kantor = kantor;
        this.kodeBilling = kodeBilling;
        this.tanggalBilling = tanggalBilling;
        this.totalTagihan = totalTagihan;
        this.tanggalExpired = tanggalExpired;
        this.jenisDokumen = jenisDokumen;
        this.nomorDokumen = nomorDokumen;
        this.tanggalDokumen = tanggalDokumen;
        this.idWajibBayar = idWajibBayar;
        this.namaWajibBayar = namaWajibBayar;
        this.ntpn = ntpn;
        this.tanggalNtpn = tanggalNtpn;
        this.ntb = ntb;
        this.tanggalNtb = tanggalNtb;
        this.tanggalBuku = tanggalBuku;
        this.bankPembayaran = bankPembayaran;
        this.noStrukBayar = noStrukBayar;
        this.totalBayar = totalBayar;
        this.kodeKantor = kodeKantor;
    }

    public String getKantor() {
        return kantor;
    }

    public void setKantor(String kantor) {
        this.kantor = kantor;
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

    public String getTotalTagihan() {
        return totalTagihan;
    }

    public void setTotalTagihan(String totalTagihan) {
        this.totalTagihan = totalTagihan;
    }

    public String getTanggalExpired() {
        return tanggalExpired;
    }

    public void setTanggalExpired(String tanggalExpired) {
        this.tanggalExpired = tanggalExpired;
    }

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

    public String getNtpn() {
        return ntpn;
    }

    public void setNtpn(String ntpn) {
        this.ntpn = ntpn;
    }

    public String getTanggalNtpn() {
        return tanggalNtpn;
    }

    public void setTanggalNtpn(String tanggalNtpn) {
        this.tanggalNtpn = tanggalNtpn;
    }

    public String getNtb() {
        return ntb;
    }

    public void setNtb(String ntb) {
        this.ntb = ntb;
    }

    public String getTanggalNtb() {
        return tanggalNtb;
    }

    public void setTanggalNtb(String tanggalNtb) {
        this.tanggalNtb = tanggalNtb;
    }

    public String getTanggalBuku() {
        return tanggalBuku;
    }

    public void setTanggalBuku(String tanggalBuku) {
        this.tanggalBuku = tanggalBuku;
    }

    public String getBankPembayaran() {
        return bankPembayaran;
    }

    public void setBankPembayaran(String bankPembayaran) {
        this.bankPembayaran = bankPembayaran;
    }

    public String getNoStrukBayar() {
        return noStrukBayar;
    }

    public void setNoStrukBayar(String noStrukBayar) {
        this.noStrukBayar = noStrukBayar;
    }

    public String getTotalBayar() {
        return totalBayar;
    }

    public void setTotalBayar(String totalBayar) {
        this.totalBayar = totalBayar;
    }

    public String getKodeKantor() {
        return kodeKantor;
    }

    public void setKodeKantor(String kodeKantor) {
        this.kodeKantor = kodeKantor;
    }
}
