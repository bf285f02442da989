package com.driver.RestApiCall;

/**
 * Answer of a RestApiCallPost: the reply body with the caller's page id, or the error.
 */
public interface RestApiCallListener {

    void onResponse(String response, int pageId);

    void onError(String error);
}
