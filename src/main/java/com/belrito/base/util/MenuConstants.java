package com.belrito.base.util;

/** Kinds of menu entries. */
public final class MenuConstants {
    public enum MenuType { PRODUCT, CATEGORY, URL }
}
