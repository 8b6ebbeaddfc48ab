package com.norrorex.main.extension

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** An error dialog with one button; title and button are left out when null. */
fun Activity.showErrorDialog(
    title: String? = null,
    message: String,
    button: String? = null,
    listener: DialogInterface.OnClickListener? = null,
) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(button ?: getString(android.R.string.ok), listener)
        .show()
}
