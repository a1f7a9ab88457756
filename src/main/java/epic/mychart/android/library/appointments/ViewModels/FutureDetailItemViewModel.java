/*
 * Base row for get-ready items: four observables that a view binds, set through protected setters
 * by subclasses. The state starts at DISPLAYING_BUTTON and moves through the public state setters.
 * The header, detail and button are independent of the state, so each must be set or reset on its
 * own.
 */
package epic.mychart.android.library.appointments.ViewModels;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;

/**
 * One row of the get-ready section: a header, a detail text and an action button, which turns into
 * a spinner while the action runs and a check mark once it is done.
 */
public class FutureDetailItemViewModel {

    /**
     * LOADING shows a spinner, ACTION_COMPLETE a check mark, and DISPLAYING_BUTTON the action
     * button.
     */
    public enum State {
        LOADING,
        ACTION_COMPLETE,
        DISPLAYING_BUTTON
    }

    /**
     * Private, so only the protected setters change content, while views read through the getters.
     */
    private final PEChangeObservable<DisplayText> headerText = new PEChangeObservable<>(null);
    private final PEChangeObservable<DisplayText> detailText = new PEChangeObservable<>(null);
    private final PEChangeObservable<IconTextButtonViewModel> iconTextButton = new PEChangeObservable<>(null);
    /**
     * A new row shows its button until a subclass or caller changes the state.
     */
    private final PEChangeObservable<State> state = new PEChangeObservable<>(State.DISPLAYING_BUTTON);

    public PEChangeObservable<DisplayText> getHeaderText() {
        return headerText;
    }

    public PEChangeObservable<DisplayText> getDetailText() {
        return detailText;
    }

    public PEChangeObservable<IconTextButtonViewModel> getIconTextButton() {
        return iconTextButton;
    }

    public PEChangeObservable<State> getState() {
        return state;
    }

    protected void setTitle(DisplayText title) {
        headerText.setValue(title);
    }

    protected void setMessage(DisplayText message) {
        detailText.setValue(message);
    }

    protected void setButton(IconTextButtonViewModel button) {
        iconTextButton.setValue(button);
    }

    /**
     * Clears the header and detail only; the button and the state are left as they are.
     */
    protected void resetContent() {
        headerText.setValue(null);
        detailText.setValue(null);
    }

    /**
     * Clears the button only; the state is left unchanged.
     */
    protected void resetButtons() {
        iconTextButton.setValue(null);
    }

    public void setCompleteState() {
        state.setValue(State.ACTION_COMPLETE);
    }

    public void setIncompleteState() {
        state.setValue(State.DISPLAYING_BUTTON);
    }

    public void setLoadingState() {
        state.setValue(State.LOADING);
    }

    /** Shows the button again if the action was still running. */
    public void clearLoadingState() {
        // Only LOADING is reset; for example, a row that reached ACTION_COMPLETE before this call
        // keeps its check mark.
        if (state.getValue() == State.LOADING) {
            state.setValue(State.DISPLAYING_BUTTON);
        }
    }
}
