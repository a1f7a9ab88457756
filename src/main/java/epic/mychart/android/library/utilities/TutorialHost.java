package epic.mychart.android.library.utilities;

import com.brivitra.patientengagement.core.ui.tutorials.IPETutorialHost;

import java.util.HashMap;

/**
 * The components' tutorial host (PETutorialController): a screen's tutorial opens by itself until
 * the user has finished it once; finished tutorials are kept in the app's preferences.
 */
public class TutorialHost implements IPETutorialHost {
    private static final String KEY_COMPLETED_PREFIX = "epic.mychart.android.library.utilities.TutorialHost.completed.";

    @Override
    public boolean isTutorialCompleted(String tutorialId) {
        return PreferenceStore.getBoolean(KEY_COMPLETED_PREFIX + tutorialId, false);
    }

    @Override
    public void didCompleteTutorial(String tutorialId) {
        PreferenceStore.putBoolean(KEY_COMPLETED_PREFIX + tutorialId, true);
    }

    @Override
    public boolean getShowTutorialsAutomatically() {
        return true;
    }

    @Override
    public void tutorialIsAvailable(boolean isAvailable) {
    }

    @Override
    public HashMap<String, CharSequence> getGlobalReplacementMap() {
        return null;
    }
}
