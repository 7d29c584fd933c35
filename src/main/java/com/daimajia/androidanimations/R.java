package com.daimajia.androidanimations;

public final class R {
    private R() {
    }
}
