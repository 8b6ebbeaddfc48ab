// Stand-in for the OpenTok video SDK (com.opentok.android), for this app's tests and local runs:
// the registry does not serve that SDK. A stream is what a Publisher sends in a Session; its audio
// and video flags follow the publisher.
package com.opentok.android;

public class Stream {

    /** What the video of a stream shows; publishers here send camera video only. */
    public enum StreamVideoType {
        CAMERA
    }

    private final String streamId;
    private final Session session;
    private final Publisher publisher;

    Stream(String streamId, Session session, Publisher publisher) {
        this.streamId = streamId;
        this.session = session;
        this.publisher = publisher;
    }

    public String getStreamId() {
        return streamId;
    }

    public boolean hasAudio() {
        return publisher.getPublishAudio();
    }

    public boolean hasVideo() {
        return publisher.getPublishVideo();
    }

    Session getSession() {
        return session;
    }

    Publisher getPublisher() {
        return publisher;
    }
}
