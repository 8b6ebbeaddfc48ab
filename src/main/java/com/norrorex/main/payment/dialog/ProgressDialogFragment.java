/*
 * Shows a progress dialog with a message. newInstance puts the message in the arguments bundle so
 * it survives fragment recreation, and onCreateDialog reads it back.
 */
package com.norrorex.main.payment.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {

    public static ProgressDialogFragment newInstance( String message) {
        ProgressDialogFragment frag = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This assumes the fragment came from newInstance, because otherwise there are no
        // arguments.
        String message = getArguments().getString("message");

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(message);
        return progressDialog;
    }
}
