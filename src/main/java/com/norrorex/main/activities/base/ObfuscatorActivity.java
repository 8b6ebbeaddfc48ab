/*
 * Verifies the app's signature when an activity starts, and closes that activity after a message
 * if the check fails. The single public class sits at the bottom of a chain of twenty empty
 * subclasses whose root is SignatureCheckActivity, so its onCreate is the checking one. On failure
 * a dialog is shown and an analytics event is logged, and closing the dialog finishes the
 * activity.
 */
package com.norrorex.main.activities.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norrorex.main.R;
import com.norrorex.main.helpers.SystemHelper;

/**
 * Cadena de actividades anidadas; la primera capa comprueba el signature de la app al crearse
 */
public class ObfuscatorActivity {

    /**
     * Only public class here, so outside code reaches the check through it; subclasses that call
     * super.onCreate also run the check first.
     */
    public static class FirstObfuscatorActivity extends ActivityLayer20 {};

    /**
     * Activity que comprueba si el signature es correcto
     */
    private static class SignatureCheckActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The check runs after super.onCreate so the activity is set up before a dialog is
            // attached to it; when the check passes nothing further happens and the activity stays
            // open.
            if (!SystemHelper.checkAppSignature(this)) {
                showInvalidCertificateDialog(this);

                // A null bundle logs the event with no parameters.
                Bundle bundle = null;
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                mFirebaseAnalytics.logEvent("error_invalid_cert", bundle);
            }
        }
    }

    // --------------------------
    // Capas para ofuscar
    // --------------------------
    private static class ActivityLayer1 extends SignatureCheckActivity {};
    /**
     * Each layer declares no members, so ActivityLayer20 behaves exactly like
     * SignatureCheckActivity.
     */
    private static class ActivityLayer2 extends ActivityLayer1 {};
    private static class ActivityLayer3 extends ActivityLayer2 {};
    private static class ActivityLayer4 extends ActivityLayer3 {};
    private static class ActivityLayer5 extends ActivityLayer4 {};
    private static class ActivityLayer6 extends ActivityLayer5 {};
    private static class ActivityLayer7 extends ActivityLayer6 {};
    private static class ActivityLayer8 extends ActivityLayer7 {};
    private static class ActivityLayer9 extends ActivityLayer8 {};
    private static class ActivityLayer10 extends ActivityLayer9 {};
    private static class ActivityLayer11 extends ActivityLayer10 {};
    private static class ActivityLayer12 extends ActivityLayer11 {};
    private static class ActivityLayer13 extends ActivityLayer12 {};
    private static class ActivityLayer14 extends ActivityLayer13 {};
    private static class ActivityLayer15 extends ActivityLayer14 {};
    private static class ActivityLayer16 extends ActivityLayer15 {};
    private static class ActivityLayer17 extends ActivityLayer16 {};
    private static class ActivityLayer18 extends ActivityLayer17 {};
    private static class ActivityLayer19 extends ActivityLayer18 {};
    private static class ActivityLayer20 extends ActivityLayer19 {};

    /**
     * Muestra el mensaje con la informacion del signature
     */
    private static void showInvalidCertificateDialog(final Activity activity) {
        // The dialog is built on the failing activity itself, so finishing it on close also
        // removes the screen behind the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage(R.string.error_invalid_app_signature);
        alertDialog.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        // Covers closing without the button, such as a cancel, so every way out of the dialog ends
        // the activity.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.finish();
            }
        });
        // show() returns at once; onCreate carries on and the activity stays up until the user
        // closes the dialog.
        alertDialog.create().show();
    }
    private static void showRootedDeviceDialog(final Activity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage(R.string.error_rooted_device);
        alertDialog.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.finish();
            }
        });
        alertDialog.create().show();
    }
}
