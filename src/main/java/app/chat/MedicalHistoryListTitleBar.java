/*
 * Title bar for a medical history list screen. The constructor inflates its layout into this view
 * before calling setTitle, because setTitle looks up the inflated title TextView.
 */
package app.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norrorex.chat.R;

public final class MedicalHistoryListTitleBar extends TitleBarView {
    @Override // app.chat.TitleBarView
    public void setTitle(String localizedPlural) {
        TextView medicalHistoryTitle = (TextView) findViewById(R.id.title);
        medicalHistoryTitle.setText(localizedPlural);
    }

    public MedicalHistoryListTitleBar(Context context, String title) {
        super(context);
        View.inflate(getContext(), R.layout.norrorex_layout_medical_history_list_title_bar, this);
        setTitle(title);
    }
}
