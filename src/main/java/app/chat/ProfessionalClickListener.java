/*
 * Click handler that hands a Professional, fixed at construction, to the listener on the holder's
 * presenter. The listener is read at each click, so a listener set or cleared later is honored,
 * and a null listener makes the click do nothing.
 */
package app.chat;

import android.view.View;

import com.norrorex.chat.domain.entities.Professional;

public final class ProfessionalClickListener implements View.OnClickListener {
    public final ProfessionalViewHolder holder;
    public final Professional professional;

    public ProfessionalClickListener(ProfessionalViewHolder holder, Professional professional) {
        this.holder = holder;
        this.professional = professional;
    }

    @Override
    public void onClick(View v) {
        ProfessionalListener listener = this.holder.presenter.listener;
        if (listener != null) {
            listener.onProfessionalClick(this.professional);
        }
    }
}
