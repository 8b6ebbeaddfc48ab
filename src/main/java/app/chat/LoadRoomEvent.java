/*
 * Immutable event carrying a room id, with value equality so two events for the same room compare
 * and hash alike.
 */
package app.chat;

public final class LoadRoomEvent extends BaseEvent {
    public final int roomId;

    public LoadRoomEvent(int roomId) {
        this.roomId = roomId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Since the class is final, this check matches only LoadRoomEvent instances, and null
        // fails it.
        if (!(o instanceof LoadRoomEvent)) {
            return false;
        }
        LoadRoomEvent other = (LoadRoomEvent) o;
        return roomId == other.roomId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(roomId);
    }

    @Override
    public final String toString() {
        return "LoadRoom(roomId=" + roomId + ")";
    }
}
