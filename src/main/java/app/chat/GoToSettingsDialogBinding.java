/*
 * Holds references to a settings dialog layout's views: a title, a message, a button and an inner
 * content container. All are stored unchanged by the constructor.
 */
package app.chat;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class GoToSettingsDialogBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatTextView message;

    public final MaterialButton button;

    public final AppCompatTextView title;

    /**
     * A second ConstraintLayout besides rootView; getRoot returns only rootView, never this one.
     */
    public final ConstraintLayout content;

    public GoToSettingsDialogBinding(ConstraintLayout rootView, AppCompatTextView message,
            MaterialButton button, AppCompatTextView title, ConstraintLayout content) {
        this.rootView = rootView;
        this.message = message;
        this.button = button;
        this.title = title;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
