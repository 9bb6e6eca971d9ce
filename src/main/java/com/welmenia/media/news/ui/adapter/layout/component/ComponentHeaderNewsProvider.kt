/*
 * Renders a full-width header component holding an icon and two auto-scrolling news banners, with
 * every layout choice read from the component's propValue. Items flagged top go to banner1 and all
 * others go to banner2, each wrapped in a MarqueeHeaderNewsAdapter. Tapping the icon or a banner
 * page opens the matching entry through intro with this provider's column id and name.
 * scrollConfig decides which banners loop, and scrollAnimation decides orientation, scroll time
 * and the gallery effect, while playback is tied to the owner's lifecycle through
 * BannerLifecycleHelper.
 */
package com.welmenia.media.news.ui.adapter.layout.component

import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.welmenia.media.adapter.BaseComponentItemProvider
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.factory.imageloader.loadImage
import com.welmenia.media.news.ui.adapter.layout.MarqueeHeaderNewsAdapter
import com.welmenia.media.news.ui.intro
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.databinding.AppCommonItem24Binding
import com.welmenia.media.style.extensions.componentDrawCardBg
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.widget.gsyvideo.helper.BannerLifecycleHelper
import com.youth.banner.Banner

class ComponentHeaderNewsProvider(
    private val owner: LifecycleOwner,
    private val columnId: String?,
    private val columnName: String?
) :
    BaseComponentItemProvider<ComponentStyleModel>() {
    override fun getLayoutId(): Int {
        return com.welmenia.media.style.R.layout.app_common_item_24
    }

    override fun convert(holder: QuickViewHolder, position: Int, item: ComponentStyleModel) {
        val binding = AppCommonItem24Binding.bind(holder.itemView)
        // Row height is 74 dp under uiStyle 2 and 66 dp otherwise; only uiStyle 2 also draws the
        // card background.
        binding.root.layoutParams = binding.root.layoutParams.apply {
            height =
                if (MMKVTenantOwner.uiStyle == 2) {
                    dp2px(74F).toInt()
                } else {
                    dp2px(66F).toInt()
                }
        }
        if (MMKVTenantOwner.uiStyle == 2) {
            binding.root.componentDrawCardBg(binding.componentDivider)
        }
        binding.ivIcon.loadImage(
            item.propValue.coverConfig?.url,
            com.welmenia.media.style.R.mipmap.pic_placeholder_1_1,
            com.welmenia.media.style.R.mipmap.pic_placeholder_1_1
        )
        // intro is called on coverConfig even when it is null, just as the icon load above accepts
        // a null url.
        binding.ivIcon.throttleClick {
            item.propValue.coverConfig.intro(columnId = columnId, columnName = columnName, context = it.context)
        }
        // A new helper is created on every bind for both banners. Its flag is true only when
        // scrollAnimation is exactly 1, and null counts as false.
        BannerLifecycleHelper(
            binding.banner1,
            binding.banner2,
            item.propValue.scrollAnimation?.let { it == 1 } ?: false
        ).bindLifecycle(owner.lifecycle)
        binding.banner1.apply {
            // scrollConfig 0 loops both banners, 1 loops only banner1 and 2 loops only banner2;
            // any other value stops both.
            if (item.propValue.scrollConfig == 0 || item.propValue.scrollConfig == 1) {
                isAutoLoop(true)
            } else {
                isAutoLoop(false)
            }
            // scrollAnimation 0 gives vertical paging with a 1000 ms scroll time. Any other value,
            // including null, gives horizontal paging with a 5000 ms scroll time and a gallery
            // effect spaced 4 dp.
            if (item.propValue.scrollAnimation == 0) {
                setOrientation(Banner.VERTICAL)
                setScrollTime(1000)
            } else {
                setOrientation(Banner.HORIZONTAL)
                setScrollTime(5000)
                setBannerGalleryEffect(0, 0, dp2px(4f).toInt(), 1f)
            }
            val list = item.propValue.dataList?.filter { it.isTop() }
            // A single top item is duplicated, so a list [A] becomes [A, A] and both pages open A.
            // A null list yields an empty adapter, and clicks then do nothing.
            val data = if (list != null && list.size == 1) listOf(list[0], list[0]) else list
            setAdapter(MarqueeHeaderNewsAdapter(data ?: emptyList()))
            // Swiping is disabled, so pages change only through the automatic loop.
            setUserInputEnabled(false)
            // getOrNull returns null for positions past the list, so such clicks are ignored.
            setOnBannerListener { _: Any?, position: Int ->
                data?.getOrNull(position)?.let {
                    it.intro(columnId = columnId, columnName = columnName, context = context)
                }
            }
        }
        binding.banner2.apply {
            if (item.propValue.scrollConfig == 0 || item.propValue.scrollConfig == 2) {
                isAutoLoop(true)
            } else {
                isAutoLoop(false)
            }
            if (item.propValue.scrollAnimation == 0) {
                setOrientation(Banner.VERTICAL)
                setScrollTime(1000)
            } else {
                setOrientation(Banner.HORIZONTAL)
                setScrollTime(5000)
                setBannerGalleryEffect(0, 0, dp2px(4f).toInt(), 1f)
            }
            // Same setup as banner1, but fed the items not flagged top and looping for
            // scrollConfig 0 or 2.
            val list = item.propValue.dataList?.filter { it.isTop().not() }
            val data = if (list != null && list.size == 1) listOf(list[0], list[0]) else list
            setAdapter(MarqueeHeaderNewsAdapter(data ?: emptyList()))
            setUserInputEnabled(false)
            setOnBannerListener { _: Any?, position: Int ->
                data?.getOrNull(position)?.let {
                    it.intro(columnId = columnId, columnName = columnName, context = context)
                }
            }
        }
    }

    override fun isFullSpanItem(): Boolean {
        return true // 占满一行
    }
}
