/*
 * Aggregates one document record: thirty String header properties, a list of KeteranganSappModel
 * entries and one PungutanSappModel, all exposed through plain getter and setter pairs. Callers
 * build it by calling setters in any order; no setter validates, converts or links values, so any
 * field left unset stays null. The nested list and the PungutanSappModel are held by reference,
 * and Java serialization of a SappModel also walks into both of them.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;
import java.util.List;

public class SappModel implements Serializable {

    // Sapp
    String idHeader;

    /**
     * All fields have package access, so same-package code can read or assign them directly
     * instead of going through the accessors.
     */
    String idBilling;

    String cetak;

    String jenisDokumen;

    /**
     * kodeJenisDokumen sits beside jenisDokumen but is set independently; nothing derives one from
     * the other, so a mapper must fill both.
     */
    String kodeJenisDokumen;

    String nomorDokumen;

    /**
     * Dates such as tanggalDokumen, tanggalJatuhTempo and tanggalLunas are Strings, so no format
     * is enforced, and ordering or date arithmetic needs parsing by the caller.
     */
    String tanggalDokumen;

    String status;

    String kodeProses;

    String kodeIdPerusahaan;

    /**
     * uraianKodeIdPerusahaan is a separate field from kodeIdPerusahaan, so changing the code does
     * not update it.
     */
    String uraianKodeIdPerusahaan;

    String idPerusahaan;

    String namaPerusahaan;

    String alamatPerusahaan;

    String idPpjk;

    String namaPpjk;

    String tanggalJatuhTempo;

    String tanggalLunas;

    String nipPetugas1;

    /**
     * The three Asal fields repeat the type, number and date layout for a second document and are
     * likewise independent Strings.
     */
    String jenisDokumenAsal;

    String nomorDokumenAsal;

    String tanggalDokumenAsal;

    String kantorPenerbit;

    /**
     * Each office appears twice, as kantorPenerbit with kodeKantorPenerbit and kantorMonitor with
     * kodeKantorMonitor; the pairs are never cross-checked.
     */
    String kodeKantorPenerbit;

    String kantorMonitor;

    String kodeKantorMonitor;

    /**
     * statusJabatan1 and statusJabatan2 are two separate slots; setting one never affects the
     * other.
     */
    String statusJabatan1;

    String statusJabatan2;

    /**
     * flagManual is a String, not a boolean, so code testing it must compare text values and
     * handle null.
     */
    String flagManual;

    String kodeBidang;

    // keterangan

    List<KeteranganSappModel> listKeteranganSapp;

    // pungutan
    PungutanSappModel pungutanSapp;




    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    public String getIdBilling() {
        return idBilling;
    }

    public void setIdBilling(String idBilling) {
        this.idBilling = idBilling;
    }

    public String getCetak() {
        return cetak;
    }

    public void setCetak(String cetak) {
        this.cetak = cetak;
    }

    public String getJenisDokumen() {
        return jenisDokumen;
    }

    public void setJenisDokumen(String jenisDokumen) {
        this.jenisDokumen = jenisDokumen;
    }

    public String getKodeJenisDokumen() {
        return kodeJenisDokumen;
    }

    public void setKodeJenisDokumen(String kodeJenisDokumen) {
        this.kodeJenisDokumen = kodeJenisDokumen;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKodeProses() {
        return kodeProses;
    }

    public void setKodeProses(String kodeProses) {
        this.kodeProses = kodeProses;
    }

    public String getKodeIdPerusahaan() {
        return kodeIdPerusahaan;
    }

    public void setKodeIdPerusahaan(String kodeIdPerusahaan) {
        this.kodeIdPerusahaan = kodeIdPerusahaan;
    }

    public String getUraianKodeIdPerusahaan() {
        return uraianKodeIdPerusahaan;
    }

    public void setUraianKodeIdPerusahaan(String uraianKodeIdPerusahaan) {
        this.uraianKodeIdPerusahaan = uraianKodeIdPerusahaan;
    }

    public String getIdPerusahaan() {
        return idPerusahaan;
    }

    public void setIdPerusahaan(String idPerusahaan) {
        this.idPerusahaan = idPerusahaan;
    }

    public String getNamaPerusahaan() {
        return namaPerusahaan;
    }

    public void setNamaPerusahaan(String namaPerusahaan) {
        this.namaPerusahaan = namaPerusahaan;
    }

    public String getAlamatPerusahaan() {
        return alamatPerusahaan;
    }

    public void setAlamatPerusahaan(String alamatPerusahaan) {
        this.alamatPerusahaan = alamatPerusahaan;
    }

    public String getIdPpjk() {
        return idPpjk;
    }

    public void setIdPpjk(String idPpjk) {
        this.idPpjk = idPpjk;
    }

    public String getNamaPpjk() {
        return namaPpjk;
    }

    public void setNamaPpjk(String namaPpjk) {
        this.namaPpjk = namaPpjk;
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

    public String getNipPetugas1() {
        return nipPetugas1;
    }

    public void setNipPetugas1(String nipPetugas1) {
        this.nipPetugas1 = nipPetugas1;
    }

    public String getJenisDokumenAsal() {
        return jenisDokumenAsal;
    }

    public void setJenisDokumenAsal(String jenisDokumenAsal) {
        this.jenisDokumenAsal = jenisDokumenAsal;
    }

    public String getNomorDokumenAsal() {
        return nomorDokumenAsal;
    }

    public void setNomorDokumenAsal(String nomorDokumenAsal) {
        this.nomorDokumenAsal = nomorDokumenAsal;
    }

    public String getTanggalDokumenAsal() {
        return tanggalDokumenAsal;
    }

    public void setTanggalDokumenAsal(String tanggalDokumenAsal) {
        this.tanggalDokumenAsal = tanggalDokumenAsal;
    }

    public String getKantorPenerbit() {
        return kantorPenerbit;
    }

    public void setKantorPenerbit(String kantorPenerbit) {
        this.kantorPenerbit = kantorPenerbit;
    }

    public String getKodeKantorPenerbit() {
        return kodeKantorPenerbit;
    }

    public void setKodeKantorPenerbit(String kodeKantorPenerbit) {
        this.kodeKantorPenerbit = kodeKantorPenerbit;
    }

    public String getKantorMonitor() {
        return kantorMonitor;
    }

    public void setKantorMonitor(String kantorMonitor) {
        this.kantorMonitor = kantorMonitor;
    }

    public String getKodeKantorMonitor() {
        return kodeKantorMonitor;
    }

    public void setKodeKantorMonitor(String kodeKantorMonitor) {
        this.kodeKantorMonitor = kodeKantorMonitor;
    }

    public String getStatusJabatan1() {
        return statusJabatan1;
    }

    public void setStatusJabatan1(String statusJabatan1) {
        this.statusJabatan1 = statusJabatan1;
    }

    public String getStatusJabatan2() {
        return statusJabatan2;
    }

    public void setStatusJabatan2(String statusJabatan2) {
        this.statusJabatan2 = statusJabatan2;
    }

    public String getFlagManual() {
        return flagManual;
    }

    public void setFlagManual(String flagManual) {
        this.flagManual = flagManual;
    }

    public String getKodeBidang() {
        return kodeBidang;
    }

    public void setKodeBidang(String kodeBidang) {
        this.kodeBidang = kodeBidang;
    }

    /**
     * Returns null until setListKeteranganSapp is called, so callers iterating it must check
     * first.
     */
    public List<KeteranganSappModel> getListKeteranganSapp() {
        return listKeteranganSapp;
    }

    /**
     * Keeps the caller's list itself; additions or removals made through either reference,
     * including the one from getListKeteranganSapp, are seen by both.
     */
    public void setListKeteranganSapp(List<KeteranganSappModel> listKeteranganSapp) {
        this.listKeteranganSapp = listKeteranganSapp;
    }

    public PungutanSappModel getPungutanSapp() {
        return pungutanSapp;
    }

    /**
     * Stores the PungutanSappModel reference, so later setter calls on that object change what
     * getPungutanSapp returns.
     */
    public void setPungutanSapp(PungutanSappModel pungutanSapp) {
        this.pungutanSapp = pungutanSapp;
    }
}
