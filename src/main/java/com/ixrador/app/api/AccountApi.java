/*
 * Static wrappers for the account endpoints: login by code, sending login codes, third-party
 * login, logout, location update and the version check. Each method starts from
 * HttpSupport.getRequest(), picks GET or POST, sets a fixed URL and adds either query strings or a
 * JSON string body. It then hands the request to HttpSupport.submitAnyRequestAsync. The caller's
 * BaseHttpCallback is wrapped in MyHttpCallback together with the class the reply is parsed into
 * and, for most calls, a short label. The class keeps no state, so calls are independent and may
 * come in any order.
 */
package com.ixrador.app.api;

import com.bighole.app.http.HttpSupport;
import com.bighole.app.http.MyHttpCallback;
import com.bighole.model.AuthTokenModel;
import com.bighole.model.LoginThirdModel;
import com.ixrador.app.model.common.VersionModel;

import org.ayo.core.AssocArray;
import org.ayo.core.json.JsonUtils;
import org.ayo.http.callback.BaseHttpCallback;

//登录与用户信息//
public class AccountApi {


    //验证码登录
    public static void loginByCode(String account, String code, String oauth2_id, BaseHttpCallback<AuthTokenModel> callback) {
        // The three fields go into an AssocArray in this order, and oauth2_id is forwarded exactly
        // as the caller passed it.
        AssocArray params = AssocArray.array()
                .add("account", account)
                .add("code", code)
                .add("oauth2_id", oauth2_id);

        // The parameters are serialized into one JSON string, which becomes the raw POST body
        // below rather than query or form parameters.
        String json = JsonUtils.toJson(params);
        // The reply is parsed into AuthTokenModel, and the outcome reaches the caller only through
        // the wrapped callback.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
                .url("https://api.example/xp/user/login_code")
                .stringEntity(json)
                .callback(new MyHttpCallback<>(callback, AuthTokenModel.class, "登录")));
    }

    /**
     * 根据用户名获取验证码
     */
    public static void getLoginCode(String username, BaseHttpCallback<String> callback) {
        // This sends the username under the query key account to the same code/send endpoint that
        // getCode uses. No label is given to MyHttpCallback here, and the reply is read as a plain
        // String.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/code/send")
                .queryString("account", username)
                .callback(new MyHttpCallback<>(callback, String.class)));
    }

    /**
     * 第三方登录
     */
    public static void loginByThirdParty(String platform, String openId, String token, BaseHttpCallback<LoginThirdModel> callback) {
        // platform, openId and token are packed the same way as in loginByCode, so the server
        // receives them as JSON fields rather than as query parameters.
        AssocArray params = AssocArray.array()
                .add("platform", platform)
                .add("openId", openId)
                .add("token", token);
        String json = JsonUtils.toJson(params);
        // The JSON string is posted as the body, and the reply is parsed into LoginThirdModel
        // instead of AuthTokenModel.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
                .url("https://api.example/xp/user/login_3rd")
                .stringEntity(json)
                .callback(new MyHttpCallback<>(callback, LoginThirdModel.class, "第三方登录")));
    }

    //退出登录
    public static void loginOut(BaseHttpCallback<String> callback){
       // xp/user/logout
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/user/logout")
                .callback(new MyHttpCallback<>(callback, String.class, "登出")));
    }

    /**
     * 获取验证码
     */
    public static void getCode(String phone, BaseHttpCallback<String> callback) {
        // The phone number is sent under the query key account, not phone, and the reply body is
        // handed back as a String.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/code/send")
                .queryString("account", phone)
                .callback(new MyHttpCallback<>(callback, String.class, "发验证码")));
    }

    /**
     * 设置用户地理位置
     *
     * @param lat 纬度
     * @param lon 经度
     */
    public static void setLocation(String lat, String lon, String areaCode, BaseHttpCallback<String> callback) {
        // lat, lon and areaCode stay Strings throughout, so no numeric parsing or range check
        // happens before they are sent.
        AssocArray params = AssocArray.array()
                .add("lat", lat)
                .add("lon", lon)
                .add("areaCode",areaCode);

        String json = JsonUtils.toJson(params);
        // The JSON body is posted to update/location, and the reply is read as a String.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
                .url("https://api.example/xp/user/update/location")
                .stringEntity(json)
                .callback(new MyHttpCallback<>(callback, String.class, "更新设备实时位置")));
    }

    //检查版本
    public static void getVersionInfo(BaseHttpCallback<VersionModel> callback){
        // This call takes no parameters: a plain GET whose reply is parsed into VersionModel.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/common/version")
                .callback(new MyHttpCallback<>(callback, VersionModel.class, "检查新版本")));
    }

}
