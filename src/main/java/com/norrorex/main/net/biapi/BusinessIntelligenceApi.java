/*
 * Builds user activity events tagged with an action type, fills them with environment, device, app
 * and customer data, and posts each one as JSON through Retrofit without blocking the caller. The
 * constructor gives the context to the shared Retrofit factory, then fetches its instance and
 * creates the service proxy; every report method ends in reportEvent(UserEvent). Errors while
 * filling data or sending are logged to Firebase Analytics instead of being thrown to the caller.
 */
package com.norrorex.main.net.biapi;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norrorex.main.data.Customer;
import com.norrorex.main.data.Repository;
import com.norrorex.main.data.UserEvent;
import com.norrorex.main.helpers.SystemHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import java.io.IOException;

public class BusinessIntelligenceApi {

    BusinessIntelligenceService service;
    private Context context;
    /**
     * Static, so it is shared by all instances; each construction overwrites it with whatever the
     * factory returns.
     */
    private static Retrofit retrofit;

    public BusinessIntelligenceApi(Context context){
        this.context = context;
        // The context is handed to the factory before getInstance is called, so the factory
        // already has it when the instance is fetched.
        BusinessIntelligenceRetrofitFactory.setContext(context);
        retrofit = BusinessIntelligenceRetrofitFactory.getInstance();
        service = retrofit.create(BusinessIntelligenceService.class);


    }

    public void reportEvent(String event_type){
        UserEvent e = new UserEvent();
        e.event_type = event_type;
        e.action_type = "event";
        reportEvent(e);
    }

    public void reportDebugEvent(String event_type){
        UserEvent e = new UserEvent();
        e.event_type = event_type;
        e.action_type = "debug";
        reportEvent(e);
    }

    public void reportPageViewEvent(String event_type){
        UserEvent e = new UserEvent();
        e.event_type = event_type;
        e.action_type = "pageview";
        reportEvent(e);
    }


    /**
     * Overwrites any action_type the caller set and changes the passed object itself rather than a
     * copy.
     */
    public void reportPageViewEvent(UserEvent e){
        e.action_type = "pageview";
        reportEvent(e);
    }

    /**
     * Fills the event's fields in place, then enqueues it even if filling stopped partway.
     */
    public void reportEvent(UserEvent userEvent){

        // Tracks which field was being filled, reported to analytics if filling fails
        Integer step = 0;
        // If, for example, getCarrier throws, step is still 8, so "step"=8 goes to Firebase and
        // fields from device_carrier onward keep whatever they held before.
        try {
            step = 1;
            userEvent.env = "production";
            step = 2;
            userEvent.installation_id = Repository.getInstance().getInstallationGuid();
            step = 3;
            userEvent.device_id = SystemHelper.getAndroidId(context);
            step = 4;
            userEvent.device_os = "android";
            step = 5;
            userEvent.device_os_version = Build.VERSION.RELEASE;
            step = 6;
            userEvent.device_model = SystemHelper.getDeviceModel();
            step = 7;
            userEvent.device_connection_type = SystemHelper.getNetworkType(context);
            step = 8;
            userEvent.device_carrier = SystemHelper.getCarrier(context);
            step = 9;
            userEvent.device_brand = Build.BRAND;
            step = 10;
            userEvent.app_version = SystemHelper.getAppVersionName(context);
            step = 11;
            userEvent.app_notifications_enabled =  NotificationManagerCompat.from(context).areNotificationsEnabled();

            Customer c = Repository.getInstance().getCustomer();
            // The returned plan is discarded; an exception here is reported as step 11, because
            // step is only advanced afterwards.
            Repository.getInstance().getStripeController().getCurrentPlan();

            step = 12;
            // Both user_hash and user_token take the same customer token.
            userEvent.user_hash = c != null ? c.token : null;
            step = 13;
            userEvent.user_token = c != null ? c.token : null;
            step = 14;
            userEvent.user_birthdate = c != null ? c.birthDate : null;
            step = 15;
            // A gender code of 1 gives true, any other non-null code gives false, and a missing
            // customer or gender gives null.
            userEvent.user_gender = c != null && c.gender != null ? c.gender == 1 : null;
            step = 16;
            userEvent.user_longitude = null;
            step = 17;
            userEvent.user_latitude = null;
            step = 18;
            userEvent.user_city = null;
            step = 19;
            userEvent.user_country = SystemHelper.getCountryIso(context);
            step = 20;
            userEvent.user_language = SystemHelper.getLanguageIso();
            step = 21;
            userEvent.user_banned = null;
            step = 22;
            userEvent.user_uninstalled = null;
            step = 23;
            userEvent.user_plan = c != null ? c.getCurrentPlanEventName() : null;
            step = 24;
            userEvent.user_free_days_trial = c != null ? c.getFreeDaysFree() : null;
            step = 25;
            userEvent.user_free_days_premium = c != null ? c.getFreeDaysPremium() : null;
        }catch (Exception e){
            e.printStackTrace();
            Bundle params = new Bundle();
            params.putInt("step", step);
            FirebaseAnalytics.getInstance(context).logEvent("error_adding_bi_event_data", params);
        }


        // The request runs asynchronously; the callbacks fire later, after this method has
        // returned.
        service.biapiUserActivity(userEvent).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // An error status is reported like a failed request, with "HTTP <code>" as message.
                if (!response.isSuccessful()) {
                    // The return keeps an error status from also being logged as a success.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                Log.d("BusinessIntelligenceApi", "reportEvent() Event [" + userEvent.event_type + "] sent successfully");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.d("BusinessIntelligenceApi", "reportEvent() error [" + t.getMessage() + "]");
                Bundle params = new Bundle();
                params.putString("error_message", t.getMessage());
                FirebaseAnalytics.getInstance(context).logEvent("error_sending_bi_event", params);
            }
        });
        // Logged as soon as the request is queued, before any response, so it appears whether or
        // not sending succeeds.
        Log.i("Tracking",userEvent.event_type );
    }

    /**
     * Retrofit generates the implementation; the POST path is relative and resolved against the
     * factory's base URL.
     */
    private interface BusinessIntelligenceService {

        @Headers("Content-Type: application/json")
        @POST("biapiUserActivity")
        Call<Void> biapiUserActivity(@Body UserEvent event);

    }
}
