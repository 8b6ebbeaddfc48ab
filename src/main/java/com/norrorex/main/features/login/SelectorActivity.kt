package com.norrorex.main.features.login

import android.os.Bundle
import com.norrorex.main.activities.base.BaseActivity
import com.norrorex.main.databinding.ActivitySelectorCountryBinding

/**
 * The first screen of a logged-out user: the country selection (SelectorCountryFragment), which
 * then opens the login.
 */
class SelectorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySelectorCountryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, SelectorCountryFragment())
                .commit()
        }
    }
}
