/*
 * Holds one document's header data as twelve private String fields, filled through the
 * all-arguments constructor or the setters. Unlike the similarly named NewLHPDokumenModel, it has
 * _id and flagDokumen but no npwp, and it offers an all-arguments constructor. It does not
 * implement Serializable, so Java serialization of any object graph that reaches an instance
 * throws NotSerializableException.
 */
package id.go.briratra.myceisa.models;

public class NewLHPDocumenModel {
    /**
     * _id is a String here, while NewLHPBAP keeps an int _id. Moving the value between the two
     * needs a parse, for example "42" to 42, and a non-numeric _id fails.
     */
    private String _id;
    private String nomorDokumen;
    private String tanggalDokumen;
    private String namaPerusahaan;
    private String idProses;
    private String jenisDokumen;
    private String idLhpHeader;
    /**
     * seriPeriksa and jumlahKontainer are stored as text, not numbers. Nothing here checks that
     * they hold digits, so "", null or any other string is accepted as is.
     */
    private String seriPeriksa;
    private String flagDokumen;
    private String idHeader;
    private String kodeProses;
    private String jumlahKontainer;

    public NewLHPDocumenModel() {
    }

    /**
     * All twelve parameters are positional Strings, so their order must match this list exactly.
     * Swapping nomorDokumen and tanggalDokumen, for instance, compiles but stores each value in
     * the other field.
     */
    public NewLHPDocumenModel(String _id, String nomorDokumen, String tanggalDokumen, String namaPerusahaan, String idProses, String jenisDokumen, String idLhpHeader, String seriPeriksa, String flagDokumen, String idHeader, String kodeProses, String jumlahKontainer) {
        this._id = _id;
        this.nomorDokumen = nomorDokumen;
        this.tanggalDokumen = tanggalDokumen;
        this.namaPerusahaan = namaPerusahaan;
        this.idProses = idProses;
        this.jenisDokumen = jenisDokumen;
        this.idLhpHeader = idLhpHeader;
        this.seriPeriksa = seriPeriksa;
        this.flagDokumen = flagDokumen;
        this.idHeader = idHeader;
        this.kodeProses = kodeProses;
        this.jumlahKontainer = jumlahKontainer;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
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

    public String getNamaPerusahaan() {
        return namaPerusahaan;
    }

    public void setNamaPerusahaan(String namaPerusahaan) {
        this.namaPerusahaan = namaPerusahaan;
    }

    public String getIdProses() {
        return idProses;
    }

    public void setIdProses(String idProses) {
        this.idProses = idProses;
    }

    public String getJenisDokumen() {
        return jenisDokumen;
    }

    public void setJenisDokumen(String jenisDokumen) {
        this.jenisDokumen = jenisDokumen;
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

    public String getFlagDokumen() {
        return flagDokumen;
    }

    public void setFlagDokumen(String flagDokumen) {
        this.flagDokumen = flagDokumen;
    }

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    public String getKodeProses() {
        return kodeProses;
    }

    public void setKodeProses(String kodeProses) {
        this.kodeProses = kodeProses;
    }

    public String getJumlahKontainer() {
        return jumlahKontainer;
    }

    public void setJumlahKontainer(String jumlahKontainer) {
        this.jumlahKontainer = jumlahKontainer;
    }
}
