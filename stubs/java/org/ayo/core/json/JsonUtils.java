/*
 * 替身：代替 ayo 库的 JsonUtils，交给 fastjson。
 */
package org.ayo.core.json;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

    public static String toJson(Object o) {
        return JSON.toJSONString(o);
    }
}
