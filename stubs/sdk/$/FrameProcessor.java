// Stand-in for the MediaPipe Android framework classes that this app imports from the package named
// "$", for this app's tests and local runs: the registry does not serve them. No native code or GL
// runs here.
// A frame processor takes frames on a graph thread of its own and draws each one, flipped if asked,
// on its video surface output. There is no graph engine: the graph's calculators don't run, so a
// frame leaves as it came in. Errors while drawing go to the asynchronous error listener.
package $;

import android.graphics.Bitmap;
import android.view.Surface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.BiConsumer;

public class FrameProcessor {

    /** Where output frames are drawn: a Surface of the context the processor was made on. */
    public static class VideoSurfaceOutput {
        private final Object context;
        private volatile boolean flipY;
        private volatile Surface surface;

        VideoSurfaceOutput(Object context) {
            this.context = context;
        }

        public void setFlipY(boolean flipY) {
            this.flipY = flipY;
        }

        public void setSurface(Object surface) {
            this.surface = (Surface) surface;
        }

        @SuppressWarnings("unchecked")
        void draw(Bitmap frame) {
            Surface target = surface;
            // A context that can't take frames (one this stand-in did not make) shows nothing.
            if (target == null || !(context instanceof BiConsumer)) {
                return;
            }
            int width = frame.getWidth();
            int height = frame.getHeight();
            int[] pixels = new int[width * height];
            frame.getPixels(pixels, 0, width, 0, 0, width, height);
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int row = 0; row < height; row++) {
                out.setPixels(pixels, row * width, width, 0, flipY ? height - 1 - row : row, width, 1);
            }
            ((BiConsumer<Surface, Bitmap>) context).accept(target, out);
        }
    }

    private final ExecutorService graphThread = Executors.newSingleThreadExecutor();
    private final VideoSurfaceOutput videoSurfaceOutput;
    private volatile FrameProcessorErrorListener errorListener;

    public FrameProcessor(String graphConfig, long nativeContext) {
        EglManager manager = EglManager.forNativeContext(nativeContext);
        videoSurfaceOutput = new VideoSurfaceOutput(manager == null ? null : manager.getContext());
    }

    public void setAsynchronousErrorListener(FrameProcessorErrorListener listener) {
        errorListener = listener;
    }

    public VideoSurfaceOutput getVideoSurfaceOutput() {
        return videoSurfaceOutput;
    }

    /**
     * Runs the frame through the graph on the graph thread; release is run once the graph is done
     * with it. A frame given after close() is released at once.
     */
    public void onNewFrame(Bitmap frame, Runnable release) {
        try {
            graphThread.execute(() -> {
                try {
                    videoSurfaceOutput.draw(frame);
                } catch (RuntimeException e) {
                    FrameProcessorErrorListener listener = errorListener;
                    if (listener != null) listener.onError(e);
                } finally {
                    release.run();
                }
            });
        } catch (RejectedExecutionException e) {
            release.run();
        }
    }

    public void close() {
        graphThread.shutdown();
    }
}
