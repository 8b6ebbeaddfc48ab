package com.norrorex.main.data.entities

/**
 * The Omni benefit's web view address, as the server sends it under "url".
 */
data class OmniCardModel(
    val url: String
)
