/*
 * Feeds a list view one row per Disease, showing only its name. Callers fill the public diseases
 * list directly, and every count and row lookup reads it as it is at that moment. Rows are
 * recycled through a view holder stored in each view's tag.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrorex.chat.R;
import com.norrorex.chat.domain.entities.Disease;

import java.util.ArrayList;

public final class DiseaseAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Starts empty; the adapter itself never adds to or removes from it.
     */
    public final ArrayList<Disease> diseases;

    public DiseaseAdapter(Context context) {
        this.context = context;
        diseases = new ArrayList<>();
    }

    @Override
    public final int getCount() {
      return diseases.size();
    }

    @Override
    public final Object getItem(int position) {
        return diseases != null ? diseases.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
      // The id is the row position, so it follows the slot rather than a particular disease.
      return position;
    }

    @Override
    public final View getView(int position, final View convertView, final ViewGroup parent) {
        DiseaseViewHolder holder;
        View view;

        // A new row is inflated only when there is no recycled view. Its name view is looked up
        // once and kept in the tag, so later reuses skip findViewById.
        if (convertView == null) {
            holder = new DiseaseViewHolder();
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row; the list view adds it.
            view = LayoutInflater.from(context).inflate(
                    R.layout.norrorex_item_medical_history_disease, parent, false);

            holder.name = (TextView) view.findViewById(R.id.name);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DiseaseViewHolder) view.getTag();
        }
        Disease disease = diseases.get(position);
        holder.name.setText(disease.getName());

        return view;
    }
}
