/*
 * Carries one supporting-document row as five Strings; the date in tglDok stays text and is never
 * parsed, so its format is whatever was stored.
 */
package id.go.briratra.myceisa.models;

/**
 * One supporting document of a PEB (a row of the local table dok_pelengkap).
 */
public class LhpEksporDokPelengkapModel {

    /**
     * seqPeb and seriDok have setters but no getters in this class; the getters cover only the
     * number, date and name.
     */
    private String seqPeb;
    private String seriDok;
    private String noDok;
    private String tglDok;
    private String nmDok;

    public void setSeqPeb(String seqPeb) {
        this.seqPeb = seqPeb;
    }

    public void setSeriDok(String seriDok) {
        this.seriDok = seriDok;
    }

    public String getNoDok() {
        return noDok;
    }

    public void setNoDok(String noDok) {
        this.noDok = noDok;
    }

    public String getTglDok() {
        return tglDok;
    }

    public void setTglDok(String tglDok) {
        this.tglDok = tglDok;
    }

    public String getNmDok() {
        return nmDok;
    }

    public void setNmDok(String nmDok) {
        this.nmDok = nmDok;
    }
}
