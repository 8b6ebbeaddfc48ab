package com.norrorex.main.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.norrorex.main.R
import com.norrorex.main.activities.base.TitleBarBaseActivity
import com.norrorex.main.data.Repository
import com.norrorex.main.databinding.ActivityFragmentContainerBinding
import com.norrorex.main.fragments.AccountFragment
import com.norrorex.main.fragments.InviteFragment
import com.norrorex.main.fragments.ServicesFragment
import com.norrorex.main.fragments.ServicesNotSubscribedFragment
import com.norrorex.main.fragments.base.BaseFragment
import com.norrorex.main.views.HomeTitleBar

/**
 * Hosts the older account screens under a title bar: EXTRA_SCREEN names the one to show (the
 * account when it names none); the services screen is the subscribed or the not-subscribed one,
 * after the customer's subscription. Its fragments are told when the screen is ready.
 */
class AccountActivity : TitleBarBaseActivity() {

    private val binding by lazy { ActivityFragmentContainerBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = intent.getStringExtra(EXTRA_SCREEN)
        val title = when (screen) {
            SCREEN_SERVICES -> R.string.services_title
            SCREEN_INVITE -> R.string.invite_title
            else -> R.string.account_title
        }
        setTitleBar(HomeTitleBar(this, title).apply { setOnIconButtonClickListener { onBackPressed() } })
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, fragment(screen)).commitNow()
        }
    }

    override fun onReady() {
        super.onReady()
        supportFragmentManager.fragments.filterIsInstance<BaseFragment>().forEach { it.onReady() }
    }

    private fun fragment(screen: String?): Fragment = when (screen) {
        SCREEN_SERVICES ->
            if (Repository.getInstance().customer.subscription != null) ServicesFragment() else ServicesNotSubscribedFragment()
        SCREEN_INVITE -> InviteFragment()
        else -> AccountFragment()
    }

    companion object {
        const val EXTRA_SCREEN = "screen"
        const val SCREEN_ACCOUNT = "account"
        const val SCREEN_SERVICES = "services"
        const val SCREEN_INVITE = "invite"

        @JvmStatic
        fun newIntent(context: Context, screen: String): Intent =
            Intent(context, AccountActivity::class.java).putExtra(EXTRA_SCREEN, screen)
    }
}
