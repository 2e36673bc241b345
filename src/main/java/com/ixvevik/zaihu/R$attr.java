/*
 * Holds the int ID of the pic attribute; R$styleable.MyRadioButton lists the same value.
 */
package com.ixvevik.zaihu;

public final class R$attr {
    public static final int pic = 2130771968;
}
