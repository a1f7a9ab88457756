/*
 * Process-wide set of cookie names guarded by the instance's lock, since every method that touches
 * it is synchronized. Readers receive a copy, so later adds or removes never alter a set already
 * returned.
 */
package com.brivitra.patientengagement.core.mychartweb;

import java.util.HashSet;
import java.util.Set;

/**
 * The names of the cookies that the web views keep when a web session is cleared.
 */
public class CookieAllowListManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final CookieAllowListManager sInstance = new CookieAllowListManager();

    private final Set<String> _cookies = new HashSet<>();

    public static CookieAllowListManager getInstance() {
        return sInstance;
    }

    public synchronized void addCookieToAllowList(String cookie) {
        _cookies.add(cookie);
    }

    public synchronized void removeCookieFromAllowList(String cookie) {
        _cookies.remove(cookie);
    }

    public synchronized void clearAllCookiesFromAllowList() {
        _cookies.clear();
    }

    public synchronized Set<String> getCookiesInAllowList() {
        return new HashSet<>(_cookies);
    }
}
