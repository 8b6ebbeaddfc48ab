/*
 * Two composable screen lambdas that each turn the incoming PaddingValues into a padding modifier,
 * so their content stays clear of the host's insets.
 */
package com.norrorex.main.features.epharma

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norrorex.ui.composable.WebViewScreen

/**
 * Opens a fixed store search address, with its query parameters, inside a WebViewScreen.
 */
internal val epharmaStoreSearchScreen: @Composable (PaddingValues) -> Unit = { padding ->
    WebViewScreen(
        modifier = Modifier.padding(padding),
        url = "https://pesquisamedicamento.epharma.com.br/?benefitId=133127&type=Store"
    )
}

internal val epharmaAtendimentoScreen: @Composable (PaddingValues) -> Unit = { padding ->
    EpharmaAtendimentoView(
        modifier = Modifier.padding(padding),
    )
}
