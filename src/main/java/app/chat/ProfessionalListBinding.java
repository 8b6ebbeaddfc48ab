/*
 * Inflates the professionals list layout without attaching it, and keeps its root frame, recycler
 * and loading spinner for the screen.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norrorex.chat.R;

/**
 * Views of the professionals list (layout professional_list).
 */
public final class ProfessionalListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView list;
    public final ProgressBar loading;

    private ProfessionalListBinding(FrameLayout rootView, RecyclerView list, ProgressBar loading) {
        this.rootView = rootView;
        this.list = list;
        this.loading = loading;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ProfessionalListBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached and its layout
        // params from the file are not applied. The caller attaches it.
        View root = inflater.inflate(R.layout.professional_list, null, false);
        // The cast assumes the layout root is a FrameLayout; any other root throws
        // ClassCastException.
        return new ProfessionalListBinding((FrameLayout) root, root.findViewById(R.id.professional_list),
                root.findViewById(R.id.professional_list_loading));
    }
}
