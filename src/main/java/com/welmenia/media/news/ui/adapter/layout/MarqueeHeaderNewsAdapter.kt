/*
 * Feeds headlines to a youth banner as one-line text views. Each page is a TextView that fills the
 * banner and shows only the item's title.
 */
package com.welmenia.media.news.ui.adapter.layout

import android.text.TextUtils
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.welmenia.media.style.model.DataListModel
import com.youth.banner.adapter.BannerAdapter

class MarqueeHeaderNewsAdapter(list: List<DataListModel>) : BannerAdapter<DataListModel, ViewHolder>(list) {
    /**
     * No layout resource is used: the holder is an anonymous ViewHolder around the TextView, so
     * onBindView casts itemView back to it.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int) = object : ViewHolder(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // A marquee TextView scrolls only while selected. With single line and MARQUEE set, a long
        // title scrolls instead of wrapping.
        isSelected = true
    }) {}

    override fun onBindView(holder: ViewHolder, data: DataListModel, position: Int, size: Int) {
        (holder.itemView as TextView).text = data.title
    }
}
