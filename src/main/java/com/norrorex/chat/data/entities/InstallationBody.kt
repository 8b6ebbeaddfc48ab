package com.norrorex.chat.data.entities

/**
 * Installation record sent when the SDK starts.
 */
data class InstallationBody(
    val installationGuid: String?,
    val os: String,
    val osName: String,
    val type: String,
    val version: String?,
    val deviceBrand: String,
    val androidId: String?,
    val osVersion: String
)
