package com.driver.dto.regular_job.response;

/**
 * One entry of RegularJobResponse; nothing reads its fields.
 */
public class Data {
}
