package id.go.briratra.myceisa.models;

import java.io.Serializable;

/**
 * One levy of a billing (account code, account name, amount), filled by Gson from the billing
 * detail response. Serializable because the list travels in the detail tabs' argument Bundle.
 */
public class BillingPungutan implements Serializable {

    String kodeAkun;
    String namaAkun;
    String nilai;

    public String getKodeAkun() {
        return kodeAkun;
    }

    public String getNamaAkun() {
        return namaAkun;
    }

    public String getNilai() {
        return nilai;
    }
}
