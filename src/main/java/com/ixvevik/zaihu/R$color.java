/*
 * Integer IDs for the app's color resources, read by name from Java code. They are compile-time
 * constants, so javac copies each value into every class that reads it, and changing one means
 * rebuilding those classes.
 */
package com.ixvevik.zaihu;

public final class R$color {
    /**
     * The add_drug fields are listed in string order, which puts add_drug10 to add_drug12 before
     * add_drug2, but their values follow the numeric suffix: add_drug1 is 2131034121 and
     * add_drug12 is 2131034132.
     */
    public static final int add_drug1 = 2131034121;
    public static final int add_drug10 = 2131034130;
    public static final int add_drug11 = 2131034131;
    public static final int add_drug12 = 2131034132;
    public static final int add_drug2 = 2131034122;
    public static final int add_drug3 = 2131034123;
    public static final int add_drug4 = 2131034124;
    public static final int add_drug5 = 2131034125;
    public static final int add_drug6 = 2131034126;
    public static final int add_drug7 = 2131034127;
    public static final int add_drug8 = 2131034128;
    public static final int add_drug9 = 2131034129;
    public static final int black = 2131034113;
    public static final int blue = 2131034137;
    public static final int blue_press = 2131034138;
    public static final int brightgray = 2131034119;
    public static final int defaultBackground = 2131034117;
    public static final int primaryColor = 2131034115;
    public static final int gray = 2131034118;
    public static final int green = 2131034114;
    public static final int pink = 2131034135;
    public static final int pink_press = 2131034136;
    public static final int titleColor = 2131034116;
    public static final int white = 2131034112;
    public static final int yellow = 2131034120;
    public static final int yellow2 = 2131034133;
    public static final int yellow2_press = 2131034134;
}
