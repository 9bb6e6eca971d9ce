// Stand-in for MMKV, whose native library does not load on a desktop JVM: values kept in memory.
package com.tencent.mmkv;

import java.util.HashMap;

public class MMKV {
    private static final MMKV DEFAULT = new MMKV();
    private final HashMap<String, Object> values = new HashMap<>();

    public static MMKV defaultMMKV() { return DEFAULT; }

    public boolean encode(String key, Object value) { values.put(key, value); return true; }

    public int decodeInt(String key) { return (int) values.getOrDefault(key, 0); }

    public String decodeString(String key) { return (String) values.get(key); }
}
