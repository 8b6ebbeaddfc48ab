/*
 * Fragment base with a one-way ready flag, set by onReady, and an empty action-button hook for
 * subclasses.
 */
package com.norrorex.main.fragments.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    private boolean ready = false;

    public void onReady() {
        this.ready = true;
    }

    public boolean isReady() {
        return this.ready;
    }

    public void onActionButtonClick() {}
}
