/*
 * A custom feature row whose title and button are set once in the constructor. Opening it is
 * forwarded to its section, which chooses the listener.
 */
package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;
import epic.mychart.android.library.springboard.CustomFeature;

/**
 * One custom feature row of a visit, with a button that opens it.
 */
public class CustomFeatureViewModel extends FutureDetailItemViewModel {
    private final CustomFeature feature;
    private final CustomFeatureSectionViewModel section;

    public CustomFeatureViewModel(CustomFeature feature, CustomFeatureSectionViewModel section) {
        this.feature = feature;
        this.section = section;
        // The feature's image label is shown literally rather than looked up as a localized
        // string.
        setTitle(new DisplayText.LiteralText(feature.getImageLabel()));
        setButton(new IconTextButtonViewModel(new DisplayText.LocalizedString(R.string.wp_future_appointment_custom_feature_button_title), R.drawable.wp_now_icon_custom_fdi));
    }

    /**
     * Going through the section means the tap uses whatever listener the section holds at that
     * moment.
     */
    public void openCustomFeature() {
        section.onFeatureOpened(feature);
    }
}
