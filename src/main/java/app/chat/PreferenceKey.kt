package app.chat

/** The keys of the "global" preferences, shared with the main app. */
typealias PreferenceKey = com.norrorex.main.data.local.PrefKey
