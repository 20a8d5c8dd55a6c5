/*
 * Holds kodeSatuanJarak and namaSatuanJarak as package-access Strings with plain getters and
 * setters. Only the implicit empty constructor exists, so both start as null.
 */
package id.go.briratra.myceisa.models;

public class NewLhpUkuranBarang {
    String kodeSatuanJarak,namaSatuanJarak;

    public String getKodeSatuanJarak() {
        return kodeSatuanJarak;
    }

    public void setKodeSatuanJarak(String kodeSatuanJarak) {
        this.kodeSatuanJarak = kodeSatuanJarak;
    }

    public String getNamaSatuanJarak() {
        return namaSatuanJarak;
    }

    public void setNamaSatuanJarak(String namaSatuanJarak) {
        this.namaSatuanJarak = namaSatuanJarak;
    }
}
