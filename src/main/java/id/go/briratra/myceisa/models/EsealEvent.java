package id.go.briratra.myceisa.models;

/**
 * The e-seal event record (tr_eseal_event) inside an EsealLatestPosition, filled by Gson.
 */
public class EsealEvent {

    String idEvent, event;
}
