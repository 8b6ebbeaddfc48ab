/*
 * A banner showing how long the customer's trial has left, written as a PrettyTime phrase in the
 * app's resource locale. The text is rebuilt whenever visibility changes and, while the view is
 * attached, every 30 seconds by a self-reposting Handler task that is removed on detach. Tapping
 * the banner opens the chats screen through BaseActivity.
 */
package com.norrorex.main.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrorex.main.R;
import com.norrorex.main.activities.base.BaseActivity;
import com.norrorex.main.data.Customer;
import com.norrorex.main.data.Repository;
import com.norrorex.main.helpers.DateHelper;

import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class FreeBanner extends FrameLayout {

    /**
     * Created in onAttachedToWindow, so it is null until the first attach; onDetachedFromWindow
     * relies on attach having run first.
     */
    private Handler refreshMessageHandler;

    public FreeBanner(Context context) {
        super(context);
        init();
    }

    public FreeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FreeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        Log.i(getClass().getName(), "init()");

        inflate(getContext(), R.layout.layout_free_banner, this);

        setBackgroundColor(getContext().getResources().getColor(R.color.medipremiumBackgroundPlan));

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.launchChats(getContext());
            }
        });
    }


    @Override
    protected void onAttachedToWindow() {

        Log.i(getClass().getName(), "onAttachedToWindow()");

        super.onAttachedToWindow();
        // A fresh Handler on each attach, tied to the Looper of the thread making the call.
        refreshMessageHandler = new Handler();
        // The first refresh runs 30000 ms after attach, and the task then reposts itself with the
        // same delay, so it repeats until detach removes it.
        refreshMessageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshMessage();
                refreshMessageHandler.postDelayed(this, 30000);
            }
        }, 30000);
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.i(getClass().getName(), "onDetachedFromWindow()");
        super.onDetachedFromWindow();
        // Passing null removes every pending callback and message on this handler, which ends the
        // repeating refresh.
        refreshMessageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        Log.i(getClass().getName(), "onVisibilityChanged()");
        super.onVisibilityChanged(changedView, visibility);
        // This callback also fires when an ancestor's visibility changes, but refreshMessage
        // checks only this view's own flag.
        refreshMessage();
    }

    private void refreshMessage() {
        if (getVisibility() == VISIBLE) {
            Customer customer = Repository.getInstance().getCustomer();

            // With no customer loaded, the previous text stays as it is.
            if (customer != null) {
                PrettyTime pdt = new PrettyTime();
                // The locale comes from a language string kept in resources, so the wording
                // follows the app's translation.
                Locale locale = new Locale(getResources().getString(R.string.locale));
                pdt.setLocale(locale);

                String trialName = customer.subscription.trialEndsAt;
                // The server date string is parsed by DateHelper, and formatDuration turns the
                // span to that date into a phrase without a past or future suffix.
                String parsedRelativeTime = pdt.formatDuration(DateHelper.parseDateFromServer(trialName));

                ((TextView) findViewById(R.id.free_banner_text)).setText(getResources().getString(R.string.free_banner_text,
                        parsedRelativeTime));
            }
        }
    }
}
