/*
 * Integer IDs for style resources; FullscreenTheme (2131230722) has a lower value than ButtonBar
 * (2131230723) even though it is listed after it.
 */
package com.ixvevik.zaihu;

public final class R$style {
    public static final int AppBaseTheme = 2131230720;
    public static final int AppTheme = 2131230721;
    public static final int ButtonBar = 2131230723;
    public static final int ButtonBarButton = 2131230724;
    public static final int FullscreenTheme = 2131230722;
    public static final int dialog = 2131230725;
}
