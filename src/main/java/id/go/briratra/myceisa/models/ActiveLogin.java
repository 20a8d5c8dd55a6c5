/*
 * Mutable holder of seven private String fields that are reachable only through their getters and
 * setters; nothing is validated and each field starts null.
 */
package id.go.briratra.myceisa.models;

public class ActiveLogin {
    /**
     * wkLogin is kept as text, so any parsing into a time happens in callers.
     */
    private String wkLogin;
    private String ipLogin;
    private String kdKantor ;
    private String kdAplikasi;
    private String idUserSession;
    private String deviceInfo;
    /**
     * loginWith and deviceInfo take any string; no set of allowed values is enforced here.
     */
    private String loginWith;

    public String getKdKantor() {
        return kdKantor;
    }

    public void setKdKantor(String kdKantor) {
        this.kdKantor = kdKantor;
    }

    public String getWkLogin() {
        return wkLogin;
    }

    public void setWkLogin(String wkLogin) {
        this.wkLogin = wkLogin;
    }

    public String getIpLogin() {
        return ipLogin;
    }

    public void setIpLogin(String ipLogin) {
        this.ipLogin = ipLogin;
    }

    public String getKdAplikasi() {
        return kdAplikasi;
    }

    public void setKdAplikasi(String kdAplikasi) {
        this.kdAplikasi = kdAplikasi;
    }

    public String getIdUserSession() {
        return idUserSession;
    }

    public void setIdUserSession(String idUserSession) {
        this.idUserSession = idUserSession;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getLoginWith() {
        return loginWith;
    }

    public void setLoginWith(String loginWith) {
        this.loginWith = loginWith;
    }
}
