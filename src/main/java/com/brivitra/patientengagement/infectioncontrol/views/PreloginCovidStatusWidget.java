/*
 * Shows a title, a status line and an indeterminate spinner, and redraws them from a
 * PreloginCovidStatusModel each time onStateChanged runs. Nothing works until one of the public
 * setUp methods is called. setUp stores the fragment manager for the bottom sheet, then either
 * adopts an existing model and draws its state at once, or creates a new model with this widget as
 * its listener. A tap goes through openStatus, which retries after a failure or opens
 * CovidStatusBottomSheetFragment once the status is loaded. getLiveModel returns the current
 * model, the kind of object setUp accepts back as existingModel.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.fragments.CovidStatusBottomSheetFragment;
import com.brivitra.patientengagement.infectioncontrol.models.InfectionControlViewModel;
import com.brivitra.patientengagement.infectioncontrol.models.PreloginCovidStatusModel;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidStatusTextUtil;

/**
 * The COVID status on the login screen, before signing in: it signs in with the organization's
 * restricted token through its model, shows the vaccination status, and opens the full status in a
 * bottom sheet when tapped.
 */
public class PreloginCovidStatusWidget extends LinearLayout implements LiveModel.ILiveModelHolder, PreloginCovidStatusModel.ChangeListener {
    private TextView titleText;
    private TextView statusText;
    private ProgressBar progressBar;
    /**
     * Null until setUp; onStateChanged and openStatus return early while it is null.
     */
    private PreloginCovidStatusModel model;
    private FragmentManager fragmentManager;

    public PreloginCovidStatusWidget(Context context) {
        super(context);
        initViews();
    }

    public PreloginCovidStatusWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        int padding = (int) UiUtil.convertDPtoPX(getContext(), 12);
        setPadding(padding, padding, padding, padding);
        titleText = new TextView(getContext());
        titleText.setText(R.string.wp_hmp_header_covid_status);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        statusText = new TextView(getContext());
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The whole widget is the tap target; before setUp a tap does nothing.
        setOnClickListener(v -> openStatus());
    }

    public void setUp(Fragment fragment, InfectionControlViewModel viewModel, IAuthenticationComponentAPI.IPhonebookEntry entryPoint,
                      IPETheme theme, @Nullable PreloginCovidStatusModel existingModel) {
        // Inside a fragment, the fragment is the lifecycle owner and its child fragment manager
        // shows the sheet.
        setUp(fragment, fragment.getChildFragmentManager(), viewModel, entryPoint, theme, existingModel);
    }

    public void setUp(FragmentActivity activity, InfectionControlViewModel viewModel, IAuthenticationComponentAPI.IPhonebookEntry entryPoint,
                      IPETheme theme, @Nullable PreloginCovidStatusModel existingModel) {
        // Inside an activity, the activity is the owner and its support fragment manager shows the
        // sheet.
        setUp(activity, activity.getSupportFragmentManager(), viewModel, entryPoint, theme, existingModel);
    }

    private void setUp(LifecycleOwner owner, FragmentManager fragmentManager, InfectionControlViewModel viewModel,
                       IAuthenticationComponentAPI.IPhonebookEntry entryPoint, IPETheme theme, @Nullable PreloginCovidStatusModel existingModel) {
        this.fragmentManager = fragmentManager;
        // Without a theme the title keeps the default TextView colour.
        if (theme != null) {
            titleText.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }
        if (existingModel != null) {
            // The reused model's listener is switched to this widget, and it is drawn at once so
            // the widget shows the state the model already holds rather than a blank status.
            model = existingModel;
            model.setChangeListener(this);
            onStateChanged();
        } else {
            // No onStateChanged call here, so until the model's first callback the spinner shows
            // and the status text is empty.
            model = new PreloginCovidStatusModel(getContext(), owner, viewModel, entryPoint, theme, this);
        }
    }

    @Override
    public LiveModel getLiveModel() {
        return model;
    }

    @Override
    public void onStateChanged() {
        if (model == null) {
            return;
        }
        LiveModel.LoadingStatus status = model.getLoadingStatus();
        // The spinner shows only while LOADING.
        progressBar.setVisibility(status == LiveModel.LoadingStatus.LOADING ? VISIBLE : GONE);
        // A SUCCESS with no status falls through to the last branch and hides the status text.
        if (status == LiveModel.LoadingStatus.SUCCESS && model.getCovidStatus() != null) {
            // Passing true chooses the shorter pre-login wording for a completed vaccination.
            statusText.setText(CovidStatusTextUtil.getVaccineStatusText(getContext(), model.getCovidStatus().getVaccineStatus(),
                    model.getCovidStatus().getVaccineDosesAdministered(), true));
            statusText.setVisibility(VISIBLE);
        } else if (status == LiveModel.LoadingStatus.FAILURE) {
            String error = model.getErrorMessage();
            // A null or blank error message is replaced by the generic server error text.
            statusText.setText(StringUtils.isNullOrWhiteSpace(error) ? getContext().getString(R.string.wp_generic_servererror) : error);
            statusText.setVisibility(VISIBLE);
        } else {
            statusText.setVisibility(GONE);
        }
    }

    /**
     * Opens the whole status once it has loaded; after a failure a tap tries again.
     */
    private void openStatus() {
        if (model == null) {
            return;
        }
        // Only FAILURE retries; a tap while loading does nothing.
        if (model.getLoadingStatus() == LiveModel.LoadingStatus.FAILURE) {
            model.refresh();
        } else if (model.getLoadingStatus() == LiveModel.LoadingStatus.SUCCESS && model.getCovidStatus() != null && fragmentManager != null) {
            // The sheet needs a loaded status and a fragment manager from setUp; it is shown under
            // the tag "prelogin_covid_status".
            CovidStatusBottomSheetFragment.newInstance(model.getCovidStatus(), model.getPatientContext(), true)
                    .show(fragmentManager, "prelogin_covid_status");
        }
    }
}
