/*
 * Integer IDs for dimension resources, listed by name rather than by value; by value they run from
 * activity_horizontal_margin (2131099648) to main_drug_textsize (2131099655).
 */
package com.ixvevik.zaihu;

public final class R$dimen {
    public static final int activity_drug_use_main_iv = 2131099653;
    public static final int activity_drug_use_main_tv = 2131099654;
    public static final int activity_guidance_view_main = 2131099652;
    public static final int activity_horizontal_margin = 2131099648;
    public static final int activity_take_drug_detail = 2131099651;
    public static final int activity_vertical_margin = 2131099649;
    public static final int list_view = 2131099650;
    public static final int main_drug_textsize = 2131099655;
}
