/*
 * Holds ready references to the views of a call screen layout, so callers reach each one through a
 * field instead of searching the view tree. The constructor stores every argument in a public
 * final field that cannot be reassigned, and getRoot hands back the top ConstraintLayout.
 */
package app.chat;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class CallActivityBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton button;

    public final MaterialButton button1;

    public final MaterialButton button2;

    public final MaterialButton button3;

    public final MaterialButton button4;

    public final MaterialButton button5;

    public final MaterialButton button6;

    public final MaterialButton button7;

    public final TextView label;

    /**
     * A ticking timer view, kept apart from timerText further down, which is a plain TextView.
     */
    public final Chronometer chronometer;

    public final AppCompatImageView icon;

    public final AppCompatImageView icon1;

    public final TextView label1;

    public final TextView status;

    public final TextView subtitle;

    /**
     * This field, overlay and micOffToast hold objects of their own types rather than single
     * views, so their parts are reached through these fields.
     */
    public final ControlsBinding controls;

    public final OverlayBinding overlay;

    public final AppCompatImageView icon2;

    public final CardView cardView;

    public final AppCompatImageView avatar;

    public final FrameLayout frame;

    public final TextView timerText;

    public final TextView title;

    public final MicOffToastBinding micOffToast;

    /**
     * Kept alongside the views; the binding only stores these two objects and neither creates nor
     * starts them.
     */
    public final ProgressController progress;

    public final RecorderController recorder;

    public final AppCompatImageView image;

    /**
     * Does no lookups or null checks: each argument is stored as given, so a null passed here
     * stays in its field and fails only when that field is used.
     */
    public CallActivityBinding(ConstraintLayout rootView, MaterialButton button,
            MaterialButton button1, MaterialButton button2, MaterialButton button3,
            MaterialButton button4, MaterialButton button5, MaterialButton button6,
            MaterialButton button7, TextView label, Chronometer chronometer,
            AppCompatImageView icon, AppCompatImageView icon1, TextView label1,
            TextView status, TextView subtitle, ControlsBinding controls,
            OverlayBinding overlay, AppCompatImageView icon2, CardView cardView,
            AppCompatImageView avatar, FrameLayout frame, TextView timerText, TextView title,
            MicOffToastBinding micOffToast, ProgressController progress, RecorderController recorder,
            AppCompatImageView image) {
        this.rootView = rootView;
        this.button = button;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.label = label;
        this.chronometer = chronometer;
        this.icon = icon;
        this.icon1 = icon1;
        this.label1 = label1;
        this.status = status;
        this.subtitle = subtitle;
        this.controls = controls;
        this.overlay = overlay;
        this.icon2 = icon2;
        this.cardView = cardView;
        this.avatar = avatar;
        this.frame = frame;
        this.timerText = timerText;
        this.title = title;
        this.micOffToast = micOffToast;
        this.progress = progress;
        this.recorder = recorder;
        this.image = image;
    }

    /**
     * Returns the rootView passed to the constructor, which the ViewBinding contract treats as the
     * top view of the layout.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
