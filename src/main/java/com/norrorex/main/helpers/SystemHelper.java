/*
 * Static lookups that read the package manager, telephony, connectivity and settings services on
 * each call; nothing is cached. Lookups that find no service or package info return null or a
 * fixed fallback. Version values come from the installed package's info. Country and language come
 * from the SIM, the network and the default locale.
 */
package com.norrorex.main.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.TypedValue;

import androidx.core.content.pm.PackageInfoCompat;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Device, app and locale values for the API bodies and tracking, the store link and the check of
 * the app's signing certificate.
 */
public class SystemHelper {

    /**
     * SHA-256 digests (Base64) of the certificates that release builds are signed with. The release
     * key is not part of these sources, so no certificate of this build matches.
     */
    private static final List<String> RELEASE_SIGNATURES = Collections.emptyList();

    /** True only when a certificate of the installed package is one of the release certificates. */
    @SuppressLint("PackageManagerGetSignatures")
    public static boolean checkAppSignature(Context context) {
        try {
            // GET_SIGNATURES lists the certificates the package was signed with; any exception on
            // the way, including a missing package or digest algorithm, ends in false.
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                // Each certificate is hashed on its own, and NO_WRAP keeps the Base64 text on one
                // line so it can equal a stored string.
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                String digest = Base64.encodeToString(md.digest(signature.toByteArray()), Base64.NO_WRAP);
                if (RELEASE_SIGNATURES.contains(digest)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static Integer getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The long version code is cast to int, so only its low 32 bits are kept; missing package
        // info gives null.
        return info != null ? (int) PackageInfoCompat.getLongVersionCode(info) : null;
    }

    /**
     * Returns exactly what getAppVersionCode returns.
     */
    public static Integer getVersionCode(Context context) {
        return getAppVersionCode(context);
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : null;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for no extra data; versionCode and versionName come with every
            // PackageInfo.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Opens the app's page in the store app, or in the browser when there is no store app. */
    public static void launchGooglePlay(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // The market scheme is handled by the store app; when none is installed, the same page
            // opens as an https link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static int dpToPixel(Context context, int dp) {
        // Scales by the display density and rounds, e.g. 16 dp at density 2.625 is 42.0, giving 42
        // px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLanguageIso() {
        return Locale.getDefault().getLanguage();
    }

    /** The SIM's country, else the network's, else the device locale's (lower case ISO 3166). */
    public static String getCountryIso(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = null;
        if (tm != null) {
            // A null or empty SIM country falls through to the network's country.
            iso = tm.getSimCountryIso();
            if (iso == null || iso.isEmpty()) {
                iso = tm.getNetworkCountryIso();
            }
        }
        if (iso == null || iso.isEmpty()) {
            // The locale may have no country either, so the result can be an empty string, but it
            // is not null here.
            iso = Locale.getDefault().getCountry();
        }
        // Lower-casing gives one form whatever the source, e.g. a locale country "ES" becomes
        // "es".
        return iso.toLowerCase(Locale.ROOT);
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null only when there is no telephony service; otherwise the operator name, which can be
        // empty.
        return tm != null ? tm.getNetworkOperatorName() : null;
    }

    /** "wifi", "mobile", "ethernet" or "none". */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service, or without capabilities for the active network, the type
        // is "none".
        NetworkCapabilities caps = cm != null ? cm.getNetworkCapabilities(cm.getActiveNetwork()) : null;
        if (caps == null) {
            return "none";
        }
        // Transports are checked in this order, so a network reporting both Wi-Fi and cellular is
        // "wifi", and one with none of the three is "none".
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "mobile";
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return "none";
    }
}
