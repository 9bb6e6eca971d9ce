/*
 * An image view that keeps its measured width and derives its height from that width.
 */
package com.welmenia.media.style.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** Height 4/3 of the width for ratio type 2 (3:4), else square. */
class RatioImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private var ratioType = 1

    fun setRatioType(ratioType: Int) {
        this.ratioType = ratioType
        // The ratio is applied only in onMeasure, so without requestLayout the old height would
        // stay until something else triggers a layout.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height ignores heightMeasureSpec. For type 2, a 90px wide view becomes 120px tall,
        // and integer division truncates, so 100px gives 133px.
        setMeasuredDimension(measuredWidth, if (ratioType == 2) measuredWidth * 4 / 3 else measuredWidth)
    }
}
