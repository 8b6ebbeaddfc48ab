// Stand-in for the OpenTok video SDK (com.opentok.android), for this app's tests and local runs:
// the registry does not serve that SDK. The error a session, publisher or subscriber reports.
package com.opentok.android;

public class OpentokError {

    private final String message;

    OpentokError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
