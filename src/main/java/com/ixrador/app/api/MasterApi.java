/*
 * Calls for master listings and details, the area and same-skill lists, favouriting a master and
 * paging a master's comments. Each method builds a GET request from HttpSupport.getRequest() with
 * query parameters and submits it with HttpSupport.submitAnyRequestAsync. MyHttpCallback is given
 * either a model class or, for list replies, a TypeReference so the element type survives erasure,
 * plus a label. No state is kept between calls.
 */
package com.ixrador.app.api;

import com.alibaba.fastjson.TypeReference;
import com.bighole.app.http.HttpSupport;
import com.bighole.app.http.MyHttpCallback;
import com.bighole.model.CommentListModel;
import com.bighole.model.MasterInfoModel;
import com.bighole.model.MasterRobModel;
import com.ixrador.app.master.template.MasterModel;

import java.util.List;

import org.ayo.http.callback.BaseHttpCallback;

//师傅相关接口

public class MasterApi {
    //获取师傅列表
    public static void getMasterList(String page, String count, String keyword, BaseHttpCallback<List<MasterModel.TagsEntity.TagInfo>> callback) {
        // page, count and keyword are passed through as query parameters. TypeReference
        // keeps the TagInfo element type of the list.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/master/list")
                .queryString("page", page)
                .queryString("count", count)
                .queryString("keyword", keyword)
                .callback(new MyHttpCallback<>(callback, new TypeReference<List<MasterModel.TagsEntity.TagInfo>>() {}, "师傅-师傅列表")));
    }

    //获取师傅详情

    public static void getMasterDetail(String id, BaseHttpCallback<MasterInfoModel> callback) {
        // The caller's id is sent under the query key uid, not id, and the reply is parsed into
        // MasterInfoModel.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/master/detail")
                .queryString("uid", id)
                .callback(new MyHttpCallback<>(callback, MasterInfoModel.class, "师傅-师傅详情")));
    }

    //获取同擅长师傅列表

    public static void getMasterRobList(BaseHttpCallback<List<MasterRobModel>> callback) {
        // This call takes no parameters, and the reply is parsed as a List of MasterRobModel
        // through a TypeReference.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/master/grablist")
                .callback(new MyHttpCallback<>(callback, new TypeReference<List<MasterRobModel>>() {}, "师傅-获取同擅长师傅列表")));

    }

    //用户获取所在区的师傅列表

    public static void getMasterForAreaList(String areaCode, BaseHttpCallback<List<MasterRobModel>> callback){
        // The reply type is the same as in getMasterRobList, but the request goes to areaMaster
        // and carries the areaCode query parameter.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/master/areaMaster")
                .queryString("areaCode",areaCode)
                .callback(new MyHttpCallback<>(callback, new TypeReference<List<MasterRobModel>>(){}, "师傅-用户获取所在区的师傅列表")));

    }

    //收藏师傅

    public static void collectMaster(String m, String mid, BaseHttpCallback<String> callback) {
        // Adding a favourite is a GET with m and mid as query parameters, and both are forwarded
        // unchanged.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/collect/add")
                .queryString("m", m)
                .queryString("mid", mid)
                .callback(new MyHttpCallback<>(callback, String.class, "师傅-收藏师傅")));
    }

    //取消收藏师傅

    public static void unCollectMaster(String m, String mid, BaseHttpCallback<String> callback) {
        // This mirrors collectMaster: the same m and mid parameters are sent, but to
        // collect/delete instead of collect/add.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/collect/delete")
                .queryString("m", m)
                .queryString("mid", mid)
                .callback(new MyHttpCallback<>(callback, String.class, "师傅-取消收藏师傅")));
    }

    //获取评价列表

    public static void getCommentList(String page,String count,String uid, BaseHttpCallback<CommentListModel> callback){
        // uid selects whose comments are returned. page and count are forwarded as Strings, and
        // the reply is one CommentListModel.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/task/master/commentList")
                .queryString("page",page)
                .queryString("count",count)
                .queryString("uid",uid)
                .callback(new MyHttpCallback<>(callback, CommentListModel.class, "评价-评价列表")));
    }
}
