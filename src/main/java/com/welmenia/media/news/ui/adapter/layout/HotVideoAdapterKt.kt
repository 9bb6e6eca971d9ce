@file:JvmName("HotVideoAdapterKt")

package com.welmenia.media.news.ui.adapter.layout

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 将 Float 类型保留两位小数
 */
fun Float.formatToTwoDecimalPlaces(): Float {
    // Rounds half up to two places, for example 0.756f becomes 0.76f.
    val bigDecimal = BigDecimal(this.toDouble())
    return bigDecimal.setScale(2, RoundingMode.HALF_UP).toFloat()
}
