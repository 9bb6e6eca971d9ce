/*
 * Component helpers: format a duration as mm:ss or hh:mm:ss, tell whether a duration is positive,
 * and draw a white card with rounded corners.
 */
package com.welmenia.media.style.extensions

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.welmenia.media.extensions.dp2px

fun formatVideoTime(seconds: Int?) = (seconds ?: 0).let { s ->
    if (s >= 3600) "%02d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%02d:%02d".format(s / 60, s % 60)
}

fun isKingKongTimeEnable(seconds: Int?) = (seconds ?: 0) > 0

fun View.componentDrawCardBg(divider: View) {
    background = GradientDrawable().apply {
        setColor(Color.WHITE)
        cornerRadius = dp2px(8f)
    }
    // The card background takes the divider's place, so the divider is hidden.
    divider.visibility = View.GONE
}
