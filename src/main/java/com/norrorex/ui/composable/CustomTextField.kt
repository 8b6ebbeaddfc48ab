/*
 * Wraps an OutlinedTextField in a Box so that a disabled field can be covered by a transparent tap
 * target, and keeps a remembered FocusRequester for the optional focus on first show. The caller
 * owns value: typing only reaches onValueChange, so the text changes only when the caller passes
 * the new value back in.
 */
package com.norrorex.ui.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import com.norrorex.ui.theme.Colors

/**
 * Outlined text field. A disabled field does not edit; a tap on it calls onClick instead. With
 * focus set, the field asks for focus when it first shows.
 */
@Composable
fun CustomTextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String,
    enabled: Boolean = true,
    isError: Boolean = false,
    onValueChange: (String) -> Unit = CustomTextFieldLambda1,
    onClick: () -> Unit = CustomTextFieldLambda2,
    singleLine: Boolean = false,
    focus: Boolean = false,
) {
    // remember keeps the same requester across recompositions, so the one attached to the field is
    // the one asked for focus.
    val focusRequester = remember { FocusRequester() }
    Box(modifier = modifier.fillMaxWidth()) {
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            value = value,
            onValueChange = onValueChange,
            placeholder = { Text(placeholder) },
            enabled = enabled,
            isError = isError,
            singleLine = singleLine,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Colors.norrorexPrimary,
                unfocusedBorderColor = Colors.unFocusedSearchBorder,
                errorBorderColor = Colors.onErrorContainer,
                disabledTextColor = Colors.onTertiary,
            ),
        )
        // A disabled text field handles no taps itself, so this box, sized to the field by
        // matchParentSize, catches them. An enabled field has no overlay and edits normally.
        if (!enabled) {
            Box(Modifier.matchParentSize().clickable { onClick() })
        }
    }
    if (focus) {
        // LaunchedEffect(Unit) runs once when the effect enters composition, not on every
        // recomposition. runCatching keeps a failing focus request from throwing out of the
        // effect.
        LaunchedEffect(Unit) { runCatching { focusRequester.requestFocus() } }
    }
}
