/*
 * Shows a patient's COVID status in a bottom-sheet dialog that opens fully expanded. newInstance
 * packs the status, the patient context and a pre-login flag into the fragment arguments, and
 * onCreate copies them back into fields. onCreateDialog then inflates the sheet layout and adds a
 * freshly bound status view to the details container. It applies the organization theme when one
 * is found and wires the close button to dismiss the dialog. When the dialog is shown, its show
 * listener forces the sheet open.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.views.CovidStatusView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CovidStatusBottomSheetFragment extends BottomSheetDialogFragment {

    private PatientContext patientContext;
    private CovidStatus covidStatus;
    private IPETheme theme;
    private boolean isPreLogin;

    /**
     * The three argument keys must match the ones onCreate reads. The status travels as a
     * Serializable and the context as a Parcelable.
     */
    public static CovidStatusBottomSheetFragment newInstance(CovidStatus status, PatientContext patientContext, boolean preLogin) {
        CovidStatusBottomSheetFragment bottomSheetFragment = new CovidStatusBottomSheetFragment();
        Bundle args = new Bundle();
        args.putSerializable("COVID_STATUS", status);
        args.putParcelable("PATIENT_CONTEXT", patientContext);
        args.putBoolean("IS_PRELOGIN", preLogin);
        bottomSheetFragment.setArguments(args);
        return (bottomSheetFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Only the patient-context key decides whether all three values are read. Without it,
            // covidStatus and patientContext stay null and isPreLogin stays false, and the dialog
            // still binds with those values.
            if (args.containsKey("PATIENT_CONTEXT")) {
                this.patientContext = getArguments().getParcelable("PATIENT_CONTEXT");
                this.covidStatus = (CovidStatus) getArguments().getSerializable("COVID_STATUS");
                this.isPreLogin = getArguments().getBoolean("IS_PRELOGIN");
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View sheetView = LayoutInflater.from(getContext()).inflate(R.layout.covid_status_bottom_sheet_fragment, null);
        ViewGroup detailsContainer = sheetView.findViewById(R.id.wp_covid_status_bottom_sheet_details);
        CoreButton closeButton = sheetView.findViewById(R.id.wp_covid_status_bottom_sheet_hide_button);
        closeButton.setOnClickListener(view -> dismissDialog(dialog, view));
        CovidStatusView statusView = new CovidStatusView(getContext());
        // theme stays null unless the context, its organization and that organization's theme are
        // all present. A null theme leaves the default background and button styling in place.
        if (patientContext != null && patientContext.getOrganization() != null && patientContext.getOrganization().getTheme() != null) {
            theme = patientContext.getOrganization().getTheme();
        }
        // The status view is bound before it joins the container, using whatever theme was
        // resolved above, which may be null.
        statusView.bind(covidStatus, patientContext, theme, isPreLogin, null,
                false, null);
        detailsContainer.addView(statusView);
        dialog.setContentView(sheetView);
        if (theme != null) {
            sheetView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            closeButton.setThemeOverride(theme);
        }
        // Sheet behavior is adjusted only once the dialog is shown, in onDialogShown.
        dialog.setOnShowListener(this::onDialogShown);
        return dialog;
    }

    private void onDialogShown(DialogInterface dialogInterface) {
        final BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        // Setting expanded together with skipCollapsed means that dragging the sheet down hides it
        // rather than stopping at a peek height.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
    }

    private static void dismissDialog(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }
}
