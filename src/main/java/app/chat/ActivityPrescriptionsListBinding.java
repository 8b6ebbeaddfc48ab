/*
 * Wraps the prescriptions list layout. inflate builds the tree, and the private constructor finds
 * the back button and the list in it. The included empty view gets its own small binding over its
 * root. getRoot returns the tree to show.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norrorex.chat.R;

/** Views of norrorex_activity_prescriptions_list: back button, list and the empty view. */
public final class ActivityPrescriptionsListBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView btnBack;
    public final RecyclerView prescriptionsList;
    public final EmptyList emptyList;

    /**
     * Private, so inflate is the only way to build one. It relies on the layout's root being a
     * LinearLayout.
     */
    private ActivityPrescriptionsListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.btnBack = rootView.findViewById(R.id.btn_back);
        this.prescriptionsList = rootView.findViewById(R.id.prescriptions_list);
        // If the include's id is missing, findViewById returns null, and EmptyList then holds null
        // as its root instead of failing here.
        this.emptyList = new EmptyList(rootView.findViewById(R.id.empty_list));
    }

    public static ActivityPrescriptionsListBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout. The tree
        // is inflated without a parent and is not attached.
        return new ActivityPrescriptionsListBinding(
                (LinearLayout) inflater.inflate(R.layout.norrorex_activity_prescriptions_list, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The included empty view. */
    public static final class EmptyList implements ViewBinding {
        private final View root;

        EmptyList(View root) {
            this.root = root;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
