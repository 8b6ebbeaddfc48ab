/*
 * Entry screen that routes the user by deep link, login state and server setup. onCreate handles
 * an incoming link URI at once. If the user is logged in, it dispatches the link and finishes; if
 * not, it stores the link as the deferred deep link and, for invite links, tracks the invitation
 * code. onReady saves the last known location and fetches setup to choose between a blocking
 * update dialog, deep-link dispatch or country selection. It also posts installation data and
 * saves any Firebase dynamic link as deferred while logged out. Invitation links are tracked and
 * consumed, and the consume response picks the welcome or main screen.
 */
package com.norrorex.main.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.norrorex.main.R;
import com.norrorex.main.activities.base.BaseActivity;
import com.norrorex.main.data.InvitationType;
import com.norrorex.main.data.Repository;
import com.norrorex.main.helpers.DeepLinkingHelper;
import com.norrorex.main.helpers.LocationHelper;
import com.norrorex.main.helpers.Path;
import com.norrorex.main.helpers.SystemHelper;
import com.norrorex.main.net.ServerInterface;
import com.norrorex.main.net.mediquoapi.InviteResponse;
import com.norrorex.main.tracking.TrackingEvent;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("SplashActivity", "onCreate");
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri deepLink = intent.getData();

        // When the data URI is not recognised as a deep link, onCreate does no routing here.
        if(DeepLinkingHelper.isDeepLink(deepLink)) {
            if(Repository.getInstance().isLoggedIn()) {
                // This log prints the repository's stored deferred link, not the incoming URI.
                Log.d("DeepLink", "Deep link detected " + Repository.getInstance().getDeferredDeepLink());
                proceedDeepLink();

                finish();
            } else {
                Log.d("DeepLink", "Setting deferred deep link" + Repository.getInstance().getDeferredDeepLink());
                // The log above runs before this write, so it shows the previous deferred value,
                // which is overwritten here by the incoming link as a string.
                Repository.getInstance().setDeferredDeepLink(getIntent().getData().toString());

                proceedDeepLinkUnlogged();
            }
        }
    }

    @Override
    public void onReady() {
        Log.i("SplashActivity", "onReady()");

        super.onReady();

        Repository repository = Repository.getInstance();
        Location location = LocationHelper.getLastKnownLocation(this);

        // A null location means none is known; the repository keeps whatever location it already
        // had.
        if( location != null ) {
            repository.setLocation(location);
        }

        // Setup decides the first screen. For example, minAppVersion 40 against installed version
        // code 38 shows the update dialog. If setup or minAppVersion is null, the check is skipped
        // and routing continues by login state. The exception argument is not inspected.
        repository.getSetup((exception, setup) -> {
            if(setup != null
                    && setup.minAppVersion != null
                    && setup.minAppVersion > SystemHelper.getAppVersionCode(this)) {
                showUpdateRequiredDialog();
            } else if(repository.isLoggedIn()) {
                proceedDeepLink();
            } else {
                launchCountrySelector();
            }
        });

        // Runs right after the setup request is issued, without waiting for its callback.
        repository.postInstallation();

        // A resolved dynamic link is only stored, never dispatched, and only for logged-out users.
        // Failures are ignored. Listeners registered with the activity are removed when it stops.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    if( pendingDynamicLinkData != null  ) {
                        Uri uriDeepLink = pendingDynamicLinkData.getLink();

                        if(uriDeepLink != null && DeepLinkingHelper.isDeepLink(uriDeepLink)) {
                            if(!Repository.getInstance().isLoggedIn()) {
                                Log.d("DeepLink", "Setting deferred deep link from firebase " + uriDeepLink.toString());
                                Repository.getInstance().setDeferredDeepLink(uriDeepLink.toString());
                            }
                        }
                    }
                })
                .addOnFailureListener(this, e -> {});
    }

    /**
     * Tracks the invitation code of an APP_INVITE link without consuming it, since consuming needs
     * a logged-in user's flow; the response is only logged.
     */
    private void proceedDeepLinkUnlogged() {
        Uri deepLink = getIntent().getData();
        String path =  (deepLink != null) ? deepLink.getPath() : "";

        if(DeepLinkingHelper.isDeepLink(deepLink) && Path.valueOfLabel(path) == Path.APP_INVITE) {
            String code = deepLink.getQueryParameter("code");
            Log.d("Invite", "Tracking invitation(not logged)... code[" + code + "]");

            if(code != null) {
                Repository.getInstance().trackInvitation(
                        code,
                        ((exception, statusCode, result) -> {
                            Log.d("Invite", "Invitation tracked statusCode[" + statusCode + "]");
                        })
                );
            }
        }
    }

    /**
     * Dispatches a deep link by its path label after reporting a tracking event. A URI that is not
     * a deep link, or a label with no case, opens the main screen.
     */
    private void proceedDeepLink() {
        Uri deepLink = getIntent().getData();

        String scheme = (deepLink != null) ? deepLink.getScheme() : "";
        String host = (deepLink != null) ? deepLink.getHost() : "";
        String path = (deepLink != null) ? deepLink.getPath() : "";

        if(DeepLinkingHelper.isDeepLink(deepLink)) {
            Repository.getInstance().getTracking().onEvent(new TrackingEvent.OnDeepLink(deepLink.toString()));

            switch(Path.valueOfLabel(path)) {
                // Trial and premium links share the same destination.
                case APP_TRIAL:
                case APP_PREMIUM:
                    launchMainAndOpenTrialDialog();
                break;
                case APP_SUBSCRIBE:
                    launchMainAndSubscribe();
                break;
                case APP_WHATSAPP:
                    String message = deepLink.getQueryParameter("comment");

                    // A missing or empty comment launches nothing.
                    if(message != null && !message.isEmpty()) {
                        launchMainAndShareWithWhatsApp(message);
                    }
                break;
                case APP_CHATS:
                    launchChats();
                break;
                case APP_CHAT:
                    String specialityLabel = deepLink.getQueryParameter("speciality");
                    String professionalsIds = deepLink.getQueryParameter("professionals");
                    String messageToSend = deepLink.getQueryParameter("outgoingMessage");
                    String messageToReceive = deepLink.getQueryParameter("incomingMessage");
                    String hash = deepLink.getQueryParameter("professionalHash");

                    // Priority is speciality, then professionals, then professional hash. Within
                    // the first two, an outgoing message wins over an incoming one. For example,
                    // speciality=x&outgoingMessage=hi&incomingMessage=yo calls
                    // launchChatAndSendMessageToSpeciality("x", "hi"). With none of the three
                    // present, nothing is launched.
                    if(specialityLabel != null && !specialityLabel.isEmpty()) {
                        if(messageToSend != null && !messageToSend.isEmpty()) {
                            launchChatAndSendMessageToSpeciality(specialityLabel, messageToSend);
                        } else if(messageToReceive != null && !messageToReceive.isEmpty()) {
                            launchChatAndReceiveMessageFromSpeciality(specialityLabel, messageToReceive);
                        } else {
                            launchChatWithSpeciality(specialityLabel);
                        }
                    } else if(professionalsIds != null && !professionalsIds.isEmpty())  {
                        if(messageToSend != null && !messageToSend.isEmpty()) {
                            launchChatAndSendMessageToProfessional(professionalsIds, messageToSend);
                        } else if(messageToReceive != null && !messageToReceive.isEmpty()) {
                            launchChatAndReceiveMessageFromProfessional(professionalsIds, messageToReceive);
                        } else {
                            launchChatWithProfessionals(professionalsIds);
                        }
                    } else if(hash != null && !hash.isEmpty()) {
                        launchChatWithProfessionalByHash(hash);
                    }

                break;
                case APP_INVITE:
                    processInvitation(deepLink, InvitationType.SMS);
                break;
                case APP_INVITE_GENERIC:
                    processInvitation(deepLink, InvitationType.GENERIC);
                break;
                case APP_RATING:
                    launchMainAndOpenRatingDialog();
                break;
                // Services links match but launch nothing.
                case APP_SERVICES:
                break;
                case APP_MEDICAL_HISTORY:
                    launchMedicalHistory();
                break;
                case APP_ACCOUNT:
                    launchAccount(this);
                break;
                case APP_APPOINTMENT:
                    String appointmentId = deepLink.getQueryParameter("appointmentId");

                    // Without a non-empty appointmentId, no screen is opened.
                    if(appointmentId != null && !appointmentId.isEmpty()) {
                        launchAppointmentDetail(appointmentId);
                    }
                break;
                case APP_BLOG:
                    // The blog screen receives the whole link, not just its path.
                    launchBlog(deepLink.toString());
                break;
                case APP_ACTIVATION_CODE:
                    launchActivateCoupon(this);
                break;
                default:
                    launchMain();
                break;
            }
        } else {
            launchMain();
        }
    }

    /**
     * Shows a non-cancelable update dialog, so back presses and outside touches cannot close it.
     * Any dismissal, including after opening Google Play, finishes this activity.
     */
    private void showUpdateRequiredDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(R.string.update_required_dialog_title);
        alertDialogBuilder.setMessage(R.string.update_required_dialog_text);
        alertDialogBuilder.setPositiveButton(R.string.update_required_dialog_button, (dialog1, which) -> {
            SystemHelper.launchGooglePlay(this);
            dialog1.dismiss();
        });

        alertDialogBuilder.setOnDismissListener(dialog1 -> finish());
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.create().show();
    }

    /**
     * Sends a tracking request and a consume request with the same code. SMS invites are consumed
     * by code alone, while generic ones also pass the "from" value. A null code opens the main
     * screen; an empty but non-null code still goes through.
     */
    private void processInvitation(Uri deepLink, InvitationType type) {
        String code = parseInviteCode(deepLink);
        String from = parseInviteFrom(deepLink);
        String typeName = type.name();

        Repository repository = Repository.getInstance();
        Log.d("Invite", "Consuming " + typeName + " invitation... code[" + code + "]");

        if(code != null) {
            repository.trackInvitation(code, onInviteTrackingResponseListener(typeName));

            switch(type) {
                case SMS:
                    repository.consumeInvitation(code, onInviteResponseListener(typeName));
                break;
                case GENERIC:
                    repository.consumeProfessionalCode(code, from, onInviteResponseListener(typeName));
                break;
            }
        } else {
            launchMain();
        }
    }

    @NonNull
    private ServerInterface.ResponseListener onInviteTrackingResponseListener(String type) {
        // The tracking result is only logged and never changes navigation.
        return ((exception, statusCode, result) -> {
            Log.d("Invite", type + " invitation tracked statusCode[" + statusCode + "]");
        });
    }

    @NonNull
    private ServerInterface.ResponseListener onInviteResponseListener(String type) {
        // A non-null result is cast to InviteResponse. A ClassCastException or any other exception
        // is caught, and like a null result or null data, it falls back to the main screen.
        // Non-null data opens the welcome screen with it.
        return ((exception, statusCode, result) -> {
            Log.d("Invite", type + " consumed statusCode[" + statusCode + "]");

            if(result != null) {
                try {
                    InviteResponse inviteResponse = (InviteResponse) result;

                    if(inviteResponse.data != null) {
                        launchNewWelcome(inviteResponse.data);
                    } else {
                        launchMain();
                    }
                } catch(Exception ex) {
                    Log.e("Invite", ex.getMessage());
                    launchMain();
                }
            } else {
                launchMain();
            }
        });
    }

    /**
     * Returns null when the link has no code parameter; callers check for that.
     */
    private String parseInviteCode(Uri deepLink) {
        String code = deepLink.getQueryParameter("code");

        return code;
    }

    private String parseInviteFrom(Uri deepLink) {
        String from = deepLink.getQueryParameter("from");

        // A missing or empty "from" parameter defaults to "profile".
        if(from == null || from.isEmpty()) {
            from = "profile";
        }

        return from;
    }
}
