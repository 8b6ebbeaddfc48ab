/*
 * A clickable divider shown while activation is pending. It inflates its layout, paints the
 * trial-plan background and fills the description with the current customer's free-day count from
 * the Repository singleton. Taps on the divider itself and on its activate button both go to one
 * DividerClickAction.
 */
package com.norrorex.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrorex.main.R;
import com.norrorex.main.activities.DividerClickAction;
import com.norrorex.main.data.Repository;

public class DividerActivationPending extends FrameLayout {

	/**
	 * Null until setEnrollButtonListener is called, so taps before then do nothing.
	 */
	private DividerClickAction enrollButtonListener = null;

	public DividerActivationPending (Context context) {
		super(context);
		initialize();
	}

	public DividerActivationPending (Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public DividerActivationPending (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	private void initialize() {
		inflate(getContext(), R.layout.layout_divider_activation_pending, this);
		// The description below is written once here and nowhere else in this class, so it keeps
		// the free-day count read at construction.
		setBackgroundColor(getContext().getResources().getColor(R.color.medipremiumBackgroundTrialPlan));


		((TextView) findViewById(R.id.divider_description_text)).setText(getContext().getString(R.string.divider_activation_pending_text_1,
				Repository.getInstance().getCustomer().getCurrentFreeDays()));

		// The same guarded call is made for the whole divider and for the button below, so either
		// tap starts enrollment.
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
	 * Null is ignored, so a listener can be replaced by another but never cleared once set.
	 */
	public void setEnrollButtonListener(DividerClickAction enrollButtonListener) {
		if (enrollButtonListener != null) {
			this.enrollButtonListener = enrollButtonListener;
		}
	}
}
