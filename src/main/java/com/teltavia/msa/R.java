package com.teltavia.msa;

public final class R {
    private R() { }
}
