/*
 * MyRadioButton lists the pic attribute ID, and MyRadioButton_pic is that ID's index, 0, in the
 * array.
 */
package com.ixvevik.zaihu;

public final class R$styleable {
    public static final int[] MyRadioButton = {2130771968};
    public static final int MyRadioButton_pic = 0;
}
