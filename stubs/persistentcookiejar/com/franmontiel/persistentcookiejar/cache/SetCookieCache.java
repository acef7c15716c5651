// Stand-in for PersistentCookieJar's SetCookieCache (com.franmontiel.persistentcookiejar,
// JitPack-only): the cookies in memory, one per name, domain, path, secure and host-only flag; a
// newer cookie replaces the one it matches.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    private static String identity(Cookie c) {
        return c.name() + "|" + c.domain() + "|" + c.path() + "|" + c.secure() + "|" + c.hostOnly();
    }

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie c : newCookies) {
            cookies.put(identity(c), c);
        }
    }

    public synchronized void removeAll(Collection<Cookie> gone) {
        for (Cookie c : gone) {
            cookies.remove(identity(c));
        }
    }

    /** A snapshot, so the cache may change while the caller walks it. */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        List<Cookie> copy = new ArrayList<>(cookies.values());
        return copy.iterator();
    }
}
