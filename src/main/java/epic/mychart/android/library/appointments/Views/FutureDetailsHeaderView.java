/*
 * Fills the header of an appointment's detail screen: visit type, date, and an organization label
 * that can show an external-data icon and a logo. setViewModel accepts only an
 * AppointmentDetailsViewModel, clears earlier bindings and binds five of its values, and each
 * listener updates one label through static getters on the sender. The organization label is
 * visible only while isVirtualVisit is true, and separate bindings set its text and its logo.
 * initView inflates the layout once and applies the current organization's header text colour to
 * the visit type and date labels.
 */
package epic.mychart.android.library.appointments.Views;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentDetailsViewModel;
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.customviews.ExternalDataCompoundLabel;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.ViewTextUtil;

public class FutureDetailsHeaderView extends FrameLayout implements AppointmentDetailView
{
    @Keep
    public FutureDetailsHeaderView(Context context)
    {
        super(context);
        initView();
    }

    public FutureDetailsHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public FutureDetailsHeaderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setViewModel(SectionViewModel viewModel)
    {
        // Other section view models return before bindings are removed, so the header keeps
        // following whatever it was bound to before.
        if (!(viewModel instanceof AppointmentDetailsViewModel))
        {
            return;
        }

        AppointmentDetailsViewModel vm = (AppointmentDetailsViewModel)viewModel;

        PEBindingManager.removeBindingsFromObserver(this);
        vm.titleText.bindAndFire(this, new IPEChangeEventListener<FutureDetailsHeaderView, DisplayText>()
        {
            @Override
            public void onChange(FutureDetailsHeaderView sender, DisplayText oldValue, DisplayText newValue)
            {
                // A null title passes null on to ViewTextUtil.setText rather than skipping the
                // update.
                ViewTextUtil.setText(getVisitTypeLabel(sender), newValue == null ? null : newValue.getText(sender.getContext()));
            }
        });
        vm.dateText.bindAndFire(this, new IPEChangeEventListener<FutureDetailsHeaderView, DisplayText>()
        {
            @Override
            public void onChange(FutureDetailsHeaderView sender, DisplayText oldValue, DisplayText newValue)
            {
                ViewTextUtil.setText(getDateLabel(sender), newValue == null ? null : newValue.getText(sender.getContext()));
            }
        });
        vm.organizationText.bindAndFire(this, new IPEChangeEventListener<FutureDetailsHeaderView, DisplayText>() {
            @Override
            public void onChange(FutureDetailsHeaderView sender, DisplayText oldValue, DisplayText newValue)
            {
                // The text is set with the tertiary body style whether or not the label is
                // visible.
                getOrganizationLabel(sender).setTextWithStyle(newValue == null ? null : newValue.getText(sender.getContext()), R.style.WP_Text_Body_Tertiary);
            }
        });

        vm.isVirtualVisit.bindAndFire(this, new IPEChangeEventListener<FutureDetailsHeaderView, Boolean>()
        {
            @Override
            public void onChange(FutureDetailsHeaderView sender, Boolean oldValue, Boolean newValue)
            {
                // Null counts as false and hides the label with GONE, so it takes no space; true
                // turns on the external icon and shows the label. This listener never turns the
                // icon flag back off, only the visibility.
                if (newValue != null && newValue)
                {
                    getOrganizationLabel(sender).setShowExternalIcon(true);
                    getOrganizationLabel(sender).setVisibility(VISIBLE);
                }
                else
                {
                    getOrganizationLabel(sender).setVisibility(GONE);
                }
            }
        });

        vm.organization.bindAndFire(this, new IPEChangeEventListener<FutureDetailsHeaderView, OrganizationInfo>() {
            @Override
            public void onChange(FutureDetailsHeaderView sender, OrganizationInfo oldValue, OrganizationInfo newValue)
            {
                // The logo is applied only when the logo URL has non-blank text; a missing or
                // blank URL leaves any icon set earlier.
                if (newValue != null && !StringUtils.isNullOrWhiteSpace(newValue.getLogoUrl()))
                {
                    getOrganizationLabel(sender).setIcon(newValue);
                }
            }
        });
    }


    private TextView visitTypeLabel;
    private TextView dateLabel;
    private ExternalDataCompoundLabel organizationLabel;

    private void initView()
    {
        // Inflating with a null root drops the layout parameters of the XML root, so the view is
        // added with explicit full-width, wrap-content parameters.
        View mainView = View.inflate(getContext(), R.layout.wp_future_details_header_view, null);
        addView(mainView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        visitTypeLabel = mainView.findViewById(R.id.wp_future_details_header_visit_type_label);
        dateLabel = mainView.findViewById(R.id.wp_future_details_header_date_label);
        organizationLabel = mainView.findViewById(R.id.wp_future_details_organization_compound_label);
        // Logos here use the large external image size, not the medium size used for the icon on
        // appointment list cards.
        organizationLabel.setImageSizeResource(R.dimen.wp_external_image_large_size);

        // Without a theme, the colours from the layout are kept, and the organization label is not
        // recoloured here in either case.
        IPETheme currentOrgTheme = ContextProvider.getThemeForCurrentOrganization();
        if (currentOrgTheme != null)
        {
            int headerTextColor = currentOrgTheme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR);
            visitTypeLabel.setTextColor(headerTextColor);
            dateLabel.setTextColor(headerTextColor);
        }
    }

    /**
     * These static getters take the view explicitly, so each listener updates the sender it was
     * given.
     */
    static TextView getVisitTypeLabel(FutureDetailsHeaderView view)
    {
        return view.visitTypeLabel;
    }

    static TextView getDateLabel(FutureDetailsHeaderView view)
    {
        return view.dateLabel;
    }

    static ExternalDataCompoundLabel getOrganizationLabel(FutureDetailsHeaderView view)
    {
        return view.organizationLabel;
    }
}
