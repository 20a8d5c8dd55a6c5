package id.go.briratra.myceisa.models;

/**
 * One attendance day: the date (dd-MM-yyyy) and the check-in, break and check-out times as the
 * server sends them ("yyyy-MM-dd HH:mm:ss", or an empty/other value when not made).
 */
public class Absen {
    String tgl;
    String jamMasuk;
    String jamIstirahat;
    String jamPulang;

    public Absen(String tgl, String jamMasuk, String jamIstirahat, String jamPulang) {
        this.tgl = tgl;
        this.jamMasuk = jamMasuk;
        this.jamIstirahat = jamIstirahat;
        this.jamPulang = jamPulang;
    }

    public String getTgl() {
        return tgl;
    }

    public String getJamMasuk() {
        return jamMasuk;
    }

    public String getJamIstirahat() {
        return jamIstirahat;
    }

    public String getJamPulang() {
        return jamPulang;
    }
}
