/*
 * Integer IDs for menu resources, in name order, with values running one apart from 2131296256 to
 * 2131296260.
 */
package com.ixvevik.zaihu;

public final class R$menu {
    public static final int add_drug_name = 2131296256;
    public static final int drug_classify_main = 2131296257;
    public static final int favorite_image_preview = 2131296258;
    public static final int punctuality_use_drug_main = 2131296259;
    public static final int search_result_main = 2131296260;
}
