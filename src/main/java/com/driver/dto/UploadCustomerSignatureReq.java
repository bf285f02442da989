package com.driver.dto;

/**
 * Body of ApiService.saveSignatureWithoutRxWithBody; no caller fills it yet.
 */
public class UploadCustomerSignatureReq {
}
