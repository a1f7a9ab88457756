package com.brivitra.patientengagement.core.ui.tutorials;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

/**
 * Presents tutorial UI for a given context. A tutorial may be triggered in any context by
 * registering itself. To register a tutorial, build a string JSON representation (by default, use
 * {@link PETutorialController#loadTutorialFromJsonRes(Context, int, PatientContext,
 * HashMap)} and passed the resulting {@link PETutorialUIModel}to
 * {@link PETutorialController#registerTutorial(PETutorialUIModel, Fragment)}.
 */
public class PETutorialController
{
    private static PETutorialController _instance;
    private IPETutorialHost _tutorialHost;
    private TutorialData _registeredTutorial;
    private String _showingTutorialId;


    private PETutorialController(IPETutorialHost host)
    {
        _tutorialHost = host;
    }


    /**
     * Forces the given {@see TutorialData} to be shown.
     * Invoked by {@see PETutorialController#startTutorial()} after creating a {@see Handler} and
     * posting a {@see Runnable}.
     *
     * @param tutorialData {@see TutorialData} to be shown.
     */
    private void continueStartingTutorial(TutorialData tutorialData, boolean forceShow)
    {
        final PETutorialUIModel tutorial = tutorialData.getModel();
        final Fragment sourceFragment = tutorialData.getSource();
        if (tutorial == null || sourceFragment == null || StringUtils.isEqual(_showingTutorialId, tutorial.getId()))
        {
            return;
        }
        FragmentManager parentFragmentManager = sourceFragment.getFragmentManager();
        if (parentFragmentManager == null)
        {
            return;
        }
        // Nothing is shown unless at least one step is valid in the source fragment's activity, so
        // a tutorial whose steps all target hidden views never opens an empty dialog.
        if (hasTutorialToDisplay(tutorial, sourceFragment.getView()))
        {
            // The showing ID is set before the dialog transaction is committed, so a second start
            // request arriving first sees it as already showing.
            _showingTutorialId = tutorial.getId();
            DialogFragment tutorialFragment = PETutorialFragment.newInstance(tutorial, forceShow);
            FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            // Adding to the back stack lets the back button dismiss the tutorial dialog; the
            // tutorial ID doubles as the fragment tag, which stopShowingCurrentTutorial uses to
            // find it.
            transaction.addToBackStack(null);
            tutorialFragment.show(transaction, tutorial.getId());
        }
    }


    /**
     * Determines if the tutorial can open by default, i.e. without the user specifically opening it
     *
     * @param tutorialUIModel - The tutorial model to compare against {@see IPETutorialHost::isTutorialCompleted}
     * @return true if the tutorial can open by default, otherwise false
     */
    private boolean doesTutorialOpenByDefault(PETutorialUIModel tutorialUIModel)
    {
        return !_tutorialHost.isTutorialCompleted(tutorialUIModel.getId()) && showTutorialsAutomatically();
    }


    /**
     * Called by {@see PETutorialFragment} when the tutorial has been dismissed.
     *
     * @param tutorial - The tutorial that is being dismissed
     * @param success - True if it finished successfully
     */
    static void exitTutorial(PETutorialUIModel tutorial, boolean success)
    {
        PETutorialController instance = getInstance();

        // Completion is reported only for a successful exit while a tutorial is marked as showing;
        // replacing or unregistering a tutorial passes false, so it is never recorded as
        // completed.
        if (instance == null || tutorial == null || !instance.isTutorialLaunched() || !success)
        {
            return;
        }

        instance._tutorialHost.didCompleteTutorial(tutorial.getId());
    }

    /**
     * @return A {@HashMap} containing replacements to be made in tutorial {@link String}'s,
     * or null if there are no such replacements.
     */
    static HashMap<String, CharSequence> getGlobalReplacementMap()
    {
        PETutorialController instance = PETutorialController.getInstance();
        if (instance != null && instance._tutorialHost != null)
        {
            return instance._tutorialHost.getGlobalReplacementMap();
        }
        return null;
    }


    private static PETutorialController getInstance()
    {
        return _instance;
    }


    private boolean hasTutorialToDisplay(PETutorialUIModel tutorial, View currentFragmentView)
    {
        if (tutorial != null)
        {
            List<PETutorialStepUIModel> steps = tutorial.getTutorialSteps();
            // Validity checks need the fragment's view to be a ViewGroup attached to an
            // AppCompatActivity; a null view or any other context makes the tutorial count as
            // having nothing to display.
            if (currentFragmentView instanceof ViewGroup)
            {
                Context context = currentFragmentView.getContext();
                if (context instanceof AppCompatActivity)
                {
                    for (int i = 0; i < steps.size(); i++)
                    {
                        if (isValidStep(steps.get(i), (AppCompatActivity)context, tutorial.getPatientContext()))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Initializes the tutorial controller singleton, passing it the host.
     */
    public static void init(IPETutorialHost host)
    {
        // Passing null clears the singleton, after which every public entry point becomes a no-op
        // because getInstance returns null.
        if (host == null)
        {
            _instance = null;
            return;
        }
        _instance = new PETutorialController(host);
    }


    private boolean isTutorialLaunched()
    {
        // A blank or whitespace-only ID counts as not launched, not only null.
        return !StringUtils.isNullOrWhiteSpace(_showingTutorialId);
    }


    static boolean isValidStep(PETutorialStepUIModel step, AppCompatActivity activity, PatientContext patientContext)
    {
        if (step == null)
        {
            return false;
        }

        int viewId = step.getViewId(activity);
        View targetView = activity.findViewById(viewId);
        Rect targetRect = new Rect();
        if (targetView != null && targetView.getVisibility() == View.VISIBLE)
        {
            targetView.getDrawingRect(targetRect);
        }
        // A view with a zero-width or zero-height drawing rect counts as not found, even when it
        // exists and is VISIBLE, for example a laid-out-but-collapsed view.
        View lastFoundView = (targetRect.width() > 0 && targetRect.height() > 0) ? targetView : null;

        // A step that highlights a view is only valid if that view is visible.
        boolean hasValidTarget = lastFoundView != null || !step.shouldHighlightView(activity);
        CharSequence stepText = step.getTutorialText(activity, patientContext);
        // A step is valid only with non-blank text and, when it highlights a view, a found target;
        // a step that does not highlight anything needs only text.
        return !StringUtils.isNullOrWhiteSpace(stepText) && hasValidTarget;
    }


    /**
     * Given a raw resource ID for a JSON representation of a tutorial and a patient context,
     * build a tutorial UI model for the JSON.
     *
     * Applications should invoke this method to load a tutorial from JSON, register the tutorial
     * (by invoking {@link PETutorialController#registerTutorial(PETutorialUIModel, Fragment)}) for
     * the current context, and then later (at an appropriate time in the current context's
     * lifecycle), unregister the tutorial
     * (by invoking {@link PETutorialController#unregisterTutorial(PETutorialUIModel)}).
     *
     * @param res    The context to read the resource from
     * @param jsonId The resource ID that points to the UTF-8 JSON representation of the tutorial
     * @param patientContext Deserialized model holding patient context
     * @return {@link PETutorialUIModel}
     * Note: Ex:
     *  // Build the deserialized Tutorial model.
     *  mTutorial = PETutorialController.loadTutorialFromJsonRes(requireContext(), com.brivitra.patientengagement.core.R.raw.myTutorial, patientContext);
     *
     *  // Register the tutorial.
     *  PETutorialController.registerTutorial(mTutorial, this);
     *
     *  // Show the tutorial.
     *  PETutorialController.showCurrentTutorial();
     */
    public static PETutorialUIModel loadTutorialFromJsonRes(Context res, int jsonId, PatientContext patientContext)
    {
        return loadTutorialFromJsonRes(res, jsonId, patientContext, null);
    }


    /**
     * Given a raw resource ID for a JSON representation of a tutorial and a patient context,
     * build a tutorial UI model for the JSON.
     *
     * Applications should invoke this method to load a tutorial from JSON, register the tutorial
     * (by invoking {@link PETutorialController#registerTutorial(PETutorialUIModel, Fragment)}) for
     * the current context, and then later (at an appropriate time in the current context's
     * lifecycle), unregister the tutorial
     * (by invoking {@link PETutorialController#unregisterTutorial(PETutorialUIModel)}).
     *
     * @param res    The context to read the resource from
     * @param jsonId The resource ID that points to the UTF-8 JSON representation of the tutorial
     * @param patientContext Deserialized model holding patient context
     * @param globalReplacementMap Mapping of global replacements to functions
     * @return {@link PETutorialUIModel}
     * Note: Ex:
     *  // Build the deserialized Tutorial model.
     *  mTutorial = PETutorialController.loadTutorialFromJsonRes(requireContext(), com.brivitra.patientengagement.core.R.raw.myTutorial, patientContext);
     *
     *  // Register the tutorial.
     *  PETutorialController.registerTutorial(mTutorial, this);
     *
     *  // Show the tutorial.
     *  PETutorialController.showCurrentTutorial();
     */
    public static PETutorialUIModel loadTutorialFromJsonRes(Context res, int jsonId, PatientContext patientContext, HashMap<String, CharSequence> globalReplacementMap)
    {
        if (res == null)
        {
            return null;
        }
        // The returned stream is handed to the reader and closed here once loading ends.
        InputStream inputStream = res.getResources().openRawResource(jsonId);
        try
        {
            return loadTutorialFromJsonStream(res, inputStream, patientContext, globalReplacementMap);
        }
        finally
        {
            try
            {
                inputStream.close();
            }
            catch (IOException ignored)
            {
            }
        }
    }


    private static PETutorialUIModel loadTutorialFromJsonStream(
            Context context,
            InputStream inputStream,
            PatientContext patientContext,
            HashMap<String, CharSequence> globalReplacementMap)
    {
        // read the InputStream content in a Reader using the UTF-8 charset
        BufferedReader jsonReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

        // deserialize the Reader content into PETutorialUIModel using GSON
        PETutorialUIModel tutorialModel = GsonUtil.getGson().fromJson(jsonReader, PETutorialUIModel.class);

        if (tutorialModel != null)
        {
            tutorialModel.setPatientContext(patientContext);
            // The same map instance is given to every step; with a null map steps keep whatever
            // replacement map they were deserialized with.
            if (globalReplacementMap != null)
            {
                for (PETutorialStepUIModel step : tutorialModel.getTutorialSteps())
                {
                    step.setReplacementMap(globalReplacementMap);
                }
            }
        }
        return tutorialModel;
    }


    /**
     * Use to inform the tutorial controller that it may need to update the tutorial availability.
     * Can be safely called to reload the current tutorial in a different context.
     */
    public static void refreshTutorialAvailability()
    {
        PETutorialController instance = getInstance();
        if (instance == null)
        {
            return;
        }

        instance._tutorialHost.tutorialIsAvailable(instance._registeredTutorial != null);
    }


    /**
     * Registers a tutorial with the controller for the current context. If a tutorial is
     * already registered, the previously registered tutorial will be unregistered and replaced by
     * the new one.
     *
     * @param tutorial {@link PETutorialUIModel} describing the new tutorial to be registered.
     * @param activeFragment {@link Fragment} The fragment currently attached to a current activity
     *                                       and being used to either show or hide a PETutorialFragment.
     */
    public static void registerTutorial(PETutorialUIModel tutorial, Fragment activeFragment)
    {
        PETutorialController tutorialController = getInstance();
        if (tutorialController == null)
        {
            return;
        }

        // Before replacing, the old tutorial is exited with success false, so it is not marked
        // completed; the new one is then offered for automatic display and host availability is
        // updated.
        if (tutorialController.isTutorialLaunched())
        {
            PETutorialUIModel oldTutorial = tutorialController._registeredTutorial != null ?
                    tutorialController._registeredTutorial.getModel() :
                    null;
            exitTutorial(oldTutorial, false);
        }

        // The fragment is held weakly, so a registration never keeps a destroyed fragment alive;
        // callers must expect getSource to return null later.
        tutorialController._registeredTutorial = new TutorialData(tutorial, activeFragment);
        tutorialController.startTutorial(tutorialController._registeredTutorial, false);
        refreshTutorialAvailability();
    }


    /**
     * Allow any Fragment to display the tutorial by calling this if it is an appropriate time
     * (i.e. the user turns the tutorial on in settings.)
     */
    public static void showCurrentTutorial()
    {
        PETutorialController instance = getInstance();
        if (instance == null)
        {
            return;
        }
        startTutorial();
    }


    private boolean showTutorialsAutomatically()
    {
        return _tutorialHost.getShowTutorialsAutomatically();
    }


    /**
     * Informs the tutorial controller that the given tutorial is/should be showing.
     * @param tutorialId an identifier representing the tutorial.
     */
    static void startShowingTutorialId(String tutorialId)
    {
        PETutorialController instance = getInstance();
        if (instance != null && tutorialId != null)
        {
            instance._showingTutorialId = tutorialId;
        }
    }


    private static void startTutorial()
    {
        PETutorialController instance = getInstance();
        if (instance == null || instance._registeredTutorial == null)
        {
            return;
        }
        // If the source fragment has been collected, the stale registration is dropped instead of
        // being shown.
        Fragment tutorialSource = instance._registeredTutorial.getSource();
        if (tutorialSource == null)
        {
            unregisterTutorial(instance._registeredTutorial.getModel());
            return;
        }
        instance.startTutorial(instance._registeredTutorial, true);
    }


    private void startTutorial(final TutorialData tutorialData, final boolean forceShow)
    {
        if (tutorialData == null)
        {
            return;
        }
        PETutorialUIModel tutorial = tutorialData.getModel();
        // Skipping when this ID is already showing keeps a second registration or an explicit show
        // request from stacking a duplicate dialog of the same tutorial.
        if (tutorial == null || StringUtils.isEqual(_showingTutorialId, tutorial.getId()))
        {
            return;
        }

        // An explicit show request bypasses both the completion check and the host's
        // automatic-display preference; registration alone shows the tutorial only if it is not
        // completed and the host allows automatic display.
        if (forceShow || doesTutorialOpenByDefault(tutorial))
        {
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable runnable = new Runnable()
            {
                @Override
                public void run()
                {
                    continueStartingTutorial(tutorialData, forceShow);
                }
            };
            handler.post(runnable);
        }
    }


    /**
     * Stops showing the current tutorial.
     *
     * Calling this via PETutorialController does not unregister the tutorial (for that,
     * see {@link PETutorialController#unregisterTutorial(PETutorialUIModel)}).
     */
    public static void stopShowingCurrentTutorial()
    {
        PETutorialController instance = getInstance();
        if (instance == null)
        {
            return;
        }
        if (instance._registeredTutorial == null || !instance.isTutorialLaunched())
        {
            return;
        }
        Fragment tutorialSource = instance._registeredTutorial.getSource();
        if (tutorialSource == null)
        {
            return;
        }
        FragmentManager sourceFragmentManager = tutorialSource.getFragmentManager();
        if (sourceFragmentManager == null)
        {
            return;
        }
        // The dialog is looked up by the tutorial ID used as its tag; the showing ID is cleared
        // only if a PETutorialFragment was actually found and dismissed.
        Fragment fragment = sourceFragmentManager.findFragmentByTag(instance._showingTutorialId);
        if (fragment instanceof PETutorialFragment)
        {
            ((PETutorialFragment)fragment).dismiss();
            instance._showingTutorialId = null;
        }
    }


    /**
     * Informs the tutorial controller that the given tutorial is/should not be showing.
     * @param tutorialId an identifier representing the tutorial.
     */
    static void stopShowingTutorialId(String tutorialId)
    {
        PETutorialController instance = getInstance();
        // Only clears the showing ID when it matches, so a late callback from an older tutorial
        // cannot clear the state of a newer one.
        if (instance != null && tutorialId != null &&
                instance._showingTutorialId != null && instance._showingTutorialId.equals(tutorialId))
        {
            instance._showingTutorialId = null;
        }
    }


    /**
     * Removes the currently registered tutorial, if the currently registered tutorial and the
     * given {@code tutorial} have the same ID. (Does not provide a true unique identity on the
     * passed-in model, though that is the assumed interpretation of the contract.)
     *
     * If no tutorial is registered of if the registered tutorial and the given {@code tutorial}
     * have different IDs, this method is a no-op.
     *
     * @param tutorial {@link PETutorialUIModel} to be unregistered.
     */
    public static void unregisterTutorial(PETutorialUIModel tutorial)
    {
        PETutorialController instance = getInstance();
        if (instance == null)
        {
            return;
        }
        if (tutorial != null && instance._registeredTutorial != null)
        {
            // Match is by ID, not object identity; refreshTutorialAvailability runs even when the
            // IDs differ.
            if (tutorial.getId().equals(instance._registeredTutorial.getModel().getId()))
            {
                exitTutorial(TutorialData.getModelFrom(instance._registeredTutorial), false);
                instance._registeredTutorial = null;
            }
            refreshTutorialAvailability();
        }
    }


    /**
     * Pairs a tutorial model with the fragment it was registered from, holding the fragment only
     * through a weak reference.
     */
    private static class TutorialData
    {
        private final PETutorialUIModel _model;
        private final WeakReference<Fragment> _source;


        TutorialData(PETutorialUIModel tutorial, Fragment source)
        {
            _model = tutorial;
            _source = new WeakReference<>(source);
        }


        static PETutorialUIModel getModelFrom(TutorialData tutorialData)
        {
            return tutorialData._model;
        }


        public PETutorialUIModel getModel()
        {
            return _model;
        }


        public Fragment getSource()
        {
            return _source.get();
        }
    }
}
