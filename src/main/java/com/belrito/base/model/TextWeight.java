package com.belrito.base.model;

/** Font weights the app's texts use. */
public enum TextWeight { REGULAR, MEDIUM }
