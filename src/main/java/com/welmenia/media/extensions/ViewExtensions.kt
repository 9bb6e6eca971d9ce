/*
 * Small view helpers: dp-to-pixel conversion from the system display density, end padding that
 * keeps the other three sides, and a throttled click listener.
 */
package com.welmenia.media.extensions

import android.content.res.Resources
import android.os.SystemClock
import android.view.View

fun dp2px(dp: Float) = dp * Resources.getSystem().displayMetrics.density

fun View.setPaddingEndCompat(end: Int) = setPaddingRelative(paddingStart, paddingTop, end, paddingBottom)

/** Drops a click within 500ms of the last one taken. */
fun View.throttleClick(block: (View) -> Unit) {
    var next = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // next belongs to this listener. A tap at 1000ms runs and sets next to 1500, so a tap at
        // 1400 is dropped and one at 1500 runs.
        if (now >= next) {
            next = now + 500
            block(it)
        }
    }
}
