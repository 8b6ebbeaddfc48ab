// Stand-in for the renamed WebRTC Android classes (com.solvidor.webrtc), for this app's tests and
// local runs: no registry serves this package, and it runs no native code or GL.
// Without GL, a frame drawn on a Surface can't be read back from its SurfaceTexture, and a Surface
// doesn't tell which SurfaceTexture it was made from: so a frame drawn on a Surface of a shared
// context reaches the SurfaceTextureHelpers that were created on that context.
package com.solvidor.webrtc;

import android.graphics.Bitmap;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public class EglBaseFactory {

    private EglBaseFactory() {
    }

    public static EglBase14 createEglBase(int[] configAttributes) {
        return new MemoryEglBase();
    }

    static class SharedContext implements EglBase14.Context, BiConsumer<Surface, Bitmap> {
        private final List<SurfaceTextureHelper> helpers = new CopyOnWriteArrayList<>();

        @Override
        public Object getRawContext() {
            return this;
        }

        /** Draws the frame on the surface: the helpers of this context receive it. */
        @Override
        public void accept(Surface surface, Bitmap frame) {
            for (SurfaceTextureHelper helper : helpers) {
                helper.onFrameDrawn(frame);
            }
        }

        void attach(SurfaceTextureHelper helper) {
            helpers.add(helper);
        }

        void detach(SurfaceTextureHelper helper) {
            helpers.remove(helper);
        }
    }

    private static class MemoryEglBase implements EglBase14 {
        private final SharedContext context = new SharedContext();

        @Override
        public EglBase.Context getEglBaseContext() {
            return context;
        }

        @Override
        public void release() {
            context.helpers.clear();
        }
    }
}
