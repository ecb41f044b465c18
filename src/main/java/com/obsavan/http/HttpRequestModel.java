/*
 * A mutable request description: a fixed url plus an ordered map of parameters that callers fill
 * with put before sending.
 */
package com.obsavan.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request's url and its parameters, sent as the query by get and as a form by post.
 */
public class HttpRequestModel {

    private String url;
    /**
     * LinkedHashMap keeps insertion order, so parameters go out in the order put was called
     * (pageNo before info in HttpHandlerTest). A repeated key keeps its first position but takes
     * the new value.
     */
    private Map<String, String> params = new LinkedHashMap<>();

    public HttpRequestModel(String url) {
        this.url = url;
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
