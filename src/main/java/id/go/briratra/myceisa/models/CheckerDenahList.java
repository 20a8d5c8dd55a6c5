/*
 * Serializable holder of four values, id_lroom, no_kontainer, counter and status_kontainer; it can
 * be built empty and filled by setters, or filled at once by the four-argument constructor.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class CheckerDenahList implements Serializable {

    private int id_lroom;
    private String no_kontainer;
    private int counter;
    private String status_kontainer;

    /**
     * With this constructor id_lroom and counter start at 0 and the two strings at null, so a 0
     * cannot be told apart from a value never set.
     */
    public CheckerDenahList() {
    }

    /**
     * Arguments are stored in the same order as the fields with no checks, so a negative counter
     * or a null string is kept as given.
     */
    public CheckerDenahList(int id_lroom, String no_kontainer, int counter, String status_kontainer) {
        this.id_lroom = id_lroom;
        this.no_kontainer = no_kontainer;
        this.counter = counter;
        this.status_kontainer = status_kontainer;
    }

    public int getId_lroom() {
        return id_lroom;
    }

    public void setId_lroom(int id_lroom) {
        this.id_lroom = id_lroom;
    }

    public String getNo_kontainer() {
        return no_kontainer;
    }

    public void setNo_kontainer(String no_kontainer) {
        this.no_kontainer = no_kontainer;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public String getStatus_kontainer() {
        return status_kontainer;
    }

    public void setStatus_kontainer(String status_kontainer) {
        this.status_kontainer = status_kontainer;
    }
}
