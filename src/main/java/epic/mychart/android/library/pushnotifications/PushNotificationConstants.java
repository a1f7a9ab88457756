package epic.mychart.android.library.pushnotifications;

/**
 * Final class with no members, holding no constants or behavior.
 */
public final class PushNotificationConstants {
}
