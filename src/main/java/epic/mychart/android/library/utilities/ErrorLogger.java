package epic.mychart.android.library.utilities;

import android.util.Log;

/**
 * Records states the library should never reach, to the device log.
 */
public final class ErrorLogger {

    private static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static ErrorLogger getInstance() {
        return INSTANCE;
    }

    public void logError(String message) {
        Log.e("MyChartLibrary", message);
    }
}
