/*
 * Profile data kept as fastjson fields, with typed getters for the mobile number and the authQQ,
 * authWX and authWB fields; each getter returns null when its field is absent.
 */
package com.bighole.model;

import com.alibaba.fastjson.JSONObject;

/** 个人资料，字段按原样保存 */
public class UserInfo2Model extends JSONObject {

    public String getMobile() {
        return getString("mobile");
    }

    public String getAuthQQ() {
        return getString("authQQ");
    }

    public String getAuthWX() {
        return getString("authWX");
    }

    public String getAuthWB() {
        return getString("authWB");
    }
}
