// Stand-in for the EMMA marketing SDK (io.emma.android), for this app's tests and local runs: the
// registry does not serve it. It talks to no server.
// An event to track: its token, attributes and the listener told how the request went.
package io.emma.android.model;

import io.emma.android.interfaces.EMMARequestListener;

import java.util.Map;

public class EMMAEventRequest {

    private final String token;
    private Map<String, Object> attributes;
    private EMMARequestListener requestListener;

    public EMMAEventRequest(String token) {
        this.token = token;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public void setRequestListener(EMMARequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public String getToken() {
        return token;
    }

    public EMMARequestListener getRequestListener() {
        return requestListener;
    }
}
