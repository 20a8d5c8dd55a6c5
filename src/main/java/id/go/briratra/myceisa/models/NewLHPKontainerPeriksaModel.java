/*
 * Holds seven private String values as a plain bean that, unlike the other models here, does not
 * implement Serializable, so passing an instance to ObjectOutputStream throws
 * NotSerializableException. Each getter and setter reads or replaces one field with no checks, and
 * all fields start null.
 */
package id.go.briratra.myceisa.models;

public class NewLHPKontainerPeriksaModel {
    private String _id;
    private String idHeader;
    private String idKontainer;
    private String idLhpHeader;
    private String nomorDokumen;
    private String nomorKontainer;
    private String ukuranKontainer;

    /**
     * The accessor names keep the underscore of _id (get_id and set_id rather than getId and
     * setId), so renaming the field means renaming these to match.
     */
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

    public String getIdKontainer() {
        return idKontainer;
    }

    public void setIdKontainer(String idKontainer) {
        this.idKontainer = idKontainer;
    }

    public String getIdLhpHeader() {
        return idLhpHeader;
    }

    public void setIdLhpHeader(String idLhpHeader) {
        this.idLhpHeader = idLhpHeader;
    }

    public String getUkuranKontainer() {
        return ukuranKontainer;
    }

    public void setUkuranKontainer(String ukuranKontainer) {
        this.ukuranKontainer = ukuranKontainer;
    }

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    public String getNomorKontainer() {
        return nomorKontainer;
    }

    public void setNomorKontainer(String nomorKontainer) {
        this.nomorKontainer = nomorKontainer;
    }
}
