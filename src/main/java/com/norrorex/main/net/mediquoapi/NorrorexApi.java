/*
 * Handles login and customer requests against the main API: an SMS-code login, a social login for
 * each of two providers, fetching the customer and its code link, and activating a coupon. Each
 * method builds headers, sends through the ServerInterface singleton and wraps the caller's
 * listener, so successful replies arrive already parsed. Each successful login passes the returned
 * access token to NorrorexSDK before the caller's listener runs. The authorised calls read the
 * token and customer id from the Repository when they are made, so they use whatever values it
 * holds at that moment.
 */
package com.norrorex.main.net.mediquoapi;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.norrorex.chat.NorrorexSDK;
import com.norrorex.main.R;
import com.norrorex.main.data.Constants;
import com.norrorex.main.data.CustomerResponse;
import com.norrorex.main.data.Repository;
import com.norrorex.main.helpers.SystemHelper;
import com.norrorex.main.net.ServerInterface;

import java.util.TreeMap;

import okhttp3.Call;

/**
 * NorrorexApi
 *
 */
public class NorrorexApi {

    //region Private Constants
    private static final String TAG = "NorrorexApi";
    //endregion

    //region Login
    public static Call loginWithSms(Context context, String phone, String phonePrefix, String verificationCode, final ServerInterface.ResponseListener responseListener) {
        Log.i(TAG, "loginWithSms()");

        // The country and installation guid come from the Repository and the language from the
        // device; the caller supplies only the phone, the prefix and the code.
        CheckVerificationBody body = new CheckVerificationBody.Builder()
                .setPhone(phone)
                .setPhone_prefix(phonePrefix)
                .setVerification_code(verificationCode)
                .setCountry_code(Repository.getInstance().getCountrySelectedCode())
                .setLanguage_code(SystemHelper.getLanguageIso())
                .setInstallation_guid(Repository.getInstance().getInstallationGuid())
                .build();

        TreeMap<String, String> headers = new TreeMap<>();
        headers.put("api_key", context.getString(R.string.api_key));
        headers.put("Accept-Language", context.getString(R.string.locale));

        return ServerInterface.getInstance(context).postJson(
                "https://api.healthapp.example/api/v1/check",
                body.toString(),
                headers,
                new ServerInterface.ResponseListener() {
                    @Override
                    public void onResponse(Exception exception, int responseCode, Object object) {
                        // Success needs no exception, status 200 and a String body; anything else,
                        // including a 200 without a body, goes to the else branch.
                        if (exception == null && responseCode == 200 && object != null && object instanceof String) {

                            LoginResponse loginResponse = LoginResponse.fromJson((String) object);
                            // The SDK is authenticated before the listener is called, so it
                            // already holds the new token when the caller continues.
                            updateSdkToken(loginResponse.access_token);

                            responseListener.onResponse(exception, responseCode, loginResponse);

                        } else {
                            // Failures forward the raw object, so the listener gets a
                            // LoginResponse only on success.
                            responseListener.onResponse(exception, responseCode, object);
                        }
                    }
                });
    }

    public static Call loginWithFacebook(Context context, String accessToken, final ServerInterface.ResponseListener responseListener) {
        Log.i(TAG, "loginWithFacebook()");

        TreeMap<String, String> headers = new TreeMap<>();
        headers.put("apiKey", context.getString(R.string.api_key));
        headers.put("Accept-Language", context.getString(R.string.locale));

        // The body is built by string concatenation, for example {"installation_guid": "g",
        // "access_token": "t", "provider": "facebook", ...}; only the provider value differs from
        // loginWithGoogle.
        return ServerInterface.getInstance(context).postJson(
                Constants.NORROREX_API_BASE + "auth/login/social",
                "{\"installation_guid\": \"" + Repository.getInstance().getInstallationGuid() + "\", \"access_token\": \"" + accessToken + "\", \"provider\": \"facebook\"" +
                        ", \"currency\": \"" + Repository.getInstance().getStripeController().getCurrency() + "\"" +
                        ", \"country_code\": \"" + Repository.getInstance().getCountrySelectedCode() + "\"" +
                        ", \"language_code\": \"" + SystemHelper.getLanguageIso() + "\"" +
                        "}",
                headers,
                new ServerInterface.ResponseListener() {
                    @Override
                    public void onResponse(Exception exception, int responseCode, Object object) {
                        if (exception == null && responseCode == 200 && object != null && object instanceof String) {

                            LoginResponse loginResponse = LoginResponse.fromJson((String) object);
                            // Same order as loginWithSms: the SDK token is set first, then the
                            // caller is told.
                            updateSdkToken(loginResponse.access_token);

                            responseListener.onResponse(exception, responseCode, loginResponse);

                        } else {
                            responseListener.onResponse(exception, responseCode, object);
                        }
                    }
                });
    }

    public static Call loginWithGoogle(Context context, String accessToken, final ServerInterface.ResponseListener responseListener) {
        Log.i(TAG, "loginWithGoogle()");

        TreeMap<String, String> headers = new TreeMap<>();
        headers.put("apiKey", context.getString(R.string.api_key));
        headers.put("Accept-Language", context.getString(R.string.locale));

        // Same body and same auth/login/social path as loginWithFacebook, with the provider set to
        // "google".
        return ServerInterface.getInstance(context).postJson(
                Constants.NORROREX_API_BASE + "auth/login/social",
                "{\"installation_guid\": \"" + Repository.getInstance().getInstallationGuid() + "\", \"access_token\": \"" + accessToken + "\", \"provider\": \"google\"" +
                        ", \"currency\": \"" + Repository.getInstance().getStripeController().getCurrency() + "\"" +
                        ", \"country_code\": \"" + Repository.getInstance().getCountrySelectedCode() + "\"" +
                        ", \"language_code\": \"" + SystemHelper.getLanguageIso() + "\"" +
                        "}",
                headers,
                new ServerInterface.ResponseListener() {
                    @Override
                    public void onResponse(Exception exception, int responseCode, Object object) {
                        if (exception == null && responseCode == 200 && object != null && object instanceof String) {

                            LoginResponse loginResponse = LoginResponse.fromJson((String) object);
                            updateSdkToken(loginResponse.access_token);

                            responseListener.onResponse(exception, responseCode, loginResponse);

                        } else {
                            responseListener.onResponse(exception, responseCode, object);
                        }
                    }
                });
    }

    /**
     * Every login success in this class goes through this method, and because it is public, a
     * token obtained elsewhere can also be passed to NorrorexSDK.
     */
    public static void updateSdkToken (String token) {
        NorrorexSDK.authenticateWithToken(token);
    }
    //endregion

    //region Customer
    public static Call getCustomer(Context context, final ServerInterface.ResponseListener responseListener) {
        Log.i(TAG, "getCustomer()");

        TreeMap<String, String> headers = new TreeMap<>();
        // If no token is stored, the header reads "bearer null".
        headers.put("Authorization", "bearer " + Repository.getInstance().getAuthToken());
        headers.put("Accept-Language", context.getString(R.string.locale));

        // The random query value gives each request a distinct URL, for example
        // .../customers/42?ac=0.731, so a response cached for an earlier URL does not match.
        String url = Constants.NORROREX_API_BASE + "v2/customers/" + Repository.getInstance().getCustomerId() + "?ac=" + (Math.random());

        return ServerInterface.getInstance(context).get(
                url,
                headers,
                new ServerInterface.ResponseListener() {
                    @Override
                    public void onResponse(Exception exception, int responseCode, Object object) {
                        if (exception == null && responseCode == 200 && object != null && object instanceof String) {

                            CustomerResponse customerResponse = CustomerResponse.fromJson((String) object);

                            // Only the data field of the parsed CustomerResponse reaches the
                            // caller, not the wrapper object.
                            responseListener.onResponse(exception, responseCode, customerResponse.data);

                        } else {
                            responseListener.onResponse(exception, responseCode, object);
                        }
                    }
                });
    }

    public static Call getMgmLink(Context context, final ServerInterface.ResponseListener responseListener) {
        Log.i(TAG, "getMgmLink()");

        TreeMap<String, String> headers = new TreeMap<>();
        headers.put("Authorization", "bearer " + Repository.getInstance().getAuthToken());
        headers.put("Accept-Language", context.getString(R.string.locale));

        return ServerInterface.getInstance(context).get(
                Constants.NORROREX_API_BASE + "v1/customers/" + Repository.getInstance().getCustomerId() + "/code",
                headers,
                new ServerInterface.ResponseListener() {
                    @Override
                    public void onResponse(Exception exception, int responseCode, Object object) {
                        if (exception == null && responseCode == 200 && object != null && object instanceof String) {
                            // On success the caller gets a parsed GetMgmLinkResponse, whose data
                            // holds the code and the url.
                            responseListener.onResponse(exception, responseCode, GetMgmLinkResponse.fromJson((String) object));
                        } else {
                            // Unlike the other methods here, a failure passes null instead of the
                            // raw object, so no error body reaches the caller.
                            responseListener.onResponse(exception, responseCode, null);
                        }
                    }
                });
    }

    public static Call activateCoupon(Context context, String code, final ServerInterface.ResponseListener responseListener) {
        Log.i(TAG, "activateCoupon()");

        TreeMap<String, String> headers = new TreeMap<>();
        headers.put("Authorization", "bearer " + Repository.getInstance().getAuthToken());
        headers.put("Accept-Language", context.getString(R.string.locale));

        // Built with Gson so quotes or backslashes in the code are escaped
        JsonObject couponBody = new JsonObject();
        // A code of ABC gives the body {"code":"ABC"}.
        couponBody.addProperty("code", code);

        return ServerInterface.getInstance(context).postJson(
                Constants.NORROREX_API_BASE + "v1/coupon-subscription",
                couponBody.toString(),
                headers,
                new ServerInterface.ResponseListener() {
                    @Override
                    public void onResponse(Exception exception, int responseCode, Object object) {
                        // The reply body is always dropped; the caller judges the outcome from
                        // exception and responseCode.
                        responseListener.onResponse(exception, responseCode, null);
                    }
                });
    }
    //endregion
}
