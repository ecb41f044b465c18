/*
 * Checks HttpHandler end to end against MockWebServer. get must put the parameters in the query,
 * post must send them as a form body, and each call must report start followed by either the body
 * or failed. Responses are queued in order and used one per request.
 */
package com.obsavan.http;

import static org.junit.Assert.assertEquals;

import com.obsavan.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class HttpHandlerTest extends AppTest {

    /**
     * Shared by every recorder, so the whole sequence of callbacks across the three calls can be
     * asserted at once.
     */
    private final List<String> calls = new ArrayList<>();

    private HttpCallBack recorder() {
        return new HttpCallBack() {
            @Override
            protected void start() {
                calls.add("start");
            }

            @Override
            protected void failed() {
                calls.add("failed");
            }

            @Override
            protected void success(String jsonResult) {
                calls.add(jsonResult);
            }
        };
    }

    @Test
    public void getSendsTheQueryAndPostTheFormAndEachReportsItsAnswer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"ok\":1}"));
        server.enqueue(new MockResponse().setBody("{\"ok\":2}"));
        // The third answer is a 500, which must end in failed.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        HttpRequestModel model = new HttpRequestModel(server.url("/api").toString());
        model.put("pageNo", "1");
        // A value with a space and non-ASCII characters exercises the encoding.
        model.put("info", "开 奖");

        HttpHandler.get(model, recorder());
        // Each call adds two entries, start and then the body or failed, so counts of 2, 4 and 6
        // mark the end of each call.
        waitFor(() -> calls.size() == 2);
        // takeRequest returns requests in the order they arrived.
        assertEquals("/api?pageNo=1&info=%E5%BC%80%20%E5%A5%96", server.takeRequest().getPath());
        HttpHandler.post(model, recorder());
        waitFor(() -> calls.size() == 4);
        RecordedRequest post = server.takeRequest();
        assertEquals("POST", post.getMethod());
        assertEquals("pageNo=1&info=%E5%BC%80%20%E5%A5%96", post.getBody().readUtf8());
        HttpHandler.get(model, recorder());
        waitFor(() -> calls.size() == 6);
        assertEquals(List.of("start", "{\"ok\":1}", "start", "{\"ok\":2}", "start", "failed"), calls);
        server.shutdown();
    }
}
