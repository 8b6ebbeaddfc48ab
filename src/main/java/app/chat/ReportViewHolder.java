/*
 * Caches a report row's child views so recycled rows skip repeated lookups.
 */
package app.chat;

import android.widget.ImageView;
import android.widget.TextView;

public final class ReportViewHolder {

    public TextView title;
    public TextView professionalName;
    public TextView objectiveSummary;
    public ImageView downloadIcon;
}
