/*
 * Order, contact and complaint calls for users, masters and firms. Each method builds one request
 * with HttpSupport.getRequest() and passes it to HttpSupport.submitAnyRequestAsync, wrapping the
 * caller's BaseHttpCallback in MyHttpCallback with the reply type and a label. Data goes out in
 * three ways. Most lookups use GET with query strings. Saving a contact and creating an order use
 * POST with a JSON string body. Order actions such as cancel, grab, arrive, complete, transfer,
 * refuse, assign and complaint use POST with request params. List replies are typed through a
 * TypeReference, and no state is shared between calls.
 */
package com.ixrador.app.api;

import com.alibaba.fastjson.TypeReference;
import com.bighole.app.http.HttpSupport;
import com.bighole.app.http.MyHttpCallback;
import com.bighole.model.ContractModel;
import com.bighole.model.LoginThirdModel;
import com.bighole.model.MasterRobInfoModel;
import com.bighole.model.OpenOrderModel;
import com.bighole.model.Order2Model;
import com.bighole.model.OrderCreateSuccessModel;
import com.bighole.model.OrderInfoModel;
import com.bighole.model.OrderModel;

import java.util.List;

import org.ayo.core.AssocArray;
import org.ayo.core.json.JsonUtils;
import org.ayo.http.callback.BaseHttpCallback;

//订单与联系人相关接口
public class OrderApi {

    //获取联系人列表

    public static void getContractList(String page,String count,String type, BaseHttpCallback<ContractModel> callback){
        // page, count and type go into the query string as given, and the reply is parsed as
        // ContractModel.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/contact/list")
                .queryString("page",page)
                .queryString("count",count)
                .queryString("type",type)
                .callback(new MyHttpCallback<>(callback, ContractModel.class, "联系人-获取联系人列表")));

    }

    //添加or编辑联系人 xp/contact/save

    public static void addOrEditContract(String id,String name,String mobile,String gender,BaseHttpCallback<LoginThirdModel> callback) {
        // xp/contact/save
        AssocArray params = AssocArray.array()
                .add("id", id)
                .add("name", name)
                .add("mobile", mobile)
                .add("gender",gender);
        // id, name, mobile and gender are collected in insertion order and serialized into one
        // JSON string. The same call covers both adding and editing, and id is forwarded as given.
        String json = JsonUtils.toJson(params);
        // The JSON goes out as the raw POST body, and the reply is parsed into LoginThirdModel.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
                .url("https://api.example/xp/contact/save")
                .stringEntity(json)
                .callback(new MyHttpCallback<>(callback, LoginThirdModel.class, "联系人-添加or编辑联系人")));
    }

    //添加订单

    public static void addOrder(OrderModel orderModel,BaseHttpCallback<OrderCreateSuccessModel> callback){
        // xp/task/add
        String json = JsonUtils.toJson(orderModel);
        // Unlike the contact call, the whole OrderModel is serialized directly, so whatever
        // JsonUtils writes for it becomes the body. The reply is parsed into
        // OrderCreateSuccessModel.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
                .url("https://api.example/xp/task/add")
                .stringEntity(json)
                .callback(new MyHttpCallback<>(callback, OrderCreateSuccessModel.class, "订单-添加订单")));
    }

    //删除联系人 xp/contact/delete

    public static void deleteContract(String id,BaseHttpCallback<String> callback){
        // Deletion is a POST, but it carries id through param() rather than a JSON body.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
                .url("https://api.example/xp/contact/delete")
                .param("id",id)
                .callback(new MyHttpCallback<>(callback, String.class, "联系人-删除")));
    }

   //获取订单列表
    public static void getOrderList(String page,String status,BaseHttpCallback<Order2Model> callback){
        // Page size is fixed at "30" and assignType at "0". Callers choose only page and status.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/task/list")
                .queryString("page",page)
                .queryString("count","30")
                .queryString("status",status)
                .queryString("assignType","0")
                .callback(new MyHttpCallback<>(callback, Order2Model.class, "订单-用户获取订单列表")));
    }

    //师傅获取订单列表 xp/task/masterInfo
    public static void getMasterOrderList(String page,String status,BaseHttpCallback<Order2Model> callback){
        // The page size is fixed at 30 as in getOrderList, but no assignType is sent, and the
        // request goes to task/masterInfo.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/task/masterInfo")
                .queryString("page",page)
                .queryString("count","30")
                .queryString("status",status)
                .callback(new MyHttpCallback<>(callback, Order2Model.class, "订单-师傅获取订单列表")));
    }

    //获取订单详情
    public static void getOrderDetail(String id,BaseHttpCallback<OrderInfoModel> callback){
        // A single id query parameter is sent, and the reply is parsed into OrderInfoModel.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/task/detail")
                .queryString("id",id)
                .callback(new MyHttpCallback<>(callback, OrderInfoModel.class, "订单-获取订单信息")));
    }

    //取消订单
    public static void cancelOrder(String id,BaseHttpCallback<String> callback){
        // This posts to task/cancel with the id as a request parameter.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
                .url("https://api.example/xp/task/cancel")
                .param("id",id)
                .callback(new MyHttpCallback<>(callback, String.class, "订单-取消订单")));
    }

    //评价师傅
    public static void commentMaster(String id,String commentScore,String commentContent,BaseHttpCallback<String> callback){
        // The order id, score and content all go as request params. The score is a String and is
        // not range-checked before sending.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
            .url("https://api.example/xp/task/comment")
            .param("id",id)
            .param("commentScore",commentScore)
            .param("commentContent",commentContent)
            .callback(new MyHttpCallback<>(callback, String.class, "订单-评价")));

    }

    //获取订单抢单列表
    public static void getOrderRobList(String lat,String lon,BaseHttpCallback< List<MasterRobInfoModel>> callback){
        // The caller's lat and lon Strings are forwarded unchanged as query parameters. The reply
        // list is typed through a TypeReference of MasterRobInfoModel.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/task/grabbing")
                .queryString("lat",lat)
                .queryString("lon",lon)
                .callback(new MyHttpCallback<>(callback, new TypeReference<List<MasterRobInfoModel>>() {}, "订单-抢单信息列表")));
    }

    //获取厂商的订单列表
    public static void getOrderCompanyList(String page,String count,String status,String assignType,BaseHttpCallback<Order2Model> callback){
        // Unlike getOrderList, the caller sets count and assignType here, so neither the page size
        // nor the assignment filter is fixed.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/task/firmList")
                .queryString("page",page)
                .queryString("count",count)
                .queryString("status",status)
                .queryString("assignType",assignType)
                .callback(new MyHttpCallback<>(callback, Order2Model.class, "订单-厂商订单列表")));
    }

    //订单抢单接口
    public static void robOrder(String id, BaseHttpCallback<String> callback){
        // Grabbing an order is a POST with only the order id as a param, and the server's answer
        // is read as a String.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
                .url("https://api.example/xp/task/changeGrabbing")
                .param("id",id)
                .callback(new MyHttpCallback<>(callback, String.class, "订单-师傅抢单接口")));
    }

    //师傅已到
    public static void masterArrived(String id,BaseHttpCallback<String> callback){
    //xp/task/arrived
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
                .url("https://api.example/xp/task/arrived")
                .param( "id",id )
                .callback(new MyHttpCallback<>(callback, String.class, "订单-师傅已到")));
    }

    //订单完成
    public static void orderCompletion(String id,BaseHttpCallback<String> callback){
        //xp/task/completion
            HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
                .url("https://api.example/xp/task/completion")
                .param( "id",id )
                .callback(new MyHttpCallback<>(callback, String.class, "订单-订单完成")));
    }

    //转单求助
    public static void orderTransfer(String id,BaseHttpCallback<String> callback){
        //xp/task/transfer/help
            HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
                .url("https://api.example/xp/task/transfer/help")
                .param( "id",id )
                .callback(new MyHttpCallback<>(callback, String.class, "订单-转单求助")));
    }

    //抢单详情
    public static void getRobOrderDetail(String id,BaseHttpCallback<OpenOrderModel> callback){
        //xp/task/grab/detail
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/task/grab/detail")
                .queryString("id",id)
                .callback(new MyHttpCallback<>(callback, OpenOrderModel.class, "订单-抢单详情")));
    }

    //师傅拒绝
    public static void orderRefuse(String id,BaseHttpCallback<String> callback){
        //xp/task/refuse
            HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
                .url("https://api.example/xp/task/refuse")
                .param( "id",id )
                .callback(new MyHttpCallback<>(callback, String.class, "订单-拒接订单")));
    }

    //厂商订单详情
    public static void orderCompanyDetail(String id,BaseHttpCallback<String> callback){
        // The firm order detail reply is not parsed into a model, so the callback receives it as a
        // String for the caller to handle.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/task/real/detail")
                .queryString("id",id )
                .callback(new MyHttpCallback<>(callback, String.class, "厂商-订单详情")));
    }

    //投诉师傅
    public static void complaintMaster(String reason,String detail,String img,String taskId,BaseHttpCallback<String> callback){
        //xp/court/report
            HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
                .url("https://api.example/xp/court/report")
                .param( "reason",reason )
                .param("detail",detail)
                .param("img",img)
                .param("taskId",taskId )
                .callback(new MyHttpCallback<>(callback, String.class, "投诉-投诉师傅")));
    }

    //师傅申诉
    public static void complaintAppeal(String detail,String img,String caseId,BaseHttpCallback<String> callback){
        //xp/court/beg
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
            .actionPost()
            .url("https://api.example/xp/court/beg")
            .param( "detail",detail )
            .param("img",img)
            .param("caseId",caseId )
            .callback(new MyHttpCallback<>(callback, String.class, "投诉-师傅申诉")));

    }

    //投诉选项
    public static void getComplaintReasons(BaseHttpCallback<List<String>> callback){
        //xp/court/report/reasons
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
            .actionGet()
            .url("https://api.example/xp/court/report/reasons")
            .callback(new MyHttpCallback<>(callback,new TypeReference<List<String>>() {}, "投诉-选项")));
    }

    //厂商指派师傅
    public static void companyAssignMaster( String taskId,String masterId,BaseHttpCallback<String> callback){
        //xp/task/assign/master
            HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionPost()
                .url("https://api.example/xp/task/assign/master")
                .param( "taskId",taskId )
                .param( "masterId",masterId )
                .callback(new MyHttpCallback<>(callback, String.class, "厂商-指派师傅")));
    }

    //厂商删除订单

    public static void deleteCompanyOrder(String id,BaseHttpCallback<String> callback){
        //xp/task/delete
            HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/task/delete")
                .queryString("id",id)
                .callback(new MyHttpCallback<>(callback, String.class, "厂商-厂商删除订单")));
    }


}
