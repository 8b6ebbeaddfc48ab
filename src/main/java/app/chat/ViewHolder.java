package app.chat;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of one medical-history hub row, kept as the row's tag. */
public final class ViewHolder {
    public TextView name;
    public ImageView image;
}
