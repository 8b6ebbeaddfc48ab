/*
 * Binds Allergy entries to rows of a list view, each row showing the title and a five-dot severity
 * scale. getView inflates a row only when no recycled view is offered, keeps its six child views
 * in an AllergyViewHolder stored as the row's tag, and on every bind resets all dots to gray
 * before filling the first ones. The list starts empty and is read straight from the public
 * allergies field, so callers fill it and getCount follows its size.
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
import com.norrorex.chat.domain.entities.Allergy;

import java.util.ArrayList;

public final class AllergyAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Raw list read by getCount, getItem and getView; entries are cast to Allergy on read, so
     * anything else stored here fails with ClassCastException when it is bound.
     */
    public final ArrayList allergies;

    public AllergyAdapter(Context context) {
        this.context = context;
        this.allergies = new ArrayList();
    }

    @Override
    public final int getCount() {
        return allergies.size();
    }

    @Override
    public final Object getItem(int i) {
        if (allergies != null) {
            return (Allergy) allergies.get(i);
        }
        return null;
    }

    @Override
    public final long getItemId(int i) {
        // The id is just the position, so it does not stay with an entry when entries move.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        AllergyViewHolder holder;
        View view2;
        if (view == null) {
            holder = new AllergyViewHolder();
            // Inflated with the parent only for layout params and not attached, since the list
            // view adds the row itself.
            view2 = LayoutInflater.from(context).inflate(
                    R.layout.norrorex_item_medical_history_allergy, viewGroup, false
            );
            holder.name = (TextView) view2.findViewById(R.id.name);
            holder.severity1 = (ImageView) view2.findViewById(R.id.severity_1);
            holder.severity2 = (ImageView) view2.findViewById(R.id.severity_2);
            holder.severity3 = (ImageView) view2.findViewById(R.id.severity_3);
            holder.severity4 = (ImageView) view2.findViewById(R.id.severity_4);
            holder.severity5 = (ImageView) view2.findViewById(R.id.severity_5);
            view2.setTag(holder);
        } else {
            Object tag = view.getTag();
            // A recycled row was inflated by the branch above, so its tag is the holder stored
            // there.
            holder = (AllergyViewHolder) tag;
            view2 = view;
        }

        Allergy allergy = (Allergy) allergies.get(i);
        holder.name.setText(allergy.getTitle());
        // Every dot is reset first, because a recycled row would otherwise keep filled dots from
        // the allergy it showed before.
        holder.severity1.setImageResource(R.drawable.norrorex_circle_gray);
        holder.severity2.setImageResource(R.drawable.norrorex_circle_gray);
        holder.severity3.setImageResource(R.drawable.norrorex_circle_gray);
        holder.severity4.setImageResource(R.drawable.norrorex_circle_gray);
        holder.severity5.setImageResource(R.drawable.norrorex_circle_gray);
        // The severity, cast to int, fills that many dots from the left: 3 colors dots 1 to 3 and
        // leaves 4 and 5 gray. Values outside 1 to 5, such as 0 or 6, match no case and the row
        // comes back all gray.
        switch ((int) allergy.getSeverity()) {
            case 1: {
                holder.severity1
                        .setImageResource(R.drawable.norrorex_circle_medicalhistory);
                return view2;
            }
            case 2: {
                holder.severity1
                        .setImageResource(R.drawable.norrorex_circle_medicalhistory);
                holder.severity2
                        .setImageResource(R.drawable.norrorex_circle_medicalhistory);
                return view2;
            }
            case 3: {
                holder.severity1
                        .setImageResource(R.drawable.norrorex_circle_medicalhistory);
                holder.severity2
                        .setImageResource(R.drawable.norrorex_circle_medicalhistory);
                holder.severity3
                        .setImageResource(R.drawable.norrorex_circle_medicalhistory);
                return view2;
            }
            case 4: {
                holder.severity1.setImageResource(
                        R.drawable.norrorex_circle_medicalhistory);
                holder.severity2
                        .setImageResource(R.drawable.norrorex_circle_medicalhistory);
                holder.severity3
                        .setImageResource(R.drawable.norrorex_circle_medicalhistory);
                holder.severity4
                        .setImageResource(R.drawable.norrorex_circle_medicalhistory);
                return view2;
            }
            case 5: {
                holder.severity1
                        .setImageResource(R.drawable.norrorex_circle_medicalhistory);
                holder.severity2
                        .setImageResource(R.drawable.norrorex_circle_medicalhistory);
                holder.severity3
                        .setImageResource(R.drawable.norrorex_circle_medicalhistory);
                holder.severity4
                        .setImageResource(R.drawable.norrorex_circle_medicalhistory);
                holder.severity5
                        .setImageResource(R.drawable.norrorex_circle_medicalhistory);
                return view2;
            }
        }
        return view2;
    }
}
