// Stand-in for the renamed WebRTC Android classes (com.solvidor.webrtc), for this app's tests and
// local runs: no registry serves this package, and it runs no native code or GL.
// Owns a SurfaceTexture and a thread of its own; each frame drawn on the shared context (see
// EglBaseFactory) becomes a texture frame for the listening sink, one frame at a time: a frame
// drawn while the last one is still referenced waits, as a surface keeps its latest image, and is
// delivered once that one is released (a newer one replaces it).
package com.solvidor.webrtc;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

public class SurfaceTextureHelper {

    /** Told of every texture buffer's life: created, retained, released, destroyed. */
    public interface FrameRefMonitor {
        void onNewBuffer(VideoFrame.TextureBuffer textureBuffer);

        void onRetainBuffer(VideoFrame.TextureBuffer textureBuffer);

        void onReleaseBuffer(VideoFrame.TextureBuffer textureBuffer);

        void onDestroyBuffer(VideoFrame.TextureBuffer textureBuffer);
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext,
            boolean alignTimestamps, YuvConverter yuvConverter, FrameRefMonitor frameRefMonitor) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        return new SurfaceTextureHelper(thread, (EglBaseFactory.SharedContext) sharedContext,
                yuvConverter, frameRefMonitor);
    }

    private final HandlerThread thread;
    private final Handler handler;
    private final EglBaseFactory.SharedContext sharedContext;
    private final YuvConverter yuvConverter;
    private final FrameRefMonitor frameRefMonitor;
    private final SurfaceTexture surfaceTexture;
    private volatile VideoSink listener;
    private volatile int frameRotation;
    private boolean textureInUse;
    private Bitmap pending;

    private SurfaceTextureHelper(HandlerThread thread, EglBaseFactory.SharedContext sharedContext,
            YuvConverter yuvConverter, FrameRefMonitor frameRefMonitor) {
        this.thread = thread;
        this.handler = new Handler(thread.getLooper());
        this.sharedContext = sharedContext;
        this.yuvConverter = yuvConverter;
        this.frameRefMonitor = frameRefMonitor;
        this.surfaceTexture = new SurfaceTexture(0);
        sharedContext.attach(this);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void startListening(VideoSink listener) {
        this.listener = listener;
    }

    public void stopListening() {
        listener = null;
    }

    /** The size of the buffers drawn on the surface; the frames keep the size they are drawn at. */
    public void setTextureSize(int width, int height) {
        surfaceTexture.setDefaultBufferSize(width, height);
    }

    public void setFrameRotation(int rotation) {
        frameRotation = rotation;
    }

    public void dispose() {
        stopListening();
        sharedContext.detach(this);
        thread.quitSafely();
        surfaceTexture.release();
    }

    /** A frame was drawn on the shared context: it is delivered on this helper's thread. */
    void onFrameDrawn(Bitmap drawn) {
        handler.post(() -> {
            pending = drawn;
            deliver();
        });
    }

    /** On this helper's thread: the waiting frame to the sink, unless the last one is in use. */
    private void deliver() {
        VideoSink sink = listener;
        if (sink == null || textureInUse || pending == null) {
            return;
        }
        textureInUse = true;
        TextureBuffer buffer = new TextureBuffer(pending);
        pending = null;
        frameRefMonitor.onNewBuffer(buffer);
        sink.onFrame(new VideoFrame(buffer, frameRotation, System.nanoTime()));
        buffer.release();
    }

    private class TextureBuffer implements VideoFrame.TextureBuffer {
        private final Bitmap texture;
        private int refCount = 1;

        TextureBuffer(Bitmap texture) {
            this.texture = texture;
        }

        @Override
        public VideoFrame.Buffer toI420() {
            return yuvConverter.convert(texture);
        }

        @Override
        public void retain() {
            synchronized (this) {
                refCount++;
            }
            frameRefMonitor.onRetainBuffer(this);
        }

        @Override
        public void release() {
            int left;
            synchronized (this) {
                left = --refCount;
            }
            frameRefMonitor.onReleaseBuffer(this);
            if (left == 0) {
                frameRefMonitor.onDestroyBuffer(this);
                handler.post(() -> {
                    textureInUse = false;
                    deliver();
                });
            }
        }
    }
}
