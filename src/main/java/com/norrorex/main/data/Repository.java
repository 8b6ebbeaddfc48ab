/*
 * Process-wide singleton that holds the signed-in customer's session. It keeps in-memory copies of
 * the customer, the new-style customer, the login response and the setup, and falls back to Cache
 * when a fetch fails. Small values (tokens, ids, flags, location) go through
 * SharedPreferencesHelper. Network methods wrap the API classes, update this state on a 200 reply,
 * then hand the outcome to the caller's listener. newInstance must run before getInstance, and
 * several methods read the static instance themselves. After login, syncData loads the customer,
 * initializes Stripe, authenticates the chat SDK and registers the push token; clear ends the
 * session.
 */
package com.norrorex.main.data;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norrorex.chat.NorrorexAuthenticateListener;
import com.norrorex.chat.NorrorexSDK;
import com.norrorex.main.R;
import com.norrorex.main.data.newcustomer.CustomerNew;
import com.norrorex.main.helpers.DateHelper;
import com.norrorex.main.helpers.DeepLinkingHelper;
import com.norrorex.main.helpers.SharedPreferencesHelper;
import com.norrorex.main.net.ServerInterface;
import com.norrorex.main.net.customerapi.CustomerApi;
import com.norrorex.main.net.mediquoapi.GetMgmLinkResponse;
import com.norrorex.main.net.mediquoapi.InviteApi;
import com.norrorex.main.net.mediquoapi.LoginResponse;
import com.norrorex.main.net.mediquoapi.NorrorexApi;
import com.norrorex.main.net.mediquoapi.ProfileChatApi;
import com.norrorex.main.payment.StripeController;
import com.norrorex.main.tracking.FirebaseWrapper;
import com.norrorex.main.tracking.TrackingEvent;
import com.norrorex.main.tracking.TrackingManager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Repository {
    private StripeController stripeController;
    /**
     * Set once by newInstance and returned by getInstance; null until then.
     */
    private static Repository repository;
    private Context context;
    private Customer customer;
    private CustomerNew customerNew;
    private LoginResponse loginResponse;
    private Setup setup;
    private TrackingManager tm;
    /**
     * Only changed through setUserSocketConnected; nothing in this class sets it.
     */
    private boolean userSocketConnected = false;

    /**
     * Only the first call builds the instance and its Stripe controller. Later calls ignore their
     * argument and return the same object, so the controller keeps the first application's base
     * context.
     */
    public static Repository newInstance(Application application) {
        if (repository == null) {
            repository = new Repository(application);
            repository.initStripeController(application.getBaseContext());
        }

        return repository;
    }

    /**
     * Returns null until newInstance has run, and isLoggedIn, getUserInfo and the login callbacks
     * all go through it.
     */
    public static Repository getInstance() {
        return repository;
    }

    /**
     * ServerInterface is set up with the application before any API call is made. The Stripe
     * controller is not created here; newInstance or initStripeController does that.
     */
    public Repository(Application application) {
        this.context = application;
        ServerInterface.getInstance(application);

        // The install time is written only when none is stored, so the first launch's timestamp
        // survives later constructions.
        if(getInstalledAt() == null) {
            setInstalledAt();
        }
    }

    public Context getContext() {
        return this.context;
    }

    //region Clear
    public void clear() {
        setup = null;
        customer = null;
        customerNew = null;
        loginResponse = null;

        Cache.clear(context);
        SharedPreferencesHelper.remove(context, "mobilePhone");
        SharedPreferencesHelper.remove(context, "customerId");
        SharedPreferencesHelper.remove(context, "authToken");
        SharedPreferencesHelper.remove(context, "hash");
        SharedPreferencesHelper.remove(context, "medipremiumSessionToken");
    }
    //endregion

    //region App

    /**
     * Saves the referrer in preferences and, when it is a deep link, also as deferred deep link
     *
     * @param referrer: referrer url
     */
    public void setReferrer(String referrer) {
        // The referrer is stored even when it is not a deep link.
        SharedPreferencesHelper.put(context, "referrer", referrer);

        if(DeepLinkingHelper.isDeepLink(Uri.parse(referrer))) {
            setDeferredDeepLink(referrer);
        }
    }

    public String getReferrer() {
        return SharedPreferencesHelper.getString(context, "referrer");
    }

    public void setDeferredDeepLink(String link) {
        SharedPreferencesHelper.put(context, "deferredDeepLink", link);
    }

    public String getDeferredDeepLink() {
        return SharedPreferencesHelper.getString(context, "deferredDeepLink");
    }

    public void setCountrySelectedCode(String countryCode) {
        SharedPreferencesHelper.put(context, "countryCodeSelected", countryCode);
    }

    public String getCountrySelectedCode() {
        return SharedPreferencesHelper.getString(context, "countryCodeSelected");
    }

    /**
     * Overwrites any stored value; only the constructor guards against doing so.
     */
    public void setInstalledAt() {
        SharedPreferencesHelper.put(context, "installedAt", DateHelper.now());
    }

    public String getInstalledAt() {
        return SharedPreferencesHelper.getString(context, "installedAt");
    }

    //endregion

    //region User
    public void setMobilePhone(String mobilePhone) {
        SharedPreferencesHelper.put(context, "mobilePhone", mobilePhone);
    }

    public void setPhonePrefix(String phonePrefix) {
        SharedPreferencesHelper.put(context, "prefixPhone", phonePrefix);
    }

    public String getMobilePhone() {
        return SharedPreferencesHelper.getString(context, "mobilePhone");
    }

    public String getPhonePrefix() {
        return SharedPreferencesHelper.getString(context, "prefixPhone");
    }

    public void setCustomerId(String customerId) {
        SharedPreferencesHelper.put(context, "customerId", customerId);
    }

    public String getCustomerId() {
        return SharedPreferencesHelper.getString(context, "customerId");
    }

    public void setAuthToken(String authToken) {
        SharedPreferencesHelper.put(context, "authToken", authToken);
    }

    public String getAuthToken() {
        return SharedPreferencesHelper.getString(context, "authToken");
    }

    public void setLastRatingTime(long time) { SharedPreferencesHelper.put(context, "lastRateDate", time); }

    public long getLastRatingTime() { return SharedPreferencesHelper.getLong(context, "lastRateDate"); }

    public void setPassiveRating(String ratingStatus) {
        SharedPreferencesHelper.put(context, "passiveRating", ratingStatus);
    }

    public void resetPassiveRating() {
        SharedPreferencesHelper.remove(context, "passiveRating");
    }

    public String getPassiveRating() {
        return SharedPreferencesHelper.getString(context, "passiveRating");
    }

    public void setHelpShown() {
        SharedPreferencesHelper.put(context, "helpShown", 1L);
    }

    /**
     * True only when the stored long is exactly 1; any other value reads as false.
     */
    public boolean isHelpShown() {
        return 1L == SharedPreferencesHelper.getLong(context, "helpShown");
    }

    public void setWelcomeMessageSent() {
        SharedPreferencesHelper.put(context, "welcomeMessageSent", 1L);
    }

    public boolean isWelcomeMessageSent() {
        return 1L == SharedPreferencesHelper.getLong(context, "welcomeMessageSent");
    }

    public long getRatingMessageCounter() {
        return SharedPreferencesHelper.getLong(context, "ratingMessageCounter");
    }

    public void setRatingMessageCounter(long count) {
        SharedPreferencesHelper.put(context, "ratingMessageCounter", count);
    }

    public String getInstallationGuid() {
        return NorrorexSDK.getInstance().getInstallationGuid();
    }

    /**
     * Only ever set to true here, and clear does not remove it.
     */
    public void setIsAccessTokenUpdated() {
        SharedPreferencesHelper.put(context, "accessTokenUpdated", true);
    }

    public boolean getIsAccessTokenUpdated() {
        return SharedPreferencesHelper.getBoolean(context, "accessTokenUpdated");
    }
    //endregion

    public boolean isLoggedIn() {
        // Both stored values must be non-null. They are read through the static instance rather
        // than this.
        return repository.getAuthToken() != null && repository.getCustomerId() != null;
    }

    public String getWelcomeMessageProfessionals() {
        // Uses the synchronous getSetup, so a cached setup is used before any fetch has finished.
        Setup setup = getSetup();

        if (setup != null && setup.welcomeMessageProfessionals != null) {
            return setup.welcomeMessageProfessionals;
        } else {
            return null;
        }
    }

    //region SyncData

    public interface SyncDataResponseListener {
        void onSucceed();

        void onError();
    }

    /**
     * Steps run in this order: customer fetch, Stripe initialization, chat authentication, push
     * registration, then success. The Stripe controller must already exist, which newInstance
     * ensures.
     */
    public void syncData(final SyncDataResponseListener l) {
        getCustomer((e, code, response) -> {
            // getCustomer reports 200 with a cached customer even after a network failure, so this
            // branch runs only when no customer is cached either.
            if (e != null || code != 200) {
                l.onError();

                return;
            }

            // The callback does not check its error arguments, so chat authentication, push
            // registration and onSucceed run whether or not Stripe reported an error.
            stripeController.initialize((error, errorCode, message) -> {
                authenticateChatOneToOne(getAuthToken());
                registerPushToken();

                l.onSucceed();
            });
        });
    }

    //endregion

    //region Setup
    public interface GetSetupResponseListener {
        void onResponse(Exception e, Setup response);
    }
    /**
     * A good reply is stored in memory and in Cache; otherwise the cached setup is used. The
     * listener gets (null, setup) in both cases. It gets (e, null) only when nothing is cached,
     * and e is null when the request returned a non-200 code without an exception.
     */
    public void getSetup(final GetSetupResponseListener l) {
        CustomerApi.getSetup(context, (e, code, response) -> {
            if (e == null && code == 200 && response != null && response instanceof Setup) {
                Setup r = (Setup) response;
                setup = r;

                Cache.putSetup(context, r);
            } else {
                setup = Cache.getSetup(context);
                if (setup == null) {
                    l.onResponse(e, null);
                    return;
                }
            }
            l.onResponse(null, setup);
        });
    }

    public Setup getSetup() {
        // The cached value is not assigned to the field, so Cache is read on each call until the
        // async getSetup succeeds.
        return (setup == null) ? Cache.getSetup(context) : setup;
    }
    //endregion

    //region Installation
    public void postInstallation() {
        CustomerApi.postInstallation(context);
    }
    //endregion

    //region Customer
    public void setCustomer(Customer customer) {
        // Null is ignored, so clear is the only way to reset the field.
        if (customer != null) {
            this.customer = customer;
        }
    }

    public void getCustomer(ServerInterface.ResponseListener l) {
        // The customer token becomes the analytics user id, and the customer is cached for offline
        // starts.
        NorrorexApi.getCustomer(context, (e, code, response) -> {
            if (e == null && code == 200 && response instanceof Customer) {
                customer = (Customer) response;

                FirebaseWrapper.INSTANCE.setUserId(customer.token);

                Cache.putCustomer(context, customer);
            } else {
                // On failure the cached customer is used, and the listener gets (null, 200,
                // cached), so the caller sees it as success.
                customer = Cache.getCustomer(context);

                if (customer == null) {
                    Bundle b = new Bundle();
                    // The parameter joins the stored id and the status code; for example id abc
                    // with a 503 reply gives "abc 503", or "null 503" when no id is stored.
                    b.putString("customerId_statusCode", Repository.getInstance().getCustomerId() + " " + code);
                    FirebaseAnalytics.getInstance(context).logEvent("get_customer_error", b);
                    l.onResponse(e, code, null);
                    return;
                }
            }

            l.onResponse(null, 200, customer);
        });
    }

    /**
     * Never returns null: it tries memory, then Cache, then a new empty Customer. That placeholder
     * stays in the field until a fetch or login replaces it.
     */
    public Customer getCustomer() {
        if (customer == null) {
            customer = Cache.getCustomer(context);
            if (customer == null) {
                customer = new Customer();
            }
        }

        return customer;
    }

    public void setCustomerNew(CustomerNew customerNew) {
        if (customerNew != null) {
            this.customerNew = customerNew;
        }
    }

    /**
     * Same flow as getCustomer but through ProfileChatApi. The hash becomes the analytics user id,
     * and failures log the same event name.
     */
    public void getCustomerNew(ServerInterface.ResponseListener l) {
        ProfileChatApi.Companion.getCustomerNew(context, (e, code, response) -> {
            if (e == null && code == 200 && response instanceof CustomerNew) {
                customerNew = (CustomerNew) response;

                FirebaseWrapper.INSTANCE.setUserId(customerNew.getHash());

                Cache.putCustomerNew(context, customerNew);
            } else {
                customerNew = Cache.getCustomerNew(context);

                if (customerNew == null) {
                    Bundle b = new Bundle();
                    b.putString("customerId_statusCode", Repository.getInstance().getCustomerId() + " " + code);
                    FirebaseAnalytics.getInstance(context).logEvent("get_customer_error", b);
                    l.onResponse(e, code, null);
                    return;
                }
            }

            l.onResponse(null, 200, customerNew);
        });
    }

    /**
     * Same fallback chain as getCustomer: memory, Cache, then an empty CustomerNew kept in the
     * field.
     */
    public CustomerNew getCustomerNew() {
        if (customerNew == null) {
            customerNew = Cache.getCustomerNew(context);
            if (customerNew == null) {
                customerNew = new CustomerNew();
            }
        }

        return customerNew;
    }

    public boolean isCustomerDataFilled() {
        // Reads the field directly with no Cache fallback, so it is false until something has set
        // the customer.
        return customer != null && customer.onboarding;
    }

    /**
     * Builds chat metadata in insertion order. Missing strings are sent as a single space rather
     * than left out.
     */
    public Map<String, String> getUserInfo() {
        final Repository repository = Repository.getInstance();
        final Customer customer = repository.getCustomer();

        if (customer == null) return Collections.emptyMap();

        Map<String, String> userMetadata = new LinkedHashMap<>();
        userMetadata.put("LANGUAGE", repository.getContext().getString(R.string.locale));
        userMetadata.put("MQ_TOKEN", customer.token != null ? customer.token : " ");
        userMetadata.put("NAME", customer.name != null ? customer.name : " ");
        userMetadata.put("BIRTHDAY", customer.birthDate != null ? customer.birthDate : " ");
        userMetadata.put("GENDER", customer.gender != null ? customer.gender + "" : " ");
        userMetadata.put("EMAIL2", customer.email != null ? customer.email : " ");

        String currentPlanEventName = customer.getCurrentPlanEventName();

        userMetadata.put("ISPREMIUM", Boolean.toString(customer.hasSubscription()));
        userMetadata.put("SUBSCRIPTION", currentPlanEventName != null ? currentPlanEventName : "NONE");
        // Needs the Stripe controller to exist, as it does after newInstance.
        userMetadata.put("INTRIAL", Repository.getInstance().getStripeController().inFreePeriod() ? "1" : " ");
        userMetadata.put("INGRACEPERIOD", Repository.getInstance().getStripeController().inGracePeriod() ? "1" : " ");
        // The value is inverted: "1" means canSubscribeToFree returned false.
        userMetadata.put("ISFREEPLANACTIVATED", customer.canSubscribeToFree() ? " " : "1");
        userMetadata.put("FREEPLANACTIVATEDAT", customer.freePlanConsumedAt != null ? customer.freePlanConsumedAt : " ");
        userMetadata.put("ORGANIZATION", customer.getOrganizationName());

        return userMetadata;
    }

    public void sendVerificationCode(String phonePrefix, String mobilePhone, String channel, final ServerInterface.ResponseListener l) {
        // The API takes the phone before the prefix. Both are saved only on a 200 reply, and the
        // response body is never passed on.
        CustomerApi.sendVerificationCode(context, mobilePhone, phonePrefix, channel, (e, code, response) -> {
            if (e == null && code == 200) {
                setMobilePhone(mobilePhone);
                setPhonePrefix(phonePrefix);
            }
            l.onResponse(e, code, null);
        });
    }

    public LoginResponse getLoginResponse() {
        // While nothing is cached this stays null, and Cache is read again on the next call.
        if (loginResponse == null) {
            loginResponse = Cache.getLogin(context);
        }
        return loginResponse;
    }

    /**
     * On 200 the response is cast to LoginResponse. The customer is assigned directly, bypassing
     * setCustomer's null check, and is not written to Cache. The token, id and login response are
     * then stored before the chat is authenticated. The listener always gets the raw response.
     */
    public void loginWithSms(String phonePrefix, String mobilePhone, String accessCode, ServerInterface.ResponseListener l) {
        NorrorexApi.loginWithSms(context, mobilePhone, phonePrefix, accessCode, (e, code, response) -> {
            if (e == null && code == 200) {
                LoginResponse userLogin = (LoginResponse) response;
                customer = userLogin.customer;
                setAuthToken(userLogin.access_token);
                setCustomerId(userLogin.customer_id);

                // When created by newInstance, the singleton is this same object.
                Repository.getInstance().loginResponse = userLogin;

                Cache.putLogin(context, userLogin);
                authenticateChatOneToOne(userLogin.access_token);
            }

            l.onResponse(e, code, response);
        });
    }

    /**
     * Same success handling as loginWithSms, starting from a Google token.
     */
    public void loginWithGoogle(String googleToken, ServerInterface.ResponseListener l) {
        NorrorexApi.loginWithGoogle(context, googleToken, (e, code, response) -> {
            if (e == null && code == 200) {
                LoginResponse userLogin = (LoginResponse) response;
                customer = userLogin.customer;
                setAuthToken(userLogin.access_token);
                setCustomerId(userLogin.customer_id);

                Repository.getInstance().loginResponse = userLogin;

                Cache.putLogin(context, userLogin);
                authenticateChatOneToOne(userLogin.access_token);
            }

            l.onResponse(e, code, response);
        });
    }

    public void consumeInvitation(String invitationCode, ServerInterface.ResponseListener l) {
        InviteApi.acceptInvitation(context, invitationCode, (e, code, response) -> {
            if (e == null && code == 200) {
                // Needs setTrackingManager to have been called first, and it tracks only on a 200
                // reply.
                Repository.getInstance().getTracking().onEvent(new TrackingEvent.ConsumeProfessionalInvitation(
                        invitationCode));
            }

            l.onResponse(e, code, response);
        });
    }

    public void consumeProfessionalCode(String invitationCode, String code, ServerInterface.ResponseListener l) {
        // The lambda parameter is named code_ because the method's own parameter already uses
        // code.
        InviteApi.acceptProfessionalCode(context, invitationCode, code, (e, code_, response) -> l.onResponse(e, code_, response));
    }

    public void trackInvitation(String invitationCode, ServerInterface.ResponseListener l) {
        InviteApi.trackInvitation(context, invitationCode, (e, code, response) -> l.onResponse(e, code, response));
    }

    public interface GetMgmLinkResponseListener {
        void onResponse(String url);
    }
    /**
     * The listener gets the URL on a 200 reply and null otherwise; the error details are dropped.
     */
    public void getMgmLink(final GetMgmLinkResponseListener l) {
        NorrorexApi.getMgmLink(context, (e, code, response) -> {
            if (e == null && code == 200) {
                l.onResponse(((GetMgmLinkResponse) response).data.url);
            } else {
                l.onResponse(null);
            }
        });
    }

    /**
     * The video client is logged in each time; the chat part's authentication is skipped when the
     * SDK is already authenticated or there is no token, so repeated syncs do not authenticate again.
     */
    private void authenticateChatOneToOne(String token) {
        logInVideoClient();
        if(!NorrorexSDK.getInstance().isAuthenticated() && token != null) {
            NorrorexSDK.authenticate(token, new NorrorexAuthenticateListener() {
                @Override
                public void onSuccess() {
                    // Once the chat is authenticated, the messaging token is deleted and then
                    // requested again, so a new one is issued. The returned token is not used
                    // here.
                    FirebaseMessaging.getInstance().deleteToken().addOnSuccessListener(v -> FirebaseMessaging.getInstance().getToken());
                }

                @Override
                public void onFailure(String s) {
                    // Only the event name is logged; the failure message is dropped.
                    FirebaseAnalytics.getInstance(context).logEvent("norrorex_lib_authentication_error", null);
                }
            });
        }
    }

    /**
     * The video call part sends the token it was logged in with: it gets the app's own, with the
     * customer's avatar, on each login and at the start of a logged-in customer.
     */
    public void logInVideoClient() {
        if (!isLoggedIn()) return;
        String avatar = getCustomer().avatar;
        // A null avatar is sent as "". getCustomer may return the empty placeholder if no customer
        // is loaded.
        NorrorexSDK.logInVideoClient(getAuthToken(), avatar != null ? avatar : "");
    }

    private void registerPushToken() {
        NorrorexSDK.getInstance().registerPushToken();
    }
    //endregion

    //region Location
    public void setLocation(Location location) {
        // A zero latitude or longitude counts as no fix and is ignored. For example, (0.0, 12.5)
        // is dropped and the previously stored point stays.
        if (location.getLatitude() == 0 || location.getLongitude() == 0) {
            return;
        }

        SharedPreferencesHelper.put(context, "latitude", location.getLatitude());
        SharedPreferencesHelper.put(context, "longitude", location.getLongitude());
    }

    public Location getLocation() {
        // Built from stored values with an empty provider name, and the same zero rule as
        // setLocation decides whether null is returned.
        Location location = new Location("");
        location.setLatitude(SharedPreferencesHelper.getDouble(context, "latitude"));
        location.setLongitude(SharedPreferencesHelper.getDouble(context, "longitude"));

        if (location.getLatitude() == 0 || location.getLongitude() == 0) {
            return null;
        } else {
            return location;
        }
    }
    //endregion

    public TrackingManager getTracking() {
        return tm;
    }

    public void setTrackingManager(TrackingManager tm) {
        this.tm = tm;
    }

    public void initStripeController(Context ctx) {
        // Only the first call creates the controller; later calls keep it and ignore their
        // context.
        if (stripeController == null) {
            stripeController = new StripeController(ctx);
        }
    }

    public StripeController getStripeController() {
        return stripeController;
    }

    public boolean isUserSocketConnected() {
        return userSocketConnected;
    }

    public void setUserSocketConnected(boolean userSocketConnected) {
        this.userSocketConnected = userSocketConnected;
    }
}
