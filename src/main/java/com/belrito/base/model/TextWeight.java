/*
 * Enum of text weights with a single constant, MEDIUM.
 */
package com.belrito.base.model;

public enum TextWeight { MEDIUM }
