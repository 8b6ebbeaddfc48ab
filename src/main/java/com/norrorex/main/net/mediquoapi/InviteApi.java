/*
 * Sends invitation and professional-code requests to the chat server through the ServerInterface
 * singleton, each with a locale header; the two PUT calls also send a bearer token read from the
 * Repository at call time. trackInvitation posts an empty JSON object and reports only the outcome
 * on success, while acceptInvitation and acceptProfessionalCode parse a successful reply into an
 * InviteResponse. On failure, all three pass the raw reply object to the caller's listener
 * unchanged.
 */
package com.norrorex.main.net.mediquoapi;

import android.content.Context;
import android.util.Log;

import com.norrorex.main.R;
import com.norrorex.main.data.Repository;
import com.norrorex.main.net.ServerInterface;

import java.util.TreeMap;

import okhttp3.Call;

/**
 * InviteApi
 *
 */
public class InviteApi {


    //region Private Constants
    private static final String TAG = "NorrorexApi";
    //endregion

    //region Invite
    public static Call trackInvitation(Context context, String inviteId, final ServerInterface.ResponseListener responseListener) {
        Log.i(TAG, "trackInvitation()");

        TreeMap<String, String> headers = new TreeMap<>();
        // Unlike the two PUT calls, this request carries no Authorization header; only the locale
        // is sent.
        headers.put("Accept-Language", context.getString(R.string.locale));

        // The inviteId is joined into the path as given, so "abc" gives
        // .../invitations/abc/click/, and the body is an empty JSON object.
        return ServerInterface.getInstance(context).postJson(
                "https://chat.healthapp.example/api/v1/invitations/" + inviteId + "/click/",
                "{}",
                headers,
                new ServerInterface.ResponseListener() {
                    @Override
                    public void onResponse(Exception exception, int responseCode, Object object) {
                        if (exception == null && responseCode == 200 && object != null && object instanceof String) {

                            // On success the body is dropped and null is passed, so callers see
                            // only the exception and the status code.
                            responseListener.onResponse(exception, responseCode, null);
                        } else {
                            // A failed call passes the raw object, which may be an error body
                            // string or null.
                            responseListener.onResponse(exception, responseCode, object);
                        }
                    }
                });
    }


    public static Call acceptInvitation(Context context, String inviteId, final ServerInterface.ResponseListener responseListener) {
        Log.i(TAG, "acceptInvitation()");

        TreeMap<String, String> headers = new TreeMap<>();
        // The token is read when the call is made; if the Repository holds no token, the header
        // reads "bearer null".
        headers.put("Authorization", "bearer " + Repository.getInstance().getAuthToken());
        headers.put("Accept-Language", context.getString(R.string.locale));

        return ServerInterface.getInstance(context).putJson(
                "https://chat.healthapp.example/api/v1/invitations/" + inviteId + "/accept/",
                "{}",
                headers,
                new ServerInterface.ResponseListener() {
                    @Override
                    public void onResponse(Exception exception, int responseCode, Object object) {
                        // instanceof is false for null, so this check needs no separate null test.
                        if (exception == null && responseCode == 200 && object instanceof String) {

                            InviteResponse inviteResponse = InviteResponse.fromJson((String) object);

                            // Passes null as the exception, which equals exception in this branch.
                            responseListener.onResponse(null, responseCode, inviteResponse);
                        } else {
                            responseListener.onResponse(exception, responseCode, object);
                        }
                    }
                });
    }
    //endregion

    //region Invite
    public static Call acceptProfessionalCode(Context context, String code, String professionalCode, final ServerInterface.ResponseListener responseListener) {
        Log.i(TAG, "acceptProfessionalCode()");

        TreeMap<String, String> headers = new TreeMap<>();
        headers.put("Authorization", "bearer " + Repository.getInstance().getAuthToken());
        headers.put("Accept-Language", context.getString(R.string.locale));

        // Both code and professionalCode go into the path unchanged, so "A1" and "B2" give
        // .../professionals/A1/connect/B2.
        return ServerInterface.getInstance(context).putJson(
                "https://chat.healthapp.example/api/v1/professionals/" + code + "/connect/" + professionalCode,
                "{}",
                headers,
                new ServerInterface.ResponseListener() {
                    @Override
                    public void onResponse(Exception exception, int responseCode, Object object) {
                        if (exception == null && responseCode == 200 && object instanceof String) {

                            InviteResponse acceptProfessionalCodeResponse = InviteResponse.fromJson((String) object);

                            // Uses the same InviteResponse type as acceptInvitation, so callers
                            // handle both replies the same way.
                            responseListener.onResponse(null, responseCode, acceptProfessionalCodeResponse);
                        } else {
                            responseListener.onResponse(exception, responseCode, object);
                        }
                    }
                });
    }
    //endregion
}
