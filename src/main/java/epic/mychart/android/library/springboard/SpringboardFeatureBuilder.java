/*
 * Decides which features appear on the springboard for the patient given to setPatient.
 * buildFeatures walks a configured list. Internal custom features are skipped outside branded
 * apps, standard custom features that map to a BaseFeatureType are added unless hidden, and other
 * items are added when available to the patient. Each standard feature with a type is recorded in
 * enabledFeatures or handledFeatures. addDefaultFeatures then adds, in order, every type not
 * recorded there and not hidden, so buildFeatures must run first on the same instance.
 */
package epic.mychart.android.library.springboard;

import android.content.Context;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.api.interfaces.IWPPatient;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.utilities.TextHelper;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SpringboardFeatureBuilder {
    /**
     * Used for availability and enabled-feature filtering; it stays null until setPatient is
     * called.
     */
    private IWPPatient patient;

    /**
     * Types added from custom features in the latest buildFeatures run.
     */
    private final Set<BaseFeatureType> enabledFeatures = EnumSet.noneOf(BaseFeatureType.class);
    /**
     * Types seen as custom features but hidden. They are recorded so that addDefaultFeatures does
     * not add them back.
     */
    private final Set<BaseFeatureType> handledFeatures = EnumSet.noneOf(BaseFeatureType.class);

    void addFeatures(Context context, List<SpringboardItem> fs, Map<String, Integer> counts) {

    }

    /**
     * Adds the features from the given list to the springboard, filtered based on the features available to a patient
     * and the feature types we currently support.
     * @param unfiltered The unfiltered list of features.
     * @param hiddenFeatureStrings The list of hidden features.
     */
    void buildFeatures(Context context, List<SpringboardItem> fs, Map<String, Integer> counts,
                       List<? extends FeatureItem> unfiltered, List<String> hiddenFeatureStrings) {
        // Clearing makes each build start fresh, so addDefaultFeatures reflects only the latest
        // build.
        enabledFeatures.clear();
        handledFeatures.clear();

        Set<BaseFeatureType> availableFeatures = BaseFeatureType.getFeatureSet();
        Set<BaseFeatureType> enabledSet = BaseFeatureType.filterEnabledFeatures(patient, availableFeatures);

        for (FeatureItem featureItem : unfiltered) {
            boolean isCustomFeature = featureItem instanceof CustomFeature;

            // An INTERNAL feature in a branded app matches neither of the first two branches, so
            // it falls through to the availability check below.
            if (isCustomFeature && ((CustomFeature) featureItem).getFeatureType() == CustomFeature.WPFeatureType.INTERNAL &&
                    !MyChartManager.isBrandedApp()) {
                // Internal features are only supported in branded apps.
                continue;
            } else if (isCustomFeature && ((CustomFeature) featureItem).getFeatureType() == CustomFeature.WPFeatureType.STANDARD) {
                CustomFeature customFeature = (CustomFeature) featureItem;

                // We should only add custom features that map to one of the features we currently support
                BaseFeatureType type = customFeature.getActivityType();

                // A standard feature without an activity type is dropped and recorded in neither
                // set.
                if (type != null) {
                    // A blank custom name is replaced with the type's own name.
                    if(StringUtils.isNullOrWhiteSpace(customFeature.getName())) {
                        customFeature.setName(type.getName(context));
                    }

                    // A feature is hidden either by its own flag or by the hidden-features list;
                    // both cases go to handledFeatures.
                    boolean isHidden = BaseFeatureType.isFeatureFiltered(type, hiddenFeatureStrings);
                    if (!customFeature.isHidden() && !isHidden) {
                        addCustomFeature(context, fs, counts, enabledSet, customFeature);
                        enabledFeatures.add(customFeature.getActivityType());
                    } else {
                        handledFeatures.add(customFeature.getActivityType());
                    }
                }
            } else if (featureItem.isAvailable(patient)) {
                fs.add(featureItem);
            }
        }
    }

    /**
     * Example: a type added earlier as a custom feature, or seen there as hidden, is skipped here.
     * Every other type from getAllTypesInOrder is added unless hiddenFeatures filters it. The
     * enabled set is passed on to addToSpringboard.
     */
    void addDefaultFeatures(Context context, List<SpringboardItem> outputFeatures,
                            Map<String, Integer> badges, List<String> hiddenFeatures) {
        Set<BaseFeatureType> available = BaseFeatureType.getFeatureSet();
        Set<BaseFeatureType> enabled = BaseFeatureType.filterEnabledFeatures(patient, available);

        for (BaseFeatureType type : BaseFeatureType.getAllTypesInOrder()) {
            if (!isHandled(type) &&
                    !BaseFeatureType.isFeatureFiltered(type, hiddenFeatures)) {
                final String name = type.getName(context);
                type.addToSpringboard(name, outputFeatures, badges, enabled);
            }
        }
    }

    private boolean isHandled(BaseFeatureType type) {
        return enabledFeatures.contains(type) || handledFeatures.contains(type);
    }

    /**
     * A non-empty custom name is written onto the wrapped type with setName. Otherwise the name
     * comes from the type itself.
     */
    private void addCustomFeature(Context context, List<SpringboardItem> outputFeatures,
                                  Map<String, Integer> badgeCounts, Set<BaseFeatureType> enabledFeatures,
                                  CustomFeature customFeature) {
        // Add the feature
        BaseFeatureType wrapped = customFeature.getActivityType();
        if (wrapped != null) {
            String name = customFeature.getName();
            if (!TextHelper.isNullOrEmpty((CharSequence) name)) {
                // Override the name with the custom name
                wrapped.setName(name);
            } else {
                // Get the name from the BaseFeatureType
                name = wrapped.getName(context);
            }
            wrapped.addToSpringboard(name, outputFeatures, badgeCounts, enabledFeatures);
        }
    }

    public void setPatient(IWPPatient patient) {
        this.patient = patient;
    }
}
