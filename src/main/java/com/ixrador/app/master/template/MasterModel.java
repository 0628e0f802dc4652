/*
 * Fastjson object types nested two levels deep that add no fields or methods to JSONObject; all
 * data stays as the parsed keys.
 */
package com.ixrador.app.master.template;

import com.alibaba.fastjson.JSONObject;

/** 师傅，字段按原样保存 */
public class MasterModel extends JSONObject {

    public static class TagsEntity extends JSONObject {

        public static class TagInfo extends JSONObject {
        }
    }
}
