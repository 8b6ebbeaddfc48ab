// Stand-in for the OpenTok video SDK (com.opentok.android), for this app's tests and local runs:
// the registry does not serve that SDK. It connects to nothing remote: sessions with the same
// session id in this process share one room, so a stream that one of them publishes reaches the
// others, with the listener callbacks in the order a real session gives them.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solvidor.webrtc.ContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    /**
     * In this stub nothing calls onStreamVideoDimensionsChanged or onStreamVideoTypeChanged, and
     * only audio and video on/off changes reach this listener. The real SDK also reports changes
     * to a received stream's video size and video type.
     */
    public interface StreamPropertiesListener {
        void onStreamHasAudioChanged(Session session, Stream stream, boolean hasAudio);

        void onStreamHasVideoChanged(Session session, Stream stream, boolean hasVideo);

        void onStreamVideoDimensionsChanged(Session session, Stream stream, int width, int height);

        void onStreamVideoTypeChanged(Session session, Stream stream, Stream.StreamVideoType type);
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.context = context;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            // The SDK sets up its WebRTC layer with the application context.
            ContextUtils.initialize(context.getApplicationContext());
            return new Session(apiKey, sessionId);
        }
    }

    /** Connected sessions by session id: the room each one joins. */
    private static final Map<String, List<Session>> ROOMS = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String apiKey;
    private final String sessionId;
    private final List<Stream> published = new ArrayList<>();
    private final List<Subscriber> subscribers = new ArrayList<>();
    private SessionListener sessionListener;
    private StreamPropertiesListener streamPropertiesListener;
    private boolean connected;

    private Session(String apiKey, String sessionId) {
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setStreamPropertiesListener(StreamPropertiesListener listener) {
        streamPropertiesListener = listener;
    }

    /** Joins the room; then every stream the others already publish is received. */
    public void connect(String token) {
        if (connected) {
            return;
        }
        // This stub only checks that the API key, session id and token are non-empty. The real SDK
        // has the OpenTok service validate them and reports a rejected key or token through
        // onError.
        if (isEmpty(apiKey) || isEmpty(sessionId) || isEmpty(token)) {
            post(() -> { if (sessionListener != null) sessionListener.onError(this, new OpentokError("Cannot connect: API key, session id and token are required")); });
            return;
        }
        List<Stream> present = new ArrayList<>();
        synchronized (ROOMS) {
            List<Session> room = ROOMS.get(sessionId);
            if (room == null) {
                room = new ArrayList<>();
                ROOMS.put(sessionId, room);
            }
            for (Session other : room) {
                present.addAll(other.published);
            }
            room.add(this);
            connected = true;
        }
        post(() -> { if (sessionListener != null) sessionListener.onConnected(this); });
        for (Stream stream : present) {
            post(() -> { if (sessionListener != null) sessionListener.onStreamReceived(this, stream); });
        }
    }

    /** Drops this session's own streams for the others, leaves the room and reports it. */
    public void disconnect() {
        if (!connected) {
            return;
        }
        for (Stream stream : new ArrayList<>(published)) {
            unpublish(stream.getPublisher());
        }
        for (Subscriber subscriber : new ArrayList<>(subscribers)) {
            unsubscribe(subscriber);
        }
        synchronized (ROOMS) {
            List<Session> room = ROOMS.get(sessionId);
            room.remove(this);
            if (room.isEmpty()) {
                ROOMS.remove(sessionId);
            }
            connected = false;
        }
        post(() -> { if (sessionListener != null) sessionListener.onDisconnected(this); });
    }

    public void publish(Publisher publisher) {
        if (!connected) {
            post(() -> publisher.notifyError(new OpentokError("Cannot publish: the session is not connected")));
            return;
        }
        if (publisher.getStream() != null) {
            return;
        }
        Stream stream = new Stream(UUID.randomUUID().toString(), this, publisher);
        publisher.setStream(stream);
        post(() -> publisher.notifyStreamCreated(stream));
        for (Session other : othersInRoom(() -> published.add(stream))) {
            post(() -> { if (other.sessionListener != null) other.sessionListener.onStreamReceived(other, stream); });
        }
    }

    public void unpublish(Publisher publisher) {
        Stream stream = publisher.getStream();
        if (stream == null || stream.getSession() != this) {
            return;
        }
        publisher.setStream(null);
        for (Session other : othersInRoom(() -> published.remove(stream))) {
            other.dropSubscribersOf(stream);
            post(() -> { if (other.sessionListener != null) other.sessionListener.onStreamDropped(other, stream); });
        }
        post(() -> publisher.notifyStreamDestroyed(stream));
    }

    public void subscribe(Subscriber subscriber) {
        Session owner = subscriber.getStream().getSession();
        if (!connected || !owner.isPublishing(subscriber.getStream()) || !owner.sessionId.equals(sessionId)) {
            post(() -> subscriber.notifyError(new OpentokError("Cannot subscribe: the stream is not in this session")));
            return;
        }
        subscribers.add(subscriber);
        post(subscriber::notifyConnected);
    }

    public void unsubscribe(Subscriber subscriber) {
        if (subscribers.remove(subscriber)) {
            post(subscriber::notifyDisconnected);
        }
    }

    /** Tells the other sessions in the room that a stream of this session turned audio or video on or off. */
    void streamChanged(Stream stream, boolean video, boolean value) {
        for (Session other : othersInRoom(null)) {
            post(() -> {
                StreamPropertiesListener listener = other.streamPropertiesListener;
                if (listener == null) return;
                if (video) {
                    listener.onStreamHasVideoChanged(other, stream, value);
                } else {
                    listener.onStreamHasAudioChanged(other, stream, value);
                }
            });
        }
    }

    private boolean isPublishing(Stream stream) {
        synchronized (ROOMS) {
            return connected && published.contains(stream);
        }
    }

    private void dropSubscribersOf(Stream stream) {
        for (Subscriber subscriber : new ArrayList<>(subscribers)) {
            if (subscriber.getStream() == stream) {
                unsubscribe(subscriber);
            }
        }
    }

    /** Runs the change under the room lock and returns the other connected sessions of the room. */
    private List<Session> othersInRoom(Runnable change) {
        synchronized (ROOMS) {
            if (change != null) {
                change.run();
            }
            List<Session> others = new ArrayList<>();
            List<Session> room = connected ? ROOMS.get(sessionId) : null;
            if (room != null) {
                for (Session session : room) {
                    if (session != this) others.add(session);
                }
            }
            return others;
        }
    }

    private void post(Runnable callback) {
        mainHandler.post(callback);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
