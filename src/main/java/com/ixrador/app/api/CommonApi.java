/*
 * Shared calls: a file upload, plus hot search words and site-wide search. The upload goes through
 * OssUploader.INSTANCE rather than HttpSupport, and an adapter turns the uploader's success,
 * progress and failure events into the onFinish and progress-listener calls the rest of the API
 * uses. The two search methods build GET requests in the same way as the other API classes.
 */
package com.ixrador.app.api;

import com.alibaba.fastjson.TypeReference;
import com.bighole.app.http.HttpSupport;
import com.bighole.app.http.MyHttpCallback;
import com.bighole.app.uploader.FileUploadCallback;
import com.bighole.app.uploader.OssUploader;
import com.bighole.model.SearchKeyVO;
import com.bighole.model.SearchResult;

import java.io.File;
import java.util.List;

import org.ayo.http.callback.BaseHttpCallback;
import org.ayo.http.callback.FailInfo;
import org.ayo.http.callback.ProgressRequestListener;

//系统公共接口

public class CommonApi {

    //oss图片

    public static void upload(File file, BaseHttpCallback<String> baseHttpCallback){
        // This overload passes a null listener, so progress updates are dropped and only the final
        // result reaches the callback.
        upload(file,baseHttpCallback,null);
    }
    /**
     * 上传图片
     * **/
    public static void upload(File file, BaseHttpCallback<String> baseHttpCallback, ProgressRequestListener progressRequestListener){
        // The uploader gets null as its first argument, then the file and an adapter callback.
        OssUploader.INSTANCE.upload(null, file, new FileUploadCallback() {
            // On success only the returned url reaches the caller, as the result of onFinish with
            // the success flag true. The path argument is ignored.
            @Override
            public void onUploadOk(String path, String url) {
                baseHttpCallback.onFinish(null,true,null,url);
            }

            @Override
            public void updateProgress(String path, double progress) {
                // Progress is reported against a total of 100, so the double is treated as a
                // percentage and the cast truncates it; for example, 42.9 is passed as 42. The
                // third argument is always false here.
                if(progressRequestListener != null) progressRequestListener.onRequestProgress((long)progress,100,false);
            }

            @Override
            public void onUploadFail(String path, int code, String message) {
                // Failure always reports code 1 in FailInfo together with the uploader's message.
                // The uploader's own code is not passed on.
                baseHttpCallback.onFinish(null,false,new FailInfo(1,message),null);
            }
        });
    }

    //热搜词
    public static void getHotWords(BaseHttpCallback<List<SearchKeyVO>> callback){
        //xp/search/hot
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/search/hot")
                .callback(new MyHttpCallback<>(callback, new TypeReference<List<SearchKeyVO>>(){}, "联系人-获取联系人列表")));

    }

    //全站搜索
    public static void search(String keyword,BaseHttpCallback<SearchResult> callback ){
        // keyword goes into the query string as given, and the reply is parsed as one
        // SearchResult.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest()
                .actionGet()
                .url("https://api.example/xp/master/search")
                .queryString("keyword",keyword)
                .callback(new MyHttpCallback<>(callback, SearchResult.class, "联系人-获取联系人列表")));
    }
}
