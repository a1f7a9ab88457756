package com.brivitra.patientengagement.core.ui.tutorials;

import java.util.HashMap;

/**
 * Interface that defines the methods that a tutorial host must implement and allows the
 * {@link PETutorialController} to communicate and perform specific actions.
 */
public interface IPETutorialHost
{

    /**
     * Determines if a tutorial has been completed.
     * @param tutorialId A string representing the ID for the tutorial.
     * @return True if the tutorial has been completed. False otherwise.
     */
    boolean isTutorialCompleted(String tutorialId);


    /**
     * Called when a tutorial has been completed successfully.
     * @param tutorialId A string representing the ID for the tutorial.
     */
    void didCompleteTutorial(String tutorialId);

    /**
     * Determines whether tutorials should be shown automatically.
     * @return True if tutorials should be shown automatically. False otherwise.
     */
    boolean getShowTutorialsAutomatically();

    /**
     * Indicates if a tutorial is available.
     * @param isAvailable True if tutorials are available. False otherwise.
     */
    void tutorialIsAvailable(boolean isAvailable);

    /**
     * Gets the global replacement map (GRC).
     * @return A Hash map that represents the GRC for a tutorial. The key element in the table is
     * as follows: <<GRC NAME>>. (Ex: <<DisplayName>>)
     */
    HashMap<String, CharSequence> getGlobalReplacementMap();
}
