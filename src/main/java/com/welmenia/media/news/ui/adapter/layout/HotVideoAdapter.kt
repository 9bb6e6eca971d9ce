/*
 * Binds news video items into fixed-width cards for a horizontally arranged list whose column
 * count is fixed per adapter instance. Each bind applies column-specific title styling. It then
 * sizes the card root from the screen width divided by a per-column scale, and sets an end padding
 * chosen by column count and the stored uiStyle. Image work is deferred with post: the cover gets
 * a blurred thumbnail, while a separate Coil request only reads the thumbnail's intrinsic size to
 * decide whether the foreground image is loaded with rounded corners or plainly. The item is
 * stored as a tag on ivContent so that late results for a recycled view are ignored.
 */
package com.welmenia.media.news.ui.adapter.layout

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.setPaddingEndCompat
import com.welmenia.media.factory.imageloader.loadBlurImage
import com.welmenia.media.factory.imageloader.loadImage
import com.welmenia.media.factory.imageloader.loadRoundedImage
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.AppCommonItemHotVideoBinding
import com.welmenia.media.style.extensions.formatVideoTime
import com.welmenia.media.style.extensions.isKingKongTimeEnable
import com.welmenia.media.style.model.DataListModel
import com.welmenia.media.utils.PathUtils
import java.math.BigDecimal
import java.math.RoundingMode

class HotVideoAdapter(private val columnCount: Int) : BaseQuickAdapter<DataListModel, BaseViewHolder>(R.layout.app_common_item_hot_video) {
    /**
     * Divisor applied to the usable screen width, so a larger value gives a narrower card; column
     * counts outside 2 to 5 fall back to 2.1.
     */
    private val scale = when (columnCount) {
        2 -> 2.17f
        3 -> 3.0f
        4 -> 4.07f
        5 -> 5.1f
        else -> 2.1f
    }

    override fun convert(holder: BaseViewHolder, item: DataListModel) {
        val binding = AppCommonItemHotVideoBinding.bind(holder.itemView)
        binding.tvNewsTitle.text = item.title
        binding.ivHot.visibility = if (item.isHot() == 1) View.VISIBLE else View.GONE
        // Only counts 2 to 5 change the title and badges, and any other count leaves the layout's
        // own values. The two-column case never touches reType, and the four- and five-column
        // cases never set ivVideo text.
        when (columnCount) {
            2 -> {
                binding.ivCover.setRatioType(2)
                binding.ivContent.setRatioType(2)
                binding.tvNewsTitle.maxLines = 2
                binding.tvNewsTitle.setTextSize(COMPLEX_UNIT_SP, 15f)
                binding.ivVideo.text = formatVideoTime(item.videoDuration)
            }
            3 -> {
                binding.tvNewsTitle.maxLines = 2
                binding.tvNewsTitle.setTextSize(COMPLEX_UNIT_SP, 14f)
                binding.reType.visibility = if (isKingKongTimeEnable(item.videoDuration)) View.VISIBLE else View.GONE
                binding.ivVideo.text = formatVideoTime(item.videoDuration)
            }
            4 -> {
                binding.tvNewsTitle.maxLines = 1
                // A null title counts as empty, and titles shorter than four characters get no
                // ellipsis marker.
                binding.tvNewsTitle.ellipsize = if ((item.title ?: "").length >= 4) TextUtils.TruncateAt.END else null
                binding.tvNewsTitle.setTextSize(COMPLEX_UNIT_SP, 13f)
                binding.reType.visibility = View.GONE
            }
            5 -> {
                binding.tvNewsTitle.maxLines = 1
                binding.tvNewsTitle.ellipsize = if ((item.title ?: "").length >= 4) TextUtils.TruncateAt.END else null
                // Titles of four or more characters are squeezed with tighter letter spacing and a
                // 0.9 horizontal scale. Shorter ones are reset to normal values, which matters
                // because the holder may be reused from a long-title item.
                val (letterSpacing, textScaleX) = if ((item.title ?: "").length >= 4) {
                    Pair(-0.02f, 0.9f)
                } else {
                    Pair(0f, 1f)
                }
                binding.tvNewsTitle.letterSpacing = letterSpacing
                binding.tvNewsTitle.textScaleX = textScaleX
                binding.tvNewsTitle.setTextSize(COMPLEX_UNIT_SP, 12f)
                binding.reType.visibility = View.GONE
            }
        }

        // 重新设置宽高
        val width =
            if (MMKVTenantOwner.uiStyle == 2) {
                (ScreenUtils.getScreenWidth() - dp2px(36f)) / scale
            } else {
                (ScreenUtils.getScreenWidth() - dp2px(32f)) / scale
            }
        // The width is the screen width minus 36 dp for uiStyle 2, or minus 32 dp otherwise,
        // divided by scale and truncated. For example, if the subtraction leaves 1000 px and
        // columnCount is 2, the card gets 1000 / 2.17 ≈ 460.8, stored as 460. The height wraps the
        // content.
        val rootLayoutParams = binding.rootView.layoutParams
        rootLayoutParams.width = width.toInt()
        rootLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.rootView.layoutParams = rootLayoutParams
        // End padding is 1 dp smaller under uiStyle 2 for every handled column count; other counts
        // keep whatever padding the view already has.
        when (columnCount) {
            5 -> {
                if (MMKVTenantOwner.uiStyle == 2) {
                    binding.rootView.setPaddingEndCompat(dp2px(22F).toInt())
                } else {
                    binding.rootView.setPaddingEndCompat(dp2px(23F).toInt())
                }
            }
            4 -> {
                if (MMKVTenantOwner.uiStyle == 2) {
                    binding.rootView.setPaddingEndCompat(dp2px(21F).toInt())
                } else {
                    binding.rootView.setPaddingEndCompat(dp2px(22F).toInt())
                }
            }
            3 -> {
                if (MMKVTenantOwner.uiStyle == 2) {
                    binding.rootView.setPaddingEndCompat(dp2px(8F).toInt())
                } else {
                    binding.rootView.setPaddingEndCompat(dp2px(9F).toInt())
                }
            }
            2 -> {
                if (MMKVTenantOwner.uiStyle == 2) {
                    binding.rootView.setPaddingEndCompat(dp2px(6F).toInt())
                } else {
                    binding.rootView.setPaddingEndCompat(dp2px(7F).toInt())
                }
            }
        }

        // Tagging ivContent with the bound item lets the asynchronous callback below detect that
        // this view has since been rebound to another item.
        binding.ivContent.tag = item
        // Image loading runs in a posted runnable, so it executes after this convert call returns
        // rather than during binding.
        binding.root.post {
            binding.ivCover.apply {
                loadBlurImage(
                    item.minImageUrl,
                    R.mipmap.pic_placeholder_3_4,
                    R.mipmap.pic_placeholder_3_4,
                    blur = 25f,
                )
            }
            // This request only serves to learn the thumbnail's dimensions and its drawable is
            // never displayed. What ivContent shows comes from the second load started inside
            // onSuccess.
            val request = ImageRequest.Builder(context)
                .data(PathUtils.absolutePath(item.minImageUrl))
                .target(object : Target {
                    // Start and failure are ignored, so when this size request fails nothing is
                    // loaded into ivContent by this path.
                    override fun onError(error: Drawable?) {
                    }

                    override fun onStart(placeholder: Drawable?) {
                    }

                    override fun onSuccess(result: Drawable) {
                        // Drops the result when the view now holds a different item.
                        if (binding.ivContent.tag != item) return
                        // Ratios whose two-decimal rounding lies strictly between 0.73 and 0.77,
                        // around 3:4, get rounded corners. For example, a 300×400 image gives 0.75
                        // and is rounded, while a 400×300 one gives 1.33 and is loaded plainly.
                        val ratio = result.intrinsicWidth.toFloat() / result.intrinsicHeight.toFloat()
                        if (ratio.formatToTwoDecimalPlaces() > 0.73f && ratio.formatToTwoDecimalPlaces() < 0.77f) {
                            binding.ivContent.apply {
                                loadRoundedImage(
                                    item.minImageUrl,
                                    R.mipmap.pic_placeholder_3_4,
                                    R.mipmap.pic_placeholder_3_4,
                                    radius = dp2px(4F),
                                )
                            }

                        } else {
                            binding.ivContent.apply {
                                loadImage(
                                    item.minImageUrl,
                                    R.mipmap.pic_placeholder_3_4,
                                    R.mipmap.pic_placeholder_3_4,
                                )
                            }
                        }
                    }
                })
                .build()
            // The request is queued on the app-wide Coil image loader obtained from the request's
            // context.
            Coil.imageLoader(request.context).enqueue(request)
        }
    }
}

/**
 * 将 Float 类型保留两位小数
 */
fun Float.formatToTwoDecimalPlaces(): Float {
    // Converts through the exact double value and rounds half up to two places. For example,
    // 0.7349 becomes 0.73, which the strict bounds in the ratio check then reject.
    return BigDecimal(toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
}
