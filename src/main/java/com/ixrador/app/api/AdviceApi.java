/*
 * Calls for the feedback and message screens: submitting feedback, loading the feedback type
 * options and paging the notification list. Each method fills one request from
 * HttpSupport.getRequest() and submits it through HttpSupport.submitAnyRequestAsync. Results reach
 * the caller's callback through MyHttpCallback, which is given the reply type and a label.
 */
package com.ixrador.app.api;

import com.alibaba.fastjson.TypeReference;
import com.bighole.app.http.HttpSupport;
import com.bighole.app.http.MyHttpCallback;
import com.bighole.model.AdviceModel;
import com.bighole.model.MessageListModel;

import java.util.List;

import org.ayo.core.AssocArray;
import org.ayo.core.json.JsonUtils;
import org.ayo.http.callback.BaseHttpCallback;

//意见反馈
public class AdviceApi {

    //提交意见反馈
    public static void createAdvice(String type,String content,String medias,BaseHttpCallback<String> callback){
        // xp/feedback/add
        AssocArray params = AssocArray.array()
                .add("type", type)
                .add("content", content)
                .add("medias",medias);
        // type, content and medias are sent together as one JSON body. medias is a single String,
        // not a list.
        String json = JsonUtils.toJson(params);
        // The body is posted to feedback/add, and the reply comes back as a String.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
                .url("https://api.example/xp/feedback/add")
                .stringEntity(json)
                .callback(new MyHttpCallback<>(callback, String.class, "意见反馈-提交")));

    }

    //意见反馈类型选项
    public static void getAdvice(BaseHttpCallback<List<AdviceModel>> callback){
        // An anonymous TypeReference subclass keeps the List<AdviceModel> element type, which a
        // plain List.class would lose to erasure.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/feedback/type/list")
                .callback(new MyHttpCallback<>(callback, new TypeReference<List<AdviceModel>>(){}, "意见反馈-类型选项")));
    }

    //获取消息列表
    public static void getMessageList(String page,String count,String type,BaseHttpCallback<MessageListModel> callback){
        // The paging values and type arrive as Strings and go straight into the query. The reply
        // is one MessageListModel, not a list.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/notify/list")
                .queryString("page",page)
                .queryString("count",count)
                .queryString("type",type)
                .callback(new MyHttpCallback<>(callback, MessageListModel.class, "消息-消息列表")));
    }
}
