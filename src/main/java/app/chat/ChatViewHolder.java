package app.chat;

import android.widget.ImageView;
import android.widget.TextView;

/*
 * View holder with an image view and a text view.
 */
public final class ChatViewHolder {
    /**
     * Both fields are public and mutable, and each stays null until assigned.
     */
    public ImageView imageView;
    public TextView textView;
}
