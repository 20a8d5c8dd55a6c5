/*
 * Carries fourteen String values as one record. It is filled either all at once through the full
 * constructor, or field by field through the setters after the no-argument constructor. No method
 * reads, converts or checks any value, so whatever the caller stores, including null, is what the
 * getters return. Unlike LhpPekerjaan, LhpUploadimages and ManifesDetil, it does not implement
 * Serializable.
 */
package id.go.briratra.myceisa.models;

public class LhpEksporSendModel {
    /**
     * The fields have package access rather than private, so code in this package can read or
     * assign them directly and bypass the setters.
     */
    String seqPeb ;
    String jnsPeriksa ;
    String nipPeriksa ;
    /**
     * Start and end times are plain Strings; nothing parses them or checks that wkSelesaiPeriksa
     * comes after wkMulaiPeriksa, so their format is whatever the caller supplies.
     */
    String wkMulaiPeriksa ;
    String wkSelesaiPeriksa ;
    String lokasiPeriksa ;
    String kdLokasi ;
    String kdKantor ;
    String nipRekam ;
    String nipUpd ;
    String uraian ;
    String wkMulaiRekam ;
    String noNpe ;
    String tglNpe ;

    /**
     * Leaves every field null until a setter is called.
     */
    public LhpEksporSendModel() {
    }

    /**
     * Every parameter is a String, so passing two arguments in swapped order still compiles;
     * callers must follow this exact order, seqPeb first and tglNpe last.
     */
    public LhpEksporSendModel(String seqPeb, String jnsPeriksa, String nipPeriksa, String wkMulaiPeriksa, String wkSelesaiPeriksa, String lokasiPeriksa, String kdLokasi, String kdKantor, String nipRekam, String nipUpd, String uraian, String wkMulaiRekam, String noNpe, String tglNpe) {
        this.seqPeb = seqPeb;
        this.jnsPeriksa = jnsPeriksa;
        this.nipPeriksa = nipPeriksa;
        this.wkMulaiPeriksa = wkMulaiPeriksa;
        this.wkSelesaiPeriksa = wkSelesaiPeriksa;
        this.lokasiPeriksa = lokasiPeriksa;
        this.kdLokasi = kdLokasi;
        this.kdKantor = kdKantor;
        this.nipRekam = nipRekam;
        this.nipUpd = nipUpd;
        this.uraian = uraian;
        this.wkMulaiRekam = wkMulaiRekam;
        this.noNpe = noNpe;
        this.tglNpe = tglNpe;
    }

    public String getSeqPeb() {
        return seqPeb;
    }

    public void setSeqPeb(String seqPeb) {
        this.seqPeb = seqPeb;
    }

    public String getJnsPeriksa() {
        return jnsPeriksa;
    }

    public void setJnsPeriksa(String jnsPeriksa) {
        this.jnsPeriksa = jnsPeriksa;
    }

    public String getNipPeriksa() {
        return nipPeriksa;
    }

    public void setNipPeriksa(String nipPeriksa) {
        this.nipPeriksa = nipPeriksa;
    }

    public String getWkMulaiPeriksa() {
        return wkMulaiPeriksa;
    }

    public void setWkMulaiPeriksa(String wkMulaiPeriksa) {
        this.wkMulaiPeriksa = wkMulaiPeriksa;
    }

    public String getWkSelesaiPeriksa() {
        return wkSelesaiPeriksa;
    }

    public void setWkSelesaiPeriksa(String wkSelesaiPeriksa) {
        this.wkSelesaiPeriksa = wkSelesaiPeriksa;
    }

    public String getLokasiPeriksa() {
        return lokasiPeriksa;
    }

    public void setLokasiPeriksa(String lokasiPeriksa) {
        this.lokasiPeriksa = lokasiPeriksa;
    }

    public String getKdLokasi() {
        return kdLokasi;
    }

    public void setKdLokasi(String kdLokasi) {
        this.kdLokasi = kdLokasi;
    }

    public String getKdKantor() {
        return kdKantor;
    }

    public void setKdKantor(String kdKantor) {
        this.kdKantor = kdKantor;
    }

    public String getNipRekam() {
        return nipRekam;
    }

    public void setNipRekam(String nipRekam) {
        this.nipRekam = nipRekam;
    }

    public String getNipUpd() {
        return nipUpd;
    }

    public void setNipUpd(String nipUpd) {
        this.nipUpd = nipUpd;
    }

    public String getUraian() {
        return uraian;
    }

    public void setUraian(String uraian) {
        this.uraian = uraian;
    }

    public String getWkMulaiRekam() {
        return wkMulaiRekam;
    }

    public void setWkMulaiRekam(String wkMulaiRekam) {
        this.wkMulaiRekam = wkMulaiRekam;
    }

    public String getNoNpe() {
        return noNpe;
    }

    public void setNoNpe(String noNpe) {
        this.noNpe = noNpe;
    }

    public String getTglNpe() {
        return tglNpe;
    }

    public void setTglNpe(String tglNpe) {
        this.tglNpe = tglNpe;
    }
}
