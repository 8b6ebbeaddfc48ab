/*
 * Hosts the room's input bar as a Compose view and owns the voice-note recorder.
 * startVoiceNoteIfPermitted either records at once or asks for the microphone, and the permission
 * callback records once access is granted. startRecording gives each note a fresh messageId and
 * cache file, then sets the view model's recordingState to Recording, so the bar and its send
 * button switch from text to the voice note. The recorder is stopped and released in onDestroy.
 */
package com.norrorex.chat.presentation.features.chat.bottom_chat

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.chat.BottomChatContent
import app.chat.BottomChatViewModel
import app.chat.RecordingState
import java.io.File
import java.util.UUID

/**
 * The room's input bar: text, a picked file, or a recorded voice note, handed to the listener.
 */
class BottomChatFragment : Fragment() {

    interface BottomChatListener {
        fun onSendText(text: String)
        fun onSendFile()
        fun onSendVoiceNote(messageId: String, uri: Uri, duration: String)
        fun onTyping(typing: Boolean)
    }

    val viewModel: BottomChatViewModel by viewModels()
    var listener: BottomChatListener? = null
    /**
     * Only startRecording assigns it, so onDestroy checks isInitialized before touching it.
     */
    lateinit var mediaRecorder: MediaRecorder
    lateinit var mediaPlayer: MediaPlayer
    var outputFilePath: String? = null
    /**
     * Empty until the first recording. Each recording replaces it with a new UUID, which also
     * names the file, e.g. voice_note_<uuid>.m4a.
     */
    var messageId: String = ""
    /**
     * The Activity Result API requires registration before the fragment is created, so this is a
     * field initializer. A denial leaves the bar idle.
     */
    private val requestAudio = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startRecording()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val content = BottomChatContent(this@BottomChatFragment)
            setContent { content() }
        }

    /** Records into the app's cache; the file is sent, or dropped, when the user decides. */
    fun startRecording() {
        messageId = UUID.randomUUID().toString()
        val file = File(requireContext().cacheDir, "voice_note_$messageId.m4a")
        outputFilePath = file.absolutePath
        // MediaRecorder needs the source, format, encoder and output file set in this order before
        // prepare and start. Either call can throw, and the state then stays Idle.
        mediaRecorder = MediaRecorder(requireContext()).apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.absolutePath)
            prepare()
            start()
        }
        // Set only after start has returned, so a recorder that failed to start never switches the
        // bar.
        viewModel.recordingState.value = RecordingState.Recording
    }

    override fun onDestroy() {
        if (::mediaRecorder.isInitialized) {
            // stop throws when the recorder is not recording or has captured no data, so it is
            // wrapped. release still runs and frees the microphone.
            runCatching { mediaRecorder.stop() }
            mediaRecorder.release()
        }
        super.onDestroy()
    }

    companion object {
        /** Starts a voice note, asking for the microphone first when it is not granted yet. */
        fun startVoiceNoteIfPermitted(fragment: BottomChatFragment) {
            val permission = Manifest.permission.RECORD_AUDIO
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                fragment.startRecording()
            } else {
                fragment.requestAudio.launch(permission)
            }
        }
    }
}
