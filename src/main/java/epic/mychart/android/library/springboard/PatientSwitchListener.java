/*
 * A fragment that lists activity names as one text line each, stacked vertically. The names travel
 * in the fragment arguments: newInstance stores a copy, and onCreateView reads them back, builds
 * one line per name and hides the whole list when there are none.
 */
package epic.mychart.android.library.springboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import epic.mychart.android.library.general.PatientAccess;

/**
 * The springboard section of a patient's current activities, one line each; a fresh instance is
 * made for each patient switched to.
 */
public class PatientSwitchListener extends Fragment {

    private static final String KEY_ACTIVITIES = "PatientSwitchListener#activities";

    public static PatientSwitchListener newInstance(PatientAccess patient, @Nullable List<String> activityNames) {
        PatientSwitchListener fragment = new PatientSwitchListener();
        Bundle args = new Bundle();
        // A null list is stored as empty, and any other list is copied into a new ArrayList, so
        // later changes to the caller's list don't reach the arguments.
        args.putStringArrayList(KEY_ACTIVITIES, activityNames == null ? new ArrayList<>() : new ArrayList<>(activityNames));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Arguments are null when the fragment was made without newInstance; then no lines are
        // added and the list is hidden.
        List<String> names = getArguments() == null ? null : getArguments().getStringArrayList(KEY_ACTIVITIES);
        if (names != null) {
            for (String name : names) {
                TextView line = new TextView(inflater.getContext());
                line.setText(name);
                list.addView(line);
            }
        }
        // GONE rather than INVISIBLE, so an empty list takes no space in the layout.
        list.setVisibility(names == null || names.isEmpty() ? View.GONE : View.VISIBLE);
        return list;
    }
}
