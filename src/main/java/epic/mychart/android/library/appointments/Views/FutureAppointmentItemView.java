/*
 * Renders one upcoming appointment as a card with a date block, visit title, provider, department,
 * location, arrival and start times, and a row of status icons. initView inflates the layout once
 * and caches its child views. setViewModel accepts only a FutureAppointmentViewModel, stores it
 * and fills every field from it. The stored model is read again when the card or the external-data
 * icon is tapped, so taps go to the most recently stored model. addIcons rebuilds the icon row
 * from scratch on each bind.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.cardview.widget.CardView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.FutureAppointmentViewModel;
import epic.mychart.android.library.shared.Views.DateView;
import epic.mychart.android.library.utilities.ViewTextUtil;

public class FutureAppointmentItemView extends FrameLayout implements AppointmentItemView
{
    @Keep
    public FutureAppointmentItemView(Context context)
    {
        super(context);
        initView();
    }

    public FutureAppointmentItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public FutureAppointmentItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setViewModel(AppointmentItemViewModel viewModel)
    {
        // Other item types are ignored and leave the previous content and stored model unchanged.
        if (!(viewModel instanceof FutureAppointmentViewModel))
        {
            return;
        }

        FutureAppointmentViewModel futureAppointmentViewModel = (FutureAppointmentViewModel)viewModel;
        // Kept in a field because the click listeners look it up when a tap happens instead of
        // capturing this local.
        this.viewModel = futureAppointmentViewModel;

        Context context = getContext();

        if (futureAppointmentViewModel.getDateViewModel() != null)
        {
            dateView.setViewModel(futureAppointmentViewModel.getDateViewModel());
            dateView.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE keeps the date block's space in the layout, unlike GONE.
            dateView.setVisibility(View.INVISIBLE);
        }
        ViewTextUtil.setText(visitTitleView, futureAppointmentViewModel.getVisitTitle(getContext()));
        ViewTextUtil.setText(providerNameLabel, futureAppointmentViewModel.getProviderName(context));
        ViewTextUtil.setText(departmentNameLabel, futureAppointmentViewModel.getDepartmentName(context));
        ViewTextUtil.setText(locationNameLabel, futureAppointmentViewModel.getLocationName(context));
        ViewTextUtil.setText(arriveTimeLabel, futureAppointmentViewModel.getArrivalTimeText(getContext()));
        ViewTextUtil.setText(startTimeLabel, futureAppointmentViewModel.getStartTimeText(getContext()));

        addIcons(futureAppointmentViewModel);

        // A disabled card has its listener removed as well as being disabled, so a view reused for
        // a non-clickable appointment keeps no earlier tap handler.
        if (futureAppointmentViewModel.isCardEnabled()) {
            cardView.setEnabled(true);
            cardView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The field is read when the tap happens, so the model stored at that moment
                    // receives it.
                    FutureAppointmentViewModel viewModel = FutureAppointmentItemView.this.viewModel;
                    if (viewModel == null) {
                        return;
                    }

                    viewModel.onCardClicked();
                }
            });
        } else {
            cardView.setOnClickListener(null);
            cardView.setEnabled(false);
        }
    }

    private CardView cardView;
    private DateView dateView;
    private TextView visitTitleView;
    private TextView providerNameLabel;
    private TextView departmentNameLabel;
    private TextView locationNameLabel;
    private TextView arriveTimeLabel;
    private TextView startTimeLabel;
    private LinearLayout iconLayout;

    private void initView()
    {
        // Inflating with this view as root attaches the layout directly, so the lookups that
        // follow search the inflated cell.
        View cellView = View.inflate(getContext(), R.layout.wp_apt_item_simple_future, this);
        cardView = cellView.findViewById(R.id.wp_future_appointment_card_view);
        dateView = cellView.findViewById(R.id.wp_future_appointment_date_view);
        visitTitleView = cellView.findViewById(R.id.wp_appointment_visit_title);
        providerNameLabel = cellView.findViewById(R.id.wp_provider_name_label);
        departmentNameLabel = cellView.findViewById(R.id.wp_department_name_label);
        locationNameLabel = cellView.findViewById(R.id.wp_location_name_label);
        arriveTimeLabel = cellView.findViewById(R.id.wp_arrive_time_label);
        startTimeLabel = cellView.findViewById(R.id.wp_start_time_label);
        iconLayout = cellView.findViewById(R.id.wp_appointment_icon_linear_layout);
        // Without a theme for the current organization, the layout's own background stays.
        IPETheme currentOrgTheme = ContextProvider.getThemeForCurrentOrganization();
        if (currentOrgTheme != null)
        {
            setBackgroundColor(currentOrgTheme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
    }

    private FutureAppointmentViewModel viewModel;

    /**
     * The video and disabled-video icons are exclusive, and the enabled one wins when both flags
     * hold. The barcode and external icons are independent. A video visit with a barcode that is
     * also external gets three icons in that order, and the last has a top margin. An
     * external-only appointment gets one icon with no top margin.
     */
    private void addIcons(FutureAppointmentViewModel currentViewModel) {
        iconLayout.removeAllViews();
        if (currentViewModel.hasVideoVisit()) {
            addIcon(R.drawable.wp_video_visit_list);
        } else if (currentViewModel.hasDisabledVideoVisit()) {
            addIcon(R.drawable.wp_video_visit_list_disabled);
        }

        if (currentViewModel.hasBarcode()) {
            addIcon(R.drawable.wp_icon_2d_barcode);
        }

        if (currentViewModel.isExternal()) {
            addIconWithSize(R.drawable.wp_external_data, R.dimen.wp_external_image_medium_size);
        }
    }

    /**
     * Standard icons keep their drawable's own size, with the cell icon padding on all four sides
     * and zero layout weight.
     */
    private void addIcon(@DrawableRes int icon) {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        int iconMargin = Math.round(getContext().getResources().getDimension(R.dimen.wp_general_celliconpadding));
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(icon);
        imageView.setPadding(iconMargin, iconMargin, iconMargin, iconMargin);
        iconLayout.addView(imageView);
    }

    /**
     * The external-data icon gets a fixed square size from the given dimension. It gets a
     * half-margin above it only when other icons are already in the row, so the first icon never
     * has a gap above it.
     */
    private void addIconWithSize(@DrawableRes int icon, @DimenRes int size) {
        ImageView imageView = new ImageView(getContext());
        int iconSize = Math.round(getContext().getResources().getDimension(size));
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(iconSize, iconSize, 0);
        int iconMargin = Math.round(getContext().getResources().getDimension(R.dimen.wp_general_margin_half));
        if (iconLayout.getChildCount() != 0) {
            imageViewParams.topMargin = iconMargin;
        }
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageResource(icon);
        // The same variable is reused for padding, so the top margin and the padding come from
        // different dimensions.
        iconMargin = Math.round(getContext().getResources().getDimension(R.dimen.wp_general_celliconpadding));
        imageView.setPadding(iconMargin, iconMargin, iconMargin, iconMargin);
        // It is clickable and carries a content description because it is the only icon in this
        // row with its own tap action.
        imageView.setClickable(true);
        imageView.setContentDescription(getResources().getString(R.string.wp_community_outside_organization_label));

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                FutureAppointmentViewModel viewModel = FutureAppointmentItemView.this.viewModel;
                if (viewModel == null) {
                    return;
                }

                viewModel.onExternalIconClicked();
            }
        });

        iconLayout.addView(imageView);
    }
}
