/*
 * Wraps three calls to the customer API server, each building a header map with the api key and
 * locale from string resources and handing the request to the ServerInterface singleton, which
 * returns the okhttp Call. sendVerificationCode posts a login body and forwards only the outcome,
 * getSetup parses a successful reply into a Setup, and postInstallation posts device details and
 * only logs the result. The bodies draw the installation guid and selected country from the
 * Repository singleton, so each call sends whatever values it holds at call time.
 */
package com.norrorex.main.net.customerapi;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.norrorex.main.R;
import com.norrorex.main.data.Repository;
import com.norrorex.main.data.Setup;
import com.norrorex.main.helpers.SystemHelper;
import com.norrorex.main.net.ServerInterface;

import java.net.URLEncoder;
import java.util.TreeMap;

import okhttp3.Call;

/**
 * CustomerApi
 *
 */
public class CustomerApi {

    //region Private Constants
    private static final String TAG = "CustomerApi";
    //endregion

    public static Call sendVerificationCode(Context context, String phone, String phonePrefix, String password, final ServerInterface.ResponseListener responseListener) {
        Log.i(TAG, "sendVerificationCode()");

        // A TreeMap keeps the headers sorted by name; each method of this class builds the same
        // two headers.
        TreeMap<String, String> headers = new TreeMap<>();
        headers.put("apiKey", context.getString(R.string.api_key));
        headers.put("Accept-Language", context.getString(R.string.locale));

        return ServerInterface.getInstance(context).postJson(
                "https://api.healthapp.example/api/v1/login-sms",
                new SendVerificationBody(phonePrefix, phone, Repository.getInstance().getInstallationGuid(), password, Repository.getInstance().getCountrySelectedCode() ).toString(),
                headers,
                new ServerInterface.ResponseListener() {
                    @Override
                    public void onResponse(Exception exception, int responseCode, Object object) {
                        // Passes null as the payload in every case, so callers learn the outcome
                        // only from exception and responseCode, and any reply body is dropped.
                        responseListener.onResponse(exception, responseCode, null);
                    }
                });
    }

    public static Call getSetup(Context context, final ServerInterface.ResponseListener responseListener) {
        Log.i(TAG, "getSetup()");

        TreeMap<String, String> headers = new TreeMap<>();
        headers.put("apiKey", context.getString(R.string.api_key));
        headers.put("Accept-Language", context.getString(R.string.locale));

        return ServerInterface.getInstance(context).get(
                "https://api.healthapp.example/api/v2/setup?os_name=android&country_code=" + SystemHelper.getCountryIso(context),
                headers,
                new ServerInterface.ResponseListener() {
                    @Override
                    public void onResponse(Exception exception, int responseCode, Object object) {
                        // A success needs no exception, status 200 exactly and a String body; a
                        // 201, or a 200 with a non-String payload, falls through to the else
                        // branch.
                        if (exception == null && responseCode == 200 && object != null && object instanceof String) {

                            Setup setup = Setup.fromJson((String) object);

                            responseListener.onResponse(exception, responseCode, setup);
                        } else {
                            // On failure the raw object goes through unchanged, so the caller
                            // receives a Setup on success and otherwise whatever ServerInterface
                            // gave, which may be null.
                            responseListener.onResponse(exception, responseCode, object);
                        }
                    }
                });
    }

    public static Call postInstallation(Context context) {
        Log.i(TAG, "postInstallation()");

        // Stays null when the Repository has no referrer or getReferrer throws; if only the
        // encoding throws, it keeps the raw, unencoded value.
        String referrer = null;
        try {
            referrer = Repository.getInstance().getReferrer();
            if (referrer != null) {
                // Form-encodes the referrer before it goes into the JSON body, so "a=b&c" becomes
                // "a%3Db%26c".
                referrer = URLEncoder.encode(referrer, "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The field names of InstallationBody become the JSON keys, so the setters chosen here
        // decide which keys are posted.
        InstallationBody body = new InstallationBody.Builder()
                .setInstallation_guid(Repository.getInstance().getInstallationGuid())
                .setLanguage_code(SystemHelper.getLanguageIso())
                .setOs_name("android")
                .setOs_version(Build.VERSION.RELEASE)
                .setApp_version(SystemHelper.getAppVersionName(context).toString())
                .setDevice_model(Build.MODEL)
                .setDevice_id(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
                .setReferrer(referrer)
                .setBrand(Build.BRAND)
                .build();

        TreeMap<String, String> headers = new TreeMap<>();
        headers.put("apiKey", context.getString(R.string.api_key));
        headers.put("Accept-Language", context.getString(R.string.locale));

        // No listener is taken from the caller, so the result of this post shows up only in the
        // log.
        return ServerInterface.getInstance(context).postJson(
                "https://api.healthapp.example/api/v1/installations",
                body.toString(),
                headers,
                new ServerInterface.ResponseListener() {
                    @Override
                    public void onResponse(Exception exception, int responseCode, Object object) {
                        if (exception == null && responseCode == 200 && object != null && object instanceof String) {
                            Log.i(TAG, "installation succes");
                        } else {
                            Log.i(TAG, "installation error");
                        }
                    }
                });
    }
}
