/*
 * Named date patterns whose text is passed to a date formatter through getValue.
 */
package com.syvetor.basis.utils.date;

/** Date patterns. */
public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
