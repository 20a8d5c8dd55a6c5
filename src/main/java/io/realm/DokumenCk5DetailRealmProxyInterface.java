/*
 * Declares a realmGet$ and realmSet$ pair for each of seven fields. Only uraianJnsBarang and
 * idDetil are Strings; the other five are primitive int and so can never hold null.
 */
package io.realm;

public interface DokumenCk5DetailRealmProxyInterface {
    public String realmGet$uraianJnsBarang();
    public int realmGet$jmlBarang();
    public int realmGet$jmlBarangPemeriksaan();
    public int realmGet$jmlBarangLhpTujuan();
    public int realmGet$idProses();
    public int realmGet$jmlBarangLhpAsal();
    public String realmGet$idDetil();
    public void realmSet$uraianJnsBarang(String value);
    public void realmSet$jmlBarang(int value);
    public void realmSet$jmlBarangPemeriksaan(int value);
    public void realmSet$jmlBarangLhpTujuan(int value);
    public void realmSet$idProses(int value);
    public void realmSet$jmlBarangLhpAsal(int value);
    public void realmSet$idDetil(String value);
}
