// Stand-in for the renamed WebRTC Android classes (com.solvidor.webrtc), for this app's tests and
// local runs: no registry serves this package, and it runs no native code or GL.
// An EGL base: here a context in memory that carries what is drawn on its surfaces (see
// EglBaseFactory).
package com.solvidor.webrtc;

public interface EglBase {

    /** Config attributes: RGB with no alpha, depth or stencil (EGL_RED_SIZE.., EGL_NONE). */
    int[] CONFIG_PLAIN = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3038};

    interface Context {
    }

    Context getEglBaseContext();

    void release();
}
