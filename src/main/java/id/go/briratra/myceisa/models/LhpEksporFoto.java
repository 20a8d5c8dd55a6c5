/*
 * Carries the text recorded with one photo as nine Strings, each stored and returned unchanged.
 * Gson names the JSON keys after the fields, so renaming a field, here or in a subclass, changes
 * the key the server receives.
 */
package id.go.briratra.myceisa.models;

/**
 * What is recorded with one photo of the examined goods. Its Gson form is the "detail" sent
 * with the photo upload, so the field names are the keys the server reads.
 */
public class LhpEksporFoto {

    /**
     * Gson leaves null fields out of its default output, so an unset value sends no key at all
     * rather than an empty one.
     */
    private String catatan;
    private String nipRekam;
    /**
     * wkRekam is plain text; no date or time format is enforced here.
     */
    private String wkRekam;
    private String merk;
    private String spekLain;
    private String tipeBarang;
    /**
     * A region code (kdDaerah) and a separate daerah field are both kept; setting one does not
     * update the other, so the caller must keep them consistent.
     */
    private String kdDaerah;
    private String jnsKms;
    private String daerah;

    public String getCatatan() {
        return catatan;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
    }

    public String getNipRekam() {
        return nipRekam;
    }

    public void setNipRekam(String nipRekam) {
        this.nipRekam = nipRekam;
    }

    public String getWkRekam() {
        return wkRekam;
    }

    public void setWkRekam(String wkRekam) {
        this.wkRekam = wkRekam;
    }

    public String getMerk() {
        return merk;
    }

    public void setMerk(String merk) {
        this.merk = merk;
    }

    public String getSpekLain() {
        return spekLain;
    }

    public void setSpekLain(String spekLain) {
        this.spekLain = spekLain;
    }

    public String getTipeBarang() {
        return tipeBarang;
    }

    public void setTipeBarang(String tipeBarang) {
        this.tipeBarang = tipeBarang;
    }

    public String getKdDaerah() {
        return kdDaerah;
    }

    public void setKdDaerah(String kdDaerah) {
        this.kdDaerah = kdDaerah;
    }

    public String getJnsKms() {
        return jnsKms;
    }

    public void setJnsKms(String jnsKms) {
        this.jnsKms = jnsKms;
    }

    public String getDaerah() {
        return daerah;
    }

    public void setDaerah(String daerah) {
        this.daerah = daerah;
    }
}
