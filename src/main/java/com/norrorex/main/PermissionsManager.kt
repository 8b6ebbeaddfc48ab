/*
 * Helpers that check and request runtime permissions for an Activity or a Fragment.
 */
package com.norrorex.main

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * True only if every listed permission is granted; with no permissions given it returns true.
 */
fun hasPermissions(context: Context, vararg permissions: String): Boolean {
    return permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * True only if a rationale should be shown for every listed permission, so a single permission
 * without one makes the result false.
 */
fun shouldShowRationale(activity: Activity, vararg permissions: String): Boolean {
    return permissions.all {
        ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
    }
}

/**
 * Sends the request through the Activity or the Fragment API, whichever matches the owner's type;
 * any other LifecycleOwner throws IllegalArgumentException.
 */
fun doRequestPermissions(requestCode: Int, owner: LifecycleOwner, vararg permissions: String) {
    when (owner) {
        is Activity -> ActivityCompat.requestPermissions(
            owner, permissions.toList().toTypedArray(), requestCode
        )
        is Fragment -> owner.requestPermissions(permissions.toList().toTypedArray(), requestCode)
        else -> throw IllegalArgumentException(
            "Provided context must be either an Activity or a Fragment"
        )
    }
}
