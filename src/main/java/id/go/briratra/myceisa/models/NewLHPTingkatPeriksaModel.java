/*
 * Holds seven private String values in a mutable bean that has only the implicit no-argument
 * constructor, so each instance starts with every field null and is filled through setters.
 */
package id.go.briratra.myceisa.models;

public class NewLHPTingkatPeriksaModel {
    private String _id,idHeader,idProses,kodeProses,kodeTingkatPemeriksaan,namaTingkatIp,waktuMulai;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * The accessor pairs are not in field declaration order, but each pair reads and writes the
     * field whose name it carries.
     */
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

    public String getKodeTingkatPemeriksaan() {
        return kodeTingkatPemeriksaan;
    }

    public void setKodeTingkatPemeriksaan(String kodeTingkatPemeriksaan) {
        this.kodeTingkatPemeriksaan = kodeTingkatPemeriksaan;
    }

    public String getNamaTingkatIp() {
        return namaTingkatIp;
    }

    public void setNamaTingkatIp(String namaTingkatIp) {
        this.namaTingkatIp = namaTingkatIp;
    }

    public String getKodeProses() {
        return kodeProses;
    }

    public void setKodeProses(String kodeProses) {
        this.kodeProses = kodeProses;
    }

    /**
     * waktuMulai is kept as text, so no time parsing happens here.
     */
    public String getWaktuMulai() {
        return waktuMulai;
    }

    public void setWaktuMulai(String waktuMulai) {
        this.waktuMulai = waktuMulai;
    }
}
