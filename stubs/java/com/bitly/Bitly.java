package com.bitly;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the entry class of the Bitly SDK, which no registry here serves, under the
 * shortened names that the app calls (a, a.b, g, f, j). It expands a short link the way a browser
 * would: it asks the link itself, without following redirects, and answers with the address that
 * the redirect names. Results come on a worker thread, never on the main thread.
 */
public final class a {

    /** Answers for a handled link. */
    public interface b {
        void a(f response);

        void b(d error);
    }

    private static final int TIMEOUT_MILLIS = 10_000;

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "short-links");
        thread.setDaemon(true);
        return thread;
    });

    private static final List<String> domains = new ArrayList<>();
    private static b callback;

    private a() {
    }

    /**
     * Initializes with the app's key, the short-link domains to handle and the callback. The key
     * and the second list of domains have no use without the service behind the SDK.
     */
    public static synchronized void g(Context context, String apiKey, List<String> shortLinkDomains,
            List<String> otherDomains, b answers) {
        domains.clear();
        domains.addAll(shortLinkDomains);
        callback = answers;
    }

    /** Expands the intent's link when its host is one of the initialized domains. */
    public static synchronized void f(Intent intent) {
        Uri data = intent.getData();
        if (callback != null && data != null && domains.contains(data.getHost())) {
            expand(data.toString());
        }
    }

    /** Tries a failed link again. */
    public static synchronized void j(d error) {
        if (callback != null && error.a() != null) {
            expand(error.a());
        }
    }

    private static void expand(String bitlink) {
        b answers = callback;
        worker.execute(() -> {
            String target = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(bitlink).openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                int status = connection.getResponseCode();
                if (status >= 300 && status < 400) {
                    String location = connection.getHeaderField("Location");
                    if (location != null) {
                        target = new URL(new URL(bitlink), location).toString();
                    }
                }
                connection.disconnect();
            } catch (IOException | IllegalArgumentException unreachable) {
                target = null;
            }
            if (target != null) {
                answers.a(new f(bitlink, target));
            } else {
                answers.b(new d(bitlink));
            }
        });
    }
}
