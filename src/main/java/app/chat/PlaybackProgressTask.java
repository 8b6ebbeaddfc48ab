/*
 * Polls the adapter's player by reposting itself on the adapter's handler, and the loop ends once
 * the player is null or stopped.
 */
package app.chat;

import android.widget.ImageView;

import com.norrorex.chat.R;

/** Updates the voice note seek bar while playing; resets the play icon once playback stops. */
public final class PlaybackProgressTask implements Runnable {

    public final VoiceNoteItemHolder holder;

    public PlaybackProgressTask(VoiceNoteItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.adapter.player != null && holder.adapter.player.isPlaying()) {
            int ms = holder.adapter.player.getCurrentPosition();
            holder.progressBar.setProgress(ms);
            // Reposting this same Runnable keeps the loop going, about ten refreshes a second;
            // progress is the position in milliseconds.
            holder.adapter.handler.postDelayed(this, 100L);
        } else {
            ImageView playButton = holder.itemView.findViewById(R.id.play_chat_voicenote_button);
            playButton.setImageResource(R.drawable.ic_play_voicenote);
        }
    }
}
