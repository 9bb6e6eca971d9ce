/*
 * Adapts a per-type item provider to BaseMultiItemAdapter's listener. onCreate inflates the
 * subclass's getLayoutId layout into a QuickViewHolder, and onBind hands non-null items to
 * convert. The span query ignores the item type it is given and answers from isFullSpanItem(),
 * which defaults to false.
 */
package com.welmenia.media.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

abstract class BaseComponentItemProvider<T> : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, QuickViewHolder> {
    abstract fun getLayoutId(): Int

    abstract fun convert(holder: QuickViewHolder, position: Int, item: T)

    open fun isFullSpanItem() = false

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) = QuickViewHolder(getLayoutId(), parent)

    override fun onBind(holder: QuickViewHolder, position: Int, item: T?) {
        // A null item is skipped, so convert never receives null.
        if (item != null) convert(holder, position, item)
    }

    override fun isFullSpanItem(itemType: Int) = isFullSpanItem()
}
