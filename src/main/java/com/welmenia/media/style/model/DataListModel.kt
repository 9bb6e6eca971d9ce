/*
 * Holds one news or video item. Every field has a default, so callers name only what they set and
 * the rest stays null, 0 or false.
 */
package com.welmenia.media.style.model

/** videoDuration is in seconds; hot is 1 for a hot item. */
data class DataListModel(
    val title: String? = null,
    val minImageUrl: String? = null,
    val videoDuration: Int? = null,
    val hot: Int = 0,
    val top: Boolean = false,
    val link: String? = null,
) {
    fun isHot() = hot

    fun isTop() = top
}
