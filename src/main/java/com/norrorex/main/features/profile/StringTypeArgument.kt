/*
 * Used as a navigation argument builder block; it marks the argument it configures as a string.
 */
package com.norrorex.main.features.profile

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object StringTypeArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }

}
