/*
 * Holds one reference goods row as twelve String fields plus the int netto. Setters store values
 * unchanged and getters return them; seqPeb has a setter but no getter in this class. Because
 * every value except netto is already a String, a view can show it without conversion, while netto
 * must be turned into text first.
 */
package id.go.briratra.myceisa.models;

/**
 * One reference goods item of a PEB (a row of the local table ref_barang). Every value is text
 * for setText, except netto, which the list reads as a number.
 */
public class LhpEksporReferensiBarangModel {

    private String seqPeb;
    private String seqBrg;
    private String hsCode;
    private String urBrg;
    private String merk;
    private String ukuranBrg;
    private String tipeBrg;
    private String kdBrg;
    /**
     * Counts such as jmlKoli and jmlSat are kept as text, so any arithmetic on them has to parse
     * them first; a non-numeric value would fail there, not here.
     */
    private String jmlKoli;
    private String jnsKoli;
    private String jmlSat;
    private String jnsSat;
    /**
     * As a primitive int, netto defaults to 0 when never set, so an unset weight cannot be told
     * apart from a real zero. It holds whole numbers only, so a fractional weight must be rounded
     * or cut before setNetto, e.g. 12.7 becomes 12 with a plain int cast.
     */
    private int netto;

    public void setSeqPeb(String seqPeb) {
        this.seqPeb = seqPeb;
    }

    public String getSeqBrg() {
        return seqBrg;
    }

    public void setSeqBrg(String seqBrg) {
        this.seqBrg = seqBrg;
    }

    public String getHsCode() {
        return hsCode;
    }

    public void setHsCode(String hsCode) {
        this.hsCode = hsCode;
    }

    public String getUrBrg() {
        return urBrg;
    }

    public void setUrBrg(String urBrg) {
        this.urBrg = urBrg;
    }

    public String getMerk() {
        return merk;
    }

    public void setMerk(String merk) {
        this.merk = merk;
    }

    public String getUkuranBrg() {
        return ukuranBrg;
    }

    public void setUkuranBrg(String ukuranBrg) {
        this.ukuranBrg = ukuranBrg;
    }

    public String getTipeBrg() {
        return tipeBrg;
    }

    public void setTipeBrg(String tipeBrg) {
        this.tipeBrg = tipeBrg;
    }

    public String getKdBrg() {
        return kdBrg;
    }

    public void setKdBrg(String kdBrg) {
        this.kdBrg = kdBrg;
    }

    public String getJmlKoli() {
        return jmlKoli;
    }

    public void setJmlKoli(String jmlKoli) {
        this.jmlKoli = jmlKoli;
    }

    public String getJnsKoli() {
        return jnsKoli;
    }

    public void setJnsKoli(String jnsKoli) {
        this.jnsKoli = jnsKoli;
    }

    public String getJmlSat() {
        return jmlSat;
    }

    public void setJmlSat(String jmlSat) {
        this.jmlSat = jmlSat;
    }

    public String getJnsSat() {
        return jnsSat;
    }

    public void setJnsSat(String jnsSat) {
        this.jnsSat = jnsSat;
    }

    public int getNetto() {
        return netto;
    }

    public void setNetto(int netto) {
        this.netto = netto;
    }
}
