package com.bighole.model;

import com.alibaba.fastjson.JSONObject;

/** 订单：调用方放入的字段即 addOrder 提交的键 */
public class OrderModel extends JSONObject {
}
