/*
 * Plain JUnit tests of ApiServiceProvider's service against an ApiServer started for each test,
 * which is reached by pointing HttpClient's base-url system property at it. A search must come
 * back parsed into a Search bean, and both a refused connection and an HTTP error must reach
 * ResponseCallback.onFailure. The property is cleared after each test so that it does not carry
 * into the next.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elnoren.common.net.HttpClient;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.params.RequestParams;
import com.ui.menu1.bean.GoodsItem;
import com.ui.search.bean.Search;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.List;

import apistub.ApiServer;
import retrofit2.HttpException;

public class ApiServiceProviderTest {
    private ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = ApiServer.start();
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
    }

    @Test
    public void searchReachesTheServerAndComesBackAsItsBean() {
        RequestParams params = new RequestParams();
        params.put("page", 1);
        params.put("order", 3);
        params.put("is_tmall", 0);
        params.put("is_coupon", 0);
        params.put("keyword", "裙");

        // blockingFirst waits on this thread for the one response.
        Search search = ApiServiceProvider.getApiService().searchGoods(params).blockingFirst();

        // The data file's two skirts, dearest first.
        assertTrue(search.isSuccess());
        List<GoodsItem.ListBean> list = search.getData().getList();
        assertEquals(2, list.size());
        assertEquals("半身裙", list.get(0).getItemtitle());
        assertEquals("68.90", list.get(0).getItemendprice());
        assertEquals("连衣裙", list.get(1).getItemtitle());
        // Picture urls come back under the running server's base url.
        assertTrue(list.get(1).getItempic().startsWith(server.baseUrl()));
    }

    /** Collects what a callback is told, without schedulers: the request runs on this thread. */
    private static class Recorder extends ResponseCallback<Object> {
        /**
         * Each field stays null unless its callback ran.
         */
        Object success;
        Throwable failure;

        @Override
        public void onSuccess(Object o) {
            success = o;
        }

        @Override
        public void onFailure(Throwable throwable) {
            failure = throwable;
        }
    }

    @Test
    public void refusedAndFailedRequestsReachOnFailure() {
        Recorder refused = new Recorder();
        server.stop();
        // With the server stopped, the connection is refused, and the failure arrives as an
        // IOException.
        ApiServiceProvider.getApiService().getIndexSlide().subscribe(refused);
        assertNull(refused.success);
        assertTrue(refused.failure instanceof IOException);

        // Reassigning the field lets the @After method stop this second server.
        server = startServerAgain();
        Recorder notFound = new Recorder();
        // The trailing missing/ path makes every request miss with 404, which arrives as a
        // retrofit HttpException.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl() + "missing/");
        ApiServiceProvider.getApiService().getIndexSlide().subscribe(notFound);
        assertNull(notFound.success);
        assertEquals(404, ((HttpException) notFound.failure).code());
    }

    private static ApiServer startServerAgain() {
        try {
            return ApiServer.start();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
