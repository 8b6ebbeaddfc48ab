/*
 * Enumerates app event states; EventDataSource stores them by name and reads them back with
 * valueOf.
 */
package com.norrorex.main.data.local

enum class AppEvents {
    IDLE,
    PROFILE_UPDATE
}
