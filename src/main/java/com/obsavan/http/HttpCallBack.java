/*
 * Request callback contract: an optional start hook, plus abstract failure and JSON-string success
 * handlers.
 */
package com.obsavan.http;

public abstract class HttpCallBack {
    protected void start() {
    }

    protected abstract void failed();

    protected abstract void success(String jsonResult);
}
