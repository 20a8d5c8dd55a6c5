/*
 * Plain holder of three Strings for one test result; setters store values as given and getters
 * return them unchanged, with no parsing or checks, so a missing part stays null.
 */
package id.go.briratra.myceisa.models;

/**
 * One lab test result: the goods tested, the description of the result and the conclusion.
 */
public class LabHasilPengujianModel {

    private String uraianBarang;
    private String deskripsiHasil;
    /**
     * The conclusion is kept apart from the result text in deskripsiHasil; setting one does not
     * touch the other.
     */
    private String kesimpulanPendapat;

    public String getUraianBarang() {
        return uraianBarang;
    }

    public void setUraianBarang(String uraianBarang) {
        this.uraianBarang = uraianBarang;
    }

    public String getDeskripsiHasil() {
        return deskripsiHasil;
    }

    public void setDeskripsiHasil(String deskripsiHasil) {
        this.deskripsiHasil = deskripsiHasil;
    }

    public String getKesimpulanPendapat() {
        return kesimpulanPendapat;
    }

    public void setKesimpulanPendapat(String kesimpulanPendapat) {
        this.kesimpulanPendapat = kesimpulanPendapat;
    }
}
