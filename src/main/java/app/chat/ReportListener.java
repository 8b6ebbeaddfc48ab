/*
 * Callback that receives the Report whose download icon was tapped.
 */
package app.chat;

import com.norrorex.chat.domain.entities.Report;

public interface ReportListener {
    public void onReportClick(Report report);
}
