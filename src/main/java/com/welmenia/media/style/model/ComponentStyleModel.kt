/*
 * Describes one styled component: an optional cover with image url and link, two scroll settings
 * as plain integers, and its item list. Every field may be null.
 */
package com.welmenia.media.style.model

data class ComponentStyleModel(val propValue: PropValue) {
    data class PropValue(
        val coverConfig: CoverConfig?,
        val scrollAnimation: Int?,
        val scrollConfig: Int?,
        val dataList: List<DataListModel>?,
    )

    data class CoverConfig(val url: String?, val link: String?)
}
