// Stand-in for the OpenTok video SDK (com.opentok.android), for this app's tests and local runs:
// the registry does not serve that SDK. It captures no camera or microphone: its view is a plain
// View for the call screen, and what it sends is the on/off state of audio and video.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class Publisher {

    public interface PublisherListener {
        void onStreamCreated(Publisher publisher, Stream stream);

        void onStreamDestroyed(Publisher publisher, Stream stream);

        void onError(Publisher publisher, OpentokError error);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Publisher build() {
            return new Publisher(context);
        }
    }

    private final View view;
    private PublisherListener listener;
    private Stream stream;
    private boolean publishAudio = true;
    private boolean publishVideo = true;
    private boolean frontCamera = true;

    private Publisher(Context context) {
        view = new View(context);
        view.setScaleX(-1f);
    }

    public View getView() {
        return view;
    }

    public void setPublisherListener(PublisherListener listener) {
        this.listener = listener;
    }

    public Stream getStream() {
        return stream;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        if (this.publishAudio == publishAudio) return;
        this.publishAudio = publishAudio;
        if (stream != null) stream.getSession().streamChanged(stream, false, publishAudio);
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        if (this.publishVideo == publishVideo) return;
        this.publishVideo = publishVideo;
        if (stream != null) stream.getSession().streamChanged(stream, true, publishVideo);
    }

    /** Switches between the front and the back camera; the front one's preview is mirrored. */
    public void cycleCamera() {
        frontCamera = !frontCamera;
        view.setScaleX(frontCamera ? -1f : 1f);
    }

    void setStream(Stream stream) {
        this.stream = stream;
    }

    void notifyStreamCreated(Stream stream) {
        if (listener != null) listener.onStreamCreated(this, stream);
    }

    void notifyStreamDestroyed(Stream stream) {
        if (listener != null) listener.onStreamDestroyed(this, stream);
    }

    void notifyError(OpentokError error) {
        if (listener != null) listener.onError(this, error);
    }
}
