package app.chat;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the screens' title bars: a view that shows a title.
 */
public abstract class TitleBarView extends FrameLayout {

    public TitleBarView(Context context) {
        super(context);
    }

    public abstract void setTitle(String title);
}
