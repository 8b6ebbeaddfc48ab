/*
 * A clickable divider for the case where no activation is pending. It inflates its layout with the
 * trial-plan background, then writes the title and button labels from fixed string resources. Taps
 * on the divider and on its activate button both go to one DividerClickAction supplied later.
 */
package com.norrorex.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrorex.main.R;
import com.norrorex.main.activities.DividerClickAction;

public class DividerNoActivationPending extends FrameLayout {

	/**
	 * Stays null until a listener is given, in which case both click handlers skip the call.
	 */
	private DividerClickAction enrollButtonListener = null;

	public DividerNoActivationPending(Context context) {
		super(context);
		initialize();
	}

	public DividerNoActivationPending(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public DividerNoActivationPending(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	private void initialize() {
		inflate(getContext(), R.layout.layout_divider_no_activation_pending, this);
		// Both labels are taken from fixed string resources, so this divider shows no customer
		// data.
		setBackgroundColor(getContext().getResources().getColor(R.color.medipremiumBackgroundTrialPlan));

		((TextView) findViewById(R.id.no_activation_pending_title)).setText(getContext().getString(R.string.divider_activation_label));
		((TextView) findViewById(R.id.divider_activation_pending)).setText(getContext().getString(R.string.divider_activation_pending_button));

		// The whole divider is clickable, not only the button, and both routes make the same call.
		this.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (enrollButtonListener != null) {
					enrollButtonListener.onEnrollButtonClick();
				}
			}
		});

		this.findViewById(R.id.trial_activate_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (enrollButtonListener != null) {
					enrollButtonListener.onEnrollButtonClick();
				}
			}
		});
	}

	/**
	 * A null argument is ignored, leaving any earlier listener in place.
	 */
	public void setEnrollButtonListener(DividerClickAction enrollButtonListener) {
		if (enrollButtonListener != null) {
			this.enrollButtonListener = enrollButtonListener;
		}
	}
}
