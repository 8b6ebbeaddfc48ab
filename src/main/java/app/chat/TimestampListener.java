/*
 * Socket listener that records the current time as the owner's last event time and re-arms the
 * ready notice by clearing notified.
 */
package app.chat;

import io.socket.emitter.Emitter;

import java.util.Date;

public final class TimestampListener implements Emitter.Listener {
    public final ChatConnection owner;

    public TimestampListener(ChatConnection owner) {
        this.owner = owner;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object... args) {
        this.owner.lastEventTime = new Date().getTime();
        this.owner.notified = false;
    }
}
