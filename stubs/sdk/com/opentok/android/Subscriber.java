// Stand-in for the OpenTok video SDK (com.opentok.android), for this app's tests and local runs:
// the registry does not serve that SDK. It receives no media: its view is a plain View for the
// call screen, and it reports when it is attached to a stream of its session and when it leaves it.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class Subscriber {

    public interface SubscriberListener {
        void onConnected(Subscriber subscriber);

        void onDisconnected(Subscriber subscriber);

        void onError(Subscriber subscriber, OpentokError error);
    }

    public static class Builder {
        private final Context context;
        private final Stream stream;

        public Builder(Context context, Stream stream) {
            this.context = context;
            this.stream = stream;
        }

        public Subscriber build() {
            return new Subscriber(context, stream);
        }
    }

    private final View view;
    private final Stream stream;
    private SubscriberListener listener;

    private Subscriber(Context context, Stream stream) {
        this.view = new View(context);
        this.stream = stream;
    }

    public View getView() {
        return view;
    }

    public Stream getStream() {
        return stream;
    }

    public void setSubscriberListener(SubscriberListener listener) {
        this.listener = listener;
    }

    void notifyConnected() {
        if (listener != null) listener.onConnected(this);
    }

    void notifyDisconnected() {
        if (listener != null) listener.onDisconnected(this);
    }

    void notifyError(OpentokError error) {
        if (listener != null) listener.onError(this, error);
    }
}
