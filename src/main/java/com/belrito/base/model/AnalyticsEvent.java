/*
 * Data holder for one analytics event; the enums name the possible actions, categories and types,
 * but every field holding them is a plain String.
 */
package com.belrito.base.model;

public class AnalyticsEvent {
    public enum Action { ORDER_CREATED, SHARE }
    public enum Category { BASKET, CHECKOUT, PRODUCT }
    public enum Type { ADDRESS_EDITED, ADDRESS_CREATED }

    public String action;
    public String category;
    public String label;
    public Float value;
    public String type;
    public String platform;
    public Object data;
}
