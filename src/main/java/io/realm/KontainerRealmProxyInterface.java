/*
 * Declares a realmGet$ and realmSet$ pair for each of the twenty-six fields, all of them String.
 * The setters follow the getters' order, so each setter sits twenty-six declarations after its
 * getter.
 */
package io.realm;

public interface KontainerRealmProxyInterface {
    public String realmGet$kesesuaianDokumen();
    public String realmGet$kodeUkuranKontainer();
    public String realmGet$waktuGateIn();
    public String realmGet$nipGateOut();
    public String realmGet$waktuRekamGateMandiri();
    public String realmGet$keterangan();
    /**
     * Held as a String; Utils.cekNamaProses switches on such a code, e.g. "511", to pick a label.
     */
    public String realmGet$kodeProses();
    public String realmGet$namaTipeKontainer();
    public String realmGet$nipNotifTpb();
    public String realmGet$nomorKontainer();
    /**
     * latitude and longitude are Strings, so any numeric use needs parsing by the caller, and a
     * value that does not parse has to be handled there.
     */
    public String realmGet$latitude();
    public String realmGet$seriKontainer();
    public String realmGet$idKontainer();
    public String realmGet$kodeJenisKontainer();
    public String realmGet$nomorSegel();
    public String realmGet$nipGateIn();
    public String realmGet$waktuGateOut();
    public String realmGet$nomorSegelGateMandiri();
    public String realmGet$nomorPolisi();
    public String realmGet$longitude();
    /**
     * This idHeader is a String, while the idHeader in DataKontainerRealmProxyInterface is a Long,
     * so comparing the two needs a conversion.
     */
    public String realmGet$idHeader();
    public String realmGet$waktuNotifTpb();
    public String realmGet$urlImage();
    public String realmGet$namaUkuranKontainer();
    public String realmGet$kodeTipeKontainer();
    public String realmGet$nomorPolisiGateMandiri();
    public void realmSet$kesesuaianDokumen(String value);
    public void realmSet$kodeUkuranKontainer(String value);
    public void realmSet$waktuGateIn(String value);
    public void realmSet$nipGateOut(String value);
    public void realmSet$waktuRekamGateMandiri(String value);
    public void realmSet$keterangan(String value);
    public void realmSet$kodeProses(String value);
    public void realmSet$namaTipeKontainer(String value);
    public void realmSet$nipNotifTpb(String value);
    public void realmSet$nomorKontainer(String value);
    public void realmSet$latitude(String value);
    public void realmSet$seriKontainer(String value);
    public void realmSet$idKontainer(String value);
    public void realmSet$kodeJenisKontainer(String value);
    public void realmSet$nomorSegel(String value);
    public void realmSet$nipGateIn(String value);
    public void realmSet$waktuGateOut(String value);
    public void realmSet$nomorSegelGateMandiri(String value);
    public void realmSet$nomorPolisi(String value);
    public void realmSet$longitude(String value);
    public void realmSet$idHeader(String value);
    public void realmSet$waktuNotifTpb(String value);
    public void realmSet$urlImage(String value);
    public void realmSet$namaUkuranKontainer(String value);
    public void realmSet$kodeTipeKontainer(String value);
    public void realmSet$nomorPolisiGateMandiri(String value);
}
