package com.driver.RestApiCall;

/**
 * Answer of a background HTTP request: the reply or the error, with the caller's page id.
 */
public interface AsyncTaskListener {

    void onHttpResponse(String response, int pageId);

    void onError(String error, int pageId);
}
