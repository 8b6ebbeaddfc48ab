/*
 * A labelled text field built from an inflated layout holding a label, an edit box, a right icon
 * and an error message inside a container whose background marks focus or error. Calling
 * initialize sets the label, hint, input type and callback, and attaches the text and focus
 * listeners, so typing does nothing until then. Each text change passes the text to the callback,
 * then hides the label when the text or the label is blank and records that empty state, which
 * picks the background when focus leaves. showError and hideError switch the icon, message,
 * background and the flag isShowingError reports.
 */
package com.norrorex.main.views

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.norrorex.main.R
import com.norrorex.main.databinding.NorrorexContentInputTextBinding
import com.norrorex.main.extension.hide
import com.norrorex.main.extension.show

internal class NorrorexInputText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated and attached to this view the first time any member reads binding.
     */
    private val binding: NorrorexContentInputTextBinding by lazy {
        NorrorexContentInputTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The text watcher reads this on every change, so it is null until initialize runs.
     */
    private var listener: ((CharSequence?) -> Unit)? = null
    /**
     * Only showError sets this and only hideError clears it. It is separate from hasEmptyError.
     */
    private var hasError: Boolean = false
    /**
     * This is true when the text or label was blank at the last text change, or after
     * setErrorBackground. It decides the background when focus leaves.
     */
    private var hasEmptyError: Boolean = false
    private var label: String = ""

    fun initialize(
        label: String = "",
        hint: String = "",
        errorMessage: String = "",
        inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
        rightIcon: Int? = null,
        block: ((CharSequence?) -> Unit)? = null,
        // The names the screens pass the same values under.
        title: String = label,
        placeholder: String = hint,
        actionName: String = title,
        defaultValue: String = placeholder,
        drawableResId: Int? = rightIcon,
        onTextChanged: ((CharSequence?) -> Unit)? = block,
        onValueChanged: ((CharSequence?) -> Unit)? = onTextChanged,
        listener: ((CharSequence?) -> Unit)? = onValueChanged,
        afterTextChanged: ((CharSequence?) -> Unit)? = listener,
    ) {
        // actionName falls back through title to label, so initialize(label = "Name") shows and
        // stores "Name". A blank stored label keeps the label view hidden.
        this.label = actionName
        binding.norrorexInputTextLabel.text = actionName
        binding.norrorexInputTextErrorMessage.text = errorMessage
        // defaultValue falls back through placeholder to hint and becomes the hint, not the
        // starting text.
        binding.norrorexInputTextValue.hint = defaultValue

        drawableResId?.let {
            val drawable = AppCompatResources.getDrawable(context, it)
            binding.norrorexInputTextRighIcon.setImageDrawable(drawable)
            binding.norrorexInputTextRighIcon.show()
        }

        binding.norrorexInputTextValue.inputType = inputType
        // afterTextChanged falls back through listener, onValueChanged and onTextChanged to block,
        // so whichever one a caller passes is stored.
        this.listener = afterTextChanged
        addInputTextListener()
    }

    private fun addInputTextListener() {
        binding.norrorexInputTextValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The callback runs before the label visibility changes and gets the text even
                // when it is blank.
                listener?.invoke(s)

                // A blank label always counts as empty, so with no label the label view stays gone
                // whatever is typed.
                if (s.isNullOrBlank() || label.isBlank()) {
                    hasEmptyError = true
                    binding.norrorexInputTextLabel.visibility = GONE
                } else {
                    hasEmptyError = false
                    binding.norrorexInputTextLabel.visibility = VISIBLE
                }
            }
        })

        // Gaining focus always shows the focused background. On leaving, the empty state from the
        // last text change or setErrorBackground chooses the error background.
        binding.norrorexInputTextValue.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setFocusedBackground()
            } else if (!hasEmptyError) {
                resetBackground()
            } else {
                setErrorBackground()
            }
        }
    }

    fun editable(editable: Boolean) {
        binding.norrorexInputTextValue.isFocusable = editable
    }

    fun setValue(value: String?) {
        binding.norrorexInputTextValue.setText(value)
    }

    /**
     * The JvmName annotations make Java see value() and value(x) rather than clashing with the
     * explicit getValue and setValue. The setter passes null on as null.
     */
    @get:JvmName("value")
    @set:JvmName("value")
    var value: CharSequence?
        get() = getValue()
        set(text) = setValue(text?.toString())

    fun getValue(): Editable? {
        // Whitespace-only text such as "   " is reported as null, just like empty text.
        return if (!binding.norrorexInputTextValue.text.isNullOrBlank()) {
            binding.norrorexInputTextValue.text
        } else {
            null
        }
    }

    fun addClickListener(action: () -> Unit) {
        binding.norrorexInputTextContainer.setOnClickListener { action() }
        binding.norrorexInputTextValue.setOnClickListener { action() }
    }

    fun isShowingError(): Boolean = hasError

    fun setErrorBackground() {
        // This also marks the empty state, so leaving focus keeps the error background until a
        // non-blank text change clears it.
        hasEmptyError = true
        binding.norrorexInputTextContainer.background =
            ContextCompat.getDrawable(context, R.drawable.norrorex_error_text_input_layout)
    }

    fun setFocusedBackground() {
        binding.norrorexInputTextContainer.background =
            ContextCompat.getDrawable(context, R.drawable.norrorex_focused_text_input_layout)
    }

    fun resetBackground() {
        binding.norrorexInputTextContainer.background =
            ContextCompat.getDrawable(context, R.drawable.norrorex_unfocused_text_input_layout)
    }

    fun showError(errorText: String?) {
        // The warning icon replaces any icon set in initialize, and hideError only hides it
        // without restoring that icon.
        hasError = true
        binding.norrorexInputTextRighIcon.setImageDrawable(
            ContextCompat.getDrawable(
                binding.norrorexInputTextRighIcon.context,
                R.drawable.ic_warning_red
            )
        )
        binding.norrorexInputTextRighIcon.show()
        // A null errorText keeps the message from initialize or an earlier call.
        errorText?.let { binding.norrorexInputTextErrorMessage.text = it }
        binding.norrorexInputTextErrorMessage.show()
        binding.norrorexInputTextContainer.background =
            ContextCompat.getDrawable(context, R.drawable.norrorex_error_text_input_layout)
    }

    fun hideError() {
        hasError = false
        binding.norrorexInputTextRighIcon.hide()
        binding.norrorexInputTextErrorMessage.hide()
        // Clearing the error shows the focused background whether or not the field has focus.
        binding.norrorexInputTextContainer.background =
            ContextCompat.getDrawable(context, R.drawable.norrorex_focused_text_input_layout)
    }
}
