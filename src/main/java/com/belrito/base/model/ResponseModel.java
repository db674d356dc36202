package com.belrito.base.model;

/** A service answer: whether it worked, its message and its data. */
public class ResponseModel {
    public boolean success;
    public String message;
    public Object data;
}
