/*
 * 替身：代替 ayo 库的 AssocArray，一个按加入顺序保存键值的 Map。
 */
package org.ayo.core;

import java.util.LinkedHashMap;

public class AssocArray extends LinkedHashMap<String, Object> {

    public static AssocArray array() {
        return new AssocArray();
    }

    public AssocArray add(String key, Object value) {
        put(key, value);
        return this;
    }
}
