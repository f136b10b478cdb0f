package com.lorvodex.tiny.thirdparty.libcxx;

public final class R {
    private R() {
    }
}
