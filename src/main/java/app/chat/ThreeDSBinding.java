/*
 * Holds a layout's root ConstraintLayout and its WebView as the constructor gives them, and
 * getRoot returns the root.
 */
package app.chat;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeDSBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final WebView webView;

    public ThreeDSBinding(ConstraintLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
