/*
 * A chat input bar: a single-line text field with an attachment icon inside it, followed by a
 * trailing icon that records a voice note while the field is empty and sends the text otherwise.
 * The typed text lives only in this composable's own state, and callers learn about edits and
 * sends through callbacks. Every edit, and the clearing after a send, is reported through
 * textChanged.
 */
package app.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrorex.chat.R

/**
 * No text value is passed in, so callers can observe the text but cannot set or reset it;
 * textChanged defaults to a no-op.
 */
@Composable
fun ButtonChatTextAndFile(
    modifier: Modifier = Modifier,
    recordingVoiceNoteButtonClicked: () -> Unit,
    selectFileToSendButtonClicked: () -> Unit,
    sendTextMessageButtonClicked: (text: String) -> Unit,
    textChanged: (text: String) -> Unit = {},
) {
    // rememberSaveable keeps typed text across activity recreation such as rotation, while the
    // focus flag below uses plain remember and restarts as false.
    var text by rememberSaveable { mutableStateOf("") }
    var isFocused by remember { mutableStateOf(false) }

    // The 9f and 1f weights split the width left after padding: on a 360dp row, 328dp remain,
    // giving about 295dp to the field and 33dp to the trailing icon box.
    Row(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With 8dp vertical padding inside a 40dp box, 24dp remain for the field, so its own 40dp
        // height request is held to 24dp.
        Box(
            modifier = Modifier
                .height(40.dp)
                .weight(9f)
                .border(
                    width = 1.dp,
                    color = Color.Gray,
                    shape = RoundedCornerShape(16.dp)
                )
                .background(Color.White)
                .padding(vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Local state is updated before textChanged runs, so the caller sees the same value
            // that will be drawn.
            BasicTextField(
                value = text,
                onValueChange = {
                    text = it
                    textChanged(it)
                },
                modifier = Modifier
                    .height(40.dp)
                    .onFocusChanged { isFocused = it.isFocused },
                textStyle = TextStyle(
                    fontSize = 14.sp
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weight 1f gives the input all width not taken by the attachment icon,
                        // keeping the icon at the trailing edge.
                        Box(modifier = Modifier.weight(1f)) {
                            innerTextField()
                        }
                        // The attachment button is offered only while nothing is being typed
                        if (text.isEmpty() && !isFocused) {
                            // Because focus is also checked, tapping into an empty field hides
                            // this icon until focus leaves.
                            Image(
                                painter = painterResource(R.drawable.ic_attachment),
                                contentDescription = "attachment",
                                modifier = Modifier.clickable(onClick = selectFileToSendButtonClicked)
                            )
                        }
                    }
                },
            )
        }
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Only emptiness is tested, so a single space already shows the send icon, and that
            // space would be sent.
            if (text.isEmpty()) {
                Image(
                    painter = painterResource(R.drawable.ic_record_voice_note),
                    contentDescription = "record_voice_note",
                    modifier = Modifier.clickable(onClick = recordingVoiceNoteButtonClicked)
                )
            } else {
                // The text is passed exactly as typed, then the field is cleared.
                Image(
                    painter = painterResource(R.drawable.norrorex_ic_send),
                    contentDescription = "send_voice_note",
                    modifier = Modifier.clickable(
                        onClick = {
                            sendTextMessageButtonClicked(text)
                            text = ""
                            textChanged(text)
                        }
                    )
                )
            }
        }
    }
}
