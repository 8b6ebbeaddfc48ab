package com.norrorex.chat.data.network.api

/** The chat SDK's server (ApiClient's base URL): the medical-history, report and prescription endpoints. */
interface NorrorexSdkApi : AllergiesApi, DiseasesApi, MedicationsApi, ReportsApi, PrescriptionsApi
