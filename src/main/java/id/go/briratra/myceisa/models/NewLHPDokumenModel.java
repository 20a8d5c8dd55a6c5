/*
 * Holds one document's data as eleven String fields with no access modifier. Since only an empty
 * constructor exists, the object is filled after construction through setters or, from the same
 * package, by direct field access. It overlaps NewLHPDocumenModel but adds npwp and lacks _id and
 * flagDokumen, and it is not Serializable either.
 */
package id.go.briratra.myceisa.models;

public class NewLHPDokumenModel {
    String jenisDokumen;
    String nomorDokumen;
    String tanggalDokumen;
    String npwp;
    String namaPerusahaan;
    String kodeProses;
    String idProses;
    String idHeader;
    String idLhpHeader;
    String seriPeriksa;
    String jumlahKontainer;

    /**
     * Sets nothing, so every field is null until assigned; a freshly built instance has, for
     * example, neither nomorDokumen nor npwp.
     */
    public NewLHPDokumenModel() {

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

    /**
     * npwp exists only in this model and not in NewLHPDocumenModel, so a value placed here has no
     * matching field there.
     */
    public String getNpwp() {
        return npwp;
    }

    public void setNpwp(String npwp) {
        this.npwp = npwp;
    }

    public String getNamaPerusahaan() {
        return namaPerusahaan;
    }

    public void setNamaPerusahaan(String namaPerusahaan) {
        this.namaPerusahaan = namaPerusahaan;
    }

    public String getKodeProses() {
        return kodeProses;
    }

    public void setKodeProses(String kodeProses) {
        this.kodeProses = kodeProses;
    }

    public String getIdProses() {
        return idProses;
    }

    public void setIdProses(String idProses) {
        this.idProses = idProses;
    }

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    public String getIdLhpHeader() {
        return idLhpHeader;
    }

    public void setIdLhpHeader(String idLhpHeader) {
        this.idLhpHeader = idLhpHeader;
    }

    public String getSeriPeriksa() {
        return seriPeriksa;
    }

    public void setSeriPeriksa(String seriPeriksa) {
        this.seriPeriksa = seriPeriksa;
    }

    public String getJumlahKontainer() {
        return jumlahKontainer;
    }

    public void setJumlahKontainer(String jumlahKontainer) {
        this.jumlahKontainer = jumlahKontainer;
    }
}
