/*
 * View binding for the chat title bar layout that keeps direct references to its root layout, the
 * end, cancel and accept buttons, avatar, status icon, call timer, title and subtitle, so callers
 * can reach them without repeated id lookups.
 */
package app.chat;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ChatTitleBarBinding
        implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton acceptButton;
    public final AppCompatImageView avatarImage;
    public final MaterialButton cancelButton;
    public final MaterialButton endButton;
    public final AppCompatImageView statusIcon;
    public final TextView subtitleText;
    public final Chronometer timer;
    public final TextView titleText;

    /**
     * The arguments arrive in the order end, cancel, accept, avatar, timer, status icon, title,
     * subtitle, which differs from the field order, so callers must pass views in this exact
     * sequence.
     */
    public ChatTitleBarBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, AppCompatImageView appCompatImageView, Chronometer chronometer, AppCompatImageView appCompatImageView2, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.endButton = materialButton;
        this.cancelButton = materialButton2;
        this.acceptButton = materialButton3;
        this.avatarImage = appCompatImageView;
        this.timer = chronometer;
        this.statusIcon = appCompatImageView2;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * Returns the constraint layout passed to the constructor as the binding's root.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
