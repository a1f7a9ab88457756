package com.bitly;

/**
 * Stand-in for the Bitly SDK's answer for an expanded link (the SDK is not served). It keeps the
 * shortened names that the app calls, whose real names are not known: a() the short link, c() the
 * address it leads to.
 */
public final class Response {
    private final String bitlink;
    private final String url;

    Response(String bitlink, String url) {
        this.bitlink = bitlink;
        this.url = url;
    }

    public String a() {
        return bitlink;
    }

    public String c() {
        return url;
    }
}
