/*
 * Loads images into ImageViews with Coil. Every public loader goes through the private load, which
 * turns relative paths into full URLs via PathUtils. It then applies the placeholder, the error
 * image and any transformations, here rounded corners or a blur.
 */
package com.welmenia.media.factory.imageloader

import android.graphics.Bitmap
import android.widget.ImageView
import coil.load
import coil.size.Size
import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation
import com.welmenia.media.utils.PathUtils

fun ImageView.loadImage(url: String?, placeholder: Int, error: Int) = load(url, placeholder, error)

fun ImageView.loadRoundedImage(url: String?, placeholder: Int, error: Int, radius: Float) =
    load(url, placeholder, error, RoundedCornersTransformation(radius))

fun ImageView.loadBlurImage(url: String?, placeholder: Int, error: Int, blur: Float) =
    load(url, placeholder, error, BlurTransformation(blur))

private fun ImageView.load(url: String?, placeholder: Int, error: Int, vararg transformations: Transformation) =
    load(PathUtils.absolutePath(url)) {
        placeholder(placeholder)
        error(error)
        transformations(*transformations)
    }

/** Blurs by [blur] pixels: scaled down by that factor, then back up with filtering. */
class BlurTransformation(private val blur: Float) : Transformation {
    /**
     * The key includes the blur amount, so results of different strengths are cached apart.
     */
    override val cacheKey = "blur-$blur"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // The +1 keeps each side at least one pixel. A 60x80 image with blur 8 shrinks to 8x11
        // before it is scaled back up.
        val small = Bitmap.createScaledBitmap(input, (input.width / blur).toInt() + 1, (input.height / blur).toInt() + 1, true)
        return Bitmap.createScaledBitmap(small, input.width, input.height, true)
    }
}
