/*
 * Sends the profile, account-binding, company-detail, logout and push-registration requests. Each
 * static method gets a request from HttpSupport.getRequest(), sets GET or POST and an endpoint,
 * attaches values, and submits it with the caller's callback wrapped in MyHttpCallback along with
 * a response class and a label. Two body styles are used: the profile edits post a JSON string
 * built from an AssocArray, while the binding and push-registration POSTs pass values through
 * param(). The class has no fields, so nothing carries over between calls.
 */
package com.ixrador.app.api;

import com.bighole.app.http.HttpSupport;
import com.bighole.app.http.MyHttpCallback;
import com.bighole.model.CompanyDetailModel;
import com.bighole.model.UserInfo2Model;
import com.bighole.model.UserInfo3Model;

import org.ayo.core.AssocArray;
import org.ayo.core.json.JsonUtils;
import org.ayo.http.callback.BaseHttpCallback;

public class UserApi {
    /**
     * 获取个人信息
     */
    public static void getUserInfo(BaseHttpCallback<UserInfo2Model> callback) {
        // No identifier is sent, so this method does not choose whose profile comes back; the
        // reply is typed as UserInfo2Model.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionGet()
                .url("https://api.example/xp/user/profile/mine")
                .callback(new MyHttpCallback<>(callback, UserInfo2Model.class, "个人资料-获取个人资料")));
    }


    /**
     * 绑定第三方账号
     *
     * @param platform 第三方账户类型
     * @param openId   第三方唯一id
     */
    public static void bindAuth(String platform, String openId, BaseHttpCallback<String> callback) {
        // Values go through param() rather than a JSON string entity, so this request is shaped
        // differently from the profile edits below.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/user/bind/oauth")
                .param("platform", platform)
                .param("openId", openId)
                .callback(new MyHttpCallback<>(callback, String.class, "绑定三方账号")));
    }


    /**
     * 工匠个人资料(中心)
     */
    public static void getUserInfoCenter(String masterId, BaseHttpCallback<UserInfo3Model> callback) {
        // The masterId argument is sent under the query key "master", not "masterId".
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionGet()
                .url("https://api.example/xp/user/center")
                .queryString("master", masterId)
                .callback(new MyHttpCallback<>(callback, UserInfo3Model.class, "个人资料-个人资料(中心)")));

    }


    /**
     * 修改昵称
     */
    public static void editNickName(String nickName, BaseHttpCallback<String> callback) {
        // The JSON key is lowercase "nickname" even though the parameter is nickName.
        AssocArray params = AssocArray
                .array()
                .add("nickname", nickName);
        // Nickname, head icon and address edits all post to the same profile update endpoint; each
        // sends only its own fields, so one call never carries the others.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/user/profile/update")
                .stringEntity(JsonUtils.toJson(params))
                .callback(new MyHttpCallback<>(callback, String.class, "个人资料-修改昵称")));
    }

    /**
     * 修改头像
     */
    public static void editHeadIcon(String headIcon, BaseHttpCallback<String> callback) {
        AssocArray params = AssocArray
                .array()
                .add("headIcon", headIcon);
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/user/profile/update")
                .stringEntity(JsonUtils.toJson(params))
                .callback(new MyHttpCallback<>(callback, String.class, "个人资料-修改头像")));
    }

    /**
     * 修改地址
     *
     * @param address       用户的地址
     * @param addressDetail 地址的详细描述
     * @param lon           经度
     * @param lat           纬度
     */
    public static void editAddress(String address, String addressDetail, String lon, String lat, BaseHttpCallback<String> callback) {
        // Coordinates travel as strings, e.g. lon "121.47" and lat "31.23" are sent unchanged;
        // nothing is parsed or range-checked here.
        AssocArray params = AssocArray
                .array()
                .add("address", address)
                .add("addressDetail", addressDetail)
                .add("lon", lon)
                .add("lat", lat);
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/user/profile/update")
                .stringEntity(JsonUtils.toJson(params))
                .callback(new MyHttpCallback<>(callback, String.class, "个人资料-修改地址")));
    }


    /**
     * 获取厂商详情
     */
    public static void getCompanyDetail(BaseHttpCallback<CompanyDetailModel> callback) {
        // Like getUserInfo, no id is sent; the reply is typed as CompanyDetailModel.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionGet()
                .url("https://api.example/xp/user/firm/detail")
                .callback(new MyHttpCallback<>(callback, CompanyDetailModel.class, "厂商-厂商详情")));
    }

    /**
     * 退出登录
     */
    public static void logout(BaseHttpCallback<String> callback) {
        // Logout is a GET with no parameters, and the caller learns the outcome only through the
        // callback.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionGet()
                .url("https://api.example/xp/user/logout")
                .callback(new MyHttpCallback<>(callback, String.class, "退出登录")));
    }


    /**
     * 上报极光ID
     *
     * @param registrationId 极光ID
     */
    public static void reportJPushId(String registrationId, BaseHttpCallback<String> callback) {
        // The registration id goes in as a param, not as a JSON body.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/user/update/push")
                .param("registrationId", registrationId)
                .callback(new MyHttpCallback<>(callback, String.class, "上报极光")));
    }


}
