/*
 * Caches customer, setup, login and plan data as strings in one encrypted shared-preferences file.
 * Each key also gets a plain per-key preferences file that records the app version code at write
 * time. The public typed methods convert to and from JSON and go through the private put and get.
 * A read after an app update, or when the encrypted store cannot be opened, yields null, and the
 * typed getters pass that null on to their parsers.
 */
package com.norrorex.main.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.google.gson.Gson;
import com.norrorex.main.data.newcustomer.CustomerNew;
import com.norrorex.main.helpers.SystemHelper;
import com.norrorex.main.net.mediquoapi.LoginResponse;
import com.norrorex.main.payment.model.StripePlan;

import java.util.List;

public class Cache {
    /**
     * If the encrypted store cannot be opened, the value is dropped but the version stamp is still
     * written, so a later get returns null.
     */
    private static void put(Context context, String key, String value) {
        SharedPreferences sp = getEncryptedSharedPreferences(context);
        SharedPreferences.Editor editor = context.getSharedPreferences("clientProd_" + key, Context.MODE_PRIVATE).edit();
        editor.putInt("cacheVersion", SystemHelper.getAppVersionCode(context));
        if (sp != null) {

            sp.edit().putString(key, value).apply();

        }
        // The stamp is committed synchronously, while the value goes through apply and is written
        // in the background.
        editor.commit();

    }

    private static String get(Context context, String key) {
        SharedPreferences sp = getEncryptedSharedPreferences(context);
        SharedPreferences localSp = context.getSharedPreferences("clientProd_" + key, Context.MODE_PRIVATE);

        // If app was updated, required to consult again for the customer data
        if (localSp.getInt("cacheVersion", 0) != SystemHelper.getAppVersionCode(context)) {
            return null;
        }

        if (sp != null) {

            return sp.getString(key, null);
        }
        return null;
    }

    /**
     * Removes both the version stamp and the encrypted value for one key, committing each
     * synchronously.
     */
    private static void clear(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences("clientProd_" + key, Context.MODE_PRIVATE).edit();
        editor.remove("cacheVersion");
        editor.commit();
        SharedPreferences sp = getEncryptedSharedPreferences(context);
        if (sp != null) sp.edit().remove(key).commit();
    }


    /**
     * Builds the master key and opens the encrypted file on every call. Any failure is printed and
     * turned into null, which every caller treats as no encrypted store.
     */
    private static SharedPreferences getEncryptedSharedPreferences(Context context) {
        try {
            MasterKey masterKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            return EncryptedSharedPreferences.create(
                    context,
                    "clientProd_secret_shared_prefs",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Clears only the customer and plans entries; setup, login and customerNew remain cached.
     */
    public static void clear(Context context) {
        clear(context, "customer");
        clear(context, "plans");
    }

    /**
     * Stores the JSON produced by Customer.toString.
     */
    public static void putCustomer(Context context, Customer customer) {
        put(context, "customer", customer.toString());
    }

    /**
     * Gson returns null for a null string, so a missing or stale entry yields a null customer.
     */
    public static Customer getCustomer(Context context) {
        return Customer.fromJson(get(context, "customer"));
    }

    public static void putCustomerNew(Context context, CustomerNew customer) {
        put(context, "customerNew", customer.toString());
    }

    public static CustomerNew getCustomerNew(Context context) {
        return CustomerNew.Companion.fromJson(get(context, "customerNew"));
    }

    /**
     * Wraps Setup so it is stored under a "setup" property instead of as a bare JSON object.
     */
    private static class SetupContainer {
        Setup setup;
    }

    public static void putSetup(Context context, Setup setup) {
        SetupContainer c = new SetupContainer();
        c.setup = setup;
        put(context, "setup", new Gson().toJson(c));
    }

    public static Setup getSetup(Context context) {
        // A null string from get gives a null container, which is handled below.
        SetupContainer c = new Gson().fromJson(get(context, "setup"), SetupContainer.class);
        if (c != null) {
            return c.setup;
        }
        return null;
    }

    public static void putLogin(Context context, LoginResponse login) {
        put(context, "login", new Gson().toJson(login));
    }

    public static LoginResponse getLogin(Context context) {
        return (new Gson().fromJson(get(context, "login"), LoginResponse.class));
    }


    public static void putPlans(Context context, List<StripePlan> plans) {
        put(context, "plans", new Gson().toJson(plans));
    }

    public static List<StripePlan> getPlans(Context context) {
        // The null case for a missing or stale entry is left to StripePlan.fromJsonArray.
        return StripePlan.fromJsonArray(get(context, "plans"));
    }
}
