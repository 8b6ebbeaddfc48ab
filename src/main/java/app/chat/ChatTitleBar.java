/*
 * Chat screen title bar that inflates its own layout into itself and then fills in the title and
 * subtitle text views, which it looks up by id on each setter call.
 */
package app.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norrorex.chat.R;

public final class ChatTitleBar extends TitleBarLayout {
    public ChatTitleBar(Context context, String title, String subtitle) {
        super(context);
        // The inflate must come before setTitle and setSubtitle, because those setters find their
        // text views among the children that this call adds.
        View.inflate(getContext(), R.layout.norrorex_layout_chat_title_bar, this);
        setTitle(title);
        setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int i) {
        ((TextView) findViewById(R.id.subtitle)).setText(i);
    }

    @Override
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    @Override
    public void setSubtitle(String value) {
        ((TextView) findViewById(R.id.subtitle)).setText(value);
    }
}
