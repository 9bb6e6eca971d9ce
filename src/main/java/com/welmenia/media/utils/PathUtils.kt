/*
 * Resolves an image path. Null or blank gives null, and a path with a URI scheme is kept as it is.
 * Any other path is joined to the stored file host with exactly one slash, so host "h/" and path
 * "/a.png" give "h/a.png".
 */
package com.welmenia.media.utils

import android.net.Uri
import com.welmenia.media.persistence.MMKVTenantOwner

object PathUtils {
    fun absolutePath(path: String?) = when {
        path.isNullOrBlank() -> null
        Uri.parse(path).scheme != null -> path
        else -> MMKVTenantOwner.fileHost.orEmpty().trimEnd('/') + "/" + path.trimStart('/')
    }
}
