/*
 * Shows a rounded outlined field with a leading search icon and a hint in searchHintColor. Its
 * border turns norrorexPrimary when the field has focus.
 */
package com.norrorex.ui.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norrorex.ui.theme.Colors

/**
 * One-line search field with a search icon; each keystroke goes to onValueChange.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    query: String,
    hint: String,
    onValueChange: (String) -> Unit = SearchBarLambda1,
) {
    // The caller owns query: the field shows only the value passed in, so a caller that does not
    // store what onValueChange receives leaves the field unchanged as the user types. singleLine
    // keeps the input on one scrolling line.
    OutlinedTextField(
        modifier = modifier.fillMaxWidth(),
        value = query,
        onValueChange = onValueChange,
        singleLine = true,
        placeholder = { Text(hint, color = Colors.searchHintColor) },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null, tint = Colors.searchHintColor) },
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = Colors.norrorexPrimary,
            unfocusedBorderColor = Colors.unFocusedSearchBorder,
        ),
    )
}
