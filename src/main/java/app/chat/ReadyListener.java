/*
 * Socket listener that fires the owner's ready callback once, then ignores events until
 * TimestampListener clears the owner's notified flag.
 */
package app.chat;

import io.socket.emitter.Emitter;

public final class ReadyListener implements Emitter.Listener {
    public final ChatConnection owner;

    public ReadyListener(ChatConnection owner) {
        this.owner = owner;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object... args) {
        if (!this.owner.notified) {
            // Set even with no callback registered, so that readiness is consumed anyway.
            this.owner.notified = true;
            if (this.owner.readyCallback != null) {
                this.owner.readyCallback.onReady();
            }
        }
    }
}
