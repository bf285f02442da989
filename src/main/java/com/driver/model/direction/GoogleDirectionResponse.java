package com.driver.model.direction;

/**
 * Reply of ApiService.getDirectionPath; nothing reads its fields yet.
 */
public class GoogleDirectionResponse {
}
