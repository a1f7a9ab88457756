/*
 * Shows the patient's medications as a two-line list, with the display name above the
 * instructions. When the view is created, it builds the adapter over a list it owns and starts an
 * asynchronous request to the medications service. The callback replaces the list's contents, puts
 * a copy in the session, and toggles the loading and empty views. A failed request and a null
 * result both end in an empty list. Tapping a row passes that medication, as a parcel, to
 * MedicationBodyActivity.
 */
package epic.mychart.android.library.medications;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * The native medications list: each of the patient's medications with its instructions. Tapping
 * one opens its details. The loaded list is kept in the session for the refill screens.
 */
public class MedicationsFragment extends Fragment {

    /**
     * The adapter is built over this same list. It must be changed in place and followed by
     * notifyDataSetChanged, and never replaced by a new list.
     */
    private final ArrayList<Medication> medications = new ArrayList<>();
    private ArrayAdapter<Medication> adapter;
    private View loadingView;
    private TextView emptyView;

    public static MedicationsFragment newInstance() {
        return new MedicationsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_med_medications_list, container, false);
        loadingView = view.findViewById(R.id.wp_medications_loading);
        emptyView = view.findViewById(R.id.wp_medications_empty);
        ListView listView = view.findViewById(R.id.wp_medications_list);
        adapter = new ArrayAdapter<Medication>(inflater.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, medications) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The superclass inflates or reuses the two-line row and fills text1 with
                // toString. Both lines are then overwritten with the helper's text.
                View row = super.getView(position, convertView, parent);
                Medication medication = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(MedicationDisplayHelper.getDisplayName(medication, getContext()));
                ((TextView) row.findViewById(android.R.id.text2)).setText(MedicationDisplayHelper.getInstructions(medication, getContext()));
                return row;
            }
        };
        listView.setAdapter(adapter);
        // Reads the backing list directly. No header rows are added, so the clicked position
        // matches the adapter's item at that index.
        listView.setOnItemClickListener((parent, row, position, id) -> openMedication(medications.get(position)));
        loadMedications();
        return view;
    }

    private void openMedication(Medication medication) {
        Intent intent = new Intent(getContext(), MedicationBodyActivity.class);
        // Medication is Parcelable, so the whole object travels in the intent under the key
        // "Medication".
        intent.putExtra("Medication", medication);
        startActivity(intent);
    }

    private void loadMedications() {
        loadingView.setVisibility(View.VISIBLE);
        CustomAsyncTask<ResultList<Medication>> task = new CustomAsyncTask<>(new ThrowingProcessor<ResultList<Medication>>() {
            @Override
            public void processValue(ResultList<Medication> value) {
                // A null result is handled the same as an empty list.
                showMedications(value != null ? value.getResults() : null);
            }

            @Override
            public void processSession(ServiceResponse error) {
                // A session-level error also empties the list, and the empty view then shows as if
                // the patient had no medications.
                showMedications(null);
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2012_Service);
        task.requestList("medications", null, Medication.class, "Medication");
    }

    private void showMedications(List<Medication> loaded) {
        // The reply can arrive after the view is destroyed. This check stops the callback from
        // updating views and session data that belong to a view no longer shown.
        if (getView() == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        medications.clear();
        if (loaded != null) {
            medications.addAll(loaded);
        }
        // Stores a copy, so a later clear of this list does not change what the session holds.
        Session.setMedicationList(new ArrayList<>(medications));
        adapter.notifyDataSetChanged();
        // Checked only after a load finishes, so an empty list shows the loading view while
        // loading and the empty view only once the load is done.
        emptyView.setVisibility(medications.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
