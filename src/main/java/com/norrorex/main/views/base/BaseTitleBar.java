/*
 * An abstract FrameLayout for title bars, whose subclasses decide how a title given as a String or
 * as an int is shown. The three constructors pass straight to FrameLayout, so a bar can be built
 * in code or inflated from XML with attributes and a default style.
 */
package com.norrorex.main.views.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A title bar that TitleBarBaseActivity shows above a screen's content.
 */
public abstract class BaseTitleBar extends FrameLayout {

    public BaseTitleBar(Context context) {
        super(context);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setTitle(String title);

    public abstract void setTitle(int title);
}
