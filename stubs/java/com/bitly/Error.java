package com.bitly;

/**
 * Stand-in for the Bitly SDK's error for a link that could not be expanded (the SDK is not
 * served). It keeps the shortened name that the app calls, whose real name is not known: a() the
 * short link, null when unknown.
 */
public final class Error {
    private final String bitlink;

    Error(String bitlink) {
        this.bitlink = bitlink;
    }

    public String a() {
        return bitlink;
    }
}
