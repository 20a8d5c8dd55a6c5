package id.go.briratra.myceisa.models;

/**
 * A region of origin: code and name (local table daerah).
 */
public class LhpEksporDaerahModel {

    private String kdDaerah;
    private String nmDaerah;

    public String getKdDaerah() {
        return kdDaerah;
    }

    public void setKdDaerah(String kdDaerah) {
        this.kdDaerah = kdDaerah;
    }

    public String getNmDaerah() {
        return nmDaerah;
    }

    public void setNmDaerah(String nmDaerah) {
        this.nmDaerah = nmDaerah;
    }
}
