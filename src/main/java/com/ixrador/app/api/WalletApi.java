/*
 * Builds the payment, wallet and bill requests. Each of the four pay methods posts a JSON body
 * with payType and calculatePrice plus one item key (amountYuan, taskId or unionId) and expects a
 * PayCompleteModel. The other methods query a pay result, read the balance, page through bills or
 * post a withdrawal. Every call goes through HttpSupport.getRequest(), attaches query values or a
 * JSON string from JsonUtils.toJson, and submits the request with the callback wrapped in
 * MyHttpCallback. Amounts stay Strings throughout and are never parsed or checked here.
 */
package com.ixrador.app.api;

import com.bighole.app.http.HttpSupport;
import com.bighole.app.http.MyHttpCallback;
import com.bighole.model.BillListModel;
import com.bighole.model.WalletModel;

import org.ayo.core.AssocArray;
import org.ayo.core.json.JsonUtils;
import org.ayo.http.callback.BaseHttpCallback;
import org.ayo.pay.PayCompleteModel;

/**
 * Has no fields; each method builds and submits its request on its own.
 */
public class WalletApi {
    /**
     * 充值
     *
     * @param payType        支付方式
     * @param amountYuan     充值金额，单位元
     * @param calculatePrice 计算价格
     */
    public static void payRecharge(String payType, String amountYuan, String calculatePrice, BaseHttpCallback<PayCompleteModel> callback) {
        // The amount stays a String in yuan, e.g. "10.00" is sent as "10.00" and is not converted
        // to smaller units.
        AssocArray params = AssocArray
                .array()
                .add("payType", payType)
                .add("calculatePrice", calculatePrice)
                .add("amountYuan", amountYuan);
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/pay/order/recharge")
                .stringEntity(JsonUtils.toJson(params))
                .callback(new MyHttpCallback<>(callback, PayCompleteModel.class, "支付-充值")));
    }

    /**
     * 充值信用金
     *
     * @param payType        支付方式
     * @param amountYuan     充值金额，单位元
     * @param calculatePrice 计算价格
     */
    public static void paySafeCoin(String payType, String amountYuan, String calculatePrice, BaseHttpCallback<PayCompleteModel> callback) {
        // Same body shape as payRecharge, so the endpoint is the only thing that separates the two
        // requests.
        AssocArray params = AssocArray
                .array()
                .add("payType", payType)
                .add("calculatePrice", calculatePrice)
                .add("amountYuan", amountYuan);
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/pay/order/safe_coin")
                .stringEntity(JsonUtils.toJson(params))
                .callback(new MyHttpCallback<>(callback, PayCompleteModel.class, "支付-充值信用金")));
    }


    /**
     * 上门费
     *
     * @param payType        支付方式
     * @param taskId         任务id
     * @param calculatePrice 计算价格
     */
    public static void payOrderService(String payType, String taskId, String calculatePrice, BaseHttpCallback<PayCompleteModel> callback) {
        // The task id takes the place of the amount, so no amountYuan is sent here, but
        // calculatePrice still is.
        AssocArray params = AssocArray
                .array()
                .add("payType", payType)
                .add("calculatePrice", calculatePrice)
                .add("taskId", taskId);
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/pay/order/service")
                .stringEntity(JsonUtils.toJson(params))
                .callback(new MyHttpCallback<>(callback, PayCompleteModel.class, "支付-上门费")));
    }

    /**
     * 买工会
     *
     * @param payType        支付方式
     * @param unionId        工会ID
     * @param calculatePrice 计算价格
     */
    public static void payOrderUnion(String payType, String unionId, String calculatePrice, BaseHttpCallback<PayCompleteModel> callback) {
        // Like the service payment, the item is named by an id, here unionId.
        AssocArray params = AssocArray
                .array()
                .add("payType", payType)
                .add("calculatePrice", calculatePrice)
                .add("unionId", unionId);
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/pay/order/union")
                .stringEntity(JsonUtils.toJson(params))
                .callback(new MyHttpCallback<>(callback, PayCompleteModel.class, "支付-买工会")));
    }


    /**
     * 支付结果查询
     *
     * @param orderNo 订单号
     */
    public static void getPayResult(String orderNo, BaseHttpCallback<String> callback) {
        // orderNo goes in the query string, and the result is a raw String, so reading the paid
        // state is left to the caller.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionGet()
                .url("https://api.example/xp/pay/order/query")
                .queryString("orderNo", orderNo)
                .callback(new MyHttpCallback<>(callback, String.class, "支付-查询支付结果")));
    }

    /**
     * 获取钱包余额
     */
    public static void getWalletMoney(BaseHttpCallback<WalletModel> callback) {
        // No parameters are sent; the balance reply is typed as WalletModel.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionGet()
                .url("https://api.example/xp/wallet/mine")
                .callback(new MyHttpCallback<>(callback, WalletModel.class, "钱包-获取钱包Money")));
    }

    /**
     * 账单明细列表
     *
     * @param page  当前页数
     * @param count 每页个数
     */
    public static void getWalletList(String page, String count, BaseHttpCallback<BillListModel> callback) {
        // Paging values are strings, e.g. page "2" and count "10" give page=2 and count=10 in the
        // query.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionGet()
                .url("https://api.example/xp/trade/list")
                .queryString("page", page)
                .queryString("count", count)
                .callback(new MyHttpCallback<>(callback, BillListModel.class, "钱包-账单明细列表")));
    }

    /**
     * 提现
     *
     * @param platform 提现渠道
     * @param amount   提现金额
     */
    public static void withdraw(String platform, String amount, BaseHttpCallback<String> callback) {
        // The platform argument is sent under the key "type", not "platform", e.g. platform "1"
        // and amount "50" give {"type":"1","amount":"50"}.
        AssocArray params = AssocArray
                .array()
                .add("type", platform)
                .add("amount", amount);
        // The withdrawal posts a JSON body, and the outcome comes back as a String.
        HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
                .url("https://api.example/xp/wallet/withdraw")
                .stringEntity(JsonUtils.toJson(params))
                .callback(new MyHttpCallback<>(callback, String.class, "钱包-提现")));
    }

}
