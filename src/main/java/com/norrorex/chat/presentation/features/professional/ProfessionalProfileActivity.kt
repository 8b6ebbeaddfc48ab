/*
 * Shows one professional's profile, loaded by the hash passed in EXTRA_HASH. The view model is
 * built by an inline factory from SdkModule's professional repository. The activity observes the
 * view model's professionals LiveData. It fills the views on ProfessionalLoaded and closes itself
 * on ProfessionalLoadError. Loading starts only on a fresh create.
 */
package com.norrorex.chat.presentation.features.professional

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.chat.ProfessionalLoadError
import app.chat.ProfessionalLoaded
import app.chat.ProfessionalViewModel
import app.chat.SdkModule
import app.chat.loadProfessional
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norrorex.chat.R
import com.norrorex.chat.presentation.common.views.BaseActivity
import kotlinx.coroutines.launch

/**
 * A professional's profile (extra [EXTRA_HASH]): photo, name, title, speciality and overview.
 */
class ProfessionalProfileActivity : BaseActivity() {

    private lateinit var viewModel: ProfessionalViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.norrorex_activity_professional_profile)
        // ViewModelProvider returns the same instance across configuration changes, so the
        // initializer runs only once per screen.
        viewModel = ViewModelProvider(this, viewModelFactory {
            initializer { ProfessionalViewModel(SdkModule.professionalRepository.value) }
        })[ProfessionalViewModel::class.java]
        // The observer is tied to this activity's lifecycle. After a rotation, the retained value
        // is delivered again and refills the views.
        viewModel.professionals.observe(this) { result ->
            when (result) {
                is ProfessionalLoaded -> {
                    val professional = result.professional
                    findViewById<TextView>(R.id.professional_name).text = professional.name
                    findViewById<TextView>(R.id.professional_title).text = professional.title
                    findViewById<TextView>(R.id.professional_speciality).text = professional.speciality?.name
                    findViewById<TextView>(R.id.professional_overview).text = professional.overview
                    // The avatar is cropped to a circle before it is shown.
                    Glide.with(this).load(professional.avatar).apply(RequestOptions.circleCropTransform())
                        .into(findViewById<ImageView>(R.id.professional_image))
                }
                // Any failure to load closes the screen without a message.
                ProfessionalLoadError -> finish()
            }
        }
        // A non-null savedInstanceState means a recreate. The retained view model keeps the first
        // load's result, so the profile is not fetched again.
        if (savedInstanceState == null) {
            // A missing extra becomes an empty hash, not null. lifecycleScope cancels the load if
            // the activity is destroyed.
            lifecycleScope.launch { viewModel.loadProfessional(intent.getStringExtra(EXTRA_HASH).orEmpty()) }
        }
    }

    companion object {
        const val EXTRA_HASH = "professional_hash"
    }
}
