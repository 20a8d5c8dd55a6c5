package id.go.briratra.myceisa.models;

import android.net.Uri;

/**
 * One cell of the photo grid: a row of the local table foto with its image uri. The selection
 * is logged and read back as JSON by "id", so that field keeps its name; the uri is left out
 * of the JSON form.
 */
public class LhpEksporGridViewModel {

    private String id;
    private String seqPeb;
    private transient Uri uri;
    private String catatan;
    private String nipRekam;
    private String wkRekam;
    private String merk;
    private String spekLain;
    private String tipeBarang;
    private String kdDaerah;
    private String jnsKms;
    private String daerah;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeqPeb() {
        return seqPeb;
    }

    public void setSeqPeb(String seqPeb) {
        this.seqPeb = seqPeb;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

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
