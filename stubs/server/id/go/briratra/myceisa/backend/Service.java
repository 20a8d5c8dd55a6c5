package id.go.briratra.myceisa.backend;

/**
 * One backend service of the app. A service is built with its section of seed.json and keeps its own
 * store; the backend calls one service at a time.
 */
public interface Service {

    /** the reply, or null when the request is not this service's */
    Reply handle(Call call) throws Exception;
}
