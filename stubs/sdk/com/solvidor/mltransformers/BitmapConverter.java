// Stand-in for the MediaPipe bitmap converter that MediapipeVideoFrameProcessor uses from its own
// package, for this app's tests and local runs: the registry does not serve MediaPipe. Instead of
// GL textures it keeps copies of the bitmaps in memory, at most numBuffers of them in the graph at
// once; a frame that finds no free buffer is dropped.
package com.solvidor.mltransformers;

import android.graphics.Bitmap;

import java.util.concurrent.Semaphore;

import $.FrameProcessor;

public class BitmapConverter {

    private final Semaphore freeBuffers;
    private volatile FrameProcessor consumer;
    private volatile boolean closed;

    /** eglContext: the context the textures would live in; here they live in memory. */
    public BitmapConverter(Object eglContext, int numBuffers) {
        freeBuffers = new Semaphore(numBuffers);
    }

    public void setConsumer(FrameProcessor consumer) {
        this.consumer = consumer;
    }

    public void onFrame(Bitmap bitmap) {
        FrameProcessor target = consumer;
        if (closed || target == null || !freeBuffers.tryAcquire()) {
            return;
        }
        target.onNewFrame(bitmap.copy(Bitmap.Config.ARGB_8888, false), freeBuffers::release);
    }

    public void close() {
        closed = true;
    }
}
