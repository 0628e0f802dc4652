/*
 * Sends the identity and qualification verification requests: a token fetch and a completion
 * report for personal verification, upload and query of master certificates, and company
 * application and query. Each method builds one request through HttpSupport.getRequest(), sets the
 * method and endpoint, adds any values with param(), and submits it with the caller's callback
 * wrapped in MyHttpCallback along with a response class and a label. The class has no fields and
 * does not enforce any call order.
 */
package com.ixrador.app.api;

import com.bighole.app.http.HttpSupport;
import com.bighole.app.http.MyHttpCallback;
import com.bighole.model.VerifyCompanyModel;
import com.bighole.model.VerifyModel;

import org.ayo.http.callback.BaseHttpCallback;

public class VerifyApi {

    /**
     * 个人实名认证
     */
    public static void userVerify(BaseHttpCallback<VerifyModel> callback) {
        // A GET with no parameters whose reply is typed as VerifyModel.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionGet()
                .url("https://api.example/xp/apply/get_ali_token")
                .callback(new MyHttpCallback<>(callback, VerifyModel.class, "实名认证-个人实名认证")));
    }


    /**
     * 个人实名认证成功回调
     */
    public static void userVerifySuccess(BaseHttpCallback<String> callback) {
        // Sends no parameters, and the reply is handled as a String.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionGet()
                .url("https://api.example/xp/apply/report_ali_finish")
                .callback(new MyHttpCallback<>(callback, String.class, "实名认证-个人实名认证成功回调")));
    }

    /**
     * 师傅资质上传
     */
    public static void masterVerifyCert(String cert1, String cert2, String cert3, String cert4, BaseHttpCallback<String> callback) {
        // Exactly four certificate values are sent, as form params cert1 to cert4.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/apply/master/cert/upload")
                .param("cert1", cert1)
                .param("cert2", cert2)
                .param("cert3", cert3)
                .param("cert4", cert4)
                .callback(new MyHttpCallback<>(callback, String.class, "实名认证-师傅资质上传")));
    }

    /**
     * 师傅实名认证查询
     */
    public static void getMasterVerifyCert(BaseHttpCallback<String> callback) {
        // The review information comes back as a raw String rather than a model.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionGet()
                .url("https://api.example/xp/apply/master/cert/get")
                .callback(new MyHttpCallback<>(callback, String.class, "实名认证-师傅资质审核信息获取")));
    }


    /**
     * 厂商实名认证
     *
     * @param isBoss       是否是法人
     * @param companyPhoto 厂商Logo（图片url）
     * @param QQ           QQ，不会被提交
     */
    public static void compVerifyCert(String isBoss, String companyPhoto, String QQ, BaseHttpCallback<String> callback) {
        // isBoss is a String, so whatever text the caller passes is sent as is.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/apply/company/apply")
                .param("isBoss", isBoss)
                .param("companyPhoto", companyPhoto)
                .callback(new MyHttpCallback<>(callback, String.class, "实名认证-厂商资质申请")));
    }


    /**
     * 厂商实名认证查询
     */
    public static void getCompVerifyCert(BaseHttpCallback<VerifyCompanyModel> callback) {
        // The query reply is typed as VerifyCompanyModel, while the apply call above returns a
        // String.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionGet()
                .url("https://api.example/xp/apply/company/detail")
                .callback(new MyHttpCallback<>(callback, VerifyCompanyModel.class, "实名认证-厂商资质审核查询")));
    }

}
