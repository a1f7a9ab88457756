/*
 * Presents CovidVaccineSyncLearnMoreFragment inside a bottom sheet dialog. The four values given
 * to newInstance go into the arguments, are read back in onCreate and are handed to the content
 * fragment when onViewCreated builds it. When the dialog is shown, the sheet is forced fully
 * expanded. A close click listener can be set before or after the view exists: it is either
 * forwarded straight to the content fragment or held until onViewCreated passes it on.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class LearnMoreBottomSheetFragment extends BottomSheetDialogFragment {
    private PatientContext patientContext;
    private CovidStatus covidStatus;
    private boolean updateSuccessful;
    private boolean canEnterDetails;
    private CovidVaccineSyncLearnMoreFragment contentFragment;
    /**
     * Holds a listener set before contentFragment exists; onViewCreated forwards it to the content
     * fragment.
     */
    private View.OnClickListener contentClickListener;


    public static LearnMoreBottomSheetFragment newInstance(PatientContext patientContext,
                                                           CovidStatus status,
                                                           boolean updateSuccessful,
                                                           boolean canEnterDetails){
        LearnMoreBottomSheetFragment fragment = new LearnMoreBottomSheetFragment();
        Bundle args = new Bundle();
        args.putParcelable("PATIENT_CONTEXT", patientContext);
        args.putSerializable("COVID_STATUS", status);
        args.putBoolean("UPDATE_SUCCESSFUL", updateSuccessful);
        args.putBoolean("CAN_ENTER_DETAILS", canEnterDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the fields keep their defaults: null for the objects and false for
        // the flags.
        Bundle args = getArguments();
        if(args != null) {
            patientContext = args.getParcelable("PATIENT_CONTEXT");
            covidStatus = (CovidStatus)args.getSerializable("COVID_STATUS");
            updateSuccessful = args.getBoolean("UPDATE_SUCCESSFUL");
            canEnterDetails = args.getBoolean("CAN_ENTER_DETAILS");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vaccine_sync_learn_more_bottom_sheet_fragment, container, false);
        // getDialog() is null when the fragment is not shown as a dialog; expansion is then
        // skipped.
        if (getDialog() != null) {
            getDialog().setOnShowListener((this::onDialogShown));
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content fragment is reused if the child manager restored it, otherwise it is built
        // here, and it receives any close listener that was set before the view existed.
        FragmentManager fm = getChildFragmentManager();
        contentFragment = (CovidVaccineSyncLearnMoreFragment) fm.findFragmentById(R.id.covid_vaccine_sync_learn_more_content);
        boolean restored = contentFragment != null;
        if(!restored) {
            contentFragment = CovidVaccineSyncLearnMoreFragment.newInstance(patientContext, covidStatus, updateSuccessful, canEnterDetails);
        }
        if(contentClickListener != null) {
            contentFragment.setCloseClickListener(contentClickListener);
        }
        // A restored fragment is already in the container, so only a newly built one is added
        // here.
        if(!restored) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.covid_vaccine_sync_learn_more_content, contentFragment);
            ft.commit();
        }
    }

    private void onDialogShown(DialogInterface dialog) {
        expandBottomSheet((BottomSheetDialog) dialog);

    }

    /**
     * Once the content fragment exists, the listener goes straight to it and is not stored; before
     * that, it waits in contentClickListener for onViewCreated.
     */
    public void setContentClickListener(View.OnClickListener clickListener) {
        if(contentFragment != null) {
            contentFragment.setCloseClickListener(clickListener);
        }
        else {
            contentClickListener = clickListener;
        }
    }

    /**
     * design_bottom_sheet is the container in which the Material BottomSheetDialog wraps its
     * content. Setting its behavior to STATE_EXPANDED opens the sheet at full height instead of
     * the collapsed peek height.
     */
    private void expandBottomSheet(BottomSheetDialog dialog) {
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
