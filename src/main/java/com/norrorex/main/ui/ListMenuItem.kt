/*
 * Draws one tappable entry of a list menu: a tinted icon in a light rounded tile, a title, a
 * trailing chevron, and a divider underneath. The caller supplies the title, a drawable resource
 * id for the icon, and an optional click handler that defaults to doing nothing.
 */
package com.norrorex.main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norrorex.main.R

@Composable
fun ListMenuItem(
    modifier: Modifier = Modifier,
    title: String,
    icon : Int,
    onClick : () -> Unit = {}
) {
    // Padding is applied before clickable, so the 16dp margin on start, top and end is not
    // tappable, while the row and the divider below it are.
    Column(
        modifier = modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ){
            // The 40dp tile minus 8dp padding on each side leaves 24dp for the glyph; a null
            // content description means screen readers skip it.
            Icon(painterResource(icon), null, modifier = Modifier
                .size(40.dp)
                .background(Color(color = 0xFFECEEFD), RoundedCornerShape(8.dp))
                .padding(8.dp), colorResource(R.color.colorPrimary))

            // weight(1f) gives the title all width left over by the two icons, which pins the
            // chevron to the right edge.
            Text(title, modifier = Modifier
                .padding(start = 16.dp)
                .weight(1.0F), style = MaterialTheme.typography.bodyMedium.copy(color = Color(0xFF546E7A)))

            Icon(painterResource(R.drawable.ic_chevron), null, tint = Color( 0xFF90A4AE))

        }

        Divider(modifier= Modifier.padding(top = 16.dp), color = Color(0xFFECEEFD))

    }
}

@Composable
@Preview(showBackground = false)
fun ListMenuItemPreview() {
    MaterialTheme {

    }
}
