/*
 * Supplies the rows for a list of medical history sections. The row count comes from the
 * MedicalHistorySection enum, and positions 0 to 4 each get a fixed label and icon. Each row is
 * inflated once and then reused through a ViewHolder kept in the view's tag, so later calls only
 * rebind the text and image.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrorex.chat.R;

public final class MedicalHistoryAdapter extends BaseAdapter {
    public final Context context;

    /**
     * The position itself serves as the row id, which stays stable because the section list is
     * fixed by the enum.
     */
    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    public MedicalHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return MedicalHistorySection.values().length;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available. The layout is inflated with attachToRoot
        // false so that the list attaches it, and its two child views are looked up once and
        // cached in the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.norrorex_item_medical_history, viewGroup, false);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.image = (ImageView) view.findViewById(R.id.image);
            view.setTag(viewHolder);
        } else {
            // A recycled row already carries its ViewHolder, which avoids repeated findViewById
            // calls.
            viewHolder = (ViewHolder) view.getTag();
        }
        MedicalHistorySection[] sections = MedicalHistorySection.VALUES;
        // The position selects the label and icon; for example, position 2 shows the medications
        // text and icon.
        if (i == 0) {
            viewHolder.name.setText(R.string.norrorex_medical_history_allergies);
            viewHolder.image.setImageResource(R.drawable.norrorex_ic_medical_history_allergies);
        }
        if (1 == i) {
            viewHolder.name.setText(R.string.norrorex_medical_history_diseases);
            viewHolder.image.setImageResource(R.drawable.norrorex_ic_medical_history_diseases);
        }
        if (2 == i) {
            viewHolder.name.setText(R.string.norrorex_medical_history_medications);
            viewHolder.image.setImageResource(R.drawable.norrorex_ic_medical_history_medications);
        }
        if (3 == i) {
            viewHolder.name.setText(R.string.norrorex_medical_history_reports);
            viewHolder.image.setImageResource(R.drawable.norrorex_ic_medical_history_reports);
        }
        if (4 == i) {
            viewHolder.name.setText(R.string.norrorex_medical_history_prescriptions);
            viewHolder.image.setImageResource(R.drawable.norrorex_ic_medical_history_prescriptions);
        }
        return view;
    }

    /**
     * Returns null for every position, so callers must work from the position rather than from an
     * item object.
     */
    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return null;
    }
}
