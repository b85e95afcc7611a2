package com.google.android.gms.gass.license;

public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
    }

    public static final class color {
        public static final int np_semi_transparent = 0x7f090002;
        public static final int np_topbar_color = 0x7f090000;
        public static final int np_transparent = 0x7f090001;
    }

    public static final class drawable {
        public static final int app_banner = 0x7f020000;
        public static final int app_icon = 0x7f020001;
        public static final int app_icon_custom_coloured = 0x7f020002;
        public static final int app_icon_custom_white = 0x7f020003;
        public static final int ic_launcher = 0x7f020004;
        public static final int np_webview_back_button_normal = 0x7f020005;
        public static final int np_webview_close_button_normal = 0x7f020006;
        public static final int np_webview_forward_button_normal = 0x7f020007;
        public static final int np_webview_reload_button_normal = 0x7f020008;
    }

    public static final class id {
        public static final int np_camera_capture_button = 0x7f0a0002;
        public static final int np_camera_picture_root_layout = 0x7f0a0000;
        public static final int np_camera_preview = 0x7f0a0001;
        public static final int np_progressbar_bottom_spacer = 0x7f0a0006;
        public static final int np_progressbar_root = 0x7f0a0003;
        public static final int np_progressbar_spinner = 0x7f0a0005;
        public static final int np_toolbar_back = 0x7f0a0009;
        public static final int np_toolbar_close = 0x7f0a000c;
        public static final int np_toolbar_forward = 0x7f0a000a;
        public static final int np_toolbar_reload = 0x7f0a000b;
        public static final int np_toolbar_top_spacer = 0x7f0a0004;
        public static final int np_topbar_layout = 0x7f0a0008;
        public static final int np_webview = 0x7f0a000e;
        public static final int np_webview_closebutton = 0x7f0a000f;
        public static final int np_webview_frameLayout = 0x7f0a000d;
        public static final int np_webview_root_layout = 0x7f0a0007;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f060000;
    }

    public static final class layout {
        public static final int np_camera_picture_layout = 0x7f030000;
        public static final int np_progressbar_layout = 0x7f030001;
        public static final int np_webview_layout = 0x7f030002;
    }

    public static final class raw {
        public static final int nativeplugins = 0x7f050000;
    }

    public static final class string {
        public static final int Loading = 0x7f07000a;
        public static final int app_name = 0x7f070009;
        public static final int com_crashlytics_android_build_id = 0x7f070008;
        public static final int common_google_play_services_unknown_issue = 0x7f070000;
        public static final int gameservices_app_misconfigured = 0x7f070010;
        public static final int gameservices_license_failed = 0x7f070011;
        public static final int gameservices_sign_in_failed = 0x7f07000f;
        public static final int np_toolbar_back = 0x7f07000b;
        public static final int np_toolbar_done = 0x7f07000e;
        public static final int np_toolbar_forward = 0x7f07000c;
        public static final int np_toolbar_reload = 0x7f07000d;
        public static final int s1 = 0x7f070001;
        public static final int s2 = 0x7f070002;
        public static final int s3 = 0x7f070003;
        public static final int s4 = 0x7f070004;
        public static final int s5 = 0x7f070005;
        public static final int s6 = 0x7f070006;
        public static final int s7 = 0x7f070007;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f080001;
        public static final int AppTheme = 0x7f080002;
        public static final int FloatingActivityTheme = 0x7f080003;
        public static final int Theme_IAPTheme = 0x7f080000;
        public static final int UnityThemeSelector = 0x7f080004;
    }

    public static final class xml {
        public static final int nativeplugins_file_paths = 0x7f040000;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {0x7f010000, 0x7f010001, 0x7f010002};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
    }
}
