/*
 * Opens an item's link with an ACTION_VIEW intent that carries the column id and name as extras. A
 * null or blank link does nothing. A cover config, even a null one, reuses this by wrapping its
 * link in a DataListModel.
 */
package com.welmenia.media.news.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.DataListModel

fun DataListModel.intro(columnId: String?, columnName: String?, context: Context) {
    if (link.isNullOrBlank()) return
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("columnId", columnId).putExtra("columnName", columnName))
}

fun ComponentStyleModel.CoverConfig?.intro(columnId: String?, columnName: String?, context: Context) =
    DataListModel(link = this?.link).intro(columnId, columnName, context)
