/*
 * Session stream-property listener for the video call screen that reacts only to audio and video
 * changes on the remote stream the view model tracks. Both of those handlers refresh the remote
 * stream views. A video change also shows the blurred subscriber overlay while video is off and
 * hides it when video returns. Changes to video type and dimensions are ignored.
 */
package app.chat

import android.view.View
import com.norrorex.ophiuchus.videocall.ui.VideoCallActivity
import com.opentok.android.Session
import com.opentok.android.Stream

class StreamPropertiesListener(private val activity: VideoCallActivity) : Session.StreamPropertiesListener {
            override fun onStreamVideoTypeChanged(
                session: Session,
                stream: Stream?,
                streamVideoType: Stream.StreamVideoType
            ) {}

            override fun onStreamVideoDimensionsChanged(
                session: Session,
                stream: Stream?,
                width: Int,
                height: Int
            ) {

            }

            override fun onStreamHasAudioChanged(session: Session, stream: Stream?, hasAudio: Boolean) {
                val streamId = stream?.streamId
                // This handles the event only when the stream and its id are non-null and match
                // the stored remoteStreamId, so events from other streams, or events that arrive
                // before a remote stream is set, are skipped.
                if (stream != null && streamId != null && streamId == activity.viewModel.remoteStreamId && activity.viewModel.remoteStreamId != null) {
                    activity.updateRemoteStreamViews(stream)
                }
            }

            override fun onStreamHasVideoChanged(session: Session, stream: Stream?, hasVideo: Boolean) {
                val streamId = stream?.streamId
                if (stream != null && streamId != null && streamId == activity.viewModel.remoteStreamId && activity.viewModel.remoteStreamId != null) {
                    // When hasVideo is false, subscriberBlurred is shown; when it is true, the
                    // overlay is set to GONE, so it takes no layout space.
                    activity.binding.subscriberBlurred.visibility =
                        if (hasVideo) View.GONE else View.VISIBLE
                    activity.updateRemoteStreamViews(stream)
                }
            }
        }
