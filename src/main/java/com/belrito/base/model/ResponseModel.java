/*
 * Plain result holder: success flag, message text and an untyped payload.
 */
package com.belrito.base.model;

public class ResponseModel {
    public boolean success;
    public String message;
    public Object data;
}
