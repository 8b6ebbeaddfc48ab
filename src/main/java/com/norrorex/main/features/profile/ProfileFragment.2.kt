package com.norrorex.main.features.profile

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.norrorex.main.data.entities.ProfileCustomerDataModel
import com.norrorex.main.features.profile.edit.EditProfileLayoutModel
import java.io.File

fun ProfileCustomerDataModel.toEditProfileLayoutModel(): EditProfileLayoutModel {
    return EditProfileLayoutModel(
        name = this.name,
        surname = this.surname,
        gender = this.gender,
        id = this.id,
        birth = this.birthDate,
        phone = this.fullPhone,
        email = this.email,
        country = this.country(),
        region = this.region,
        postalCode = this.postalCode
    )

}

fun openPdf(context: Context, pdf: File?) {
    val file = pdf
    // A null or missing file fails here with IllegalArgumentException before any URI is built.
    require(file != null && file.exists()) { "Invalid PDF file" }

    // getUriForFile throws if no provider with this authority covers the file.
    val authority = "${context.packageName}.mediquofileprovider"
    val uri = FileProvider.getUriForFile(context, authority, file)
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, "application/pdf")
        // Without the read grant, the chosen viewer could not open the content URI.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    }

    try {
        context.startActivity(Intent.createChooser(intent, "Open PDF with"))
    } catch (exception: Exception) {
        throw IllegalStateException("No app found to open PDF files", exception)
    }
}
