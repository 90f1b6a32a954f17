package com.obrarex;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 0x7f060157;
        public static final int emui_color_gray_10 = 0x7f060158;
        public static final int emui_color_gray_7 = 0x7f060159;

        private color() {
        }
    }

    public static final class drawable {
        public static final int jpush_btn_bg_green_playable = 0x7f080436;
        public static final int jpush_ic_action_cancle = 0x7f080437;
        public static final int jpush_ic_action_close = 0x7f080438;
        public static final int jpush_ic_action_close2 = 0x7f080439;
        public static final int jpush_ic_richpush_actionbar_back = 0x7f08043a;
        public static final int jpush_ic_richpush_actionbar_divider = 0x7f08043b;
        public static final int jpush_richpush_btn_selector = 0x7f08043c;
        public static final int jpush_richpush_progressbar = 0x7f08043d;
        public static final int push_pure_close = 0x7f080539;
        public static final int stat_sys_third_app_notify = 0x7f0805d8;

        private drawable() {
        }
    }

    public static final class id {
        public static final int actionbarLayoutId = 0x7f090058;
        public static final int banner_body = 0x7f09008f;
        public static final int banner_content_root = 0x7f090090;
        public static final int banner_image = 0x7f090091;
        public static final int banner_image_only = 0x7f090092;
        public static final int banner_root = 0x7f090097;
        public static final int banner_text_container = 0x7f090098;
        public static final int banner_title = 0x7f090099;
        public static final int download_success_size = 0x7f090187;
        public static final int enable_service_text = 0x7f0901ae;
        public static final int imgRichpushBtnBack = 0x7f09030e;
        public static final int imgView = 0x7f09030f;
        public static final int jad_action = 0x7f090499;
        public static final int jad_desc = 0x7f09049a;
        public static final int jad_download_size = 0x7f09049b;
        public static final int jad_download_status = 0x7f09049c;
        public static final int jad_download_success = 0x7f09049d;
        public static final int jad_download_success_status = 0x7f09049e;
        public static final int jad_download_text = 0x7f09049f;
        public static final int jad_icon = 0x7f0904a0;
        public static final int jad_root_view = 0x7f0904a1;
        public static final int layout_version_2 = 0x7f0904c1;
        public static final int popLayoutId = 0x7f090768;
        public static final int pushPrograssBar = 0x7f090790;
        public static final int push_big_bigtext_defaultView = 0x7f090791;
        public static final int push_big_bigview_defaultView = 0x7f090792;
        public static final int push_big_defaultView = 0x7f090793;
        public static final int push_big_notification = 0x7f090794;
        public static final int push_big_notification_content = 0x7f090795;
        public static final int push_big_notification_date = 0x7f090796;
        public static final int push_big_notification_icon = 0x7f090797;
        public static final int push_big_notification_icon2 = 0x7f090798;
        public static final int push_big_notification_title = 0x7f090799;
        public static final int push_big_pic_default_Content = 0x7f09079a;
        public static final int push_big_text_notification_area = 0x7f09079b;
        public static final int push_notification_banner_icon = 0x7f09079c;
        public static final int push_notification_banner_img = 0x7f09079d;
        public static final int push_notification_banner_layout = 0x7f09079e;
        public static final int push_notification_big_icon = 0x7f09079f;
        public static final int push_notification_content = 0x7f0907a0;
        public static final int push_notification_content_one_line = 0x7f0907a1;
        public static final int push_notification_date = 0x7f0907a2;
        public static final int push_notification_dot = 0x7f0907a3;
        public static final int push_notification_fb_content = 0x7f0907a4;
        public static final int push_notification_fb_content_no_like1 = 0x7f0907a5;
        public static final int push_notification_fb_content_no_like2 = 0x7f0907a6;
        public static final int push_notification_fb_content_no_like3 = 0x7f0907a7;
        public static final int push_notification_fb_content_no_like4 = 0x7f0907a8;
        public static final int push_notification_for_bottom_margin = 0x7f0907a9;
        public static final int push_notification_header_expand = 0x7f0907aa;
        public static final int push_notification_header_neg_fb = 0x7f0907ab;
        public static final int push_notification_layout_lefttop = 0x7f0907ac;
        public static final int push_notification_layout_time = 0x7f0907ad;
        public static final int push_notification_main_layout = 0x7f0907ae;
        public static final int push_notification_null = 0x7f0907af;
        public static final int push_notification_small_icon = 0x7f0907b0;
        public static final int push_notification_style_1 = 0x7f0907b1;
        public static final int push_notification_style_1_banner_icon = 0x7f0907b2;
        public static final int push_notification_style_1_big_icon = 0x7f0907b3;
        public static final int push_notification_style_1_content = 0x7f0907b4;
        public static final int push_notification_style_1_date = 0x7f0907b5;
        public static final int push_notification_style_1_main_layout = 0x7f0907b6;
        public static final int push_notification_style_1_title = 0x7f0907b7;
        public static final int push_notification_style_default = 0x7f0907b8;
        public static final int push_notification_sub_title = 0x7f0907b9;
        public static final int push_notification_title = 0x7f0907ba;
        public static final int push_pure_bigview_banner = 0x7f0907bb;
        public static final int push_pure_bigview_expanded = 0x7f0907bc;
        public static final int push_pure_close = 0x7f0907bd;
        public static final int push_root_view = 0x7f0907be;
        public static final int rlRichpushTitleBar = 0x7f090802;
        public static final int tvRichpushTitle = 0x7f090a5a;
        public static final int v = 0x7f090be9;
        public static final int v21 = 0x7f090bea;
        public static final int wvPopwin = 0x7f090c70;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 0x7f0c0035;
        public static final int hwpush_trans_activity = 0x7f0c018f;
        public static final int jpush_inapp_banner = 0x7f0c0236;
        public static final int jpush_popwin_layout = 0x7f0c0237;
        public static final int jpush_webview_layout = 0x7f0c0238;
        public static final int push_download_notification_layout = 0x7f0c02ed;
        public static final int push_expandable_big_image_notification = 0x7f0c02ee;
        public static final int push_expandable_big_text_notification = 0x7f0c02ef;
        public static final int push_notification = 0x7f0c02f0;
        public static final int push_notification_large = 0x7f0c02f1;
        public static final int push_notification_middle = 0x7f0c02f2;
        public static final int push_pure_pic_notification_f6 = 0x7f0c02f3;
        public static final int push_pure_pic_notification_f7 = 0x7f0c02f4;
        public static final int push_pure_pic_notification_f8 = 0x7f0c02f5;
        public static final int push_pure_pic_notification_f9 = 0x7f0c02f6;
        public static final int push_pure_pic_notification_f9_275 = 0x7f0c02f7;
        public static final int push_pure_pic_notification_f9_337 = 0x7f0c02f8;

        private layout() {
        }
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 0x7f1000e8;
        public static final int hms_bindfaildlg_message = 0x7f1000e9;
        public static final int hms_bindfaildlg_title = 0x7f1000ea;
        public static final int hms_confirm = 0x7f1000eb;
        public static final int hms_is_spoof = 0x7f1000ec;
        public static final int hms_push_channel = 0x7f1000ed;
        public static final int hms_push_google = 0x7f1000ee;
        public static final int hms_push_vmall = 0x7f1000ef;
        public static final int hms_spoof_hints = 0x7f1000f0;
        public static final int jg_channel_name_p_default = 0x7f100101;
        public static final int jg_channel_name_p_high = 0x7f100102;
        public static final int jg_channel_name_p_low = 0x7f100103;
        public static final int jg_channel_name_p_min = 0x7f100104;
        public static final int push_cat_body = 0x7f1001d8;
        public static final int push_cat_head = 0x7f1001d9;
        public static final int system_default_channel = 0x7f10023a;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 0x7f1100cd;
        public static final int JPushTheme = 0x7f1100e6;
        public static final int MyDialogStyle = 0x7f1100e8;

        private style() {
        }
    }

    public static final class xml {
        public static final int jpush_file_paths = 0x7f130003;

        private xml() {
        }
    }
}
