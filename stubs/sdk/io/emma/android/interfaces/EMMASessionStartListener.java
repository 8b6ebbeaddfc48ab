// Stand-in for the EMMA marketing SDK (io.emma.android), for this app's tests and local runs: the
// registry does not serve it. It talks to no server.
package io.emma.android.interfaces;

public interface EMMASessionStartListener {
    void onSessionStarted();
}
