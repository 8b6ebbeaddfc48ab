// Stand-in for the renamed WebRTC Android classes (com.solvidor.webrtc), for this app's tests and
// local runs: no registry serves this package, and it runs no native code or GL.
// A video frame: a buffer with its rotation and time stamp.
package com.solvidor.webrtc;

public class VideoFrame {

    /** Reference-counted frame data; release() drops one reference. */
    public interface Buffer {
        /** An I420 copy of this buffer, holding one reference. */
        Buffer toI420();

        void retain();

        void release();
    }

    /** A buffer that lives in a texture (here: an RGBA bitmap in memory). */
    public interface TextureBuffer extends Buffer {
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public long getTimestampNs() {
        return timestampNs;
    }
}
