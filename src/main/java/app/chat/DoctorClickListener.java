/*
 * Click handler that opens a doctor profile screen for a doctor id fixed at construction. It
 * passes the activity held by the holder's presenter to BaseActivity.launchDoctorProfile.
 */
package app.chat;

import android.view.View;

import com.norrorex.chat.presentation.common.views.BaseActivity;

public final class DoctorClickListener implements View.OnClickListener {
    public final ProfessionalViewHolder holder;
    public final String doctorId;

    public DoctorClickListener(ProfessionalViewHolder holder, String doctorId) {
        this.holder = holder;
        this.doctorId = doctorId;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.launchDoctorProfile(this.holder.presenter.activity, this.doctorId);
    }
}
