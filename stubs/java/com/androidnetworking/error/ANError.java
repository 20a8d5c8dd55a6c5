/*
 * Stand-in for Fast Android Networking's ANError (not served here): the failure of a request, handed to
 * the listener's onError with its cause (an error reply of the server, no connection, a reply that is
 * not JSON).
 */
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(Throwable cause) {
        super(cause);
    }
}
