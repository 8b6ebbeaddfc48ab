/*
 * A tappable invite banner with the trial-plan background. Tapping its button sends a
 * BannerMgmClick tracking event through the Repository singleton's tracking object and does
 * nothing else.
 */
package com.norrorex.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.norrorex.main.R;
import com.norrorex.main.data.Repository;
import com.norrorex.main.tracking.TrackingEvent;

public class InviteBanner extends FrameLayout {
    
    public InviteBanner(Context context) {
        super(context);
        init();
    }

    public InviteBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InviteBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_invite_banner, this);

        setBackgroundColor(getContext().getResources().getColor(R.color.medipremiumBackgroundTrialPlan));
        // The view id is used exactly as the layout defines it.
        findViewById(R.id.invote_banner_button).setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		// A new event object is built for each tap, so every click is recorded as a
        		// separate event.
        		Repository.getInstance().getTracking().onEvent(new TrackingEvent.BannerMgmClick());
        	}
		});

        // The empty listener still makes the banner clickable, so taps anywhere on it are consumed
        // and never reach views beneath.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }   
}
