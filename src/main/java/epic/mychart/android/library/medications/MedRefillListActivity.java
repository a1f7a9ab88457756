/*
 * prepareViews builds the list from the session's medications that are refillable and have no
 * refill pending. It puts the start medication first when it is not among them, and checks it.
 * openRefillRequest then walks the checked positions, which index refillable directly because the
 * names were built from it in the same order. From them it gathers the IDs, one empty comment per
 * ID, the distinct pharmacies and a shared pharmacy ID, and passes them to MedRefillActivity. The
 * remaining overrides are empty or return false or null.
 */
package epic.mychart.android.library.medications;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.utilities.Session;

import java.util.ArrayList;

/**
 * The first refill step: the patient picks which of the refillable medications to refill (the one
 * the refill was started from is picked already), then goes on to the refill request with their
 * IDs, the pharmacies that filled them, and the pharmacy they share, if any.
 */
public class MedRefillListActivity extends TitledMyChartActivity {

    /**
     * Kept in step with the list rows: row i shows refillable.get(i), which openRefillRequest
     * relies on.
     */
    private final ArrayList<Medication> refillable = new ArrayList<>();
    private Medication startMedication;
    private ListView listView;

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        startMedication = extras != null ? extras.getParcelable("SelectMedication") : null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_med_refill_list;
    }

    @Override
    protected void prepareViews() {
        setTitle(R.string.wp_medicationrefill_medsheader);
        // Cleared first, so a second call of prepareViews does not repeat entries.
        refillable.clear();
        for (Medication medication : Session.getMedicationList()) {
            if (medication.isRefillable() && !medication.isRefillPending()) {
                refillable.add(medication);
            }
        }
        // contains and indexOf go by Medication's equality, so the start medication is matched to
        // a refillable one only when it equals it.
        if (startMedication != null && !refillable.contains(startMedication)) {
            refillable.add(0, startMedication);
        }
        ArrayList<String> names = new ArrayList<>();
        for (Medication medication : refillable) {
            names.add(MedicationDisplayHelper.getDisplayName(medication, this));
        }
        listView = findViewById(R.id.wp_medrefilllist_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        if (startMedication != null) {
            listView.setItemChecked(refillable.indexOf(startMedication), true);
        }
        findViewById(R.id.wp_medrefilllist_next).setOnClickListener((View v) -> openRefillRequest());
    }

    private void openRefillRequest() {
        ArrayList<String> medicationIds = new ArrayList<>();
        ArrayList<String> comments = new ArrayList<>();
        ArrayList<Pharmacy> fillPharmacies = new ArrayList<>();
        String commonPharmacyId = null;
        boolean sharePharmacy = true;
        // A position missing from the array reads as false, that is, unchecked.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < refillable.size(); i++) {
            if (!checked.get(i)) {
                continue;
            }
            Medication medication = refillable.get(i);
            medicationIds.add(medication.getMedicationId());
            // One empty comment per medication keeps both lists the same length.
            comments.add("");
            Pharmacy pharmacy = medication.getPharmacy();
            String pharmacyId = pharmacy != null ? pharmacy.getId() : null;
            // A medication with no pharmacy adds nothing here, and a pharmacy already listed is
            // not added twice.
            if (pharmacy != null && !fillPharmacies.contains(pharmacy)) {
                fillPharmacies.add(pharmacy);
            }
            // The first checked medication sets the candidate ID, and any later mismatch or null
            // clears the share. For example, A, A gives A; A, B gives null; null, A gives null; A,
            // null gives null.
            if (medicationIds.size() == 1) {
                commonPharmacyId = pharmacyId;
            } else if (commonPharmacyId == null || !commonPharmacyId.equals(pharmacyId)) {
                sharePharmacy = false;
            }
        }
        // With nothing checked, the user is told so and stays on this screen.
        if (medicationIds.isEmpty()) {
            showMessage(R.string.wp_medicationrefill_noMedsSelected);
            return;
        }
        Intent intent = new Intent(this, MedRefillActivity.class);
        intent.putStringArrayListExtra("MedicationIDsList", medicationIds);
        intent.putStringArrayListExtra("RefillCommentsList", comments);
        intent.putParcelableArrayListExtra("FillPharmacies", fillPharmacies);
        // Null unless every checked medication had the same pharmacy ID.
        intent.putExtra("CommonPharmacyID", sharePharmacy ? commonPharmacyId : null);
        startActivity(intent);
    }

    @Override
    protected void loadContent() {
    }

    @Override
    protected void showEmptyState() {
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return false;
    }

    @Override
    protected void saveState(Bundle state) {
    }

    @Override
    protected void applyState(Bundle state) {
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState) {
        return false;
    }
}
