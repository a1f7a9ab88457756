package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for FirebaseInstallations of firebase-installations, which firebase-analytics'
 * FirebaseAnalytics.getFirebaseInstanceId() calls (the app's portal login sends that id as its
 * device id). The served class needs a FirebaseApp made from a Firebase project's configuration,
 * which this project has none of; this one gives the installation a random id of its own, the same
 * for the whole run, and registers it nowhere.
 */
public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private final String id = UUID.randomUUID().toString();

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
