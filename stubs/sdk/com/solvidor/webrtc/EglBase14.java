// Stand-in for the renamed WebRTC Android classes (com.solvidor.webrtc), for this app's tests and
// local runs: no registry serves this package, and it runs no native code or GL.
package com.solvidor.webrtc;

public interface EglBase14 extends EglBase {

    interface Context extends EglBase.Context {
        /**
         * The context to share with other renderers (MediaPipe's EglManager). In this stand-in it
         * takes each frame drawn on a Surface of this context and hands it to the
         * SurfaceTextureHelpers created on it.
         */
        Object getRawContext();
    }
}
