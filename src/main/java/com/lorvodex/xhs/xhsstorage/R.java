package com.lorvodex.xhs.xhsstorage;

public final class R {

    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int storage_app_name = 0x7f1200f4;
    }

}
