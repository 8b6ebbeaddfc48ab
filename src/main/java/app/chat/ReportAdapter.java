/*
 * List adapter that shows Report entries as rows, each with a creation-date title, the
 * professional's name, an objective-data summary and an optional download icon. Rows are recycled
 * through a ReportViewHolder stored as the view's tag, so the child lookups run only when a row is
 * first inflated. Tapping the download icon passes that row's report to the ReportListener. The
 * reports list starts empty and callers fill it through the public field.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrorex.chat.R;
import com.norrorex.chat.domain.entities.Report;

import java.util.ArrayList;

public final class ReportAdapter extends BaseAdapter {
    public final Context context;
    public final ReportListener listener;
    /**
     * Starts empty; getCount and getView follow its size and order directly.
     */
    public final ArrayList<Report> reports;

    public ReportAdapter(Context context, ReportListener listener) {
        this.context = context;
        this.reports = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public View getView(int n, View view, ViewGroup viewGroup) {
        ReportViewHolder reportViewHolder;
        if (view == null) {
            reportViewHolder = new ReportViewHolder();

            view = LayoutInflater.from(this.context).inflate(R.layout.norrorex_item_report, viewGroup, false);

            reportViewHolder.title = view.findViewById(R.id.report_date);
            reportViewHolder.professionalName = view.findViewById(R.id.report_professional_name);
            reportViewHolder.objectiveSummary = view.findViewById(R.id.report_objective_summary);
            reportViewHolder.downloadIcon = view.findViewById(R.id.report_download_icon);

            view.setTag(reportViewHolder);
        } else {
            // A recycled row already carries its holder in the tag, so only the data below is
            // rebound.
            reportViewHolder = (ReportViewHolder) view.getTag();
        }

        Report report = this.reports.get(n);

        // Formats the creation time as day/month/two-digit year and inserts it into the localized
        // title string.
        String title = view.getContext().getString(R.string.norrorex_report_date, DateFormatter.format(report.getCreated_at(), "dd/MM/yy"));
        reportViewHolder.title.setText(title);

        reportViewHolder.professionalName.setText(report.getProfessional().getName());

        // Null or empty objective data falls back to a localized placeholder text.
        String summary = report.getObjective_data() == null || report.getObjective_data().isEmpty() ? view.getContext().getString(R.string.norrorex_report_unspecified_data) : report.getObjective_data();
        reportViewHolder.objectiveSummary.setText(view.getContext().getString(R.string.norrorex_report_objective, summary));


        // Download availability is a nullable Boolean; null counts as unavailable and hides the
        // icon.
        if (report.getDownload_available() != null && report.getDownload_available()) {
            reportViewHolder.downloadIcon.setVisibility(View.VISIBLE);
        } else {
            reportViewHolder.downloadIcon.setVisibility(View.GONE);
        }

        // The listener is set on every bind, replacing the one left from the row's previous
        // report.
        reportViewHolder.downloadIcon.setOnClickListener(v -> onDownloadClick(report, v));

        return view;
    }

    @Override
    public int getCount() {
        return this.reports.size();
    }

    @Override
    public Object getItem(int n) {
        return this.reports != null ? this.reports.get(n) : null;
    }

    @Override
    public long getItemId(int n) {
        // The row position doubles as the id, so ids change when the list is reordered.
        return n;
    }

    public final void onDownloadClick(Report report, View view) {
        this.listener.onReportClick(report);
    }
}
