/*
 * These tests feed RGBA byte frames to MediapipeVideoFrameProcessor after init, which takes an
 * output callback and graph text. Output frames come back through the callback, possibly on
 * another thread, into the frames queue. The processor is closed after each test. The second test
 * checks that frames given before init, or without data, produce no output.
 */
package com.solvidor.mltransformers

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.solvidor.webrtc.ContextUtils
import com.solvidor.webrtc.VideoFrame
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MediapipeVideoFrameProcessorTest {

    private val processor = MediapipeVideoFrameProcessor()
    /**
     * The callback fills this blocking queue, so tests can wait on poll with a timeout.
     */
    private val frames = LinkedBlockingQueue<VideoFrame>()

    @After
    fun close() = processor.close()

    /** An RGBA frame of the given size, as the video pipeline hands it over. */
    private fun rgba(width: Int, height: Int) = ByteArray(width * height * 4) { if (it % 4 == 3) -1 else 0x40 }

    @Test
    fun aFrameGivenToTheProcessorComesBackTransformedThroughTheCallback() {
        ContextUtils.initialize(ApplicationProvider.getApplicationContext<Application>())
        processor.init({ frame -> frames.add(frame) }, "input_stream: \"input_video\" output_stream: \"output_video\"")
        // An 8 by 6 frame at 4 bytes per pixel is 192 bytes. It is passed with frame.size as its
        // length and a rotation of 90.
        val frame = rgba(8, 6)

        processor.processFrameBuffer(frame, frame.size, 8, 6, 90)

        val out = frames.poll(60, TimeUnit.SECONDS)
        assertNotNull("no frame came out of the graph", out)
        assertNotNull(out!!.buffer)
        // Once its output is delivered the processor takes the next frame (one given while it is
        // busy is dropped, so the pipeline gives it again).
        var next: VideoFrame? = null
        val end = System.currentTimeMillis() + 60_000
        // Each pass gives the frame again and waits 100 ms, so the loop makes at most about 600
        // tries in 60 seconds.
        while (next == null && System.currentTimeMillis() < end) {
            processor.processFrameBuffer(frame, frame.size, 8, 6, 90)
            next = frames.poll(100, TimeUnit.MILLISECONDS)
        }
        assertNotNull(next)
    }

    @Test
    fun framesBeforeInitOrWithoutDataAreIgnored() {
        val frame = rgba(4, 4)
        // This frame is given before init and must not produce any output.
        processor.processFrameBuffer(frame, frame.size, 4, 4, 0)
        ContextUtils.initialize(ApplicationProvider.getApplicationContext<Application>())
        processor.init({ f -> frames.add(f) }, "graph")
        // A null buffer with length 0 is given after init and must not produce any output either.
        processor.processFrameBuffer(null, 0, 4, 4, 0)
        // Waits 500 ms for anything from either frame. The size check then confirms the queue
        // stayed empty.
        assertNull(frames.poll(500, TimeUnit.MILLISECONDS))
        assertEquals(0, frames.size)
    }
}
