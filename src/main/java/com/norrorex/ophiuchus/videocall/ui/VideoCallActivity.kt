/*
 * Drives one call from ringing to hang-up: onCreate either rings or picks up at once, pickUp
 * builds and connects the session, and the session callbacks then build the local publisher and a
 * single remote subscriber. The screen's own state (ringing, session, publisher, subscriber) lives
 * in fields. Flags that other code reads are held in the static instance,
 * Repository.sessionConnected and VideoCallClient.callInProgress, and onDestroy resets them. The
 * view model holds the call data and posts callEnded, callRejected and sendVideo, which the
 * app.chat observers registered in onCreate receive. While ringing, the ringtone follows onResume
 * and onPause.
 */
package com.norrorex.ophiuchus.videocall.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.ActivityVisibilityHandler
import app.chat.CallEventObserver
import app.chat.StreamPropertiesListener
import app.chat.WakeLockToggle
import app.chat.endCall
import com.norrorex.ophiuchus.videocall.R
import com.norrorex.ophiuchus.videocall.VideoCallClient
import com.norrorex.ophiuchus.videocall.databinding.ContentSwitchToVideocallBinding
import com.norrorex.ophiuchus.videocall.databinding.MediquovcActivityCallBinding
import com.norrorex.ophiuchus.videocall.datasource.repositories.Repository
import com.norrorex.ophiuchus.videocall.di.Injector
import com.norrorex.ophiuchus.videocall.fcm.VideocallEvent
import com.norrorex.ophiuchus.videocall.service.ConnectivityReceiver
import com.norrorex.ophiuchus.videocall.service.IncomingCallNotificationService
import com.norrorex.ophiuchus.videocall.viewmodels.VideoCallViewModel
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import kotlinx.coroutines.launch

private const val LOG_TAG = "VideoCallActivity"
/**
 * Tag for the proximity wake lock, built from the log tag as "VideoCallActivity:WakelockTag".
 */
private const val WAKELOCKTAG = LOG_TAG + ":WakelockTag"
private const val REQUEST_CODE = 1992
/**
 * The device's default ringtone URI, read when this file's top-level properties are initialized
 * and played by updateIncomingSound on START.
 */
internal val incomingCallSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)

/**
 * The call screen: rings for an incoming call (or picks it up at once when started with pick_up),
 * then connects to the call's video session, publishes the camera and microphone and shows the
 * other side's stream. Audio calls turn the screen off while the phone is at the ear.
 */
class VideoCallActivity : AppCompatActivity(), Session.SessionListener, Publisher.PublisherListener {

    // Both are set in onCreate before any listener or receiver is registered, and those listeners
    // and receivers read them.
    internal lateinit var viewModel: VideoCallViewModel
    internal lateinit var binding: MediquovcActivityCallBinding

    // Created by pickUp and disconnected by hangUp and by onDestroy; it is null while the screen
    // rings.
    private var session: Session? = null
    // Built only in onConnected, so until the session connects the microphone and camera toggles
    // return early and showCallView cannot turn on video.
    private var publisher: Publisher? = null
    // Holds only the first remote stream; onStreamReceived ignores later streams until
    // onStreamDropped clears this field.
    private var subscriber: Subscriber? = null
    private var ringtone: Ringtone? = null
    // True from ring until stopRinging; onResume and onPause touch the ringtone only while it is
    // set.
    private var ringing = false
    // Limits the switch-to-video dialog to one showing per screen, even though the remote stream
    // views are updated each time a stream arrives.
    private var switchOffered = false
    // Stays null on video calls and on devices without the proximity screen-off wake lock level.
    private var wakeLock: PowerManager.WakeLock? = null
    private var proximityDetector: ProximitySensorDetector? = null
    // Registered in onCreate and unregistered in onDestroy; its currentActivity field points here
    // only while this screen is resumed.
    private val connectivityReceiver = ConnectivityReceiver()

    // Registered on the local broadcast named by mediquovc_broadcast_on_call_rejected; once the
    // call is picked up, isInCall is true and this receiver does nothing.
    private val callRejectedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The call was refused or cancelled before it was picked up here.
            if (!viewModel.isInCall) finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first so that getInstance returns this screen from the start; onDestroy clears it
        // only if no newer screen has replaced it.
        instance = this
        viewModel = Injector.getVideoCallViewModel(this)
        binding = MediquovcActivityCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Removes the incoming-call notification, which was posted under this same id, because
        // this screen now shows the call.
        NotificationManagerCompat.from(this).cancel(CALL_NOTIFICATION_ID)

        binding.contactName.text = viewModel.contact?.name
        binding.contactNameVc.text = viewModel.contact?.name
        // The first character of the name serves as the avatar letter: null with no contact, empty
        // for an empty name.
        binding.contactInitial.text = viewModel.contact?.name?.take(1)
        binding.btnPickupAction.setOnClickListener { pickUp(true) }
        // The same button rejects while ringing and hangs up after pick-up, chosen by isInCall at
        // click time.
        binding.btnHangupAction.setOnClickListener { if (viewModel.isInCall) hangUp() else reject() }
        binding.btnMicAction.setOnClickListener { toggleMicrophone() }
        binding.btnMicvideoAction.setOnClickListener { toggleMicrophone() }
        binding.btnSpeakerAction.setOnClickListener { toggleSpeaker() }
        // Sets sendVideo to true through the view model, the same path the accept button of the
        // switch dialog takes.
        binding.btnVideoAction.setOnClickListener { viewModel.onVideocallAccepted() }
        binding.btnSendvideoAction.setOnClickListener { toggleVideo() }
        binding.btnFlipcameraAction.setOnClickListener {
            publisher?.cycleCamera()
            sendEvent(VideocallEvent.SwitchCamera)
        }
        viewModel.callEnded.observe(this, CallEventObserver(this))
        viewModel.callRejected.observe(this, CallEventObserver(this))
        viewModel.sendVideo.observe(this, ActivityVisibilityHandler(this))
        LocalBroadcastManager.getInstance(this).registerReceiver(
            callRejectedReceiver, IntentFilter(getString(R.string.mediquovc_broadcast_on_call_rejected))
        )
        // CONNECTIVITY_ACTION is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Only audio calls turn the screen off at the ear; video calls keep the screen on.
        if (!viewModel.isVideoCall) startProximityLock()
        sendEvent(VideocallEvent.CallView)

        // A missing or false pick_up extra makes the screen ring; a true value answers at once
        // without reporting PickUp.
        if (intent.getBooleanExtra("pick_up", false)) {
            // Picked up from the notification, which already reported it.
            pickUp(false)
        } else {
            ring()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later reads of intent see its extras; the isInCall check stops
        // a second pick_up from answering twice.
        setIntent(intent)
        // Answered from the notification while this screen rings.
        if (intent.getBooleanExtra("pick_up", false) && !viewModel.isInCall) pickUp(false)
    }

    override fun onResume() {
        super.onResume()
        ConnectivityReceiver.currentActivity = this
        if (ringing) updateIncomingSound(IncomingSoundState.RESUME)
    }

    override fun onPause() {
        // PAUSE stops playback but keeps the Ringtone object, so RESUME in onResume can play it
        // again.
        if (ringing) updateIncomingSound(IncomingSoundState.PAUSE)
        ConnectivityReceiver.currentActivity = null
        super.onPause()
    }

    override fun onDestroy() {
        // Runs whether or not the screen rang; with no ringtone, STOP only sets the field to null.
        updateIncomingSound(IncomingSoundState.STOP)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callRejectedReceiver)
        unregisterReceiver(connectivityReceiver)
        // The detector exists only if startProximityLock passed its checks for wake lock support
        // and for a sensor.
        proximityDetector?.let { (getSystemService(SENSOR_SERVICE) as SensorManager).unregisterListener(it) }
        WakeLockToggle(wakeLock)(false)
        session?.disconnect()
        // Resets the module-wide flags that onConnected and pickUp set, whatever state the call
        // reached.
        Repository.sessionConnected = false
        VideoCallClient.callInProgress = false
        // isFinishing is false when the system destroys the activity in order to recreate it, so
        // only a real finish clears the repository's incoming call.
        if (isFinishing) viewModel.onActivityFinished()
        // Compared by identity because a newer VideoCallActivity may already have set instance in
        // its own onCreate.
        if (instance === this) instance = null
        super.onDestroy()
    }

    private fun ring() {
        ringing = true
        binding.callState.text = getString(R.string.mediquovc_incoming_calling)
        binding.btnPickupAction.visibility = View.VISIBLE
        binding.textPickupAction.visibility = View.VISIBLE
        // Both action bars are hidden so that only pick-up and hang-up show while ringing.
        binding.contentCallActions.visibility = View.GONE
        binding.contentVideocallActions.visibility = View.GONE
        updateIncomingSound(IncomingSoundState.START)
    }

    private fun pickUp(report: Boolean) {
        // Order matters: ringing stops first, then isInCall becomes true so the hang-up button and
        // the rejection receiver switch to in-call behaviour, and only then is the server told.
        stopRinging()
        viewModel.onCallAccepted()
        viewModel.pickUpCall()
        VideoCallClient.callInProgress = true
        if (report) sendEvent(VideocallEvent.PickUp)
        val call = viewModel.incomingCall?.call
        // Built with Repository.apyKey and the call's session id; with no incoming call, both the
        // session id and the token are null. The listeners are set before connect so that the
        // connect callbacks reach this activity.
        session = Session.Builder(this, Repository.apyKey, call?.sessionId).build().also {
            it.setSessionListener(this)
            it.setStreamPropertiesListener(StreamPropertiesListener(this))
            it.connect(call?.customerToken)
        }
        // Shows the in-call controls before the session connects, so the call timer starts at
        // pick-up, not when the other side joins.
        showCallView()
    }

    private fun reject() {
        stopRinging()
        // Sends which permissions are granted along with the rejection; the view model posts
        // callRejected about one second later.
        viewModel.rejectCall(
            isGranted(Manifest.permission.RECORD_AUDIO),
            isGranted(Manifest.permission.CAMERA)
        )
        sendEvent(VideocallEvent.Reject)
    }

    private fun hangUp() {
        // The screen does not finish here; the view model posts callEnded about one second after
        // the server call.
        viewModel.hangUpCall()
        session?.disconnect()
        binding.chronometer.stop()
        sendEvent(VideocallEvent.HangUp)
    }

    /** Stops the ringtone and the ringing service with its notification. */
    private fun stopRinging() {
        ringing = false
        updateIncomingSound(IncomingSoundState.STOP)
        stopService(Intent(this, IncomingCallNotificationService::class.java))
    }

    /** The screen of a call in progress: the controls of an audio or a video call and the call time. */
    fun showCallView() {
        // A true sendVideo turns on the camera only once the publisher exists; before that,
        // onConnected reads sendVideo itself.
        if (viewModel.sendVideo.value == true) publisher?.publishVideo = true
        binding.btnPickupAction.visibility = View.GONE
        binding.textPickupAction.visibility = View.GONE
        // The video bar shows if the call type is video, the camera is being published, or video
        // was accepted; e.g. an audio call after accepting the switch shows the video bar.
        val video = viewModel.isVideoCall || publisher?.publishVideo == true || viewModel.sendVideo.value == true
        binding.contentVideocallActions.visibility = if (video) View.VISIBLE else View.GONE
        binding.contentCallActions.visibility = if (video) View.GONE else View.VISIBLE
        binding.callState.text = viewModel.contact?.name
        // Each call resets the timer to zero.
        binding.chronometer.base = SystemClock.elapsedRealtime()
        binding.chronometer.start()
    }

    /** Shows whether the other side sends audio and video; offers to switch an audio call to video. */
    fun updateRemoteStreamViews(stream: Stream) {
        binding.subscriberBlurred.visibility = if (stream.hasVideo()) View.GONE else View.VISIBLE
        binding.toastSubscriberOff.toastIcMic.visibility = if (stream.hasAudio()) View.GONE else View.VISIBLE
        binding.toastSubscriberOff.toastIcCamera.visibility = if (stream.hasVideo()) View.GONE else View.VISIBLE
        // The remote-off notice hides only when audio is on and either video is on or the call is
        // audio; e.g. a video call whose remote camera is off shows it with the camera icon.
        binding.toastSubscriberOff.root.visibility =
            if (stream.hasAudio() && (stream.hasVideo() || !viewModel.isVideoCall)) View.GONE else View.VISIBLE
        // publishVideo == false is false for a null publisher, so no offer is made before
        // onConnected.
        if (stream.hasVideo() && publisher?.publishVideo == false && !switchOffered) {
            switchOffered = true
            offerSwitchToVideo()
        }
    }

    // Accept sets sendVideo to true and broadcasts SwitchVideo, and decline sets it to false;
    // closing the dialog any other way sets neither.
    private fun offerSwitchToVideo() {
        val panel = ContentSwitchToVideocallBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(panel.root).create()
        panel.switchToVideocallMessage.text = viewModel.contact?.name
        panel.btnAcceptAction.setOnClickListener {
            viewModel.onVideocallAccepted()
            dialog.dismiss()
        }
        panel.btnRejectAction.setOnClickListener {
            viewModel.onVideocallDeclined()
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun toggleMicrophone() {
        // Does nothing before onConnected; the mic-off notice follows the new state.
        val publisher = publisher ?: return
        publisher.publishAudio = !publisher.publishAudio
        binding.toastMicOff.root.visibility = if (publisher.publishAudio) View.GONE else View.VISIBLE
    }

    private fun toggleVideo() {
        // Blurs the local preview while the camera is off and reports SwitchVideo or SwitchAudio
        // to match the new state.
        val publisher = publisher ?: return
        publisher.publishVideo = !publisher.publishVideo
        binding.publisherBlurred.visibility = if (publisher.publishVideo) View.GONE else View.VISIBLE
        sendEvent(if (publisher.publishVideo) VideocallEvent.SwitchVideo else VideocallEvent.SwitchAudio)
    }

    private fun toggleSpeaker() {
        // Flips the device-wide speakerphone flag through the deprecated AudioManager property;
        // the speaker notice shows while it is on.
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        @Suppress("DEPRECATION")
        audioManager.isSpeakerphoneOn = !audioManager.isSpeakerphoneOn
        @Suppress("DEPRECATION")
        binding.toastSpeakerOn.root.visibility = if (audioManager.isSpeakerphoneOn) View.VISIBLE else View.GONE
    }

    /** Turns the screen off while something is near the proximity sensor (the phone at the ear). */
    private fun startProximityLock() {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // Returns with wakeLock left null when the level is unsupported; if there is no proximity
        // sensor, the wake lock exists but is never toggled.
        if (!powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) return
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, WAKELOCKTAG)
        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) ?: return
        val toggle = WakeLockToggle(wakeLock)
        // Each reading passes its near flag to the toggle built over this wake lock.
        proximityDetector = ProximitySensorDetector(sensor.maximumRange) { isNear -> toggle(isNear) }
        sensorManager.registerListener(proximityDetector, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    private fun updateIncomingSound(state: IncomingSoundState) {
        when (state) {
            // getRingtone may return null, and then PAUSE, RESUME and STOP do nothing.
            IncomingSoundState.START -> ringtone = RingtoneManager.getRingtone(this, incomingCallSound)?.also { it.play() }
            IncomingSoundState.PAUSE -> ringtone?.stop()
            IncomingSoundState.RESUME -> ringtone?.play()
            IncomingSoundState.STOP -> {
                // STOP also drops the reference, so a later RESUME plays nothing.
                ringtone?.stop()
                ringtone = null
            }
        }
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    private fun sendEvent(eventType: String) {
        // Uses lastCallId when there is no incoming call or it has no uuid; the other fields are
        // then sent as null.
        val call = viewModel.incomingCall
        VideoCallClient.sendEventBroadcast(
            eventType,
            call?.call?.type,
            call?.call?.uuid ?: viewModel.lastCallId,
            call?.professional?.hash,
            call?.call?.id?.toString(),
            call?.professional?.name,
            call?.consultationId,
        )
    }

    override fun onConnected(session: Session) {
        Log.d(LOG_TAG, "session connected")
        Repository.sessionConnected = true
        // Publishing starts only after the connection; the camera is on for video calls or when
        // video was already accepted.
        publisher = Publisher.Builder(this).build().also {
            it.setPublisherListener(this)
            it.publishVideo = viewModel.isVideoCall || viewModel.sendVideo.value == true
            binding.publisherContainer.addView(it.view)
            session.publish(it)
        }
    }

    override fun onDisconnected(session: Session) {
        Log.d(LOG_TAG, "session disconnected")
        Repository.sessionConnected = false
    }

    override fun onStreamReceived(session: Session, stream: Stream) {
        if (subscriber != null) return
        // The id is kept so that onStreamDropped can tell the other side's stream from any other.
        viewModel.remoteStreamId = stream.streamId
        subscriber = Subscriber.Builder(this, stream).build().also {
            binding.subscriberContainer.addView(it.view)
            session.subscribe(it)
        }
        updateRemoteStreamViews(stream)
    }

    override fun onStreamDropped(session: Session, stream: Stream) {
        // The other side left the call.
        if (stream.streamId != viewModel.remoteStreamId) return
        // Other streams ending are ignored above; for this one, the view is removed and the field
        // cleared before the call ends.
        subscriber?.let { binding.subscriberContainer.removeView(it.view) }
        subscriber = null
        binding.chronometer.stop()
        // Runs in lifecycleScope, which is cancelled when the activity is destroyed.
        lifecycleScope.launch { endCall(this@VideoCallActivity) }
    }

    override fun onError(session: Session, error: OpentokError) {
        Log.e(LOG_TAG, "session error: ${error.message}")
        // Any session error ends the call as if the user had hung up.
        hangUp()
    }

    override fun onStreamCreated(publisher: Publisher, stream: Stream) {
        // Passes the local stream id to the view model; onStreamDestroyed resets it to null
        // through the same method.
        viewModel.onPublisherStreamStarted(stream.streamId)
    }

    override fun onStreamDestroyed(publisher: Publisher, stream: Stream) {
        viewModel.onPublisherStreamStarted(null)
    }

    override fun onError(publisher: Publisher, error: OpentokError) {
        // Publisher errors are only logged; the call goes on.
        Log.e(LOG_TAG, "publisher error: ${error.message}")
    }

    companion object {
        /** The call screen that is open, if any. */
        @JvmField
        var instance: VideoCallActivity? = null

        fun getInstance(): VideoCallActivity? = instance
    }
}

/**
 * Must match the id under which the incoming-call notification is posted, or onCreate will not
 * remove it.
 */
private const val CALL_NOTIFICATION_ID = 101
