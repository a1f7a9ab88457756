package epic.mychart.android.library.api.alerts;

/**
 * Questionnaires to fill in.
 */
public interface IWPQuestionnaireRemindersAlert extends IWPAlert {
}
