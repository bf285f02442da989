package com.driver.RestApiCall;

/**
 * Answer of a RestApiCallJobStatus: the reply body with the page id and the status that was sent.
 */
public interface RestApiCallListenerJobStatus {

    void onResponseJob(String response, int pageId, String status);

    void onErrorJob(String error);
}
