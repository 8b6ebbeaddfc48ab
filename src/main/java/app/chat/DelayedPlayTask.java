package app.chat;

import android.widget.ImageView;

import com.norrorex.chat.R;

/** Updates the voice note seek bar while playing; resets the play icon once playback stops. */
public final class DelayedPlayTask implements Runnable {

    public final VoiceNoteItemHolder holder;

    public DelayedPlayTask(VoiceNoteItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.player.mediaPlayer.isPlaying()) {
            int ms = holder.player.mediaPlayer.getCurrentPosition();
            holder.seekBar.setProgress(ms);
            // While playing, the task reposts itself every 100 ms, so the bar updates about ten
            // times a second.
            holder.player.view.postDelayed(this, 100L);
        } else {
            // Reached once isPlaying is false. This ends the loop because nothing is reposted.
            ImageView playButton = holder.player.container.findViewById(R.id.play_chat_voicenote_button);
            playButton.setImageResource(R.drawable.ic_play_voicenote);
        }
    }
}
