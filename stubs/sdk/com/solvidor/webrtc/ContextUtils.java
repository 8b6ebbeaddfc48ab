// Stand-in for the renamed WebRTC Android classes (com.solvidor.webrtc), for this app's tests and
// local runs: no registry serves this package, and it runs no native code or GL.
// Holds the application context; the video SDK sets it when it builds a session.
package com.solvidor.webrtc;

import android.content.Context;

public class ContextUtils {

    private static Context applicationContext;

    private ContextUtils() {
    }

    public static void initialize(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
