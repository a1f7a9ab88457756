/*
 * Shows a patient's covid barcode in a bottom sheet dialog. newInstance packs a covid status and
 * patient context into the argument bundle, and onCreate reads them back into fields. onCreateView
 * builds the sheet, wires the hide button to dismiss it, and applies the organization's theme when
 * the context provides one. onViewCreated then places a barcode display fragment, built from the
 * same two fields, into the sheet's content container. When the dialog is shown, the sheet is
 * forced fully open.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet fragment which displays the Covid Barcode status to the user.
 */
public class CovidBarcodeBottomSheetFragment extends BottomSheetDialogFragment {

    private PatientContext patientContext;
    private CovidStatus covidStatus;
    private IPETheme theme;

    /**
     * Construct an instance of the Covid Barcode Bottom Sheet Fragment.
     *
     * @param status The current CovidStatus
     * @param context The current PatientContext
     *
     * @return The CovidBarcodeBottomSheetFragment instance
     */
    public static CovidBarcodeBottomSheetFragment newInstance(CovidStatus status,
                                                              PatientContext context) {
        CovidBarcodeBottomSheetFragment fragment = new CovidBarcodeBottomSheetFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate, or the fields stay null.
        args.putSerializable("COVID_STATUS", status);
        args.putParcelable("PATIENT_CONTEXT", context);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status is read only when the context key is present, so missing arguments leave both
        // fields null and the display fragment is built with nulls.
        if (getArguments() != null) {
            if (getArguments().containsKey("PATIENT_CONTEXT")) {
                patientContext = getArguments().getParcelable("PATIENT_CONTEXT");
                covidStatus = (CovidStatus) getArguments().getSerializable("COVID_STATUS");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not applied against
        // a container.
        View bottomSheetView = LayoutInflater.from(getContext()).inflate(
                R.layout.covid_barcode_bottom_sheet_fragment, null);

        CoreButton hideButton = bottomSheetView.findViewById(
                R.id.wp_covid_barcode_bottom_sheet_hide_button);
        hideButton.setOnClickListener(this::onHideClicked);

        // Every link in the chain is checked, so any missing organization or theme leaves the
        // default colors.
        if (patientContext != null &&
                patientContext.getOrganization() != null &&
                patientContext.getOrganization().getTheme() != null) {
            theme = patientContext.getOrganization().getTheme();
        }

        if (theme != null) {
            bottomSheetView.setBackgroundColor(theme.getBrandedColor(getContext(),
                    IPETheme.BrandedColor.BACKGROUND_COLOR));
            hideButton.setThemeOverride(theme);
        }

        // The listener runs each time the dialog appears, so the sheet opens expanded on every
        // show.
        getDialog().setOnShowListener(this::onDialogShown);
        return bottomSheetView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        // The child fragment manager restores its fragments after recreation, so adding another
        // would stack a second copy in the container.
        if (fm.findFragmentById(R.id.wp_covid_barcode_bottom_sheet_content) != null) {
            return;
        }
        CovidBarcodeDisplayFragment displayFragment =
                CovidBarcodeDisplayFragment.newInstance(patientContext, covidStatus);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.wp_covid_barcode_bottom_sheet_content, displayFragment);
        transaction.commit();
    }

    private void onDialogShown(DialogInterface dialogInterface) {
        // The cast holds because this fragment's dialog is a BottomSheetDialog.
        expandSheet((BottomSheetDialog) dialogInterface);
    }

    private void onHideClicked(View view) {
        dismiss();
    }

    private void expandSheet(BottomSheetDialog bottomSheetDialog) {
        // design_bottom_sheet is the frame BottomSheetDialog wraps the content in, and the
        // behavior is attached to that frame.
        FrameLayout bottomSheet =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // Without this the sheet starts collapsed at its peek height and may show only part of the
        // barcode.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
