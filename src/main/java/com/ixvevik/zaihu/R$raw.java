/*
 * IDs for the raw resources ring_1 to ring_4, where ring_n equals 2130968575 + n.
 */
package com.ixvevik.zaihu;

public final class R$raw {
    public static final int ring_1 = 2130968576;
    public static final int ring_2 = 2130968577;
    public static final int ring_3 = 2130968578;
    public static final int ring_4 = 2130968579;
}
