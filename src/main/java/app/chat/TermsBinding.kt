package app.chat

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of norrorex_activity_terms that the terms screen uses (TermsBindingInitializer finds them). */
class TermsBinding(val rootView: ConstraintLayout, val backButton: AppCompatImageButton, val webView: WebView) : ViewBinding {
    override fun getRoot(): View = rootView
}
