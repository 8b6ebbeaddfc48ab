/*
 * Shows the e-pharma service screen: a home-style title bar whose icon goes back, a generic
 * fragment container layout, and EpharmaAtendimentoFragment placed into that container when the
 * activity is created.
 */
package com.norrorex.main.features.epharma

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.norrorex.main.R
import com.norrorex.main.activities.base.TitleBarBaseActivity
import com.norrorex.main.databinding.ActivityFragmentContainerBinding
import com.norrorex.main.views.HomeTitleBar

class EpharmaAtendimentoActivity : TitleBarBaseActivity() {

    /**
     * Inflated on first use, which is the setContentView call in onCreate.
     */
    private val binding: ActivityFragmentContainerBinding by lazy {
        ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, EpharmaAtendimentoActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Título
        HomeTitleBar(this, getString(R.string.epharma_communication_title)).apply {
            val self = this
            setOnIconButtonClickListener {
                onBackPressed()
            }
            setTitleSize(16F)
            setTitleBar(self)
        }

        // Conteúdo
        setContentView(binding.root)

        // Carrega o fragmento
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, EpharmaAtendimentoFragment())
            .commit()
    }
}
