/*
 * Shows an ErrorDialogFragment under the tag "error", with a fixed title resource and the caller's
 * message.
 */
package com.norrorex.main.payment.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norrorex.main.R;

public class ErrorDialogHandler {

    FragmentManager mFragmentManager;

    public ErrorDialogHandler(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public void showError(String errorMessage) {
        // Each call adds a new dialog; earlier ones stay on screen.
        DialogFragment newFragment = ErrorDialogFragment.newInstance(R.string.error_rooted_device, errorMessage);
        newFragment.show(mFragmentManager, "error");
    }
}
