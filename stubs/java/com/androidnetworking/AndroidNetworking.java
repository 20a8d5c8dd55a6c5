/*
 * Stand-in for Fast Android Networking's AndroidNetworking (com.amitshekhar.android:android-networking),
 * which is not served here. Only what the leave screens call: post(url) with form body parameters and a
 * JSON-object reply. The request is sent for real (see ANRequest).
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** a POST request to the url, built with addBodyParameter(...).build() */
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
