/*
 * Builds and submits the union requests: reading the caller's union, creating and editing a union,
 * listing members and reading one member's details or recent data, and joining, quitting or
 * removing a member. Each static method takes a request from HttpSupport.getRequest(), sets GET or
 * POST and the endpoint, and attaches values either as query-string pairs or as a JSON string
 * built from an AssocArray with JsonUtils.toJson. It then wraps the caller's BaseHttpCallback in a
 * MyHttpCallback, together with the expected response class and a label, and hands it to
 * HttpSupport.submitAnyRequestAsync. The methods return nothing, so results reach the caller only
 * through the callback.
 */
package com.ixrador.app.api;

import com.bighole.app.http.HttpSupport;
import com.bighole.app.http.MyHttpCallback;
import com.bighole.model.UnionCreateSModel;
import com.bighole.model.UnionDetailModel;
import com.bighole.model.UnionListModel;
import com.bighole.model.UnionMemberModel;
import com.bighole.model.UnionTaskModel;

import org.ayo.core.AssocArray;
import org.ayo.core.json.JsonUtils;
import org.ayo.http.callback.BaseHttpCallback;

/**
 * Has no fields and keeps no state between calls, so the code here imposes no order on its
 * methods.
 */
public class UnionApi {
    /**
     * 我的工会信息
     */
    public static void getUnionDetail(BaseHttpCallback<UnionDetailModel> callback) {
        // No id is sent, so this method does not choose which union's detail comes back; the reply
        // is typed as UnionDetailModel.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionGet()
                .url("https://api.example/xp/union/mine/detail")
                .callback(new MyHttpCallback<>(callback, UnionDetailModel.class, "工会-工会详情")));
    }

    /**
     * 创建工会
     *
     * @param headIcon 工会头像
     * @param name     工会名称
     * @param summary  工会简介
     * @param seller   使用话术
     * @param type     工会性质
     */
    public static void unionCreate(String headIcon, String name, String summary, String seller, String type, BaseHttpCallback<UnionCreateSModel> callback) {
        // The five values become one JSON object sent as the raw request entity rather than as
        // form fields, e.g. name "A" and type "1" appear as "name":"A" and "type":"1".
        AssocArray params = AssocArray
                .array()
                .add("headIcon", headIcon)
                .add("name", name)
                .add("summary", summary)
                .add("seller", seller)
                .add("type", type);
        // Create is the only POST here that types its reply as a model (UnionCreateSModel);
        // update, join, quit and kick expect a plain String.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/union/create")
                .stringEntity(JsonUtils.toJson(params))
                .callback(new MyHttpCallback<>(callback, UnionCreateSModel.class, "工会-创建工会")));
    }

    /**
     * 修改工会信息
     *
     * @param headIcon 工会头像
     * @param name     工会名称
     * @param summary  工会简介
     * @param id       工会id
     */
    public static void unionUpdate(String headIcon, String name, String summary, String id, BaseHttpCallback<String> callback) {
        // Same body shape as create without seller and type, plus id, which names the union to
        // change; every field is added on each call.
        AssocArray params = AssocArray
                .array()
                .add("headIcon", headIcon)
                .add("name", name)
                .add("summary", summary)
                .add("id", id);
        // The reply is handled as a plain String, so the caller reads success from the callback
        // rather than from a parsed model.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/union/update")
                .stringEntity(JsonUtils.toJson(params))
                .callback(new MyHttpCallback<>(callback, String.class, "工会-修改信息")));
    }

    /**
     * 工会详情之获取工会会员列表
     *
     * @param id    工会id
     * @param page  当前页数
     * @param count 每页个数
     */
    public static void getUnionMemberList(String id, String page, String count, BaseHttpCallback<UnionListModel> callback) {
        // Paging travels as strings in the query string, e.g. id "7", page "1", count "20" give
        // id=7, page=1 and count=20; no range check is made here.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionGet()
                .url("https://api.example/xp/union/member/list")
                .queryString("id", id)
                .queryString("page", page)
                .queryString("count", count)
                .callback(new MyHttpCallback<>(callback, UnionListModel.class, "工会-成员列表")));
    }


    /**
     * 工会详情之获取工会会员详情
     *
     * @param uid 用户id
     */
    public static void getUnionMemberDetail(String uid, final String nickname, BaseHttpCallback<UnionMemberModel> callback) {
        // The member is selected by uid in the query string; the reply is typed as
        // UnionMemberModel.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionGet()
                .url("https://api.example/xp/union/member/detail")
                .queryString("uid", uid)
                .callback(new MyHttpCallback<>(callback, UnionMemberModel.class, "工会-成员详情")));
    }

    /**
     * 工会详情之近期数据
     *
     * @param uid 用户id
     */
    public static void getUnionTaskDetail(String uid, BaseHttpCallback<UnionTaskModel> callback) {
        // Same uid query as the member detail call but a different endpoint, with the reply typed
        // as UnionTaskModel.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionGet()
                .url("https://api.example/xp/union/member/taskdetail")
                .queryString("uid", uid)
                .callback(new MyHttpCallback<>(callback, UnionTaskModel.class, "工会-成员近期数据详情")));
    }


    /**
     * 加入工会
     *
     * @param unionId 工会id
     */
    public static void unionJoin(String unionId, BaseHttpCallback<String> callback) {
        // The body is a one-key JSON object, e.g. unionId "7" gives {"unionId":"7"}.
        AssocArray params = AssocArray
                .array()
                .add("unionId", unionId);
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/union/join")
                .stringEntity(JsonUtils.toJson(params))
                .callback(new MyHttpCallback<>(callback, String.class, "工会-加入")));
    }


    /**
     * 退出工会
     *
     * @param unionId 工会id
     */
    public static void unionQuit(String unionId, BaseHttpCallback<String> callback) {
        // Quit sends the same one-key body as join; only the endpoint and label differ.
        AssocArray params = AssocArray
                .array()
                .add("unionId", unionId);
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/union/quit")
                .stringEntity(JsonUtils.toJson(params))
                .callback(new MyHttpCallback<>(callback, String.class, "工会-退出")));
    }


    /**
     * 踢人
     *
     * @param unionId 工会id
     * @param uid     用户id
     */
    public static void unionKick(String unionId, String uid, BaseHttpCallback<String> callback) {
        // Both the union and the member to remove are sent, e.g. {"unionId":"7","uid":"42"}.
        AssocArray params = AssocArray
                .array()
                .add("unionId", unionId)
                .add("uid", uid);
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/union/kick")
                .stringEntity(JsonUtils.toJson(params))
                .callback(new MyHttpCallback<>(callback, String.class, "工会-解约")));
    }

}
