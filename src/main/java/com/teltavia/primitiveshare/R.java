package com.teltavia.primitiveshare;

public final class R {

    private R() {
    }
}
