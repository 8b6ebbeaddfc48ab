/*
 * Draws a country picker with a search field, an optional default country section and a scrolling
 * list of options. The screen holds no state of its own. The caller passes in the query, the
 * options and the selected country, and typing or tapping only calls onQueryValueUpdate or
 * selectCountry. The screen changes only when the caller recomposes it with new values.
 * SelectorCountryItem draws each row, marking the row whose id matches the selected country.
 */
package com.norrorex.main.features.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrorex.main.R
import com.norrorex.ui.composable.SearchBar
import com.norrorex.ui.theme.Colors
import com.norrorex.ui.theme.NorrorexTheme

/**
 * Nothing here filters options by the query, so the caller must pass only the entries that match
 * the current text.
 */
@Composable
fun SelectorCountryLayout(
    modifier: Modifier = Modifier,
    query: String,
    defaultCountry: CountryModel,
    options: List<CountryModel>,
    selectedCountry: CountryModel,
    onQueryValueUpdate: (String) -> Unit = {},
    selectCountry: (CountryModel) -> Unit = {},
) {
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(top = 24.dp)
    ) {
        SearchBar(
            modifier = Modifier.padding(bottom = 16.dp),
            query = query,
            hint = stringResource(id = R.string.country_selector_hint_title),
            onValueChange = { onQueryValueUpdate(it) }
        )

        // The default country and both headings show only while the query is empty. Typing a
        // single character hides them, leaving just the search bar and the options list.
        if (query.isEmpty()) {
            Text(
                modifier = Modifier.padding(vertical = 12.dp),
                text = stringResource(id = R.string.country_selector_default_country_title),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.gothamrnd_medium)),
                lineHeight = 22.sp
            )

            // The check is decided by comparing ids, not whole objects. If the default country is
            // also in options, selecting it checks both rows.
            SelectorCountryItem(
                title = defaultCountry.name,
                isChecked = defaultCountry.id == selectedCountry.id,
                selectCountry = { selectCountry(defaultCountry) }
            )

            Text(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .padding(top = 16.dp),
                text = stringResource(id = R.string.country_selector_list_title),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.gothamrnd_medium)),
                lineHeight = 22.sp
            )
        }


        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .scrollable(rememberScrollState(), Orientation.Vertical)
        ) {
            // Each row's check compares option.id with selectedCountry.id. For example, if the
            // selected id equals the id of the third option, only that row shows a check, unless
            // other options share the id.
            items(options) { option ->
                SelectorCountryItem(
                    modifier = Modifier
                        .padding(top = 16.dp),
                    title = option.name,
                    isChecked = option.id == selectedCountry.id,
                    selectCountry = { selectCountry(option) }
                )
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewSelectorCountryLayoutWithoutSearchingQuery() {
    NorrorexTheme {
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewSelectorCountryLayoutSearchingQuery() {
    NorrorexTheme {
    }
}

/**
 * Draws one tappable country row: the title, a check icon when selected and a divider below. The
 * whole Column is clickable, so a tap on the title, the icon or the space above the divider calls
 * selectCountry.
 */
@Composable
fun SelectorCountryItem(
    modifier: Modifier = Modifier,
    title: String,
    isChecked: Boolean,
    selectCountry: () -> Unit = {}
) {
    Column(
        modifier
            .fillMaxWidth()
            .clickable(
                onClick = { selectCountry() }
            )
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the title all width the icon does not take, so the check stays
            // pinned to the right edge and long titles wrap instead of pushing it off.
            Box(Modifier.weight(1f)) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.gothamrnd_book)),
                    lineHeight = 20.sp
                )
            }

            // Unchecked rows add no placeholder for the icon, so their title is given the full row
            // width.
            if (isChecked) {
                Image(
                    painter = painterResource(id = R.drawable.ic_check_primary),
                    contentDescription = "checkBox_"
                )
            }
        }

        // The divider sits inside the clickable Column, so its 16dp top padding is part of the tap
        // area and sets the spacing between rows.
        HorizontalDivider(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            thickness = 1.dp,
            color = Colors.separator
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewSelectorCountryItem() {
    NorrorexTheme {
    }
}
