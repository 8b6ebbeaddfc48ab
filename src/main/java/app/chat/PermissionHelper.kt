/*
 * Checks and requests Android runtime permissions; the extension functions at the end pass their
 * receiver and arguments straight to the object.
 */
package app.chat

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

object PermissionHelper {

    fun requestPermissions(lifecycleOwner: LifecycleOwner, vararg permissions: String) {
        // Results come back with request code 1 in the owner's result callback; any other
        // LifecycleOwner throws IllegalArgumentException.
        when(lifecycleOwner) {
            is Activity -> ActivityCompat.requestPermissions(lifecycleOwner, permissions.toList().toTypedArray(), 1)
            is Fragment -> lifecycleOwner.requestPermissions(permissions.toList().toTypedArray(), 1)

            else -> throw IllegalArgumentException("Provided context must be either an Activity or a Fragment")
        }
    }

    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        // Returns false at the first permission not granted; with no permissions given, the result
        // is true.
        permissions.forEach { permission ->
            if(PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, permission)) {
                return false
            }
        }

        return true
    }

    fun shouldShowRationale(activity: Activity, vararg permissions: String): Boolean {
        // True only when the rationale check passes for every permission; one false ends the loop,
        // and an empty list gives true.
        permissions.forEach { permission ->
            if(!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return false
            }
        }

        return true
    }

}

fun Activity.hasPermissions(vararg permissions: String) = PermissionHelper.hasPermissions(this, *permissions)

fun Activity.shouldShowRationale(vararg permissions: String) = PermissionHelper.shouldShowRationale(this, *permissions)

/** Asks for [permissions] with request code 1. */
fun ComponentActivity.requestPermissions(vararg permissions: String) = PermissionHelper.requestPermissions(this, *permissions)
