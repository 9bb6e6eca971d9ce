/*
 * Keeps two settings in the default MMKV store. The UI style reads as 0 when it was never set. The
 * file host is what PathUtils prefixes to relative paths.
 */
package com.welmenia.media.persistence

import com.tencent.mmkv.MMKV

object MMKVTenantOwner {
    var uiStyle: Int
        get() = MMKV.defaultMMKV().decodeInt("uiStyle")
        set(value) { MMKV.defaultMMKV().encode("uiStyle", value) }

    var fileHost: String?
        get() = MMKV.defaultMMKV().decodeString("fileHost")
        set(value) { MMKV.defaultMMKV().encode("fileHost", value) }
}
