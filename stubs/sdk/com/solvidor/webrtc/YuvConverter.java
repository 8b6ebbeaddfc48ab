// Stand-in for the renamed WebRTC Android classes (com.solvidor.webrtc), for this app's tests and
// local runs: no registry serves this package, and it runs no native code or GL.
// Converts RGBA texture frames (bitmaps here) to I420 with the BT.601 studio-swing formulas.
package com.solvidor.webrtc;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class YuvConverter {

    public YuvConverter() {
    }

    VideoFrame.Buffer convert(Bitmap rgba) {
        int width = rgba.getWidth();
        int height = rgba.getHeight();
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        int[] pixels = new int[width * height];
        rgba.getPixels(pixels, 0, width, 0, 0, width, height);
        ByteBuffer y = ByteBuffer.allocateDirect(width * height);
        ByteBuffer u = ByteBuffer.allocateDirect(chromaWidth * chromaHeight);
        ByteBuffer v = ByteBuffer.allocateDirect(chromaWidth * chromaHeight);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int p = pixels[row * width + col];
                int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                y.put(row * width + col, (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                if (row % 2 == 0 && col % 2 == 0) {
                    int i = (row / 2) * chromaWidth + col / 2;
                    u.put(i, (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                    v.put(i, (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                }
            }
        }
        return new I420Buffer(y, u, v);
    }

    /** Y, U and V planes; toI420() hands out another reference to the same planes. */
    private static class I420Buffer implements VideoFrame.Buffer {
        private final ByteBuffer dataY;
        private final ByteBuffer dataU;
        private final ByteBuffer dataV;
        private int refCount = 1;

        I420Buffer(ByteBuffer dataY, ByteBuffer dataU, ByteBuffer dataV) {
            this.dataY = dataY;
            this.dataU = dataU;
            this.dataV = dataV;
        }

        @Override
        public VideoFrame.Buffer toI420() {
            retain();
            return this;
        }

        @Override
        public synchronized void retain() {
            refCount++;
        }

        @Override
        public synchronized void release() {
            if (refCount > 0) refCount--;
        }
    }
}
