/*
 * Renders a list of ChatMessage items in a RecyclerView, using each message's integer type as the
 * view type. getLayoutId maps that type to a layout. onCreateViewHolder wraps every layout in the
 * same VoiceNoteItemHolder, and onBindViewHolder sends each type to the matching bind method on
 * that holder. The playback fields are owned here but read and written by the holders, so a single
 * player and handler are shared by all rows. That lets only one voice note play at a time across
 * the list.
 */
package app.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrorex.chat.R;
import com.norrorex.chat.domain.entities.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class ChatAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Raw list; getItemViewType and onBindViewHolder cast every element to ChatMessage, so any
     * other element type throws ClassCastException.
     */
    public final List items;
    /**
     * Token that the holders append as "&jwt=" to remote image, thumbnail and file URLs.
     */
    public final String jwt;
    /**
     * True while a voice note is playing; togglePlayback reads it to choose between start, stop
     * and switch.
     */
    public Boolean playing = false;
    /**
     * One MediaPlayer shared by all rows; null until a voice note starts, and null again after
     * stopPlayback releases it.
     */
    public MediaPlayer player;
    /**
     * Runs the playback progress ticks; its pending callbacks are cleared whenever the player is
     * released.
     */
    public Handler handler;
    /**
     * Adapter position of the voice note now playing, or -1 when none is.
     */
    public int playingPosition = -1;
    /**
     * Row view of the playing note, kept so stopPlayback can reset that row's play icon even when
     * a different row was tapped.
     */
    public View playingView = null;

    public ChatAdapter(Context context, List items, String jwt) {
        this.context = context;
        this.items = items;
        this.jwt = jwt;
        handler = null;
        player = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the message's own type code, so every code that can appear needs a case
        // in getLayoutId.
        return ((ChatMessage) items.get(position)).getType();
    }

    @Override
    public VoiceNoteItemHolder onCreateViewHolder(ViewGroup parent, int type) {
        int layoutId = getLayoutId(type);
        // Types with no layout yield -1, and no holder is built for them.
        if (layoutId == -1) {
            return null;
        }

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        // Every type gets the same holder class; findViewById leaves a field null when the layout
        // lacks that view, and each bind method checks for this.
        VoiceNoteItemHolder holder = new VoiceNoteItemHolder(this, itemView);

        // Typing indicator
        if (type == 3) {
            ImageView type_view = holder.itemView.findViewById(R.id.typing);
            type_view.setImageResource(R.drawable.ic_typing);
            // Posting runs startAnimation after view creation has finished rather than during it.
            type_view.post(() -> startAnimation(type_view));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VoiceNoteItemHolder voiceNoteItemHolder = (VoiceNoteItemHolder) holder;
        ChatMessage item = (ChatMessage) items.get(position);

        // Types 0/1 are text, 4/5 images, 6/7 files, 8/9 text without time or status, 12/13 voice
        // notes and 2 a date header; types 3, 10 and 11 get no per-item binding.
        switch (item.getType()) {
            case 0:
            case 1:
                voiceNoteItemHolder.bindMessage(item.getTime(), item.getStatus(), item.getString());
                break;

            case 4:
            case 5:
                voiceNoteItemHolder.bindImage(item.getTime(), item.getStatus(), item.getThumbUrl(), item.getImageUrl(), item.getImageWidth(), item.getImageHeight());
                break;

            // File types reuse the text message layouts from getLayoutId and show the file as text
            // in the message view.
            case 6:
            case 7:
                voiceNoteItemHolder.bindFile(item.getTime(), item.getStatus(), item.getFileName(), item.getFileUrl(), item.getFileSize());
                break;
            case 8:
            case 9:
                // Alert and system rows pass null time and status, so bindTime and bindStatus hide
                // those views.
                voiceNoteItemHolder.bindMessage(null, null, item.getString());
                break;

            case 12:
            case 13:
                item.getFileSize();
                // The position is passed on so togglePlayback can tell whether the tapped row is
                // the one already playing.
                voiceNoteItemHolder.bindVoiceNote(
                        item.getId(),
                        item.getTime(), item.getStatus(),
                        item.getFileName(),
                        item.getFileUrl(),
                        item.getDurationAttachmentType(),
                        position
                );
                break;

            case 2:
                // Shows the message time as day, full month name and year in the device locale.
                SimpleDateFormat sdf = new SimpleDateFormat("d MMMM, yyyy", Locale.getDefault());
                String dateText = sdf.format(item.getTime());
                // Turns off autolinking so the date text is never turned into links.
                voiceNoteItemHolder.message.setAutoLinkMask(0);
                voiceNoteItemHolder.message.setText(dateText);
                break;
        }
    }

    /**
     * Maps each view type to a layout: 4 and 5 use the image layouts, 6 and 7 share the text
     * layouts with 0 and 1, and any unlisted type returns -1.
     */
    private int getLayoutId(final int type) {
        switch (type) {
            case 0:
            case 6:
                return R.layout.norrorex_item_message_mine;
            case 1:
            case 7:
                return R.layout.norrorex_item_message_their;
            case 4:
                return R.layout.norrorex_item_image_mine;
            case 5:
                return R.layout.norrorex_item_image_their;
            case 9:
                return R.layout.norrorex_item_message_system;
            case 8:
                return R.layout.norrorex_item_alert;
            case 3:
                return R.layout.norrorex_item_typing;
            case 2:
                return R.layout.norrorex_item_date;
            case 10:
                return R.layout.norrorex_item_message_deleted_mine;
            case 11:
                return R.layout.norrorex_item_message_deleted_their;
            case 12:
                return R.layout.norrorex_item_voicenote_mine;
            case 13:
                return R.layout.norrorex_item_voicenote_their;
            default:
                return -1;
        }
    }

    /**
     * Casts the view's drawable, so it must be an AnimationDrawable or a ClassCastException is
     * thrown.
     */
    public static void startAnimation(ImageView view) {
        ((AnimationDrawable) view.getDrawable()).start();
    }
}
