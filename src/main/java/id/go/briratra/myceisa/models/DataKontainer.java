/*
 * Realm-persisted record keyed by idHeader that carries a message, a success flag and a RealmList
 * of Kontainer entries in detail.
 */
package id.go.briratra.myceisa.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DataKontainer extends RealmObject {

    /**
     * Realm keeps this key unique within the table; because it is a boxed Long, at most one stored
     * object can have a null key.
     */
    @PrimaryKey
    private Long idHeader;

    private String message;

    private boolean success;

    /**
     * Starts as an empty list, so an object made with the no-argument constructor has a non-null
     * detail before it is stored; the four-argument constructor replaces it with whatever is
     * passed, including null.
     */
    private RealmList<Kontainer> detail = new RealmList<>();

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public DataKontainer() {
    }

    public DataKontainer(Long idHeader, String message, boolean success, RealmList<Kontainer> detail) {
        this.idHeader = idHeader;
        this.message = message;
        this.success = success;
        this.detail = detail;
    }

    public Long getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(Long idHeader) {
        this.idHeader = idHeader;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public RealmList<Kontainer> getDetail() {
        return detail;
    }

    public void setDetail(RealmList<Kontainer> detail) {
        this.detail = detail;
    }
}
