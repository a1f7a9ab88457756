package com.bitly;

/**
 * Stand-in for the Bitly SDK's error for a link that could not be expanded (the SDK is not
 * served), under the shortened name that the app calls: a() the short link, null when unknown.
 */
public final class d {
    private final String bitlink;

    d(String bitlink) {
        this.bitlink = bitlink;
    }

    public String a() {
        return bitlink;
    }
}
