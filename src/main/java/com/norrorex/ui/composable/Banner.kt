/*
 * Defines four Compose banner rows and a preview for each; each row fills the width, paints a flat
 * color behind its content and is built only from the arguments passed in. Clicks are passed back
 * through optional lambdas that default to doing nothing, so no banner holds state of its own.
 * Banner and NewUserBanner fill the whole row with their background, while ActivateCouponBanner
 * and UpdatedUserDataBanner give it 8dp rounded corners. Images come either from caller-supplied
 * painters or from fixed drawables in R.
 */
package com.norrorex.ui.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrorex.ui.R
import com.norrorex.ui.theme.Colors
import com.norrorex.ui.theme.NorrorexTheme

/**
 * Lays out, left to right, an optional icon, a column with the title (and an optional icon after
 * it) over the date line, and a pill-shaped button. Only the button reacts to taps, through
 * buttonClick.
 */
@Composable
fun Banner(
    modifier: Modifier = Modifier,
    title: String,
    prefixIcon: Painter? = null,
    suffixIcon: Painter? = null,
    buttonTitle:String,
    date:String,
    buttonClick:() -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Colors.tertiaryContent)
            .padding(16.dp)
    ) {
        // A null prefixIcon emits nothing, so the column starts right at the row's left padding.
        prefixIcon?.let {
            Image(
                painter = it,
                contentDescription = "episode_inprogress",
                modifier = Modifier.size(8.dp)
            )
        }

        // The weight makes this column take whatever width the icon and the button leave over, so
        // a long title wraps here instead of pushing the button off the row.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    modifier = Modifier
                        .padding(end = 4.dp),
                    text = title,
                    color = Color.White,
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontWeight = FontWeight.Medium
                    )
                )
                // The icon sits 4dp after the title because of the title's end padding, and is
                // centred on the title line by the row's vertical alignment.
                suffixIcon?.let {
                    Image(
                        painter = it,
                        contentDescription = "episode_inprogress",
                        modifier = Modifier.size(8.dp)
                    )
                }
            }
            Text(
                text = date,
                modifier = Modifier.padding(top = 4.dp),
                color = Color.White,
                style = MaterialTheme.typography.bodySmall.copy(
                    fontWeight = FontWeight.Medium
                )
            )
        }

        // The white rounded background is drawn before the padding, so the 16dp/8dp padding falls
        // inside the pill. The clickable comes after that padding, so it covers the area inside
        // it.
        Text(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                )
                .clickable { buttonClick.invoke() },
            text = buttonTitle.uppercase(),
            color = Colors.norrorexPrimary,
            style = MaterialTheme.typography.bodySmall.copy(
                fontWeight = FontWeight.Medium,
                letterSpacing = 2.sp
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewEpisodeBanner() {
    NorrorexTheme {
        // The preview passes a null prefixIcon and an arrow suffixIcon, so it shows only the
        // suffix path.
        Banner(
            title = "Paciente",
            prefixIcon = null,
            suffixIcon = painterResource(id = R.drawable.ic_arrow),
            buttonTitle = "Iniciar",
            date = "Conoce lo mejor que te ofrece tu membresia",
            buttonClick = {
            }
        )
    }
}

/**
 * Shows a fixed profile icon, a title over a subtitle, and a tinted arrow. The whole row reports
 * taps through onClick.
 */
@Composable
fun NewUserBanner(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onClick: () -> Unit = {},
){
    // clickable comes before background and padding, so the tappable area covers the full row,
    // including the 20dp/12dp padding.
    Row (
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .background(
                color = Colors.tertiaryContent
            )
            .padding(
                horizontal = 20.dp,
                vertical = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically

    ){
        // All three children carry weights of 1, 6.5 and 1, a total of 8.5, so the width is split
        // by ratio. With 340dp of inner width this gives 40dp, 260dp and 40dp.
        Image(
            painter = painterResource(id = R.drawable.ic_new_profile),
            contentDescription = "new_user_icon",
            modifier = Modifier
                .size(32.dp)
                .weight(1f)
        )
        Column(
            modifier = Modifier
                .weight(6.5f)
                .padding(start = 16.dp)
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.onPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp
                )

            )
            Text(
                modifier = Modifier.padding(top = 6.dp),
                text = subtitle,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.onPrimary,
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
            )
        }
        // The arrow has no fixed size; its width comes from its weight share, and it is tinted to
        // match the text color.
        Image(
            modifier = Modifier.weight(1f),
            painter = painterResource(id = R.drawable.ic_arrow),
            contentDescription = "nav_edit_profile",
            colorFilter = ColorFilter.tint(
                color = Colors.onPrimary
            )
        )
    }
}

@Preview
@Composable
fun PreviewNewUserBanner(){
    NorrorexTheme {
        NewUserBanner(
            title = "Crear perfil",
            subtitle =  "Crea un perfil para poder pedir citas, gestionar recetas médicas",
            onClick = {

            }
        )
    }
}

/**
 * Shows a title and subtitle on the left and a coupon icon in the top-right corner. Taps are
 * reported through onCouponBannerClicked.
 */
@Composable
fun ActivateCouponBanner(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onCouponBannerClicked: () -> Unit = {},
){
    // The rounded background is applied before clickable and padding, so the tap area keeps the
    // full rounded box, including its 20dp/17dp padding.
    Row (
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Colors.couponBannerBackground,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable { onCouponBannerClicked() }
            .padding(
                horizontal = 20.dp,
                vertical = 17.dp
            ),
           ) {
        // With weights of 4 and 1, the text gets four fifths of the width. A 300dp inner width
        // gives 240dp for the text and 60dp for the icon box.
        Column(
            modifier = Modifier.weight(4f),
            verticalArrangement = Arrangement.Center

        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Colors.norrorexPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp
                )

            )
            // No color is set here, so the subtitle takes its color from the bodyMedium style and
            // the content color around it, unlike the title.
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = subtitle,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 13.sp,
                    lineHeight = 18.sp
                )
            )
        }
        // TopEnd pins the 26dp icon to the top-right of its fifth of the width instead of centring
        // it next to the text.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopEnd
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_coupon),
                contentDescription = "icon_coupon",
                modifier = Modifier.size(26.dp)
            )
        }
    }
}
/**
 * No click lambda is passed, so the default empty one is used.
 */
@Preview
@Composable
fun PreviewActivateCouponBanner(){
    NorrorexTheme {
        ActivateCouponBanner(
            title = "Tienes cupón de descuento",
            subtitle = "Usa el código CUPON20 para conseguir un 20% de descuento en futuras suscripciones"
        )
    }
}

/**
 * Shows a check icon and a message, both in the same color, on a rounded background. It has no
 * click handling.
 */
@Composable
fun UpdatedUserDataBanner(
    modifier: Modifier = Modifier,
    title: String,
){
    Row (
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Colors.premiumYearly,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically

    ){
        // The tint recolors the drawable to the same color the text uses, so the icon and message
        // match whatever the drawable's own color is.
        Image(
            painter = painterResource(id = R.drawable.ic_check),
            contentDescription = "ic_check",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(Colors.checkUpdateUser),
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = title,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = Colors.checkUpdateUser,
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
        )

    }
}
@Preview
@Composable
fun PreviewUpdatedUserDataBanner(){

    // Unlike the other previews, this one has no NorrorexTheme around it, so
    // MaterialTheme.typography uses its defaults here.
    UpdatedUserDataBanner(
        title = "Se han actualizados tus datos correctamente",
    )
}
