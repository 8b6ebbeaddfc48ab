/*
 * Callback that receives the Professional chosen in a list row.
 */
package app.chat;

import com.norrorex.chat.domain.entities.Professional;

public interface ProfessionalListener {
    public void onProfessionalClick(Professional professional);
}
