package epic.mychart.android.library.personalize;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.session.ContextProvider;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.Session;

import java.util.HashSet;
import java.util.List;

/**
 * The personalize screen of the logged-in user's people, hosted by LegacyPersonalizeActivity: it
 * tells the host which patient indexes a save changes, and whether leaving would lose changes.
 */
public class LegacyPersonalizeFragment extends PersonalizeFragment {

    public interface LegacyPersonalizeListener {
        void onChangedIndexes(HashSet<Integer> indexes);
    }

    private LegacyPersonalizeListener legacyListener;

    public static LegacyPersonalizeFragment newInstance() {
        LegacyPersonalizeFragment fragment = new LegacyPersonalizeFragment();
        Bundle args = new Bundle();
        args.putParcelable("userContext", ContextProvider.get().getContext(Session.getWebServer(), Session.getUser()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof LegacyPersonalizeListener) {
            legacyListener = (LegacyPersonalizeListener) context;
        }
    }

    public boolean hasUnsavedChanges() {
        return hasChanges();
    }

    /**
     * @return false when back is taken here: there are unsaved changes, and the save-or-discard
     * question is shown
     */
    public boolean shouldDelegateBack() {
        return !handleBackNavigation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.wp_menu_personalize_save && legacyListener != null) {
            List<PersonalPreference> changed = getChangedPreferences();
            HashSet<Integer> indexes = new HashSet<>();
            if (changed != null) {
                for (PersonalPreference preference : changed) {
                    if (preference.getPatientIndex() >= 0) {
                        indexes.add(preference.getPatientIndex());
                    }
                }
            }
            legacyListener.onChangedIndexes(indexes);
        }
        return super.onOptionsItemSelected(item);
    }
}
