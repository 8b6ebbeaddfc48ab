/*
 * Supplies the row shown while more items load. It inflates the loading layout and has no data to
 * bind, so the same kind of holder serves every loading item.
 */
package com.norrorex.blog.commons.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norrorex.blog.R
import com.norrorex.blog.extensions.inflate

internal class LoadingDelegateAdapter : ViewTypeDelegateAdapter {

    class LoadingViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.mediquowp_list_loading))

    override fun onCreateViewHolder(parent: ViewGroup): LoadingViewHolder {
        return LoadingViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        // Nothing to bind here
    }
}
