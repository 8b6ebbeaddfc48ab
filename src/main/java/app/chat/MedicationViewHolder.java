/*
 * Mutable holder for one row's name and posology views, stored as that row's tag.
 */
package app.chat;

import android.widget.TextView;

public final class MedicationViewHolder {

    public TextView name;
    public TextView posology;
}
