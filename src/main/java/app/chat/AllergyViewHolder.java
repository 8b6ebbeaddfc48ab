/*
 * Holds one row's name label and five severity dots, so AllergyAdapter can rebind recycled rows
 * without looking views up again.
 */
package app.chat;

import android.widget.ImageView;
import android.widget.TextView;

public final class AllergyViewHolder {
    public TextView name;
    public ImageView severity1;
    public ImageView severity2;
    public ImageView severity3;
    public ImageView severity4;
    public ImageView severity5;
}
