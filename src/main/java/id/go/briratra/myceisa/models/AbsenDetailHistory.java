/*
 * Plain mutable holder of eleven String fields, each with one getter and one setter and no logic.
 * The fields are package-private, so code in the same package can also read and write them
 * directly, and all of them start null.
 */
package id.go.briratra.myceisa.models;

public class AbsenDetailHistory {
    /**
     * ip and ipAddr are separate fields, and nothing here keeps them in step.
     */
    String ip;
    String ipAddr;
    /**
     * Coordinates are stored as text, so callers must parse lat and lng before doing arithmetic; a
     * null or non-numeric value is not rejected here.
     */
    String lat;
    String lng;
    String mac;
    String jamServer;
    String addressOnMap;
    String wkMulai;
    String jamKantor;
    String nmAbsenVia;
    String urlFotoAbsen;

    public String getJamKantor() {
        return jamKantor;
    }

    public void setJamKantor(String jamKantor) {
        this.jamKantor = jamKantor;
    }

    public String getNmAbsenVia() {
        return nmAbsenVia;
    }

    public void setNmAbsenVia(String nmAbsenVia) {
        this.nmAbsenVia = nmAbsenVia;
    }

    public String getUrlFotoAbsen() {
        return urlFotoAbsen;
    }

    public void setUrlFotoAbsen(String urlFotoAbsen) {
        this.urlFotoAbsen = urlFotoAbsen;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddressOnMap() {
        return addressOnMap;
    }

    public void setAddressOnMap(String addressOnMap) {
        this.addressOnMap = addressOnMap;
    }

    public String getWkMulai() {
        return wkMulai;
    }

    public void setWkMulai(String wkMulai) {
        this.wkMulai = wkMulai;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getJamServer() {
        return jamServer;
    }

    public void setJamServer(String jamServer) {
        this.jamServer = jamServer;
    }
}
