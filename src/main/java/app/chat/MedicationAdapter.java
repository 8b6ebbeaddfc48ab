/*
 * Feeds an Android list view with one row per medication, showing its name and posology. The rows
 * come from a public list that starts empty in the constructor, and the row count follows its
 * size. getView keeps a MedicationViewHolder in each row view's tag, so a recycled row's two text
 * views are found once and not looked up again.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrorex.chat.R;
import com.norrorex.chat.domain.entities.Medication;

import java.util.ArrayList;

public final class MedicationAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<Medication> medications;

    // Constructor
    public MedicationAdapter(Context context) {
        super();
        this.context = context;
        this.medications = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        return medications.size();
    }

    @Override
    public final Object getItem(int position) {

        return medications != null ? (Medication)medications.get(position) : null;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        MedicationViewHolder holder;

        // With no view to recycle, inflate the row layout, cache its name and posology views in a
        // new holder and attach it as the tag.
        if (convertView == null) {

            holder = new MedicationViewHolder();

            convertView = LayoutInflater.from(this.context).inflate(R.layout.norrorex_item_medical_history_medication, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.posology = (TextView) convertView.findViewById(R.id.posology);

            convertView.setTag(holder);

        } else {
            holder = (MedicationViewHolder)convertView.getTag();
        }

        var medication = (Medication)medications.get(position);

        holder.name.setText(medication.getName());
        holder.posology.setText(medication.getPosology());

        return convertView;
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so a row's id shifts whenever items before it are added
        // or removed.
        return position;
    }
}
