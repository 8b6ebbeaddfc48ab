package app.chat

import android.view.View

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.norrorex.chat.R
import com.norrorex.chat.presentation.features.appointment.terms.TermsActivity

import android.webkit.WebView

/**
 * Builds TermsBinding by hand, failing fast if any required child view is missing.
 */
class TermsBindingInitializer(private val activity: TermsActivity) : () -> TermsBinding {

    override fun invoke(): TermsBinding {
        // With no parent, the root comes back unattached; the caller must set it.
        val view = activity.layoutInflater.inflate(R.layout.norrorex_activity_terms, null, false)
        var viewID = R.id.btn_back
        // viewID is reused so the error names the resource of the failed lookup.
        val btnBack = ViewBindings.findChildViewById<AppCompatImageButton>(view, viewID) ?: return missingId(
            viewID.run {
                view.resources
                    .getResourceName(this)
            }
        )
        viewID = R.id.shadow
        val shadow = ViewBindings.findChildViewById<View>(view, viewID) ?: return missingId(
            viewID.run {
                view.resources
                    .getResourceName(this)
            }
        )
        viewID = R.id.toolbar
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, viewID) ?: return missingId(
            viewID.run {
                view.resources
                    .getResourceName(this)
            }
        )
        viewID = R.id.toolbar_title
        val toolbarTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, viewID) ?: return missingId(
            viewID.run {
                view.resources
                    .getResourceName(this)
            }
        )
        viewID = R.id.webView
        val webView = ViewBindings.findChildViewById<WebView>(view, viewID) ?: return missingId(
            viewID.run {
                view.resources
                    .getResourceName(this)
            }
        )
        // A root other than ConstraintLayout throws ClassCastException here.
        return TermsBinding(view as ConstraintLayout, btnBack, webView)
    }

    /**
     * Returning Nothing lets each elvis branch end the function without a binding.
     */
    private fun missingId(id: String?): Nothing {
        throw NullPointerException("Missing required view with ID: $id")
    }
}
