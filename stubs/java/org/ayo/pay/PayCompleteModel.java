/*
 * 替身：代替 ayo 库的 PayCompleteModel，按服务端返回的字段保存。
 */
package org.ayo.pay;

import com.alibaba.fastjson.JSONObject;

public class PayCompleteModel extends JSONObject {
}
