package epic.mychart.android.library.medications;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;

import java.util.List;

/**
 * The rows of the pharmacy dialog: one checkable row a pharmacy and, where a typed-in pharmacy is
 * allowed, a last row to type its name. The choice made in the dialog stays pending until it is
 * confirmed; reverting or resetting goes back to the confirmed choice.
 */
public class PharmacyListAdapter extends ArrayAdapter<Pharmacy> {

    private final int rowResource;
    private final boolean useFreeText;
    private int selectedIndex;
    private int confirmedIndex;
    private String freeText = "";
    private String confirmedFreeText = "";

    public PharmacyListAdapter(Context context, int rowResource, List<Pharmacy> pharmacies, int selectedIndex, boolean useFreeText) {
        super(context, rowResource, pharmacies);
        this.rowResource = rowResource;
        this.useFreeText = useFreeText;
        this.selectedIndex = selectedIndex;
        this.confirmedIndex = selectedIndex;
    }

    private int getPharmacyCount() {
        return super.getCount();
    }

    @Override
    public int getCount() {
        return getPharmacyCount() + (useFreeText ? 1 : 0);
    }

    @Override
    public Pharmacy getItem(int position) {
        return position < getPharmacyCount() ? super.getItem(position) : null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (position >= getPharmacyCount()) {
            EditText freeTextView = new EditText(getContext());
            freeTextView.setHint(R.string.wp_medicationrefill_freetextpharmacy);
            freeTextView.setText(freeText);
            freeTextView.setSelected(position == selectedIndex);
            freeTextView.setOnFocusChangeListener((View view, boolean hasFocus) -> {
                if (hasFocus) {
                    selectedIndex = position;
                }
            });
            freeTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    freeText = s.toString();
                    selectedIndex = position;
                }
            });
            return freeTextView;
        }
        View row = convertView instanceof CheckedTextView ? convertView
                : LayoutInflater.from(getContext()).inflate(rowResource, parent, false);
        CheckedTextView text = (CheckedTextView) row;
        Pharmacy pharmacy = getItem(position);
        text.setText(StringUtils.isNullOrWhiteSpace(pharmacy.getAddress()) ? pharmacy.getName()
                : pharmacy.getName() + "\n" + pharmacy.getAddress());
        text.setChecked(position == selectedIndex);
        return row;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * @return the chosen pharmacy: a listed one, or a typed-in one with the typed name; null when
     * nothing is chosen
     */
    public Pharmacy getSelectedPharmacy() {
        if (selectedIndex >= 0 && selectedIndex < getPharmacyCount()) {
            return getItem(selectedIndex);
        }
        if (useFreeText && selectedIndex == getPharmacyCount() && !StringUtils.isNullOrWhiteSpace(freeText)) {
            return new Pharmacy(freeText.trim());
        }
        return null;
    }

    public void confirmSelection() {
        confirmedIndex = selectedIndex;
        confirmedFreeText = freeText;
    }

    public void revertSelection() {
        selectedIndex = confirmedIndex;
        freeText = confirmedFreeText;
    }

    public void resetSelection() {
        revertSelection();
    }

    /**
     * @return whether the confirmed choice is a typed-in pharmacy, whose name may differ from the
     * one already applied even when the row is the same
     */
    public boolean hasChanged() {
        return useFreeText && confirmedIndex == getPharmacyCount() && !StringUtils.isNullOrWhiteSpace(confirmedFreeText);
    }
}
