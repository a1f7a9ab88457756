package epic.mychart.android.library.api.alerts;

/**
 * Research studies that the patient may join.
 */
public interface IWPJoinResearchStudiesAlert extends IWPAlert {
}
