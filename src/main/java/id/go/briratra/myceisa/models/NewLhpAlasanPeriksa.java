/*
 * Pairs an identifier string with its text in a small bean. It can be built empty and filled by
 * setters, or given both values through the two-argument constructor, which takes the identifier
 * first.
 */
package id.go.briratra.myceisa.models;

public class NewLhpAlasanPeriksa {
    String idAlasanPkb,alasanPkb;

    public NewLhpAlasanPeriksa() {
    }

    public NewLhpAlasanPeriksa(String idAlasanPkb, String alasanPkb) {
        this.idAlasanPkb = idAlasanPkb;
        this.alasanPkb = alasanPkb;
    }

    public String getIdAlasanPkb() {
        return idAlasanPkb;
    }

    public void setIdAlasanPkb(String idAlasanPkb) {
        this.idAlasanPkb = idAlasanPkb;
    }

    public String getAlasanPkb() {
        return alasanPkb;
    }

    public void setAlasanPkb(String alasanPkb) {
        this.alasanPkb = alasanPkb;
    }
}
