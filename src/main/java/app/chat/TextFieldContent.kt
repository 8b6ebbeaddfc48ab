/*
 * Decorates a chat text field as a 40dp white row with a hint, the caller-supplied innerTextField
 * and a clickable attach icon. The hint shows only while the text is empty and the field is
 * unfocused. The row reads the text and focused states during composition, so any write to them,
 * such as an edit or a focus change, recomposes it.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrorex.chat.R

class TextFieldContent(
  private val text: MutableState<String>,
  private val focused: MutableState<Boolean>,
  private val onAttachClick: () -> Unit,
) : @Composable (innerTextField: @Composable () -> Unit) -> Unit {

  @Composable
  override fun invoke(innerTextField: @Composable () -> Unit) {
    Row(
      modifier = Modifier
        .height(40.dp)
        .background(Color.White)
        .padding(horizontal = 16.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start,
    ) {
      // The hint and the field box each take weight 1, so while the hint shows they split the free
      // width equally. Once text is typed or focus is gained, the hint is dropped and the field
      // takes the whole width.
      if (text.value.isEmpty() && !focused.value) {
        Text(
          text = stringResource(R.string.bottom_chat_text_field_hint),
          modifier = Modifier.weight(1f),
          color = if (text.value.isEmpty()) colorResource(R.color.norrorex_hint_gay) else Color.Black,
          fontSize = 14.sp
        )
      }
      Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
        innerTextField()
      }
      // The icon always uses the same drawable and a black tint, and clicking it calls
      // onAttachClick.
      Icon(
        painter = painterResource(R.drawable.norrorex_attach_icon_disabled),
        contentDescription = "attach_file",
        modifier = Modifier.clickable { onAttachClick() },
        tint = Color.Black
      )
    }
  }
}
