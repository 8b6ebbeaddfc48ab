package app.chat;

/**
 * Playback requests; RESUME is a separate request from START.
 */
public enum PlaybackCommand {
    /**
     * Request start playback
     */
    START,

    /**
     * Request pause playback
     */
    PAUSE,

    /**
     * Request stop playback
     */
    STOP,

    /**
     * Request resume playback
     */
    RESUME,

}
