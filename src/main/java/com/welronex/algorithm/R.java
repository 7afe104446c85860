package com.welronex.algorithm;

public final class R {
    private R() {}
}
