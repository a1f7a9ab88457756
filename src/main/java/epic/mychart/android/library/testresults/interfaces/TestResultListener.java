package epic.mychart.android.library.testresults.interfaces;

/**
 * What the sections of a test result detail hand back to the screen that shows them.
 */
public interface TestResultListener {

    /**
     * The action row was tapped: the patient asks a question about this result.
     */
    void onRetryRequested();
}
