package com.soltarex.infra;

public final class R {
    private R() {}
}
