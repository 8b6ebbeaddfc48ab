package app.chat;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Root of the appointment status bar (layout norrorex_layout_medical_appointment_status_bar); the
 * bar of each status is inflated into it.
 */
public final class StatusBarBinding implements ViewBinding {
    public final FrameLayout rootView;

    private StatusBarBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static StatusBarBinding bind(View view) {
        return new StatusBarBinding((FrameLayout) view);
    }
}
