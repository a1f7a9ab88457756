/*
 * Displays a list section header bound to a SectionHeaderViewModel. The title follows the model's
 * text observable, and when the model reports organizations an icon is shown and a click opens a
 * dialog listing them. Binding goes through PEBindingManager with this view as observer, and the
 * listeners reach the view's fields through package-level static accessors on the view passed to
 * them. Theme colors and right-to-left text direction are applied once, at construction.
 */
package epic.mychart.android.library.shared.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;
import epic.mychart.android.library.appointments.Views.AppointmentItemView;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.SectionHeaderViewModel;
import epic.mychart.android.library.sharedcontrol.OrganizationInfoDialog;
import epic.mychart.android.library.utilities.StatusBarUtil;

/**
 * View for a section header to be used in a list.
 */
public class SectionHeaderView extends FrameLayout implements AppointmentItemView {
    private TextView titleView;
    private ImageView iconView;
    private SectionHeaderViewModel viewModel;

    public SectionHeaderView(Context context) {
        super(context);
        initView();
    }

    public SectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SectionHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The view is inflated without a parent, so its size comes from the MATCH_PARENT width and
        // WRAP_CONTENT height given to addView.
        View view = View.inflate(getContext(), R.layout.wp_section_header, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleView = (TextView) view.findViewById(R.id.wp_section_header_title);
        iconView = (ImageView) view.findViewById(R.id.wp_section_header_icon);

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // With no organization theme, the header keeps the colors from its layout.
        if (theme != null) {
            iconView.setColorFilter(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            StatusBarUtil.styleHeaderTitle(titleView);
            setBackgroundColor(theme.getBrandedColor(getContext() , IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        if (getContext().getResources().getBoolean(R.bool.wp_is_right_to_left)) {
            titleView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
    }

    @Override
    public void setViewModel(AppointmentItemViewModel viewModel) {
        // Any other model type, including null, is ignored, and the current binding and model stay
        // in place.
        if (!(viewModel instanceof SectionHeaderViewModel)) {
            return;
        }

        //noinspection ConstantConditions
        final SectionHeaderViewModel finalViewModel = this.viewModel = (SectionHeaderViewModel)viewModel;

        // Bindings held for this view are removed before new ones are added, so a reused view
        // stops reacting to the model it showed before.
        PEBindingManager.removeBindingsFromObserver(this);

        finalViewModel.getDisplayItemObservable().bindAndFire(this, new IPEChangeEventListener<SectionHeaderView, DisplayText>() {
            @Override
            public void onChange(SectionHeaderView sectionHeaderView, DisplayText oldValue, DisplayText newValue) {
                // A null text clears the title.
                String title = newValue != null ? newValue.getText(sectionHeaderView.getContext()) : null;
                getTitleView(sectionHeaderView).setText(title);
            }
        });
        finalViewModel.getHasOrganizationsObservable().bindAndFire(this, new IPEChangeEventListener<SectionHeaderView, Boolean>() {
            @Override
            public void onChange(final SectionHeaderView sectionHeaderView, Boolean oldValue, Boolean newValue) {
                // A null flag counts as no organizations, which hides the icon.
                final Boolean hasOrganizations = newValue == null ? false : newValue;
                getIconView(sectionHeaderView).setVisibility(hasOrganizations ? View.VISIBLE : View.GONE);

                // The click listener is attached only when organizations exist; otherwise no
                // listener is set here.
                if (hasOrganizations) {
                    sectionHeaderView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The model is read at click time, so the popup uses whatever model
                            // the view holds when it is tapped.
                            if (getViewModel(sectionHeaderView)== null) {
                                return;
                            }

                            sectionHeaderView.showOrganizationInfoPopup();
                        }
                    });
                }
            }
        });
    }

    /**
     * Show a dialog popup with detailed organization information
     */
    public void showOrganizationInfoPopup() {
        // Each check below returns silently. The cases are: no model, no popup info (no
        // organizations or no popup header text), a context that is not a FragmentActivity and so
        // has no support fragment manager, or header text that is null or blank.
        SectionHeaderViewModel vm = viewModel;
        if (vm == null) {
            return;
        }

        SectionHeaderViewModel.OrganizationPopupInfo popupInfo = vm.getOrganizationPopupInfo();
        if (popupInfo == null) {
            return;
        }

        Context context = getContext();
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        String headerText = popupInfo.getDisplayText(context);
        if (StringUtils.isNullOrWhiteSpace(headerText)) {
            return;
        }

        OrganizationInfoDialog organizationInfoDialog = OrganizationInfoDialog.newInstance(popupInfo.getOrganizations(), headerText);
        // The dialog is shown under the tag OrganizationInfoPopup in the activity's support
        // fragment manager.
        organizationInfoDialog.show(((FragmentActivity)context).getSupportFragmentManager(), "OrganizationInfoPopup");
    }

    /**
     * These static accessors let the binding listeners reach the fields of the view they are
     * handed.
     */
    static SectionHeaderViewModel getViewModel(SectionHeaderView view) {
        return view.viewModel;
    }
    static TextView getTitleView(SectionHeaderView view) { return  view.titleView; }
    static ImageView getIconView(SectionHeaderView view) { return view.iconView; }
}
