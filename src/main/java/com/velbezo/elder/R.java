package com.velbezo.elder;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034771;
        public static int purple_500 = 2131034772;
        public static int purple_700 = 2131034773;
        public static int teal_200 = 2131034788;
        public static int teal_700 = 2131034789;
        public static int white = 2131034797;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_robot = 2131165306;
        public static int call_cancel = 2131165316;
        public static int camera_switch = 2131165322;
        public static int ic_launcher_background = 2131165348;
        public static int ic_launcher_foreground = 2131165349;
        public static int icon_hang_up = 2131165370;
        public static int img_robot = 2131165372;
        public static int logo = 2131165373;

        private drawable() {
        }
    }

    public static final class id {
        public static int ivCancel = 2131230981;
        public static int ivHangUp = 2131230983;
        public static int ivSwitchCamera = 2131230991;
        public static int llOnTheCallOperation = 2131231013;
        public static int videoViewBig = 2131231284;
        public static int videoViewPreview = 2131231285;
        public static int videoViewSmall = 2131231286;

        private id() {
        }
    }

    public static final class layout {
        public static int fragment_video_caller = 2131427383;
        public static int fragment_video_on_the_call = 2131427384;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int connecting = 2131689477;
        public static int no_response = 2131689478;
        public static int peer_busy = 2131689479;
        public static int peer_reject = 2131689480;
        public static int ring = 2131689481;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Yibaocompanion = 2131821159;

        private style() {
        }
    }
}
