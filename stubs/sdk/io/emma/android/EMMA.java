// Stand-in for the EMMA marketing SDK (io.emma.android), for this app's tests and local runs: the
// registry does not serve it. It talks to no server.
// Events are accepted once a session has started; user info is kept in memory.
package io.emma.android;

import android.app.Application;

import io.emma.android.interfaces.EMMARequestListener;
import io.emma.android.interfaces.EMMASessionStartListener;
import io.emma.android.model.EMMAEventRequest;
import io.emma.android.model.EMMAPushOptions;

import java.util.HashMap;
import java.util.Map;

public class EMMA {

    private static final EMMA INSTANCE = new EMMA();

    private final Map<String, String> userInfo = new HashMap<>();
    private Application application;

    private EMMA() {
    }

    public static EMMA getInstance() {
        return INSTANCE;
    }

    public void startSession(Application app) {
        startSession(app, null);
    }

    public void startSession(Application app, EMMASessionStartListener listener) {
        application = app;
        if (listener != null) {
            listener.onSessionStarted();
        }
    }

    /** With no server, no link of these domains and no push ever comes. */
    public void setPowlinkDomains(String... domains) {
    }

    public void startPushSystem(EMMAPushOptions options) {
    }

    /** The user info tracked so far. */
    public synchronized Map<String, String> getUserInfo() {
        return new HashMap<>(userInfo);
    }

    public synchronized void trackExtraUserInfo(Map<String, String> info) {
        userInfo.putAll(info);
    }

    /** Fails while no session has started; otherwise the event is accepted. */
    public void trackEvent(EMMAEventRequest request) {
        EMMARequestListener listener = request.getRequestListener();
        String id = request.getToken();
        if (application == null) {
            if (listener != null) listener.onFailed(id);
            return;
        }
        if (listener != null) {
            listener.onStarted(id);
            listener.onSuccess(id, false);
        }
    }
}
