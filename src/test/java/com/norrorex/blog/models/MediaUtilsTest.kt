/*
 * Checks getBestSourceUrl. Null media gives an empty string, and a size map without medium_large
 * falls back to the source URL.
 */
package com.norrorex.blog.models

import org.junit.Assert.assertEquals
import org.junit.Test

class MediaUtilsTest {
    /**
     * Each size's URL is its own name, so the returned string shows which entry was picked.
     */
    private fun media(vararg sizes: String) =
        Media(1, "source", 1, "", sizes.associateWith { Media.MediaSizeDetails(768, 512, it) })

    @Test fun bestUrlIsMediumLargeElseTheSourceAndEmptyWithoutMedia() {
        assertEquals("", (null as Media?).getBestSourceUrl())
        assertEquals("source", media().getBestSourceUrl())
        assertEquals("source", media("thumbnail").getBestSourceUrl())
        assertEquals("medium_large", media("thumbnail", "medium_large").getBestSourceUrl())
    }
}
