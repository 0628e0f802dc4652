/*
 * Login result kept as a fastjson object; getToken reads its "token" field and returns null when
 * the field is absent.
 */
package com.bighole.model;

import com.alibaba.fastjson.JSONObject;

/** 登录返回的数据，字段按原样保存 */
public class AuthTokenModel extends JSONObject {

    public String getToken() {
        return getString("token");
    }
}
