/*
 * Contract for one kind of row: create its holder from the parent, then bind a ViewType item into
 * a holder it created.
 */
package com.norrorex.blog.commons.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ViewTypeDelegateAdapter {
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType)
}
