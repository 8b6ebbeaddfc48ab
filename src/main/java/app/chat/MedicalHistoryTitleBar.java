/*
 * Title bar for a single medical history item screen. The layout must be inflated into this view
 * first, since setTitle finds the title TextView inside it.
 */
package app.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norrorex.chat.R;

public final class MedicalHistoryTitleBar extends TitleBarView {
    @Override // app.chat.TitleBarView
    public void setTitle(String localizedPlural) {
        TextView medicalHistoryTitle = (TextView) findViewById(R.id.title);
        medicalHistoryTitle.setText(localizedPlural);
    }

    public MedicalHistoryTitleBar(Context context, String title) {
        super(context);
        View.inflate(getContext(), R.layout.norrorex_layout_medical_history_item_title_bar, this);
        setTitle(title);
    }
}
