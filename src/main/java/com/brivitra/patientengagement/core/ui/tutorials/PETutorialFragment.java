/*
 * Shows a tutorial as a full-screen transparent dialog that goes through its steps one at a time,
 * with a gray-out framing the on-screen view each step points at. onCreate reads the tutorial
 * model and forced flag from the arguments. onViewCreated finds the views and wires the buttons
 * and swipes. onStart filters the steps through PETutorialController into _modelWithValidSteps and
 * then lays out step 0. The next, back, fling and exit handlers move _currentTutorialPosition and
 * call displayTutorialStep, which loads the step at that position, binds its text and icon, and
 * places four guidelines around the target view's rectangle; the controller is told when the
 * tutorial starts and stops showing and when it is exited.
 */
package com.brivitra.patientengagement.core.ui.tutorials;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Guideline;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment representing a Tutorial page.  Shows one {@link PETutorialStepUIModel} at a time.
 */
public class PETutorialFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Argument keys for the tutorial model and the forced flag; newInstance writes them and
     * onCreate reads them.
     */
    private static final String TUTORIAL_MODEL_BUNDLE_ID = ".ui.tutorials.PETutorialFragment._tutorialModel";
    private static final String TUTORIAL_FORCED_BUNDLE_ID = ".ui.tutorials.PETutorialFragment._isForced";

    /**
     * Index into the step list of _modelWithValidSteps, not of the original model;
     * onTutorialLaidOut resets it to 0 on each start.
     */
    private int _currentTutorialPosition;

    private ImageView _nextButton;
    private ImageView _backButton;
    private Button _finishButton;
    private Button _tellMeMoreButton;
    private ImageView _displayIcon;
    private TextView _tutorialTextView;
    /**
     * Four guidelines whose begin offsets, in pixels, frame the highlighted view's rectangle;
     * highlightView sets them for each step.
     */
    private Guideline _leftGuideline;
    private Guideline _topGuideline;
    private Guideline _rightGuideline;
    private Guideline _bottomGuideline;
    private View _fullscreenGrayout;
    private PETutorialProgressBar _progressBar;
    /**
     * Model as passed in; it supplies the id reported to the controller and the patient context
     * used for text, while the steps shown come from _modelWithValidSteps.
     */
    private PETutorialUIModel _tutorialModel;
    /**
     * When false, the finish button shows from the first step, and with more than one step a
     * tell-me-more button leads into the rest.
     */
    private boolean _isForced;

    /**
     * Step bound to the text and icon views; null until the first step is loaded.
     */
    private PETutorialStepUIModel _currentTutorialStep;
    /**
     * Steps of _tutorialModel that passed PETutorialController.isValidStep, rebuilt on every
     * onStart.
     */
    private PETutorialUIModel _modelWithValidSteps;
    /**
     * Edges, in pixels, of the target view's rectangle measured from the top of the visible window
     * frame; they keep the last found view's values when a lookup finds nothing.
     */
    private int _highlightLeftOff, _highlightRightOff, _highlightTopOff, _highlightBottomOff;
    /**
     * Activity view the current step points at, or null when none is found; null makes
     * highlightView gray out the whole screen.
     */
    private View _highlightView;

    public PETutorialFragment() {
        // Required empty public constructor
    }

    /**
     * @param tutorialModel Model of the tutorial.
     * @param isForced Whether the Tutorial is being forced on the user.
     * @return A new instance of fragment PETutorialFragment.
     */
    public static PETutorialFragment newInstance(PETutorialUIModel tutorialModel, boolean isForced) {
        // Arguments are kept when the fragment is re-created, so the model and flag go through the
        // bundle rather than through fields.
        PETutorialFragment fragment = new PETutorialFragment();
        Bundle args = new Bundle();
        args.putParcelable(TUTORIAL_MODEL_BUNDLE_ID, tutorialModel);
        args.putBoolean(TUTORIAL_FORCED_BUNDLE_ID, isForced);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            _tutorialModel = getArguments().getParcelable(TUTORIAL_MODEL_BUNDLE_ID);
            // The forced flag defaults to false when it is absent.
            _isForced = getArguments().getBoolean(TUTORIAL_FORCED_BUNDLE_ID, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
        //Remove the fragment title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.wp_tutorial_fragment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getView() != null) {
            // The appear animation is set on every start, not only the first one.
            getView().setAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.wp_appear));
        }

        Dialog dialog = getDialog();
        // A transparent background, zero dim and match-parent size let the activity show through,
        // so the layout's own gray-out and guidelines do the darkening.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().getAttributes().dimAmount = 0;

            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        setCancelable(true);

        // Registered as showing before the steps are filtered; onStop unregisters the same id.
        PETutorialController.startShowingTutorialId(_tutorialModel.getId());

        // Filtering runs on every start, and an empty result dismisses the dialog before any step
        // is laid out.
        loadTutorialSteps();
        if(_modelWithValidSteps.getTutorialSteps().size() < 1) {
            dialog.dismiss();
            return;
        }
        onTutorialLaidOut();
    }

    @Override
    public void onStop() {
        // Paired with startShowingTutorialId in onStart, so the controller sees the tutorial as
        // showing only between start and stop.
        PETutorialController.stopShowingTutorialId(_tutorialModel.getId());
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        _progressBar = view.findViewById(R.id.tutorial_progress);

        _nextButton = view.findViewById(R.id.tutorialNextButton);
        _backButton = view.findViewById(R.id.tutorialBackButton);
        _finishButton = view.findViewById(R.id.tutorialFinishButton);
        _displayIcon = view.findViewById(R.id.tutorialDisplayIcon);
        _tutorialTextView = view.findViewById(R.id.tutorialText);
        _leftGuideline = view.findViewById(R.id.tutorial_grayout_rectangle_left_guideline);
        _topGuideline = view.findViewById(R.id.tutorial_grayout_rectangle_top_guideline);
        _rightGuideline = view.findViewById(R.id.tutorial_grayout_rectangle_right_guideline);
        _bottomGuideline = view.findViewById(R.id.tutorial_grayout_rectangle_bottom_guideline);

        _fullscreenGrayout = view.findViewById(R.id.tutorial_grayout_fullscreen);

        _tellMeMoreButton = view.findViewById(R.id.tutorialMoreHelpButton);

        ImageView closeButton = view.findViewById(R.id.tutorialCloseButton);

        // Next and tell-me-more share one handler, and both advance by one step.
        View.OnClickListener nextButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        };
        _nextButton.setOnClickListener(nextButtonListener);
        _tellMeMoreButton.setOnClickListener(nextButtonListener);

        _backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });

        // Close and finish both exit the whole tutorial.
        View.OnClickListener closeButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExitClick();
            }
        };
        closeButton.setOnClickListener(closeButtonListener);
        _finishButton.setOnClickListener(closeButtonListener);

        // Branding is optional; with no theme the layout's own colors stay.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            _tutorialTextView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            int tintColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR);
            _backButton.setColorFilter(tintColor);
            _nextButton.setColorFilter(tintColor);
            _finishButton.setBackgroundColor(tintColor);
        }

        // Touches on the root view go to the gesture detector, so horizontal swipes page through
        // the steps.
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new TutorialFragmentGestureListener());
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private class TutorialFragmentGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture; without it the detector does not get the rest of
            // the touch and onFling is never called.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only mostly horizontal flings of at least 750dp per second count, converted to
            // pixels; for example velocityX -1200 with velocityY 300 passes, while velocityX 500
            // does not.
            if ((Math.abs(velocityX) >= Math.abs(velocityY)) && (Math.abs(velocityX) >= UiUtil.convertDPtoPX(getContext(), 750))) {
                if (velocityX < 0) { //Left fling
                    // A left fling on the last step falls through and returns false; before the
                    // last step the fling is consumed even when next is hidden, as on an unforced
                    // first step.
                    if (_currentTutorialPosition < _modelWithValidSteps.getTutorialSteps().size() - 1) {
                        if (_nextButton.getVisibility() == View.VISIBLE) {
                            onNextClick();
                        }
                        return true;
                    }
                } else if (velocityX > 0){ //Right fling
                    // onBackClick ignores a fling at step 0, but the event is still consumed.
                    onBackClick();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Called from onStart after filtering, so every restart goes back to step 0.
     */
    private void onTutorialLaidOut() {
        _currentTutorialPosition = 0;

        _progressBar.setSize(_modelWithValidSteps.getTutorialSteps().size());

        // On first start _currentTutorialStep is still null, so this clears the text and hides the
        // icon; displayTutorialStep below binds step 0.
        bind();

        // Example: unforced with three steps, finish and tell-me-more show and the progress bar
        // hides; forced with three steps, next shows and finish stays hidden until the last step.
        if (_currentTutorialPosition == _modelWithValidSteps.getTutorialSteps().size() - 1 || !_isForced) {
            _nextButton.setVisibility(View.INVISIBLE);
            _finishButton.setVisibility(View.VISIBLE);
        } else {
            _nextButton.setVisibility(View.VISIBLE);
            _finishButton.setVisibility(View.INVISIBLE);
        }

        if (_modelWithValidSteps.getTutorialSteps().size() > 1 && !_isForced) {
            _tellMeMoreButton.setVisibility(View.VISIBLE);
            _progressBar.setVisibility(View.INVISIBLE);
        }
        // A single step gets no progress bar in either mode.
        if (_modelWithValidSteps.getTutorialSteps().size() == 1) {
            _progressBar.setVisibility(View.INVISIBLE);
        }

        displayTutorialStep();

        if (_tutorialTextView != null && _tutorialTextView.getVisibility() == View.VISIBLE) {
            // Set accessibility focus on the tutorial text view after a slight delay.
            _tutorialTextView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rechecked because the runnable runs 500 ms after it is posted.
                    if (_tutorialTextView != null) {
                        AccessibilityUtil.setAccessibilityFocusAndSelect(_tutorialTextView);
                    }
                }
            }, 500);
        }
    }

    private void onExitClick() {
        exitTutorialMode();
    }

    /**
     * Example with three steps from step 0: the position becomes 1, tell-me-more hides, the
     * progress bar shows and next stays; from 1 it becomes 2, next hides and finish shows.
     */
    private void onNextClick() {
        _currentTutorialPosition++;
        _tellMeMoreButton.setVisibility(View.GONE);

        if(_modelWithValidSteps.getTutorialSteps().size() > 1){
            _progressBar.setVisibility(View.VISIBLE);
        }
        if (_currentTutorialPosition == _modelWithValidSteps.getTutorialSteps().size() -1) {
            _nextButton.setVisibility(View.INVISIBLE);
            _finishButton.setVisibility(View.VISIBLE);
        } else {
            _nextButton.setVisibility(View.VISIBLE);
            _finishButton.setVisibility(View.INVISIBLE);
        }

        displayTutorialStep();
    }

    private void onBackClick() {
        // Step 0 is a no-op; leaving the last step swaps finish back for next.
        if (_currentTutorialPosition == 0)
            return;
        else if (_currentTutorialPosition == _modelWithValidSteps.getTutorialSteps().size() -1) {
            _nextButton.setVisibility(View.VISIBLE);
            _finishButton.setVisibility(View.INVISIBLE);
        }

        _currentTutorialPosition--;

        displayTutorialStep();
    }

    /**
     * Order matters: the highlight is cleared before the new step sets _highlightView, and
     * highlightView runs after loadAndLayoutNextTutorialStep so it reads the new step's view and
     * offsets.
     */
    private void displayTutorialStep() {
        clearHighlights();
        
        _progressBar.setSelection(_currentTutorialPosition);

        if (_currentTutorialPosition == 0) {
            _backButton.setVisibility(View.INVISIBLE);
        } else {
            _backButton.setVisibility(View.VISIBLE);
        }

        loadAndLayoutNextTutorialStep();
        highlightView();
        _tutorialTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    private void exitTutorialMode() {
        // Dismisses first, then reports the original model to the controller.
        dismiss();
        PETutorialController.exitTutorial(_tutorialModel, true);
    }

    /**
     * Loads the step at _currentTutorialPosition, binds it, replays the icon's appear animation
     * and looks up the view to highlight.
     */
    private void loadAndLayoutNextTutorialStep(){
        List<PETutorialStepUIModel> steps = _modelWithValidSteps.getTutorialSteps();
        // Guards the empty list; onStart already dismisses in that case.
        if (steps.size() < 1) {
            return;
        }

        _currentTutorialStep = steps.get(_currentTutorialPosition);
        bind();

        if (hasDisplayIcon()) {
            Animation appear = AnimationUtils.loadAnimation(this.getContext(), R.anim.wp_appear);
            _displayIcon.startAnimation(appear);
        }

        setViewToBeHiglighted();
    }

    /**
     * 0 means no icon, and hasDisplayIcon relies on that.
     */
    private int getDisplayIcon() {
        if (_currentTutorialStep != null) {
            return _currentTutorialStep.getDisplayIcon(getContext());
        }

        return 0;
    }

    /**
     * The id is looked up in the host activity rather than in this dialog's layout, because the
     * step points at a view of the screen under the transparent dialog.
     */
    private void setViewToBeHiglighted() {
        int id = _currentTutorialStep.getViewId(getContext());
        if (getActivity() != null) {
            _highlightView = getActivity().findViewById(id);
        } else {
            _highlightView = null;
        }
        calculateHighlightOffsets();

    }

    /**
     * The offsets are left unchanged when no view was found; highlightView then ignores them.
     */
    private void calculateHighlightOffsets() {
        if (_highlightView != null) {
            Rect highlightRect = getViewRect(_highlightView);
            _highlightLeftOff = highlightRect.left;
            _highlightRightOff = highlightRect.right;
            _highlightTopOff = highlightRect.top;
            _highlightBottomOff = highlightRect.bottom;
        }
    }

    /**
     * Hides the fullscreen gray-out; highlightView shows it again when the new step finds no view.
     */
    private void clearHighlights() {
        _highlightView = null;
        _fullscreenGrayout.setVisibility(View.GONE);
    }

    /**
     * The text may be null when no step is set; the icon shows only when its drawable name
     * resolves to a nonzero id.
     */
    private void bind() {
        _tutorialTextView.setText(getTutorialText());
        if (hasDisplayIcon()) {
            _displayIcon.setVisibility(View.VISIBLE);
            _displayIcon.setImageResource(getDisplayIcon());
            
        } else {
            _displayIcon.setVisibility(View.GONE);
        }
    }

    private boolean hasDisplayIcon() {
        return _currentTutorialStep != null && getDisplayIcon() != 0;
    }

    private CharSequence getTutorialText() {
        if (_currentTutorialStep != null) {
            // Uses the patient context of _tutorialModel, because the filtered model is built
            // without one.
            return _currentTutorialStep.getTutorialText(getContext(), _tutorialModel.getPatientContext());
        }
        return null;
    }

    /**
     * Copies in order the steps that pass PETutorialController.isValidStep into a new model that
     * holds only steps; a step whose resource lookup throws is logged and skipped instead of
     * ending the loop.
     */
    private void loadTutorialSteps() {
        List<PETutorialStepUIModel> tutorialSteps = new ArrayList<>();
        int length = _tutorialModel.getTutorialSteps().size();
        for(int i = 0; i < length; i++) {
            try {
                PETutorialStepUIModel tutorialStep = _tutorialModel.getTutorialSteps().get(i);
                if (PETutorialController.isValidStep(tutorialStep, (androidx.appcompat.app.AppCompatActivity) getActivity(), _tutorialModel.getPatientContext())) {
                    tutorialSteps.add(tutorialStep);
                }
            } catch (Resources.NotFoundException ex) {
                Log.e("generateTutorialUISteps","Invalid id provided");
            }
        }
        _modelWithValidSteps = new PETutorialUIModel(tutorialSteps);
    }

    /**
     * With no target, the gray-out covers the screen and the guidelines span it; with a target,
     * the gray-out hides and the guidelines move to the target's edges, and any edge with a
     * negative offset keeps its previous position.
     */
    private void highlightView() {
        if (_highlightView == null) {
            _fullscreenGrayout.setVisibility(View.VISIBLE);
            _leftGuideline.setGuidelineBegin(0);
            _rightGuideline.setGuidelineBegin(_fullscreenGrayout.getWidth());
            _topGuideline.setGuidelineBegin(0);
            _bottomGuideline.setGuidelineBegin(_fullscreenGrayout.getHeight());
        } else {
            _fullscreenGrayout.setVisibility(View.GONE);
            if (_highlightLeftOff >= 0) {
                _leftGuideline.setGuidelineBegin(_highlightLeftOff);
            }
            if (_highlightRightOff >= 0) {
                _rightGuideline.setGuidelineBegin(_highlightRightOff);
            }
            if (_highlightTopOff >= 0) {
                _topGuideline.setGuidelineBegin(_highlightTopOff);
            }
            if (_highlightBottomOff >= 0) {
                _bottomGuideline.setGuidelineBegin(_highlightBottomOff);
            }
        }
    }

    /**
     * Example: a 200x80 view at screen (40, 300) in a window whose visible frame starts at y 60
     * gives Rect(40, 240, 240, 320); only y is shifted, by the frame top.
     */
    private static Rect getViewRect(View target) {
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        Rect windowRect = new Rect();
        target.getWindowVisibleDisplayFrame(windowRect);
        location[1] -= windowRect.top;

        return new Rect(
                location[0],
                location[1],
                location[0] + target.getWidth(),
                location[1] + target.getHeight()
        );
    }

    /**
     * Package-level accessors to private state and handlers, for other classes in this package.
     */
    static PETutorialUIModel getModelWithValidSteps(PETutorialFragment tutorialFragment) {
        return tutorialFragment._modelWithValidSteps;
    }

    static int getCurrentTutorialPosition(PETutorialFragment fragment) {
        return fragment._currentTutorialPosition;
    }

    static ImageView getNextButton(PETutorialFragment fragment) {
        return fragment._nextButton;
    }

    static void invokeExitClick(PETutorialFragment fragment) {
        fragment.onExitClick();
    }

    static void invokeNextClick(PETutorialFragment fragment) {
        fragment.onNextClick();
    }

    static void invokeBackClick(PETutorialFragment fragment) {
        fragment.onBackClick();
    }
}
