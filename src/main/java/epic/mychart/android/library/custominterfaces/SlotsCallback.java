package epic.mychart.android.library.custominterfaces;

/**
 * Receives the result of a slot load: the day whose open appointment slots were read.
 */
public interface SlotsCallback {
    void onResult(Object result);
}
