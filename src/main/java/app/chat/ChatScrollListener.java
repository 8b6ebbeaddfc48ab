/*
 * Hides the chat screen's floating button during vertical scrolling and shows it again when
 * scrolling stops short of the bottom.
 */
package app.chat;

import androidx.recyclerview.widget.RecyclerView;

import com.norrorex.chat.presentation.features.chat.ChatActivity;

public final class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final ChatActivity activity;

    public ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy != 0) activity.fab.hide();
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // True means content remains below, e.g. after stopping mid-history; at the very
            // bottom it is false and the button stays hidden.
            boolean visible = recyclerView.canScrollVertically(1);
            if (visible) activity.fab.show();
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
