/*
 * Runs video frames through a MediaPipe graph and returns the graph's rendered output as WebRTC
 * frames. init builds a WebRTC EGL context, wraps it for MediaPipe, chains a bitmap converter into
 * the frame processor, and points the processor's video output at a Surface backed by a
 * SurfaceTextureHelper. processFrameBuffer copies raw pixel bytes into a bitmap and feeds the
 * converter; the graph draws into the Surface, and the helper's sink converts each result to I420
 * and passes it to the Callback. A busy flag drops input while a frame is in flight, and a
 * one-permit semaphore lets native code and the sink exclude each other around delivery. init must
 * run before processing, and close undoes it.
 */
package com.solvidor.mltransformers;

import $.EglManager;
import $.FrameProcessor;
import $.FrameProcessorErrorListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

import com.google.mediapipe.framework.AndroidAssetUtil;
import com.solvidor.webrtc.EglBaseFactory;
import com.solvidor.webrtc.CalledByNative;
import com.solvidor.webrtc.ContextUtils;
import com.solvidor.webrtc.EglBase;
import com.solvidor.webrtc.EglBase14;
import com.solvidor.webrtc.SurfaceTextureHelper;
import com.solvidor.webrtc.VideoFrame;
import com.solvidor.webrtc.VideoSink;
import com.solvidor.webrtc.YuvConverter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;

public class MediapipeVideoFrameProcessor {

    private static final String LOGTAG = MediapipeVideoFrameProcessor.class.getName();

    // Flip output frames vertically.
    private static final boolean FLIP_FRAMES_VERTICALLY = true;

    // Number of buffers used by the bitmap converter.
    private static final int NUM_BUFFERS = 2;

    /**
     * Guards init, close and processFrameBuffer so repeated init or close calls do nothing and
     * frames that arrive before init, or after close, are dropped.
     */
    private boolean initialized = false;

    private Context context;

    // Creates and manages an {@link EGLContext}.
    private EglManager eglManager;
    // FrameProcessor: the MediaPipe graph runner.
    private FrameProcessor frameProcessor;
    // Feeds incoming bitmaps to {@link FrameProcessor} and the underlying
    // MediaPipe graph.
    private BitmapConverter converter;
    // Input and output stream names.
    private static final String INPUT_STREAM = "input_video";
    private static final String OUTPUT_STREAM = "output_video";

    private Surface surface;

    /**
     * Start at zero so the first frame with real dimensions always resizes the output texture; for
     * example, a 640x480 frame makes 0 != 640 true and calls setTextureSize(640, 480).
     */
    private int width = 0;
    private int height = 0;

    /**
     * Starts at -1, which no frame rotation equals, so the first frame always pushes its rotation
     * to the helper.
     */
    private int rotation = -1;

    private SurfaceTextureHelper videoSurfaceOutputSurfaceTextureHelper;

    private EglBase14 eglBase;
    /**
     * Replaced and recycled when the next frame arrives; because busy frames are dropped, that
     * only happens after the previous output was delivered.
     */
    private Bitmap inFlightBitmap;

    /**
     * A single permit means at most one holder of the semaphore at a time.
     */
    private static final int NUM_PERMITS = 1;
    private Semaphore inFlightVideoFrameSemaphore;

    private Callback callback;

    /** Receives transformed video frames. */
    public interface Callback {
        void onVideoFrameTransformed(VideoFrame frame);
    }

    @CalledByNative
    public void close() {
        if (!initialized) {
            return;
        }
        // Listening stops before disposal so no sink callback runs during teardown; eglBase is
        // released last because the helper, converter and processor were built on its context.
        videoSurfaceOutputSurfaceTextureHelper.stopListening();
        videoSurfaceOutputSurfaceTextureHelper.dispose();
        converter.close();
        frameProcessor.close();
        surface.release();
        surface = null;
        eglBase.release();
        videoSurfaceOutputSurfaceTextureHelper = null;
        eglBase = null;
        initialized = false;
    }

    @CalledByNative
    public void init(Callback callback, String graphString) {
        if (initialized) {
            return;
        }
        this.callback = callback;
        context = ContextUtils.getApplicationContext();

        AndroidAssetUtil.initialize(context);

        // The EGL14 context is needed because its raw handle becomes the parent of MediaPipe's
        // EglManager, so both share GL objects.
        eglBase = EglBaseFactory.createEglBase(EglBase.CONFIG_PLAIN);
        EglBase.Context eglBaseContext = eglBase.getEglBaseContext();
        eglManager = new EglManager(((EglBase14.Context) eglBaseContext).getRawContext(), null);
        frameProcessor = new FrameProcessor(graphString, eglManager.getNativeContext());
        frameProcessor.setAsynchronousErrorListener(
                new FrameProcessorErrorListener() {
                    @Override
                    public void onError(RuntimeException exception) {
                        Log.e(LOGTAG, "FrameProcessor.AsynchronousErrorListener.onError(): " +
                                        exception.toString()
                        );
                    }
                });
        converter = new BitmapConverter(
                eglManager.getContext(), NUM_BUFFERS);
        // Bitmaps given to the converter go straight into the frame processor's graph.
        converter.setConsumer(frameProcessor);

        videoSurfaceOutputSurfaceTextureHelper =
                SurfaceTextureHelper.create(
                        "SurfaceTextureHelper", eglBase.getEglBaseContext(), false, new YuvConverter(),
                        new SurfaceTextureHelper.FrameRefMonitor() {
                            @Override
                            public void onNewBuffer(VideoFrame.TextureBuffer textureBuffer) {
                            }

                            @Override
                            public void onRetainBuffer(VideoFrame.TextureBuffer textureBuffer) {
                            }

                            @Override
                            public void onDestroyBuffer(VideoFrame.TextureBuffer textureBuffer) {
                                // Requests a garbage collection each time a texture buffer is
                                // destroyed; the other monitor hooks do nothing.
                                System.gc();
                            }

                            @Override
                            public void onReleaseBuffer(VideoFrame.TextureBuffer textureBuffer) {
                            }
                        });
        SurfaceTexture surfaceTexture = videoSurfaceOutputSurfaceTextureHelper.getSurfaceTexture();

        // MediaPipe renders its output into this surface.
        surface = new Surface(surfaceTexture);
        videoSurfaceOutputSurfaceTextureHelper.startListening(
                new VideoSink() {
                    @Override
                    public void onFrame(VideoFrame frame) {
                        // Blocks while native code holds the permit, so a transformed frame is not
                        // delivered during that window.
                        AcquireTransformedFrame();
                        if (MediapipeVideoFrameProcessor.this.callback == null) {
                            return;
                        }
                        VideoFrame.Buffer buffer = frame.getBuffer().toI420();
                        // The extra reference keeps the I420 buffer alive for the callback and is
                        // dropped by the first release below.
                        buffer.retain();
                        MediapipeVideoFrameProcessor.this.callback.onVideoFrameTransformed(
                                new VideoFrame(
                                        buffer,
                                        rotation,
                                        frame.getTimestampNs()
                                ));
                        buffer.release();
                        // Drops the reference returned by toI420().
                        buffer.release();
                        System.gc();
                        // Clearing the flag lets processFrameBuffer accept the next input frame.
                        frameProcessorBusy = false;
                        ReleaseTransformedFrame();
                    }
                });

        frameProcessor
                .getVideoSurfaceOutput()
                .setFlipY(FLIP_FRAMES_VERTICALLY);

        frameProcessor
                .getVideoSurfaceOutput()
                .setSurface(surface);

        inFlightVideoFrameSemaphore = new Semaphore(NUM_PERMITS);
        initialized = true;
    }

    @CalledByNative
    public static MediapipeVideoFrameProcessor.Callback createMediapipeVideoFrameProcessorCallback(final long nativeAndroidVideoTrackSource) {
        // Captures the native pointer so every transformed frame is forwarded to native code
        // together with it.
        return frame -> nativeOnVideoFrameTransformed(nativeAndroidVideoTrackSource, frame);
    }
    private static native void nativeOnVideoFrameTransformed(
            long nativeAndroidVideoTrackSource, VideoFrame frame);

    @CalledByNative
    public void AcquireTransformedFrame() {
        try {
            // Waits until the permit is free, which also makes the sink wait until
            // ReleaseTransformedFrame is called.
            inFlightVideoFrameSemaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @CalledByNative
    public void ReleaseTransformedFrame() {
        inFlightVideoFrameSemaphore.release();
    }

    // True while the MediaPipe frame processor is working on a frame.
    private volatile boolean frameProcessorBusy = false;

    @CalledByNative
    public void processFrameBuffer(byte[] buffer, int bufferLen, int width, int height, int rotation) {
        if (!initialized) {
            return;
        }
        if (buffer == null) {
            return;
        }
        // While a frame is inside the graph, new input is dropped rather than queued, so at most
        // one input frame is in flight.
        if (frameProcessorBusy) {
            return;
        }
        // set frame width and height
        if (this.width != width
                || this.height != height) {
            this.width = width;
            this.height = height;
            videoSurfaceOutputSurfaceTextureHelper.setTextureSize(this.width, this.height);
        }
        // set rotation
        if (this.rotation != rotation) {
            this.rotation = rotation;
            videoSurfaceOutputSurfaceTextureHelper.setFrameRotation(this.rotation);
        }
        if (inFlightBitmap != null) {
            inFlightBitmap.recycle();
            inFlightBitmap = null;
            System.gc();
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 640x480 frame needs bufferLen of at least
        // 1,228,800; a shorter buffer makes copyPixelsFromBuffer throw.
        inFlightBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer, 0, bufferLen);
        ((Buffer) byteBuffer).rewind();
        inFlightBitmap.copyPixelsFromBuffer(byteBuffer);
        // Set before the hand-over: the graph may deliver the output, and clear the flag, before
        // onFrame returns.
        frameProcessorBusy = true;
        converter.onFrame(inFlightBitmap);
    }
}
