/*
 * Triggers paging for a list during downward scrolls. On each scroll it compares the read position
 * with the loaded count and calls func once the end is within visibleThreshold items. The loading
 * flag blocks repeat calls until the adapter's item count grows past previousTotal.
 */
package com.norrorex.blog.commons

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ContinuousScrollListener(
    val func: () -> Unit,
    val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0
    private var loading = true
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalLoadedItemCount = 0
    private var visibleThreshold = 3
    /**
     * Cap on the items the source can deliver. At Int.MAX_VALUE no cap applies, and once the
     * loaded count reaches the cap, func is no longer called.
     */
    internal var totalItemCount = Int.MAX_VALUE

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            visibleItemCount = recyclerView.childCount
            totalLoadedItemCount = layoutManager.itemCount
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            // loading starts as true, so the first call waits until some items have arrived.
            if (loading) {
                if (totalLoadedItemCount > previousTotal) {
                    loading = false
                    previousTotal = totalLoadedItemCount
                }
            }
            // With 20 items loaded, 5 children and first visible position 12, the check 20-5=15 ≤
            // 12+3=15 holds, so func runs. loading then stays true until the count exceeds 20.
            if (!loading && (totalLoadedItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && totalLoadedItemCount < totalItemCount) {
                func()
                loading = true
            }
        }
    }
}
