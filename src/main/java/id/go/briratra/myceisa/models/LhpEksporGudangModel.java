/*
 * Pairs a warehouse id with its display name as two Strings, stored and returned unchanged with no
 * check that the id exists.
 */
package id.go.briratra.myceisa.models;

/**
 * A warehouse: id and name (local table gudang).
 */
public class LhpEksporGudangModel {

    private String idGudang;
    private String nmGudang;

    public String getIdGudang() {
        return idGudang;
    }

    public void setIdGudang(String idGudang) {
        this.idGudang = idGudang;
    }

    public String getNmGudang() {
        return nmGudang;
    }

    public void setNmGudang(String nmGudang) {
        this.nmGudang = nmGudang;
    }
}
