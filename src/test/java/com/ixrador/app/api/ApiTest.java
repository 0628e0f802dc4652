/*
 * Calls the API classes directly against the mock server and checks both sides of each call. On
 * the way out it checks the method, path, query, body and headers; on the way back, how the
 * code/message/data wrapper reaches the Reply callback. Each test queues its replies, calls one
 * API method, waits with await and then takes the recorded request. Success needs code 200 and
 * data that fits the callback's type; the failures tested here arrive with success false, a code
 * and a reason.
 */
package com.ixrador.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bighole.app.ServerTest;
import com.bighole.app.account.UserCenter;
import com.bighole.model.AdviceModel;
import com.bighole.model.AuthTokenModel;
import com.bighole.model.BillListModel;
import com.bighole.model.ContractModel;
import com.bighole.model.SearchResult;
import com.bighole.model.UnionCreateSModel;
import com.ixrador.app.master.template.MasterModel;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class ApiTest extends ServerTest {

    @Test
    public void accountLoginPostsJsonAndReadsModel() throws Exception {
        reply("{\"code\":200,\"message\":\"ok\",\"data\":{\"token\":\"t1\",\"uid\":7}}");
        Reply<AuthTokenModel> reply = new Reply<>();
        AccountApi.loginByCode("13812345678", "1234", "o2", reply);
        await(reply);
        RecordedRequest request = taken();
        assertEquals("POST /xp/user/login_code", request.getMethod() + " " + request.getPath());
        // JSON keys keep the order the call builds them in: account, code, oauth2_id.
        assertEquals("{\"account\":\"13812345678\",\"code\":\"1234\",\"oauth2_id\":\"o2\"}", request.getBody().readUtf8());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("t1", reply.data.getToken());
        // data is read as a model that still answers raw key lookups such as getIntValue.
        assertEquals(7, reply.data.getIntValue("uid"));
    }

    @Test
    public void adviceListReadsElements() throws Exception {
        reply("{\"code\":200,\"data\":[{\"id\":1,\"name\":\"建议\"},{\"id\":2}]}");
        Reply<List<AdviceModel>> reply = new Reply<>();
        AdviceApi.getAdvice(reply);
        await(reply);
        assertEquals("/xp/feedback/type/list", taken().getPath());
        assertEquals(2, reply.data.size());
        // Elements missing a key are still accepted; the second one has only an id.
        assertEquals("建议", reply.data.get(0).getString("name"));
    }

    @Test
    public void commonSearchEncodesQuery() throws Exception {
        reply("{\"code\":200,\"data\":{\"masters\":[]}}");
        Reply<SearchResult> reply = new Reply<>();
        CommonApi.search("水管 维修", reply);
        await(reply);
        // The keyword is form-encoded, with UTF-8 bytes as percent escapes and the space as "+".
        assertEquals("GET /xp/master/search?keyword=%E6%B0%B4%E7%AE%A1+%E7%BB%B4%E4%BF%AE", taken().getRequestLine().replace(" HTTP/1.1", ""));
        assertTrue(reply.data.getJSONArray("masters").isEmpty());
    }

    @Test
    public void masterListReadsNestedType() throws Exception {
        reply("{\"code\":200,\"data\":[{\"tag\":\"电工\"}]}");
        Reply<List<MasterModel.TagsEntity.TagInfo>> reply = new Reply<>();
        MasterApi.getMasterList("2", "20", "电", reply);
        await(reply);
        // The arguments go into the query in page, count, keyword order, with the keyword
        // percent-encoded.
        assertEquals("/xp/master/list?page=2&count=20&keyword=%E7%94%B5", taken().getPath());
        assertEquals("电工", reply.data.get(0).getString("tag"));
    }

    @Test
    public void orderCancelPostsForm() throws Exception {
        reply("{\"code\":200,\"data\":\"已取消\"}");
        Reply<String> reply = new Reply<>();
        OrderApi.cancelOrder("5", reply);
        await(reply);
        RecordedRequest request = taken();
        assertEquals("POST /xp/task/cancel", request.getMethod() + " " + request.getPath());
        // Cancel sends its id as a form body rather than the JSON that login sends.
        assertEquals("id=5", request.getBody().readUtf8());
        assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        // A string data field is handed back as is.
        assertEquals("已取消", reply.data);
    }

    @Test
    public void orderQueriesSendTheirArguments() throws Exception {
        reply("{\"code\":200,\"data\":{\"total\":0}}");
        // Two replies queued at once are used in call order: the contact list first, then the
        // delete.
        reply("{\"code\":200,\"data\":\"已删除\"}");
        Reply<ContractModel> contacts = new Reply<>();
        OrderApi.getContractList("1", "10", "2", contacts);
        await(contacts);
        assertEquals("/xp/contact/list?page=1&count=10&type=2", taken().getPath());
        Reply<String> deleted = new Reply<>();
        OrderApi.deleteCompanyOrder("7", deleted);
        await(deleted);
        assertEquals("/xp/task/delete?id=7", taken().getPath());
    }

    @Test
    public void unionCreatePostsAllKeys() throws Exception {
        reply("{\"code\":200,\"data\":{\"id\":\"u9\"}}");
        Reply<UnionCreateSModel> reply = new Reply<>();
        UnionApi.unionCreate("h.png", "工会", "简介", "话术", "1", reply);
        await(reply);
        // All five keys are sent in argument order, with the Chinese values written unescaped in
        // the JSON text.
        assertEquals("{\"headIcon\":\"h.png\",\"name\":\"工会\",\"summary\":\"简介\",\"seller\":\"话术\",\"type\":\"1\"}",
                taken().getBody().readUtf8());
        assertEquals("u9", reply.data.getString("id"));
    }

    @Test
    public void userBindAuthPostsFormAndSendsToken() throws Exception {
        // Logging in first is what puts the token header on the request.
        UserCenter.getDefault().notifyLogin("tok");
        reply("{\"code\":200,\"data\":null}");
        Reply<String> reply = new Reply<>();
        UserApi.bindAuth("qq", "open id", reply);
        await(reply);
        RecordedRequest request = taken();
        // In a form body the space in the openId becomes "+".
        assertEquals("platform=qq&openId=open+id", request.getBody().readUtf8());
        assertEquals("tok", request.getHeader("token"));
        assertTrue(reply.success);
        // A null data still counts as success for a String callback, and data stays null.
        assertNull(reply.data);
    }

    @Test
    public void verifyCertGivesObjectAsJsonText() throws Exception {
        reply("{\"code\":200,\"data\":{\"cert1\":\"a.png\"}}");
        Reply<String> reply = new Reply<>();
        VerifyApi.getMasterVerifyCert(reply);
        await(reply);
        RecordedRequest request = taken();
        assertEquals("/xp/apply/master/cert/get", request.getPath());
        // This test logs nobody in, and no token header is sent.
        assertNull(request.getHeader("token"));
        // An object in data reaches a String callback as its JSON text.
        assertEquals("{\"cert1\":\"a.png\"}", reply.data);
    }

    @Test
    public void walletListSendsPaging() throws Exception {
        reply("{\"code\":200,\"data\":{\"total\":3}}");
        Reply<BillListModel> reply = new Reply<>();
        WalletApi.getWalletList("2", "10", reply);
        await(reply);
        assertEquals("/xp/trade/list?page=2&count=10", taken().getPath());
        assertEquals(3, reply.data.getIntValue("total"));
    }

    @Test
    public void failuresReachCallback() throws Exception {
        reply("{\"code\":401,\"message\":\"请先登录\"}");
        server.enqueue(new MockResponse().setResponseCode(500));
        reply("<html>not json</html>");
        reply("{\"data\":{}}");
        reply("{\"code\":200,\"data\":[1]}");
        // 另一个 code、HTTP 500、不是 JSON、没有外壳、data 与类型不符
        int[] codes = {401, 500, -1, -1, -1};
        // A server code such as 401 keeps its message, and HTTP 500 gives the status code and
        // text. The last three replies all give code -1 with the same reason.
        String[] reasons = {"请先登录", "Server Error", "返回数据格式错误", "返回数据格式错误", "返回数据格式错误"};
        for (int i = 0; i < codes.length; i++) {
            Reply<AuthTokenModel> reply = new Reply<>();
            AccountApi.loginByCode("138", "1", null, reply);
            await(reply);
            assertFalse(reply.success);
            assertEquals(codes[i], reply.info.code);
            assertEquals(reasons[i], reply.info.reason);
            // data stays null in each of the five cases.
            assertNull(reply.data);
        }
    }

    @Test
    public void noServerFailsWithMinusOne() throws Exception {
        // With the server shut down the call cannot connect, and that also ends in code -1, as a
        // format error does.
        server.shutdown();
        Reply<String> reply = new Reply<>();
        AccountApi.getCode("138", reply);
        await(reply);
        assertFalse(reply.success);
        assertEquals(-1, reply.info.code);
    }
}
