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
 * Stand-in for the entry class of the Bitly SDK, which no registry here serves. It keeps the
 * shortened name j that the app calls (retry a failed link), whose real name is not known. It
 * expands a short link the way a browser would: it asks the link itself, without following
 * redirects, and answers with the address that the redirect names. Results come on a worker thread,
 * never on the main thread.
 */
public final class Bitly {

    /** Answers for a handled link. */
    public interface Callback {
        void onResponse(Response response);

        void onError(Error error);
    }

    private static final int TIMEOUT_MILLIS = 10_000;

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "short-links");
        thread.setDaemon(true);
        return thread;
    });

    private static final List<String> domains = new ArrayList<>();
    private static Callback callback;

    private Bitly() {
    }

    /**
     * Initializes with the app's key, the short-link domains to handle and the callback. The key
     * and the second list of domains have no use without the service behind the SDK.
     */
    public static synchronized void initialize(Context context, String apiKey,
            List<String> shortLinkDomains, List<String> otherDomains, Callback answers) {
        domains.clear();
        domains.addAll(shortLinkDomains);
        callback = answers;
    }

    /** Expands the intent's link when its host is one of the initialized domains. */
    public static synchronized void handleIntent(Intent intent) {
        Uri data = intent.getData();
        if (callback != null && data != null && domains.contains(data.getHost())) {
            expand(data.toString());
        }
    }

    /** Tries a failed link again. */
    public static synchronized void j(Error error) {
        if (callback != null && error.a() != null) {
            expand(error.a());
        }
    }

    private static void expand(String bitlink) {
        Callback answers = callback;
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
                answers.onResponse(new Response(bitlink, target));
            } else {
                answers.onError(new Error(bitlink));
            }
        });
    }
}
