/*
 * Supplies defaults: an empty, not-loading movements model and the initial Loading status.
 */
package com.norrorex.main.features.epharma

fun emptyEpharmaMovements() = EpharmaMovements(loading = false, movements = listOf())

fun loadingEpharmaStatus() = EpharmaStatus.Loading
