package com.welronex.model.lslib;

/**
 * Resource ids of the former lslib module. anim sits on type 0x16 (0x01 is reserved for attr by
 * aapt); the other types share the ids of the app's table. res/values/public.xml pins the same ids.
 */
public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_in_left = 0x7f160000;
        public static final int slide_in_right = 0x7f160001;
        public static final int slide_out_left = 0x7f160002;
        public static final int slide_out_right = 0x7f160003;

        private anim() {
        }
    }

    public static final class color {
        public static final int ColorA01B9F00 = 0x7f0603cf;

        private color() {
        }
    }

    public static final class raw {
        public static final int loading = 0x7f11002f;

        private raw() {
        }
    }

    public static final class string {
        public static final int permission_camera_denied_forever_message = 0x7f1203c2;
        public static final int permission_camera_rationale_message = 0x7f1203c3;
        public static final int permission_denied_forever_app_message = 0x7f1203c4;
        public static final int permission_location_denied_forever_message = 0x7f1203c5;
        public static final int permission_location_rationale_message = 0x7f1203c6;
        public static final int permission_phone_denied_forever_message = 0x7f1203c7;
        public static final int permission_phone_rationale_message = 0x7f1203c8;
        public static final int permission_rationale_app_message = 0x7f1203c9;
        public static final int permission_storage_denied_forever_message = 0x7f1203ca;
        public static final int permission_storage_rationale_message = 0x7f1203cb;

        private string() {
        }
    }
}
