/*
 * Holds the menu type enum, which separates product entries from category entries.
 */
package com.belrito.base.util;

public final class MenuConstants {
    public enum MenuType { PRODUCT, CATEGORY }
}
