/*
 * Binds one chat row of any message type and runs voice note playback for the adapter. Each bind
 * method fills only the views the row's layout has, skips any that are null, and ends with
 * bindTime and bindStatus for the time label and delivery icon. Tapping a voice note looks for a
 * cached audio file and downloads it if absent, then calls togglePlayback. togglePlayback works
 * through the adapter's shared player, handler and playing fields, so starting one note stops any
 * other.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norrorex.chat.R;
import com.norrorex.chat.presentation.common.views.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class VoiceNoteItemHolder extends RecyclerView.ViewHolder {
    public final ChatAdapter adapter;
    public final View itemView;
    public final TextView message;
    public final ImageView image;
    public final TextView time;
    public final ImageView status;
    public final ProgressBar loading;
    public final ImageView playButton;
    public final TextView duration;
    public final SeekBar progressBar;
    public final ProgressBar voiceNoteLoading;
    /**
     * Local audio path set by onVoiceNoteClick and read by startPlayer; it stays empty until the
     * row's play button is first tapped.
     */
    public String filePath = "";

    public VoiceNoteItemHolder(ChatAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;

        message = itemView.findViewById(R.id.message);
        image = itemView.findViewById(R.id.image);
        time = itemView.findViewById(R.id.message_time);
        status = itemView.findViewById(R.id.message_status);
        loading = itemView.findViewById(R.id.loading);
        playButton = itemView.findViewById(R.id.play_chat_voicenote_button);
        duration = itemView.findViewById(R.id.message_duration);
        progressBar = itemView.findViewById(R.id.progress_bar);
        voiceNoteLoading = itemView.findViewById(R.id.progress_bar_voice_note);
    }

    public final void bindVoiceNote(final String messageId, Long msgTime, Integer msgStatus, final String fileName, final String fileUrl, String audioDuration, int position) {
        // Only voice note layouts have these views; a missing view or a null file name leaves the
        // row unbound.
        if (playButton != null && duration != null && fileName != null) {
            bindTime(msgTime);
            bindStatus(msgStatus);

            // audioDuration is a count of seconds as text: "125" gives 125/60%60 = 2 and 125%60 =
            // 5, shown as " 2:05" with minutes padded to width 2. Whole hours are dropped by the
            // %60, and a null or non-numeric value makes parseInt throw NumberFormatException.
            duration.setText(String.format(
                    Locale.getDefault(),
                    "%2d:%02d",
                    Integer.parseInt(audioDuration) / 60 % 60,
                    Integer.parseInt(audioDuration) % 60
            ));


            playButton.setOnClickListener(null);
            // The lambda captures this message's id, name, URL and position, so a reused holder
            // plays the note it is currently bound to.
            playButton.setOnClickListener(v -> onVoiceNoteClick(messageId, fileName, fileUrl, position, v));
        }
    }

    public final void bindMessage(Long msgTime, Integer msgStatus, String string) {
        if (message != null) {
            // Text rows link web, email, phone and map addresses and let the user select the text.
            message.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
            message.setTextIsSelectable(true);
            // Removes any row click handler, so tapping a text row does nothing.
            itemView.setOnClickListener(null);

            message.setText(string);

            bindTime(msgTime);
            bindStatus(msgStatus);
        }
    }

    public final void bindImage(final Long msgTime, final Integer msgStatus, final String thumbUrl, final String imageUrl, Long width, Long height) {
        if (image != null && thumbUrl != null && imageUrl != null && width != null && height != null) {
            // The target width is 200 dp converted to pixels with the display density, for example
            // 400 px at density 2.0.
            final int mW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, adapter.context.getResources().getDisplayMetrics());

            // Height keeps the source aspect ratio: a 1000x500 image with mW = 400 gets 400 / 1000
            // * 500 = 200 px. Zero or negative sizes skip the resize and keep the layout's own
            // size.
            if (width > 0 && height > 0) {
                image.getLayoutParams().width = mW;
                image.getLayoutParams().height = (int) ((double) mW / (double) width * (double) height);
                image.requestLayout();
            }

            // Thumbnails starting with "http" in any case, after trimming, are fetched with the
            // jwt appended; anything else is loaded as a local file path.
            if (thumbUrl.trim().toLowerCase(Locale.ROOT).startsWith("http")) {
                String url = thumbUrl + "&jwt=" + adapter.jwt;
                Glide.with(adapter.context).load(url).apply(new RequestOptions().override(mW, 0)).into(image);
            } else {
                Glide.with(adapter.context).load(new File(thumbUrl)).apply(new RequestOptions().override(mW, 0)).into(image);
            }

            // Tapping opens the full image URL, not the thumbnail, in the image viewer.
            image.setOnClickListener(v -> openImage(imageUrl, v));

            bindTime(msgTime);
            bindStatus(msgStatus);
        }
    }

    public final void bindFile(final Long msgTime, final Integer msgStatus, final String fileName, final String fileUrl, final Long fileSize) {
        if (message != null) {
            bindTime(msgTime);
            bindStatus(msgStatus);

            // File rows show plain text that is neither linkified nor selectable; the tap is
            // handled on the whole row instead.
            message.setAutoLinkMask(0);
            message.setTextIsSelectable(false);
            itemView.setOnClickListener(null);

            // A null fileUrl shows the name and size as plain text with no tap action.
            if (fileUrl != null) {
                String url = fileUrl + "&jwt=" + adapter.jwt;

                // The name is HTML-escaped before it is wrapped in <u>, so characters such as <
                // display literally; String.valueOf turns a null name into the text "null".
                message.setText(Html.fromHtml("<u>" + Html.escapeHtml(String.valueOf(fileName)) + "</u> (" + DurationFormatter.format(fileSize) + ")"));

                // The url built above already carries the jwt, so openFile uses it unchanged.
                itemView.setOnClickListener(v -> openFile(url, fileName, v));
            } else {
                message.setText(fileName + " (" + DurationFormatter.format(fileSize) + ")");
            }
        }
    }

    public final void bindTime(Long msgTime) {
        if (time != null) {
            // A null time hides the label; otherwise the label shows 24-hour HH:mm in the device
            // locale.
            if (msgTime != null) {
                time.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(msgTime));
                time.setVisibility(View.VISIBLE);
            } else {
                time.setVisibility(View.GONE);
            }
        }
    }

    public final void bindStatus(Integer msgStatus) {
        if (status != null) {
            if (msgStatus != null) {
                // Codes 0 to 3 switch between the spinner and three check icons; any other code
                // leaves both views as they were.
                switch (msgStatus) {
                    case 0: // Sending
                        if (loading != null) loading.setVisibility(View.VISIBLE);
                        status.setVisibility(View.GONE);
                        break;

                    case 1: // Sent
                        if (loading != null) loading.setVisibility(View.GONE);
                        status.setImageResource(R.drawable.norrorex_ic_check);
                        status.setVisibility(View.VISIBLE);
                        break;

                    case 2: // Received
                        if (loading != null) loading.setVisibility(View.GONE);
                        status.setImageResource(R.drawable.norrorex_ic_double_check);
                        status.setVisibility(View.VISIBLE);
                        break;

                    case 3: // Read
                        if (loading != null) loading.setVisibility(View.GONE);
                        status.setImageResource(R.drawable.norrorex_ic_double_check_fill);
                        status.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                // A null status hides only the status icon; the loading spinner keeps its current
                // visibility.
                status.setVisibility(View.GONE);
            }
        }
    }

    public final void openImage(String url, View v) {
        // Appends the jwt as an extra query parameter before the image viewer opens the URL.
        url += "&jwt=" + adapter.jwt;

        BaseActivity.launchImageViewer(adapter.context, url);
    }

    /**
     * Opens the URL with an ACTION_VIEW intent. If the name has a dot, the MIME type comes from
     * the text after the last dot ("report.pdf" gives "pdf", then application/pdf) and read
     * permission is granted. If starting that intent throws any exception, the method retries with
     * the bare URL and no type. Names without a dot go straight to the untyped intent. If no app
     * handles the untyped intent either, ActivityNotFoundException propagates to the caller.
     */
    public final void openFile(String url, String fileName, View v) {
        Context context = adapter.context;
        Intent intent;
        if (fileName != null && fileName.contains(".")) {
            try {
                Intent openIntent = new Intent();
                openIntent.setAction(Intent.ACTION_VIEW);

                String[] mimeTypes = fileName.split("\\.");
                // The last piece of the split is the extension: "a.b.mp4" gives "mp4".
                String ext = mimeTypes[mimeTypes.length - 1];

                // Returns null for unknown extensions, which leaves the intent without a type.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

                // Create URI
                Uri fileUri = Uri.parse(url);

                // Open file with user selected app
                openIntent.setDataAndType(fileUri, mimeType);
                openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(openIntent);

            } catch (Exception e) {
                // Fallback that views the bare URL and lets the system choose a handler by its
                // scheme.
                intent = new Intent();

                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));

                context.startActivity(intent);
            }

        } else {
            intent = new Intent();

            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            context.startActivity(intent);
        }
    }

    /**
     * Swaps the play button for a spinner, then looks in the app's external music directory for
     * the note under two names. The first is the file name cut at its first ".mp3" or ".m4a"; the
     * second is "voice_note_" plus the message id. If either file exists, playback toggles at
     * once. Otherwise VoiceNoteDownloader fetches the file and its completion callback calls
     * scheduleShowPlaying.
     */
    public final void onVoiceNoteClick(String id, String fileName, String url, int position, View v) {
        voiceNoteLoading.setVisibility(ProgressBar.VISIBLE);
        playButton.setVisibility(ImageButton.GONE);

        File file = new File(adapter.context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath());

        // Splitting on either extension keeps the text before it: "note.m4a" gives "note" and
        // "a.mp3.b" gives "a"; a name with neither extension stays whole.
        String[] formats = fileName.split("\\.mp3|\\.m4a");

        File file1 = new File(file, formats[0]);
        File file2 = new File(file, "voice_note_" + id);

        // file1 wins when both exist; when neither exists, filePath is the voice_note_ path, which
        // startPlayer reads after the download.
        filePath = file1.exists() ? file1.getAbsolutePath() : file2.getAbsolutePath();

        if (file1.exists() || file2.exists()) {
            // Restores the button and hides the spinner before toggling, because no download wait
            // is needed.
            playButton.setVisibility(ImageButton.VISIBLE);
            voiceNoteLoading.setVisibility(ProgressBar.GONE);
            togglePlayback(position);

        } else {
            VoiceNoteDownloader.download(
                    adapter.context,
                    id,
                    url,
                    () -> scheduleShowPlaying(position)
            );
        }
    }

    public final void scheduleShowPlaying(int position) {
        // Waits 500 ms after the download callback before showing the pause icon and starting
        // playback; new Handler() attaches to the looper of the thread that runs the callback.
        new Handler().postDelayed(() -> showPlaying(position), 500);
    }

    public final void showPlaying(int position) {
        // The pause icon is set first; if togglePlayback stops instead because this row was
        // already playing, it replaces the icon with the play icon.
        playButton.setImageResource(R.drawable.ic_pause_voicenote);
        playButton.setVisibility(ImageButton.VISIBLE);

        voiceNoteLoading.setVisibility(ProgressBar.GONE);
        togglePlayback(position);
    }

    /**
     * Chooses one of three cases from the adapter's shared state. When nothing is playing, this
     * row starts. Tapping the row that is playing stops it and resets the position to -1. Tapping
     * any other row stops the old player, which resets the old row's icon through playingView,
     * then starts this row.
     */
    public final void togglePlayback(int position) {
        int currentPosition = adapter.playingPosition;

        if (!adapter.playing) {
            // Position and view are recorded before starting, so a later stopPlayback can find
            // this row.
            adapter.playingPosition = position;
            adapter.playingView = itemView;
            startPlayer();
            adapter.playing = true;
        } else {
            if (adapter.playingPosition == position) {
                stopPlayback();
                adapter.playingPosition = -1;
                adapter.playingView = null;
                adapter.playing = false;
                playButton.setImageResource(R.drawable.ic_play_voicenote);
            } else {
                // Must run before playingView is reassigned, so that the old row's icon is the one
                // reset.
                stopPlayback();
                adapter.playingPosition = position;
                adapter.playingView = itemView;
                startPlayer();
            }
        }

        int newPosition = adapter.playingPosition;
    }

    /**
     * Releases a player that is still playing, then creates a new MediaPlayer and Handler on the
     * adapter and prepares filePath. It sets the seek bar maximum to the duration in milliseconds.
     * On IOException the new player is released and the method returns without touching playing.
     * On success it starts the audio, shows the pause icon and posts a PlaybackProgressTask after
     * 1000 ms.
     */
    public final void startPlayer() {
        if (adapter.player != null && adapter.player.isPlaying()) {
            adapter.player.stop();
            adapter.player.release();
            adapter.player = null;
            // Clears pending progress ticks that were tied to the old player.
            adapter.handler.removeCallbacksAndMessages(null);
        }

        try {
            adapter.player = new MediaPlayer();
            adapter.handler = new Handler();
            adapter.player.setDataSource(filePath);
            // prepare() is synchronous, so the duration is already known on the next line.
            adapter.player.prepare();
            progressBar.setMax(adapter.player.getDuration());
        } catch (IOException e) {
            e.printStackTrace();
            adapter.player.release();
            adapter.player = null;
            return;
        }
        adapter.player.start();

        playButton.setImageResource(R.drawable.ic_pause_voicenote);
        adapter.playing = true;
        adapter.handler.postDelayed(new PlaybackProgressTask(this), 1000);
    }

    /**
     * Acts only when both the player and the handler exist. It stops and releases the shared
     * player and cancels the progress ticks. It then resets the play icon on adapter.playingView,
     * which can be a different row from this holder. togglePlayback sets playingView before every
     * startPlayer call, so it is set whenever a player exists.
     */
    public final void stopPlayback() {
        if (adapter.player != null && adapter.handler != null) {
            adapter.player.stop();
            adapter.player.release();
            adapter.player = null;
            adapter.handler.removeCallbacksAndMessages(null);

            ImageView playButton = adapter.playingView.findViewById(R.id.play_chat_voicenote_button);
            playButton.setImageResource(R.drawable.ic_play_voicenote);

            adapter.playing = false;
        }
    }

}
