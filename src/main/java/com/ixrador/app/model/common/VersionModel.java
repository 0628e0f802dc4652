package com.ixrador.app.model.common;

import com.alibaba.fastjson.JSONObject;

/** 版本信息，字段按原样保存 */
public class VersionModel extends JSONObject {
}
