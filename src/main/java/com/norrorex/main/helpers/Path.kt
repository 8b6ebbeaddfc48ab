/*
 * Lists the URL paths the app routes by and maps a path string back to its constant.
 */
package com.norrorex.main.helpers

enum class Path(val label: String) {
    APP("/app"),
    APP_TRIAL("/app/trial"),
    APP_CHATS("/app/chats"),
    APP_CHAT("/app/chat"),
    APP_PREMIUM("/app/premium"),
    APP_SERVICES("/app/services"),
    APP_MEDICAL_HISTORY("/app/medicalhistory"),
    APP_ACCOUNT("/app/account"),
    APP_INVITE("/app/invite"),
    APP_INVITE_GENERIC("/app/connect"),
    APP_RATING("/app/rating"),
    APP_SUBSCRIBE("/app/subscribe"),
    APP_BLOG("/blog"),
    APP_WHATSAPP("/app/whatsapp"),
    APP_APPOINTMENT("/app/appointment"),
    APP_ACTIVATION_CODE("/app/activation-code");

    companion object {
        @JvmStatic
        fun valueOfLabel(text: String?): Path? = if (text?.startsWith(APP_BLOG.label) == true) {
            APP_BLOG
        } else {
            values().firstOrNull { it.label == text }
        }
    }
}
