/*
 * Holds a row's name view so recycled rows need no repeated lookup.
 */
package app.chat;

import android.widget.TextView;

public final class DiseaseViewHolder {
    public TextView name;
}
