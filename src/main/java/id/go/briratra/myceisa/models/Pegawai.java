/*
 * Read-only holder: all five String values are set once through the constructor, and the class
 * exposes getters but no setters.
 */
package id.go.briratra.myceisa.models;

public class Pegawai {

    private String nip;

    private String nmPegawai;

    private String uraianPangkat;

    private String uraianJabatan;

    private String urlFoto;

    /**
     * Parameter order puts uraianJabatan before uraianPangkat, unlike the field order, so
     * positional callers must follow this order; each argument lands in the field of the same
     * name.
     */
    public Pegawai(String nip, String nmPegawai, String uraianJabatan, String uraianPangkat, String urlFoto) {

        this.nip = nip;

        this.nmPegawai = nmPegawai;

        this.uraianPangkat = uraianPangkat;

        this.uraianJabatan = uraianJabatan;

        this.urlFoto = urlFoto;

    }

    public String getNip() {
        return nip;
    }

    public String getNmPegawai() {
        return nmPegawai;
    }

    public String getUraianPangkat() {
        return uraianPangkat;
    }

    public String getUraianJabatan() { return uraianJabatan; }

    public String getUrlFoto() {
        return urlFoto;
    }

}
