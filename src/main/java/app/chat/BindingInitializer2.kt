/*
 * Builds the call screen's view binding by inflating one layout and resolving every required child
 * view by ID. It then packs the views into a CallActivityBinding. Top-level views are searched
 * from the inflated root. Views inside the create-form, evaluation and three toast sub-layouts are
 * searched from that sub-layout's own root and grouped into their section objects before the outer
 * binding is assembled. Each lookup either yields a view or aborts the whole build with a
 * NullPointerException. The instance keeps only the activity, so every invocation starts from a
 * fresh inflation.
 */
package app.chat

import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.norrorex.chat.R
import com.norrorex.ophiuchus.videocall.ui.VideoCallActivity

/**
 * Inflates the call screen layout and binds its views; any missing required view
 * fails with a NullPointerException naming the missing ID.
 */
class BindingInitializer2(
    private val activity: VideoCallActivity
) : () -> CallActivityBinding {
    /**
     * The class is a function type, so callers get the binding just by invoking the instance. Each
     * invocation repeats the inflation and all lookups, so calling it twice yields two separate
     * view trees, and this code attaches neither of them to the activity.
     */
    override fun invoke(): CallActivityBinding {
        // Using the activity's own inflater means theme attributes in the layout resolve against
        // the activity's theme rather than the application's.
        val layoutInflater = activity.layoutInflater
        // Inflating with a null parent and attachToRoot false returns the layout's root detached
        // from any window, so it only appears once the caller attaches it, for example through
        // setContentView. With no parent given, the root element's own layout_ attributes are not
        // turned into LayoutParams at this point.
        val root = layoutInflater.inflate(R.layout.mediquovc_activity_call, null, false)
        // Every required view follows this pattern. findChildViewById searches the children of the
        // given view and their subtrees, and a null result throws at once. The message's resource
        // name, in package:type/entry form from getResourceName, is built only on that failure
        // path. For example, a layout without btn_flipcamera_action stops here, nothing after this
        // line runs, and no partial binding is ever returned.
        val btnFlipcameraAction = (ViewBindings.findChildViewById<MaterialButton>(root, R.id.btn_flipcamera_action)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.btn_flipcamera_action)))
        // The hang-up, mic and other action buttons below are all searched from root as well, so
        // each ID only needs to exist somewhere under the root's children, at any depth.
        val btnHangupAction = (ViewBindings.findChildViewById<MaterialButton>(root, R.id.btn_hangup_action)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.btn_hangup_action)))
        val btnMicAction = (ViewBindings.findChildViewById<MaterialButton>(root, R.id.btn_mic_action)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.btn_mic_action)))
        val btnMicvideoAction = (ViewBindings.findChildViewById<MaterialButton>(root, R.id.btn_micvideo_action)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.btn_micvideo_action)))
        val btnPickupAction = (ViewBindings.findChildViewById<MaterialButton>(root, R.id.btn_pickup_action)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.btn_pickup_action)))
        val btnSendvideoAction = (ViewBindings.findChildViewById<MaterialButton>(root, R.id.btn_sendvideo_action)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.btn_sendvideo_action)))
        val btnSpeakerAction = (ViewBindings.findChildViewById<MaterialButton>(root, R.id.btn_speaker_action)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.btn_speaker_action)))
        val btnVideoAction = (ViewBindings.findChildViewById<MaterialButton>(root, R.id.btn_video_action)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.btn_video_action)))
        val callState = (ViewBindings.findChildViewById<TextView>(root, R.id.call_state)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.call_state)))
        val chronometer = (ViewBindings.findChildViewById<Chronometer>(root, R.id.chronometer)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.chronometer)))
        val contactAvatar = (ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.contact_avatar)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.contact_avatar)))
        val contactIconBg = (ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.contact_icon_bg)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.contact_icon_bg)))
        val contactInitial = (ViewBindings.findChildViewById<TextView>(root, R.id.contact_initial)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.contact_initial)))
        val contactName = (ViewBindings.findChildViewById<TextView>(root, R.id.contact_name)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.contact_name)))
        val contactNameVc = (ViewBindings.findChildViewById<TextView>(root, R.id.contact_name_vc)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.contact_name_vc)))
        val contentCallActions = (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.content_call_actions)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.content_call_actions)))
        val contentCallContact = (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.content_call_contact)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.content_call_contact)))
        // The create-form section is an included sub-layout, so it is fetched first as a plain
        // View, and its inner views are then searched from it rather than from root. This keeps
        // each lookup inside that section even if another part of the screen reuses an ID. Because
        // only the section's children are examined, an ID placed on the section's root element
        // itself would not be found by these inner searches.
        val contentCreateForm = (ViewBindings.findChildViewById<View>(root, R.id.content_create_form)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.content_create_form)))
        // From here to the CreateFormViews construction, every search starts at contentCreateForm.
        // A missing inner view therefore reports its own ID even though the section itself was
        // found.
        val btnGoDocumentationCreateForm = (ViewBindings.findChildViewById<MaterialButton>(contentCreateForm, R.id.btn_go_documentation)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentCreateForm.resources.getResourceName(R.id.btn_go_documentation)))
        val btnLeaveCreateForm = (ViewBindings.findChildViewById<MaterialButton>(contentCreateForm, R.id.btn_leave)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentCreateForm.resources.getResourceName(R.id.btn_leave)))
        val btnMakeFormCreateForm = (ViewBindings.findChildViewById<MaterialButton>(contentCreateForm, R.id.btn_make_form)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentCreateForm.resources.getResourceName(R.id.btn_make_form)))
        val formBgCreateForm = (ViewBindings.findChildViewById<AppCompatImageView>(contentCreateForm, R.id.form_bg)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentCreateForm.resources.getResourceName(R.id.form_bg)))
        val formCallStateCreateForm = (ViewBindings.findChildViewById<TextView>(contentCreateForm, R.id.form_call_state)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentCreateForm.resources.getResourceName(R.id.form_call_state)))
        val formChronometerCreateForm = (ViewBindings.findChildViewById<Chronometer>(contentCreateForm, R.id.form_chronometer)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentCreateForm.resources.getResourceName(R.id.form_chronometer)))
        val formContactAvatarCreateForm = (ViewBindings.findChildViewById<AppCompatImageView>(contentCreateForm, R.id.form_contact_avatar)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentCreateForm.resources.getResourceName(R.id.form_contact_avatar)))
        val formContactIconBgCreateForm = (ViewBindings.findChildViewById<AppCompatImageView>(contentCreateForm, R.id.form_contact_icon_bg)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentCreateForm.resources.getResourceName(R.id.form_contact_icon_bg)))
        val formContactInitialCreateForm = (ViewBindings.findChildViewById<TextView>(contentCreateForm, R.id.form_contact_initial)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentCreateForm.resources.getResourceName(R.id.form_contact_initial)))
        val formContactNameCreateForm = (ViewBindings.findChildViewById<TextView>(contentCreateForm, R.id.form_contact_name)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentCreateForm.resources.getResourceName(R.id.form_contact_name)))
        val formQuestionCreateForm = (ViewBindings.findChildViewById<TextView>(contentCreateForm, R.id.form_question)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentCreateForm.resources.getResourceName(R.id.form_question)))
        // CreateFormViews takes its arguments by position, so this order must follow its
        // constructor. Adjacent arguments of one type, such as the three MaterialButtons, would
        // still compile if swapped but would bind the wrong views. The cast throws
        // ClassCastException if the section's root element is another view type, and that happens
        // only after all its children were already found.
        val createFormViews = CreateFormViews(
            contentCreateForm as ConstraintLayout,
            btnGoDocumentationCreateForm,
            btnLeaveCreateForm,
            btnMakeFormCreateForm,
            formBgCreateForm,
            formChronometerCreateForm,
            formContactAvatarCreateForm,
            formContactInitialCreateForm,
            formContactNameCreateForm
        )
        // The evaluation panel is handled like the create-form section: it is fetched as a View
        // from root, and its buttons, images and texts are then searched only inside it.
        val contentEvaluateCall = (ViewBindings.findChildViewById<View>(root, R.id.content_evaluate_call)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.content_evaluate_call)))
        val btnBadEvaluateCall = (ViewBindings.findChildViewById<MaterialButton>(contentEvaluateCall, R.id.btn_bad)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentEvaluateCall.resources.getResourceName(R.id.btn_bad)))
        val btnGoodEvaluateCall = (ViewBindings.findChildViewById<MaterialButton>(contentEvaluateCall, R.id.btn_good)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentEvaluateCall.resources.getResourceName(R.id.btn_good)))
        val closeEvalEvaluateCall = (ViewBindings.findChildViewById<AppCompatImageView>(contentEvaluateCall, R.id.close_eval)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentEvaluateCall.resources.getResourceName(R.id.close_eval)))
        val evalBgEvaluateCall = (ViewBindings.findChildViewById<AppCompatImageView>(contentEvaluateCall, R.id.eval_bg)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentEvaluateCall.resources.getResourceName(R.id.eval_bg)))
        val evalCallStateEvaluateCall = (ViewBindings.findChildViewById<TextView>(contentEvaluateCall, R.id.eval_call_state)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentEvaluateCall.resources.getResourceName(R.id.eval_call_state)))
        val evalChronometerEvaluateCall = (ViewBindings.findChildViewById<Chronometer>(contentEvaluateCall, R.id.eval_chronometer)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentEvaluateCall.resources.getResourceName(R.id.eval_chronometer)))
        val evalContactAvatarEvaluateCall = (ViewBindings.findChildViewById<AppCompatImageView>(contentEvaluateCall, R.id.eval_contact_avatar)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentEvaluateCall.resources.getResourceName(R.id.eval_contact_avatar)))
        val evalContactIconBgEvaluateCall = (ViewBindings.findChildViewById<AppCompatImageView>(contentEvaluateCall, R.id.eval_contact_icon_bg)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentEvaluateCall.resources.getResourceName(R.id.eval_contact_icon_bg)))
        val evalContactInitialEvaluateCall = (ViewBindings.findChildViewById<TextView>(contentEvaluateCall, R.id.eval_contact_initial)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentEvaluateCall.resources.getResourceName(R.id.eval_contact_initial)))
        val evalContactNameEvaluateCall = (ViewBindings.findChildViewById<TextView>(contentEvaluateCall, R.id.eval_contact_name)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentEvaluateCall.resources.getResourceName(R.id.eval_contact_name)))
        val evalQuestionEvaluateCall = (ViewBindings.findChildViewById<TextView>(contentEvaluateCall, R.id.eval_question)
         ?: throw NullPointerException("Missing required view with ID: " +
                        contentEvaluateCall.resources.getResourceName(R.id.eval_question)))
        // The same positional rule applies here. btnBad precedes btnGood, and both are
        // MaterialButtons, so exchanging them compiles but would route the bad and good answers to
        // each other's views. The cast to ConstraintLayout has the same ClassCastException risk as
        // the form section.
        val evaluateCallViews = EvaluateCallViews(
            contentEvaluateCall as ConstraintLayout,
            btnBadEvaluateCall,
            btnGoodEvaluateCall,
            closeEvalEvaluateCall,
            evalBgEvaluateCall,
            evalChronometerEvaluateCall,
            evalContactAvatarEvaluateCall,
            evalContactInitialEvaluateCall,
            evalContactNameEvaluateCall,
            evalQuestionEvaluateCall
        )
        // The video-call action bar and the publisher and subscriber views are searched from root
        // again, after both panel sections are done. Their lookups do not depend on those sections
        // beyond the shared tree.
        val contentVideocallActions = (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.content_videocall_actions)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.content_videocall_actions)))
        val publisherBlurred = (ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.publisher_blurred)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.publisher_blurred)))
        val publisherContainer = (ViewBindings.findChildViewById<CardView>(root, R.id.publisher_container)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.publisher_container)))
        val subscriberBlurred = (ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.subscriber_blurred)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.subscriber_blurred)))
        val subscriberContainer = (ViewBindings.findChildViewById<FrameLayout>(root, R.id.subscriber_container)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.subscriber_container)))
        val textHangupAction = (ViewBindings.findChildViewById<TextView>(root, R.id.text_hangup_action)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.text_hangup_action)))
        val textPickupAction = (ViewBindings.findChildViewById<TextView>(root, R.id.text_pickup_action)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.text_pickup_action)))
        // Both the mic-off and speaker-on toasts contain views with the IDs icon and message. A
        // search from root would return the icon in whichever toast comes first among root's
        // children. Each pair is therefore looked up from its own toast root, so each binds the
        // copy that belongs to it.
        val toastMicOff = (ViewBindings.findChildViewById<View>(root, R.id.toast_mic_off)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.toast_mic_off)))
        val iconToastMicOff = (ViewBindings.findChildViewById<AppCompatImageView>(toastMicOff, R.id.icon)
         ?: throw NullPointerException("Missing required view with ID: " +
                        toastMicOff.resources.getResourceName(R.id.icon)))
        val messageToastMicOff = (ViewBindings.findChildViewById<TextView>(toastMicOff, R.id.message)
         ?: throw NullPointerException("Missing required view with ID: " +
                        toastMicOff.resources.getResourceName(R.id.message)))
        // MicOffToastBinding receives only the toast's root, cast to ConstraintLayout. The cast
        // throws ClassCastException if that root is another view type.
        val micOffToastBinding = MicOffToastBinding(toastMicOff as ConstraintLayout)
        val toastSpeakerOn = (ViewBindings.findChildViewById<View>(root, R.id.toast_speaker_on)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.toast_speaker_on)))
        val iconToastSpeakerOn = (ViewBindings.findChildViewById<AppCompatImageView>(toastSpeakerOn, R.id.icon)
         ?: throw NullPointerException("Missing required view with ID: " +
                        toastSpeakerOn.resources.getResourceName(R.id.icon)))
        val messageToastSpeakerOn = (ViewBindings.findChildViewById<TextView>(toastSpeakerOn, R.id.message)
         ?: throw NullPointerException("Missing required view with ID: " +
                        toastSpeakerOn.resources.getResourceName(R.id.message)))
        // ProgressController is built from the speaker toast's root in the same way, so that
        // toast's root element must also be a ConstraintLayout.
        val progressController = ProgressController(toastSpeakerOn as ConstraintLayout)
        // The subscriber toast uses its own IDs (toast_ic_camera, toast_ic_mic, toast_message),
        // but it is still searched from its own root, so these lookups stay inside that toast.
        val toastSubscriberOff = (ViewBindings.findChildViewById<View>(root, R.id.toast_subscriber_off)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.toast_subscriber_off)))
        val toastIcCameraRecorderController = (ViewBindings.findChildViewById<AppCompatImageView>(toastSubscriberOff, R.id.toast_ic_camera)
         ?: throw NullPointerException("Missing required view with ID: " +
                        toastSubscriberOff.resources.getResourceName(R.id.toast_ic_camera)))
        val toastIcMicRecorderController = (ViewBindings.findChildViewById<AppCompatImageView>(toastSubscriberOff, R.id.toast_ic_mic)
         ?: throw NullPointerException("Missing required view with ID: " +
                        toastSubscriberOff.resources.getResourceName(R.id.toast_ic_mic)))
        val toastMessageRecorderController = (ViewBindings.findChildViewById<TextView>(toastSubscriberOff, R.id.toast_message)
         ?: throw NullPointerException("Missing required view with ID: " +
                        toastSubscriberOff.resources.getResourceName(R.id.toast_message)))
        // RecorderController receives the toast root, then the camera icon, mic icon and message
        // in that order. The two icons share a type, so swapping them would compile but show each
        // icon in the other's place.
        val recorderController = RecorderController(
            toastSubscriberOff as ConstraintLayout,
            toastIcCameraRecorderController,
            toastIcMicRecorderController,
            toastMessageRecorderController
        )
        val topGradient = (ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.top_gradient)
         ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.top_gradient)))
        // The outer binding is built last because it needs the section objects created above. Its
        // 28 arguments are positional, and runs of one type would compile in any order: eight
        // consecutive MaterialButtons, several TextViews and several image views. The sequence
        // must therefore track CallActivityBinding's constructor exactly. Casting root to
        // ConstraintLayout requires the layout's top element to be one.
        val callActivityBinding = CallActivityBinding(
            root as ConstraintLayout,
            btnFlipcameraAction,
            btnHangupAction,
            btnMicAction,
            btnMicvideoAction,
            btnPickupAction,
            btnSendvideoAction,
            btnSpeakerAction,
            btnVideoAction,
            callState,
            chronometer,
            contactAvatar,
            contactIconBg,
            contactInitial,
            contactName,
            contactNameVc,
            createFormViews,
            evaluateCallViews,
            publisherBlurred,
            publisherContainer,
            subscriberBlurred,
            subscriberContainer,
            textHangupAction,
            textPickupAction,
            micOffToastBinding,
            progressController,
            recorderController,
            topGradient
        )
        // Reaching this point means every lookup found its view and every cast held. A failure at
        // any earlier step leaves the inflated tree unreferenced and returns nothing.
        return callActivityBinding
    }
}
