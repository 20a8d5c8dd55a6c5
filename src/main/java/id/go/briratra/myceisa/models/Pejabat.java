/*
 * Holds five String values about one person, fixed at construction since the class offers getters
 * but no setters.
 */
package id.go.briratra.myceisa.models;

public class Pejabat {

    private String urlFoto;

    private String kdUnitOrganiasasi;

    private String nmPegawai;

    private String uraianJabatan;

    private String kdEselon;

    /**
     * Arguments go straight into the same-named fields with no null checks; urlFoto comes first
     * here, whereas Pegawai takes it last, so positional calls must match each constructor.
     */
    public Pejabat(String urlFoto, String kdUnitOrganiasasi, String nmPegawai, String uraianJabatan, String kdEselon) {

        this.urlFoto = urlFoto;

        this.kdUnitOrganiasasi = kdUnitOrganiasasi;

        this.nmPegawai = nmPegawai;

        this.uraianJabatan = uraianJabatan;

        this.kdEselon = kdEselon;

    }

    public String getUrlFoto() {
        return urlFoto;
    }

    public String getKdUnitOrganiasasi() {
        return kdUnitOrganiasasi;
    }

    public String getNmPegawai() {
        return nmPegawai;
    }

    public String getUraianJabatan() {
        return uraianJabatan;
    }

    public String getKdEselon() {
        return kdEselon;
    }

}
