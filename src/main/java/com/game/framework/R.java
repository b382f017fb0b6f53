package com.game.framework;

public final class R {

    public static final class style {
        public static final int AppBaseTheme = 2131165341;
        public static final int AppTheme = 2131165342;
    }

    public static final class string {
        public static final int app_name = 2131034182;
        public static final int billing_not_supported_message = 2131034199;
        public static final int billing_not_supported_title = 2131034200;
        public static final int fb_app_id = 2131034203;
        public static final int help_url = 2131034210;
        public static final int learn_more = 2131034211;
        public static final int purchase_verify_error_message = 2131034184;
        public static final int purchase_verify_error_title = 2131034185;
        public static final int purchase_verifying_tip = 2131034186;
    }
}
