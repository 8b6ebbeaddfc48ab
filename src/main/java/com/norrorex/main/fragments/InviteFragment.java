/*
 * Shows the invite screen: a referral description, a share button and a count of free days earned
 * through invites. onCreateView builds the view, wires the button and stores the counter view.
 * updateFreeDays reads the customer from the Repository singleton once at view creation and again
 * in onReady. A tap logs a tracking event, then asks the Repository for the link asynchronously,
 * and the share sheet opens only when a usable link arrives.
 */
package com.norrorex.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrorex.main.R;
import com.norrorex.main.data.Customer;
import com.norrorex.main.data.Repository;
import com.norrorex.main.fragments.base.BaseFragment;
import com.norrorex.main.helpers.ShareHelper;
import com.norrorex.main.tracking.TrackingEvent;

public class InviteFragment extends BaseFragment {
    /**
     * Set in onCreateView, and updateFreeDays dereferences it, so that method must not run before
     * the view exists.
     */
    TextView freeDaysCounter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(getClass().getName(), "onCreateView()");
        // With no parent container the fragment inflates nothing and shows no UI.
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.invite_fragment, container, false);
        TextView textView = view.findViewById(R.id.invite_description);
        // The description string is rendered as HTML, so markup in the resource becomes styled
        // text.
        textView.setText(Html.fromHtml(getString(R.string.invite_description)));
        view.findViewById(R.id.invite_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repository.getInstance().getTracking().onEvent(new TrackingEvent.InviteShare());
                Repository.getInstance().getMgmLink(new Repository.GetMgmLinkResponseListener() {
                    @Override
                    public void onResponse(String link) {
                        // Nothing is shared when the link is null or empty, or when the fragment
                        // has lost its activity by the time the response arrives.
                        if (link != null && !link.isEmpty() && getActivity() != null) {
                            // The link is passed as the format argument of the subject string
                            // resource.
                            ShareHelper.shareText(getActivity(), getActivity().getString(R.string.invite_share_title), getActivity().getString(R.string.invite_share_subject, link));
                        }
                    }
                });
            }
        });
        this.freeDaysCounter = view.findViewById(R.id.free_days_counter);
        updateFreeDays();
        return view;
    }

    @Override
    public void onReady() {
        Log.i(getClass().getName(), "onReady()");
        super.onReady();
        updateFreeDays();
    }

    private void updateFreeDays() {
        Customer customer = Repository.getInstance().getCustomer();
        if (customer != null) {
            // Concatenating with an empty string turns the count into text, e.g. 3 becomes "3".
            // Passing the int directly would call setText(int), which looks up a string resource
            // by id.
            this.freeDaysCounter.setText(customer.getInviteFreeDays() + "");
        } else {
            // A missing customer shows 0 rather than leaving the earlier text in place.
            this.freeDaysCounter.setText("0");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(getClass().getName(), "onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(getClass().getName(), "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        Log.i(getClass().getName(), "onResume()");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.i(getClass().getName(), "onPause()");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.i(getClass().getName(), "onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.i(getClass().getName(), "onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        Log.i(getClass().getName(), "onAttach()");
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        Log.i(getClass().getName(), "onDetach()");
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i(getClass().getName(), "onSaveInstanceState()");
        super.onSaveInstanceState(outState);
    }
}
