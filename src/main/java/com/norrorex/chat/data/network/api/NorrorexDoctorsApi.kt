package com.norrorex.chat.data.network.api

/**
 * The professionals server (ApiClient4). The app's own professionals list comes from here.
 */
internal interface NorrorexDoctorsApi : ProfessionalsApi
