/*
 * Defines a closed set of analytics events. Each subclass decides, when it is built, what it sends
 * on two channels. The Firebase side is an event name with an optional Bundle of parameters. The
 * Redshift side is either a bare event name or a prebuilt UserEvent record. Constructor arguments
 * flow into bundleOf maps and UserEvent apply blocks and end up in the four public properties,
 * which are the only state an event carries. Because the base init block validates the
 * combination, a badly configured subclass throws as soon as it is instantiated.
 */
package com.norrorex.main.tracking

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.norrorex.main.data.UserEvent
import com.norrorex.main.payment.model.StripePlan

/**
 * Parameter order matters: subclasses that pass three positional arguments, such as LoginView or
 * RatingDialogView, put their third value into redshiftEvent, not redshiftBundle. Each subclass
 * builds its own Bundle and UserEvent in its superclass call, so every instance gets fresh
 * objects.
 */
sealed class TrackingEvent(
    val firebaseEvent: String? = null,
    val firebaseBundle: Bundle? = null,
    val redshiftEvent: String? = null,
    val redshiftBundle: UserEvent? = null
) {
    /**
     * Checked before any subclass can use the event. Only firebaseEvent, redshiftEvent and
     * redshiftBundle count as a tracking method. For example, ProfessionalListLoaded passes
     * through firebaseEvent alone, and the onboarding events pass through redshiftEvent alone.
     */
    init {
        // firebaseBundle is not part of this test, so a subclass that supplied only a bundle and
        // no names would throw here.
        if (firebaseEvent == null && redshiftEvent == null && redshiftBundle == null) {
            throw IllegalArgumentException("At least one tracking method must be defined.")
        }
        // On the Redshift side, the name and the record are mutually exclusive.
        // ConsumeProfessionalInvitation passes because it pairs a Firebase name with redshiftEvent
        // only, and LoginWithGoogle passes because it pairs a Firebase name with redshiftBundle
        // only.
        if (redshiftEvent != null && redshiftBundle != null) {
            throw IllegalArgumentException("redshiftEvent and redshiftBundle cannot be defined at the same time.")
        }
    }

    /**
     * The caller supplies the Firebase bundle, and "login view" lands in redshiftEvent by
     * position.
     */
    class LoginView(firebaseBundle: Bundle) : TrackingEvent("login_view", firebaseBundle, "login view")
    /**
     * Google and SMS clicks share the Firebase name "login_button_click". On Firebase they are
     * told apart only by the METHOD parameter, and on Redshift by event_login_method.
     */
    class LoginWithGoogleButtonClick : TrackingEvent(
        firebaseEvent = "login_button_click",
        firebaseBundle = bundleOf(FirebaseAnalytics.Param.METHOD to "google"),
        redshiftBundle = UserEvent().apply {
            event_type = "login button click"
            event_login_method = "google"
        }
    )
    /**
     * The Firebase parameters come from the caller, while the Redshift record always states
     * "google" whatever that bundle holds.
     */
    class LoginWithGoogle(firebaseBundle: Bundle) : TrackingEvent(
        firebaseEvent = "login",
        firebaseBundle = firebaseBundle,
        redshiftBundle = UserEvent().apply {
            event_type = "login"
            event_login_method = "google"
        }
    )
    /**
     * Firebase-only: this error never reaches Redshift.
     */
    class LoginWithGoogleErrorFromGoogle(firebaseBundle: Bundle) : TrackingEvent("login_with_google_error_from_google", firebaseBundle)
    class LoginWithGoogleErrorFromNorrorex : TrackingEvent("login_with_google_error_from_norrorex")
    /**
     * Mirrors LoginWithGoogleButtonClick with "sms" in both the Firebase parameter and the
     * Redshift record.
     */
    class LoginWithSmsButtonClick : TrackingEvent(
        firebaseEvent = "login_button_click",
        firebaseBundle = bundleOf(FirebaseAnalytics.Param.METHOD to "sms"),
        redshiftBundle = UserEvent().apply {
            event_type = "login button click"
            event_login_method = "sms"
        }
    )
    /**
     * Same shape as LoginWithGoogle: the bundle comes from the caller and the method is fixed to
     * "sms" on the Redshift side.
     */
    class LoginWithSms(firebaseBundle: Bundle) : TrackingEvent(
        firebaseEvent = "login",
        firebaseBundle = firebaseBundle,
        redshiftBundle = UserEvent().apply {
            event_type = "login"
            event_login_method = "sms"
        }
    )
    class LoginWithSmsError : TrackingEvent("login_with_sms_error")

    class VerificationCodeView : TrackingEvent("verification_code_view")
    /**
     * bundleOf stores duration under "duration" with its Long type kept; the event is
     * Firebase-only.
     */
    class ProfessionalListLoaded(duration: Long) : TrackingEvent("professional_list_loaded", bundleOf("duration" to duration))
    /**
     * hasAccess is turned into the text "true" or "false" for Firebase but stays a Boolean in the
     * Redshift record.
     */
    class OpenChat(speciality: String, hasAccess: Boolean) : TrackingEvent(
        firebaseEvent = "chat_open",
        firebaseBundle = bundleOf(
            "has_access" to "$hasAccess",
            "speciality" to speciality
        ),
        redshiftBundle = UserEvent().apply {
            event_type = "chat open"
            event_open_chat_has_access = hasAccess
            event_open_chat_speciality = speciality
        }
    )
    /**
     * Redshift receives only the name here, so the invite code reaches Firebase alone.
     */
    class ConsumeProfessionalInvitation(inviteCode: String) : TrackingEvent(
        firebaseEvent = "invitation_pro_accepted",
        firebaseBundle = bundleOf("invite_code" to inviteCode),
        redshiftEvent = "invitation pro accepted"
    )

    /**
     * This block of dialog events is Redshift-only and identified by name alone, with no
     * parameters.
     */
    class PremiumDialogView : TrackingEvent(redshiftEvent = "premium dialog view")
    class PremiumDialogDismiss : TrackingEvent(redshiftEvent = "premium dialog dismiss")
    class CorporateCouponDialogView : TrackingEvent(redshiftEvent = "corporate coupon dialog view")
    class CorporateCouponDialogCancel : TrackingEvent(redshiftEvent = "corporate coupon dialog cancel")
    class TrialDialogView : TrackingEvent(redshiftEvent = "trial dialog view")
    /**
     * Mixes a positional Firebase name with a named redshiftEvent, so the event is logged on both
     * channels without parameters.
     */
    class HelpView : TrackingEvent("help_view", redshiftEvent = "help view")
    /**
     * The url is sent only to Firebase.
     */
    class OnDeepLink(url: String) : TrackingEvent("deep_link", bundleOf("url" to url))
    class FirebaseNewToken : TrackingEvent("fb_new_token")
    class FirebasePush : TrackingEvent("fb_push")
    class FirebasePushVideoCallError : TrackingEvent("fb_push_video_call_error")
    class FirebasePushChatError : TrackingEvent("fb_push_chat_error")
    /**
     * origin goes only into the Firebase bundle; the third positional argument is the Redshift
     * name.
     */
    class RatingDialogView(origin: String) : TrackingEvent("rating_dialog_view", bundleOf("origin" to origin), "rating dialog view")
    /**
     * The Firebase side sends stars as a string, for example rating 4 becomes "4". origin may be
     * null and is then stored as a null value under its key. comment and the integer rating go
     * only into the Redshift record, and origin does not reach Redshift at all.
     */
    class RatingDialogRate(type: String, origin: String?, rating: Int, comment: String?) : TrackingEvent(
        firebaseEvent = "rating_dialog_rate",
        firebaseBundle = bundleOf(
            "type" to type,
            "stars" to rating.toString(),
            "origin" to origin
        ),
        redshiftBundle = UserEvent().apply {
            event_type = "rating dialog rate"
            event_rating_type = type
            event_rating_stars = rating
            event_rating_comment = comment
        }
    )
    /**
     * Firebase-only; both type and origin are required strings here.
     */
    class RatingRequestReceived(type: String, origin: String) : TrackingEvent(
        firebaseEvent = "rating_request_received",
        firebaseBundle = bundleOf(
            "type" to type,
            "origin" to origin
        )
    )
    /**
     * type is sent on both channels; no origin is recorded.
     */
    class RatingRequestNotification(type: String) : TrackingEvent(
        firebaseEvent = "rating_request_notification",
        firebaseBundle = bundleOf(
            "type" to type
        ),
        redshiftBundle = UserEvent().apply {
            event_type = "rating request notification"
            event_rating_type = type
        }
    )
    class PrivacyView : TrackingEvent("privacy_view", redshiftEvent = "privacy view")
    class TermsView : TrackingEvent("terms_view", redshiftEvent = "terms view")
    class WelcomeMessageReceived : TrackingEvent("welcome_message_received", redshiftEvent = "welcome message received")
    class WelcomeMessageDelayed : TrackingEvent("welcome_message_delayed", redshiftEvent = "welcome message delayed")
    /**
     * Firebase receives only speciality. The room id, professional hash, message type, id and full
     * message text are placed only in the Redshift record.
     */
    class MessageSent(
        roomId: Int,
        professionalHash: String,
        speciality: String,
        messageType: String,
        messageId: String,
        message: String
    ) : TrackingEvent(
        firebaseEvent = "chat_message_sent",
        firebaseBundle = bundleOf(
            "speciality" to speciality
        ),
        redshiftBundle = UserEvent().apply {
            event_type = "chat message sent"
            event_message_type = messageType
            event_message_id = messageId
            event_message_room_id = roomId
            event_message_speciality = speciality
            event_message_professional_hash = professionalHash
            event_message_content = message
        }
    )
    /**
     * Identical field mapping to MessageSent; only the two event names differ.
     */
    class MessageReceived(
        roomId: Int,
        professionalHash: String,
        speciality: String,
        messageType: String,
        messageId: String,
        message: String
    ) : TrackingEvent(
        firebaseEvent = "chat_message_received",
        firebaseBundle = bundleOf(
            "speciality" to speciality
        ),
        redshiftBundle = UserEvent().apply {
            event_type = "chat message received"
            event_message_type = messageType
            event_message_id = messageId
            event_message_room_id = roomId
            event_message_speciality = speciality
            event_message_professional_hash = professionalHash
            event_message_content = message
        }
    )
    /**
     * Firebase records only the plan; price and currency travel only in the Redshift record.
     */
    class TryPurchase(planType: String, totalPrice: Double, currencyCode: String) : TrackingEvent(
        firebaseEvent = "try_purchase",
        firebaseBundle = bundleOf("plan" to planType),
        redshiftBundle = UserEvent().apply {
            event_type = "try purchase"
            event_purchase_item = planType
            event_purchase_currency = currencyCode
            event_purchase_price = totalPrice
        }
    )
    /**
     * Uses the standard Firebase purchase event with VALUE as a Double and CURRENCY. The plan goes
     * under the literal key "itemName" and SUCCESS is always true. planId is not written to either
     * channel.
     */
    class Purchase(planType: String, planId: String, totalPrice: Double, currencyCode: String) : TrackingEvent(
        firebaseEvent = FirebaseAnalytics.Event.PURCHASE,
        firebaseBundle = bundleOf(
            FirebaseAnalytics.Param.VALUE to totalPrice,
            FirebaseAnalytics.Param.CURRENCY to currencyCode,
            "itemName" to planType,
            FirebaseAnalytics.Param.SUCCESS to true
        ),
        redshiftBundle = UserEvent().apply {
            event_type = "purchase"
            event_purchase_item = planType
            event_purchase_price = totalPrice
            event_purchase_currency = currencyCode
        }
    )
    class InviteShare : TrackingEvent("invite_share", redshiftEvent = "invite share")
    class Unsubscribe : TrackingEvent(redshiftEvent = "unsubscribe")
    class CallRequested : TrackingEvent(redshiftEvent = "call requested")
    class OpenApp : TrackingEvent(redshiftEvent = "open app")
    /**
     * Redshift-only; blogPostId may be null and is copied into the record unchanged.
     */
    class OpenBlogPost(blogPostId: Int?, blogPostName: String) : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "blog post view"
            event_blog_post_id = blogPostId
        }
    )
    /**
     * Same record shape as OpenBlogPost with a share event type.
     */
    class ShareBlog(blogPostId: Int?, blogPostName: String) : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "blog post share"
            event_blog_post_id = blogPostId
        }
    )
    /**
     * This event and every call-screen event down to CallView build their record through
     * UserEvent.from. They differ only in the label string passed with the shared TrackEventInfo.
     */
    class RatingGood(trackEventInfo: TrackEventInfo): TrackingEvent(
        redshiftBundle = UserEvent.from("call rating good button", trackEventInfo)
    )
    class RatingBad(trackEventInfo: TrackEventInfo): TrackingEvent(
        redshiftBundle = UserEvent.from("call rating improvable button", trackEventInfo)
    )
    class RatingClose(trackEventInfo: TrackEventInfo): TrackingEvent(
        redshiftBundle = UserEvent.from("call rating close", trackEventInfo)
    )
    class RatingView(trackEventInfo: TrackEventInfo): TrackingEvent(
        redshiftBundle = UserEvent.from("call rating view", trackEventInfo)
    )
    class PickUp(trackEventInfo: TrackEventInfo): TrackingEvent(
        redshiftBundle = UserEvent.from("call view pick up", trackEventInfo)
    )
    class Reject(trackEventInfo: TrackEventInfo): TrackingEvent(
        redshiftBundle = UserEvent.from("call view reject", trackEventInfo)
    )
    class AcceptPermission(trackEventInfo: TrackEventInfo): TrackingEvent(
        redshiftBundle = UserEvent.from("call view permission accept", trackEventInfo)
    )
    class RequestPermission(trackEventInfo: TrackEventInfo): TrackingEvent(
        redshiftBundle = UserEvent.from("call view permission request", trackEventInfo)
    )
    class SwitchCamera(trackEventInfo: TrackEventInfo): TrackingEvent(
        redshiftBundle = UserEvent.from("call view switch camera", trackEventInfo)
    )
    class SwitchAudio(trackEventInfo: TrackEventInfo): TrackingEvent(
        redshiftBundle = UserEvent.from("call view toggle audio", trackEventInfo)
    )
    class SwitchVideo(trackEventInfo: TrackEventInfo): TrackingEvent(
        redshiftBundle = UserEvent.from("call view toggle video", trackEventInfo)
    )
    class HangUp(trackEventInfo: TrackEventInfo): TrackingEvent(
        redshiftBundle = UserEvent.from("call view hang up", trackEventInfo)
    )
    class CallView(trackEventInfo: TrackEventInfo): TrackingEvent(
        redshiftBundle = UserEvent.from("call view", trackEventInfo)
    )

    /**
     * Reuses the purchase fields of the Redshift record, like TryPurchase, but sends nothing to
     * Firebase.
     */
    class PremiumDialogButton(item: String, price: Double, currencyCode: String) : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "premium dialog button"
            event_purchase_item = item
            event_purchase_price = price
            event_purchase_currency = currencyCode
        }
    )
    /**
     * The appointment id may be null and is passed through unchanged; the two credit-card
     * appointment events below follow the same pattern.
     */
    class AppointmentSee(appointmentId: String?) : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "appointment see button click"
            event_appointment_id = appointmentId
        }
    )
    class BannerMgmClick : TrackingEvent(
        redshiftEvent = "banner mgm click"
    )

    /**
     * Screen-view and action events for the main sections, each a plain Redshift name.
     */
    class ChatsView : TrackingEvent(redshiftEvent = "chats view")
    class PrescriptionsListView : TrackingEvent(redshiftEvent = "prescription list view")
    class PrescriptionDownload : TrackingEvent(redshiftEvent = "prescription list download")
    class SettingsView : TrackingEvent(redshiftEvent = "settings view")
    class BlogView : TrackingEvent(redshiftEvent = "blog view")
    class ContactView : TrackingEvent(redshiftEvent = "contact view")
    class MedicalHistoryView : TrackingEvent(redshiftEvent = "medical history view")
    class MyAccountView : TrackingEvent(redshiftEvent = "my account view")
    class PaymentMethodView : TrackingEvent(redshiftEvent = "payment method view")

    class StripeCardAdded : TrackingEvent(redshiftEvent = "stripe card added")
    class AddStripeCardView : TrackingEvent(redshiftEvent = "add stripe card view")
    /**
     * Firebase gets the error text in its bundle, while Redshift receives only the name given as
     * the third positional argument.
     */
    class StripeCardError(error: String) : TrackingEvent("stripe_card_error", bundleOf("error" to error), "stripe card error")

    class AppointmentAddCreditCard(appointmentId: String?) : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "appointment add credit card button click"
            event_appointment_id = appointmentId
        }
    )

    class AppointmentChangeCreditCard(appointmentId: String?) : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "appointment change credit card button click"
            event_appointment_id = appointmentId
        }
    )
    /**
     * The three saturation-dialog events store speciality in event_open_chat_speciality, the same
     * field OpenChat and ViewChat use.
     */
    class SaturationDialogView(speciality: String) : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "saturation dialog view"
            event_open_chat_speciality = speciality
        }
    )
    class SaturationDialogCancel(speciality: String) : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "saturation dialog cancel"
            event_open_chat_speciality = speciality
        }
    )
    class SaturationDialogWaitButton(speciality: String) : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "saturation dialog wait button"
            event_open_chat_speciality = speciality
        }
    )
    /**
     * Sets action_type to "debug"; among the records built here, only AcknowledgePurchaseError
     * also sets it. The message id may be null.
     */
    class RemoteMessageReceived(messageId: String?) : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            action_type = "debug"
            event_type = "remote message received"
            event_remote_message_id = messageId
        }
    )
    /**
     * speciality is written on both channels, under "speciality" for Firebase and
     * event_open_chat_speciality for Redshift.
     */
    class ViewChat(speciality: String) : TrackingEvent(
        firebaseEvent = "chat_view",
        firebaseBundle = bundleOf("speciality" to speciality),
        redshiftBundle = UserEvent().apply {
            event_type = "chat view"
            event_open_chat_speciality = speciality
        }
    )
    /**
     * Onboarding step events are Redshift-only names; skip and continue clicks are separate
     * classes per step.
     */
    class OnboardingAddressMedicalRecordSkipButtonClick : TrackingEvent(redshiftEvent = "onboarding address medical record skip button click")
    class OnboardingContactDataSkipButtonClick : TrackingEvent(redshiftEvent = "onboarding contact data skip button click")
    class OnboardingElectronicPrescriptionSkipButtonClick : TrackingEvent(redshiftEvent = "onboarding electronic prescription skip button click")
    class OnboardingGenderMedicalRecordSkipButtonClick : TrackingEvent(redshiftEvent = "onboarding gender medical record skip button click")
    class OnboardingAddressMedicalRecordContinueButtonClick : TrackingEvent(redshiftEvent = "onboarding address medical record continue button click")
    class OnboardingContactDataContinueButtonClick : TrackingEvent(redshiftEvent = "onboarding contact data continue button click")
    class OnboardingElectronicPrescriptionContinueButtonClick : TrackingEvent(redshiftEvent = "onboarding electronic prescription continue button click")
    class OnboardingGenderMedicalRecordContinueButtonClick : TrackingEvent(redshiftEvent = "onboarding gender medical record continue button click")
    class OnboardingPersonalDataContinueButtonClick : TrackingEvent(redshiftEvent = "onboarding personal data continue button click")
    class OnboardingWelcomeB2BView : TrackingEvent(redshiftEvent = "onboarding welcome b2b view")
    class OnboardingWelcomeB2CView : TrackingEvent(redshiftEvent = "onboarding welcome b2c view")
    class OnboardingWelcomeView : TrackingEvent(redshiftEvent = "onboarding welcome view")
    class OnboardingWelcomeStartButton : TrackingEvent(redshiftEvent = "onboarding welcome start button click")

    /**
     * Both channels receive only a name, with no parameters.
     */
    class ViewProfessionalProfile : TrackingEvent(
        firebaseEvent = "professional_profile_view",
        redshiftEvent = "professional profile view"
    )
    /**
     * Tagged as a "debug" action. Every nullable input is replaced with a fallback so the record
     * fields are always filled.
     */
    class AcknowledgePurchaseError(
        errorCode: Int?,
        errorMessage: String?,
        plan: StripePlan?,
    ) : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            action_type = "debug"
            event_type = "purchase error"
            // Example: with errorCode null, errorMessage null and plan null, the record gets error
            // id -1001, message "", item "", price 0.0 and currency "".
            event_purchase_error_id = errorCode ?: -1001
            event_purchase_error_message = errorMessage ?: ""
            event_purchase_item = plan?.id ?: ""
            event_purchase_price = plan?.amount ?: 0.0
            event_purchase_currency = plan?.currency ?: ""
        }
    )
    class CorporateCouponActivated : TrackingEvent(
        redshiftEvent = "corporate coupon activated"
    )
    class CorporateCouponError : TrackingEvent(
        redshiftEvent = "corporate coupon error"
    )

    class GoogleCardAdded : TrackingEvent(
        redshiftEvent = "google card added"
    )
    class AddGoogleCardView : TrackingEvent(
        redshiftEvent = "add google card view"
    )

    /**
     * Lets a caller send any Firebase event name without parameters; init accepts it because
     * firebaseEvent is non-null.
     */
    class FirebaseEvent(eventName: String) : TrackingEvent(firebaseEvent = eventName)

    /**
     * The report events fill a record with only event_type instead of using redshiftEvent, which
     * init treats as an equally valid Redshift method.
     */
    class ReportsListView : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "reports list view"
        }
    )
    class ReportsListDownload : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "reports list download"
        }
    )
    class ReportsListSelect : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "reports list select"
        }
    )
    class ReportsView : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "reports view"
        }
    )
    class ReportsViewDownload : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "reports view download"
        }
    )

    /**
     * All four inputs are nullable and copied as they are; hasAccess stays a nullable Boolean,
     * unlike the string form OpenChat sends to Firebase.
     */
    class DiscoverSearchSelect(hasAccess: Boolean?, speciality: String?, query: String?, position: Int?) : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "chats view search select"
            event_open_chat_has_access = hasAccess
            event_open_chat_speciality = speciality
            event_query = query
            event_position = position
        }
    )
    /**
     * The search query may be null and is recorded under the same field as DiscoverSearchSelect.
     */
    class SearchDoneDiscoverList(query: String?) : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "chats view search"
            event_query = query
        }
    )
    class CancelDiscoverSearch : TrackingEvent(
        redshiftEvent = "chats view search dismiss"
    )

    /**
     * origin is a required string and goes only into the Redshift record.
     */
    class EnablePremiumClick(origin: String) : TrackingEvent(
        redshiftBundle = UserEvent().apply {
            event_type = "enable premium click"
            event_origin = origin
        }
    )
}
