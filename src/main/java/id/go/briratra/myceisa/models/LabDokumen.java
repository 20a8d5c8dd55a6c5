/*
 * Holds one row's values as Strings with no checks or conversion: each setter stores its argument
 * as given, null or empty included, and each getter returns that same reference. idBarang,
 * idBarangLhpib, idPemohon and deskripsiHasil have a setter but no getter in this class, so the
 * only readable fields are the ones the row shows plus idPermohonan.
 */
package id.go.briratra.myceisa.models;

/**
 * One lab request row of the listHeader reply. The row shows company, goods, HS opinion and
 * preparation type; idPermohonan opens its detail.
 */
public class LabDokumen {

    /**
     * Stays null until setIdPermohonan runs; nothing here checks that a row has one before its
     * detail is opened.
     */
    private String idPermohonan;
    private String idBarang;
    private String idBarangLhpib;
    private String nmPerusahaan;
    private String idPemohon;
    private String nmBarang;
    private String pendapatHs;
    private String jenisSediaan;
    private String deskripsiHasil;

    public String getIdPermohonan() {
        return idPermohonan;
    }

    public void setIdPermohonan(String idPermohonan) {
        this.idPermohonan = idPermohonan;
    }

    public void setIdBarang(String idBarang) {
        this.idBarang = idBarang;
    }

    public void setIdBarangLhpib(String idBarangLhpib) {
        this.idBarangLhpib = idBarangLhpib;
    }

    public String getNmPerusahaan() {
        return nmPerusahaan;
    }

    public void setNmPerusahaan(String nmPerusahaan) {
        this.nmPerusahaan = nmPerusahaan;
    }

    public void setIdPemohon(String idPemohon) {
        this.idPemohon = idPemohon;
    }

    public String getNmBarang() {
        return nmBarang;
    }

    public void setNmBarang(String nmBarang) {
        this.nmBarang = nmBarang;
    }

    public String getPendapatHs() {
        return pendapatHs;
    }

    public void setPendapatHs(String pendapatHs) {
        this.pendapatHs = pendapatHs;
    }

    public String getJenisSediaan() {
        return jenisSediaan;
    }

    public void setJenisSediaan(String jenisSediaan) {
        this.jenisSediaan = jenisSediaan;
    }

    public void setDeskripsiHasil(String deskripsiHasil) {
        this.deskripsiHasil = deskripsiHasil;
    }
}
