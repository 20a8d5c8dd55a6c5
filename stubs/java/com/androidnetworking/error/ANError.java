/*
 * Stand-in for Fast Android Networking's ANError (not served here): the failure of a request, handed to
 * the listener's onError: an error reply of the server (status and body in the message) or the cause.
 */
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
