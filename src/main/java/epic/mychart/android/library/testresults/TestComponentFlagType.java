package epic.mychart.android.library.testresults;

/**
 * How a test result component is flagged: normal, abnormal ("A") or panic ("AA").
 */
public enum TestComponentFlagType {
    Normal, Abnormal, Panic
}
