/*
 * Declares a realmGet$ and realmSet$ pair for four fields: a RealmList of Kontainer, a boolean
 * success flag, a String message and a Long idHeader.
 */
package io.realm;

import id.go.briratra.myceisa.models.Kontainer;

public interface DataKontainerRealmProxyInterface {
    public RealmList<Kontainer> realmGet$detail();
    public boolean realmGet$success();
    public String realmGet$message();
    public Long realmGet$idHeader();
    public void realmSet$detail(RealmList<Kontainer> value);
    public void realmSet$success(boolean value);
    public void realmSet$message(String value);
    public void realmSet$idHeader(Long value);
}
