package com.umeng.socialize.core;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int umeng_socialize_back_icon=0x7f0705b3;
        public static final int umeng_socialize_btn_bg=0x7f0705b4;
        public static final int umeng_socialize_copy=0x7f0705b5;
        public static final int umeng_socialize_copyurl=0x7f0705b6;
        public static final int umeng_socialize_delete=0x7f0705b7;
        public static final int umeng_socialize_edit_bg=0x7f0705b8;
        public static final int umeng_socialize_menu_default=0x7f0705ba;
        public static final int umeng_socialize_more=0x7f0705bb;
        public static final int umeng_socialize_share_music=0x7f0705be;
        public static final int umeng_socialize_share_video=0x7f0705bf;
        public static final int umeng_socialize_share_web=0x7f0705c0;

        private drawable() {}
    }

    public static final class id {
        public static final int progress_bar_parent=0x7f090891;
        public static final int root=0x7f0908d4;
        public static final int socialize_image_view=0x7f0909aa;
        public static final int socialize_text_view=0x7f0909ab;
        public static final int umeng_back=0x7f090cdf;
        public static final int umeng_del=0x7f090ce0;
        public static final int umeng_image_edge=0x7f090ce1;
        public static final int umeng_share_btn=0x7f090ce2;
        public static final int umeng_share_icon=0x7f090ce3;
        public static final int umeng_socialize_follow=0x7f090ce4;
        public static final int umeng_socialize_follow_check=0x7f090ce5;
        public static final int umeng_socialize_share_bottom_area=0x7f090ce6;
        public static final int umeng_socialize_share_edittext=0x7f090ce7;
        public static final int umeng_socialize_share_titlebar=0x7f090ce8;
        public static final int umeng_socialize_share_word_num=0x7f090ce9;
        public static final int umeng_socialize_titlebar=0x7f090cea;
        public static final int umeng_title=0x7f090ceb;
        public static final int umeng_web_title=0x7f090cec;
        public static final int webView=0x7f090d31;

        private id() {}
    }

    public static final class layout {
        public static final int socialize_share_menu_item=0x7f0c0260;
        public static final int umeng_socialize_oauth_dialog=0x7f0c038d;
        public static final int umeng_socialize_share=0x7f0c038e;

        private layout() {}
    }

    public static final class string {
        public static final int umeng_socialize_sharetodouban=0x7f100278;
        public static final int umeng_socialize_sharetolinkin=0x7f100279;
        public static final int umeng_socialize_sharetorenren=0x7f10027a;
        public static final int umeng_socialize_sharetosina=0x7f10027b;
        public static final int umeng_socialize_sharetotencent=0x7f10027c;
        public static final int umeng_socialize_sharetotwitter=0x7f10027d;

        private string() {}
    }

    public static final class style {
        public static final int Theme_UMDefault=0x7f11020a;
        public static final int umeng_socialize_popup_dialog=0x7f110353;

        private style() {}
    }
}
