/*
 * Shows the welcome screen and switches it to an invite view when the intent carries an InviteData
 * extra. onCreate stores that invite in inviteData, which the button listener reads later. The
 * view model gets a page view with the invite or with null. The button opens a chat with the
 * professional, the main screen or onboarding, then reports the click.
 */
package com.norrorex.main.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norrorex.main.R
import com.norrorex.main.activities.base.BaseActivity
import com.norrorex.main.databinding.ActivityWelcomeBinding
import com.norrorex.main.net.mediquoapi.InviteData
import com.norrorex.main.viewmodels.WelcomeViewModel

/**
 * Intent extra key under which a caller places the InviteData for this screen.
 */
const val EXTRA_INVITE = "extra_invite"

class WelcomeActivity : BaseActivity() {

    private val viewModel: WelcomeViewModel by viewModels()

    private val binding: ActivityWelcomeBinding by lazy {
        ActivityWelcomeBinding.inflate(layoutInflater)
    }
    private var inviteData: InviteData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val extras = intent.extras
        val inviteDataExtras = extras?.get(EXTRA_INVITE)
        // A missing extra, or a value of any other type, gives null and leaves the default layout
        // in place.
        inviteData = if (inviteDataExtras is InviteData) {
            inviteDataExtras
        } else {
            null
        }

        inviteData?.let { renderByInvite(it) }
        viewModel.trackPageView(inviteData)
        initListener()
    }

    private fun renderByInvite(inviteData: InviteData?) {
        inviteData?.run {
            bindProTitle()
            bindProImage(professional?.avatar)
            bindProSubTitle(this)
            bindProButton()
        }
    }

    private fun bindProTitle() {
        binding.welcomeTitle.text = getString(R.string.welcome_invite_title)
    }

    private fun bindProSubTitle(inviteData: InviteData) {
        // Name plus organization uses the from-organization text and name alone uses the plain
        // one. With no name, the layout's own subtitle stays.
        if (inviteData.professional?.organization_name.isNullOrEmpty().not() && inviteData.professional?.name.isNullOrEmpty().not()) {
            binding.welcomeSubtitle.text = getString(
                R.string.welcome_invite_pro_from_org_subtitle,
                inviteData.professional?.name,
                inviteData.professional?.organization_name
            )
        } else if (inviteData.professional?.name.isNullOrEmpty().not()) {
            binding.welcomeSubtitle.text = getString(
                R.string.welcome_invite_pro_subtitle,
                inviteData.professional?.name
            )
        }
    }

    /**
     * Swaps the generic image for a circle-cropped avatar, and shows a placeholder if the load
     * fails.
     */
    private fun bindProImage(pro_image: String?) {
        with(binding) {
            welcomeGenericImage.visibility = View.GONE
            welcomeProImageBackground.visibility = View.VISIBLE
            welcomeProImage.visibility = View.VISIBLE
            Glide.with(this@WelcomeActivity).load(pro_image)
                .apply(
                    RequestOptions
                    .circleCropTransform()
                    .error(R.drawable.ic_pro_placeholder)
                ).into(welcomeProImage)
        }
    }

    private fun bindProButton() {
        binding.welcomeButton.text = getString(R.string.welcome_start_button)
    }

    private fun initListener() {
        binding.welcomeButton.setOnClickListener {
            // A null flag counts as not filled. Filled with a hash opens the chat, filled without
            // one opens main, and otherwise onboarding gets the hash or null.
            if (viewModel.isCustomerDataFilled == true && inviteData?.professional?.hash != null) {
                launchChatWithProfessionalByHash(inviteData?.professional?.hash)
            } else if (viewModel.isCustomerDataFilled == true) {
                launchMain()
            } else {
                launchOnboardingFromWelcome(inviteData?.professional?.hash)
            }
            // Reported after navigation starts, whichever branch ran.
            viewModel.onWelcomeButtonClick()
        }
    }

    /**
     * Back opens the main screen without calling super, so the default back handling does not run.
     */
    override fun onBackPressed() {
        launchMain()
    }
}
