/*
 * Shows a Compose screen for editing the customer's profile, driven by the activity-scoped view
 * model's state, which the content reads on each composition. While loading it shows a loading
 * layout; otherwise it shows the edit layout built from the customer. Tapping a disabled field
 * asks the view model to raise a contact-support alert, whose action composes a support email.
 * Saving posts the edited data and finishes the activity through a callback.
 */
package com.norrorex.main.features.profile.edit

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norrorex.main.R
import com.norrorex.main.features.profile.toEditProfileLayoutModel
import com.norrorex.main.helpers.EmailHelper
import com.norrorex.main.helpers.SystemHelper
import com.norrorex.ui.composable.AlertContactSupport
import com.norrorex.ui.composable.LoadingLayout
import com.norrorex.ui.composable.SimpleTopBar
import com.norrorex.ui.theme.Colors
import com.norrorex.ui.theme.NorrorexTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The explicit-base form of the Hilt annotation requires extending the generated
 * Hilt_EditProfileActivity, which does the injection before onCreate runs.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class EditProfileActivity : Hilt_EditProfileActivity() {

    /**
     * Created lazily on first access and kept across configuration changes, since viewModels()
     * scopes it to this activity.
     */
    private val viewModel: EditProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made before setContent: made inside the first composition, the profile that its IO
        // load wrote meanwhile was never shown.
        viewModel
        setContent {
            val state = viewModel.state
            NorrorexTheme {

                // The alert appears only while the state flag is set; closing it delegates to the
                // view model instead of local state.
                if (state.showEditProfileSupportContactAlert)
                    // The country code is compared to "br" ignoring case, so "BR" or "Br" also
                    // selects the Brazil branch.
                    AlertContactSupport(
                        title =  stringResource(R.string.alert_contact_support_title),
                        subtitle = stringResource(R.string.alert_contact_support_subtitle),
                        onClick = { contactSupport(state.customer.countryCode.equals("br", ignoreCase = true)) },
                        closeAlert = { viewModel.hideEditProfileContactSupport() }
                    )

                // The back arrow finishes the activity directly, and the scaffold padding is
                // applied only to the edit layout.
                Scaffold(
                    topBar = {
                        SimpleTopBar(
                            title = stringResource(R.string.edit_profile_title),
                            onBackPressed = { finish() },
                        )
                    }
                ) { padding ->
                    if (state.loading) {
                        // On save, the edited data goes to postProfileData with finish() as its
                        // callback, so the screen closes only when the view model invokes it.
                        LoadingLayout(
                            modifier = Modifier.background(Colors.onPrimary),
                        )
                    }
                    else
                        EditProfileLayout(
                            modifier = Modifier.padding(padding),
                            clickedDisabledTextField = { viewModel.showEditProfileContactSupport() },
                            model = state.customer.toEditProfileLayoutModel(),
                            saveProfileDataButtonClicked = {
                                viewModel.postProfileData(it) { finish() }
                            }
                        )
                }
            }
        }
    }
    private fun contactSupport(isFromBrazil: Boolean) {
        // Each line is a string resource formatted with a fixed value, the device model or the
        // locale string, and ends in a newline. Three trailing newlines leave space for the user's
        // message.
        val body = StringBuilder()
            .append(getString(R.string.contact_email_os, "Android") + "\n")
            .append(getString(R.string.contact_email_version_code, 200174) + "\n")
            .append(getString(R.string.contact_email_version_name, "3.3.7") + "\n")
            .append(getString(R.string.contact_email_device_model, SystemHelper.getDeviceModel()) + "\n")
            .append(getString(R.string.contact_email_app) + "\n")
            .append(getString(R.string.contact_email_language, getString(R.string.locale)) + "\n")
            .append(getString(R.string.contact_email_body))
            .append("\n\n\n")
        // Brazilian customers get a fixed address; everyone else gets the one from resources.
        val emailAddress = if(isFromBrazil) "suporte@helpdesk.example" else getString(R.string.contact_email_address)
        EmailHelper.send(this, emailAddress, getString(R.string.contact_email_subject), body.toString())
    }
}
