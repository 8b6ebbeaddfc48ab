/*
 * Shows a read-only field with a transparent tap layer and a DropdownMenu anchored in the same
 * Box. localText holds the shown option and showSelector the menu's visibility. Each menu item
 * hands both states and onValueChange to SelectOptionLambda.
 */
package com.norrorex.ui.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norrorex.ui.theme.Colors

/**
 * A read-only field with a drop-down of the given options. Choosing one shows it and hands it to
 * onValueChange; a tap on a disabled field calls onClick instead.
 */
@Composable
fun TextWithSelector(
    modifier: Modifier = Modifier,
    value: String,
    isError: Boolean = false,
    enabled: Boolean = true,
    data: List<String>,
    onValueChange: (String) -> Unit = TextWithSelectorLambda1,
    onClick: () -> Unit = TextWithSelectorLambda2,
) {
    // Keyed on value, so a new value from the caller replaces the local choice, while
    // recompositions with the same value keep what was picked.
    val localText = remember(value) { mutableStateOf(value) }
    val showSelector = remember { mutableStateOf(false) }
    Box(modifier = modifier.fillMaxWidth()) {
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = localText.value,
            onValueChange = {},
            readOnly = true,
            enabled = enabled,
            isError = isError,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                unfocusedBorderColor = Colors.unFocusedSearchBorder,
                errorBorderColor = Colors.onErrorContainer,
            ),
        )
        // A tap on an enabled field opens the menu and a tap on a disabled one goes to onClick;
        // the text field itself never opens the menu.
        Box(Modifier.matchParentSize().clickable { if (enabled) showSelector.value = true else onClick() })
        // Tapping outside the menu or pressing back closes it through onDismissRequest. An empty
        // data list opens an empty menu, and duplicate strings give separate items that report the
        // same text.
        DropdownMenu(expanded = showSelector.value, onDismissRequest = { showSelector.value = false }) {
            data.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = SelectOptionLambda(option, onValueChange, localText, showSelector),
                )
            }
        }
    }
}
