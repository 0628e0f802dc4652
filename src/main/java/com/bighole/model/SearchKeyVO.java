package com.bighole.model;

import com.alibaba.fastjson.JSONObject;

/** 服务端返回的数据，字段按原样保存 */
public class SearchKeyVO extends JSONObject {
}
