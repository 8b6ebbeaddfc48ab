// Stand-in for the renamed WebRTC Android classes (com.solvidor.webrtc), for this app's tests and
// local runs: no registry serves this package, and it runs no native code or GL.
package com.solvidor.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
