/*
 * Displays one visit row: title, time and duration labels, a directions icon, a calendar button
 * and a collapsible details panel holding provider and department information. setViewModel binds
 * each label and button to a property of a CompositeVisitViewModel. The toggle button animates the
 * panel open or shut, and the state is tracked in detailsExpanded. While accessibility is enabled
 * the panel is kept open and its toggle is hidden. The view follows accessibility changes through
 * the listener it registers while attached to a window.
 */
package epic.mychart.android.library.appointments.Views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.CompositeVisitViewModel;
import epic.mychart.android.library.appointments.ViewModels.ProviderDepartmentViewModel;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.Objects;

/**
 * A view for displaying an appointment component row.
 */
public class ComponentVisitView extends LinearLayout implements AccessibilityManager.AccessibilityStateChangeListener {
    /**
     * Kept so the click listeners can reach the current model. It is null until setViewModel runs,
     * and each listener checks for that.
     */
    private CompositeVisitViewModel viewModel;

    private LinearLayout contentContainerParent;
    private TextView visitTitleLabel;
    private TextView primaryTimeLabel;
    private TextView secondaryTimeLabel;
    private TextView durationLabel;
    private ImageView earlyArrivalImage;
    private LinearLayout detailsContainer;
    private LinearLayout toggleDetailsContainer;
    private CoreButton toggleDetailsButton;
    private CoreButton calendarButton;
    private ProviderDepartmentView providerDepartmentView;

    /**
     * Starts true and is updated by the expand and collapse paths. It decides which of the two the
     * toggle button runs, and whether the details show when hasComposite becomes true.
     */
    private boolean detailsExpanded = true;

    @Keep
    public ComponentVisitView(Context context) {
        super(context);
        initViews();
    }

    public ComponentVisitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ComponentVisitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private AccessibilityManager getAccessibilityManager() {
        Object manager = getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Returns null when the system service is absent or of another type, and callers then
        // treat accessibility as off.
        return (manager instanceof AccessibilityManager) ? (AccessibilityManager)manager : null;
    }

    private boolean isAccessibilityEnabled() {
        AccessibilityManager accessibilityManager = getAccessibilityManager();
        if (accessibilityManager == null) {
            return false;
        }
        return accessibilityManager.isEnabled();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.wp_component_visit_view, this);

        contentContainerParent = findViewById(R.id.wp_content_container_parent);
        visitTitleLabel = findViewById(R.id.wp_visit_title_label);
        primaryTimeLabel = findViewById(R.id.wp_primary_time_label);
        secondaryTimeLabel = findViewById(R.id.wp_secondary_time_label);
        durationLabel = findViewById(R.id.wp_duration_label);
        earlyArrivalImage = findViewById(R.id.wp_early_arrival_reason_button_image_view);
        detailsContainer = findViewById(R.id.wp_details_container);
        toggleDetailsContainer = findViewById(R.id.wp_toggle_details_button_container);
        toggleDetailsButton = findViewById(R.id.wp_toggle_details_button);
        calendarButton = findViewById(R.id.wp_calendar_button);
        providerDepartmentView = findViewById(R.id.wp_provider_department_view);

        UiUtil.colorifyDrawable(getContext(), earlyArrivalImage.getDrawable());
        providerDepartmentView.clearCardElevation();
        providerDepartmentView.clearRootPadding();
        earlyArrivalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel != null) {
                    viewModel.openDirections(getContext());
                }
            }
        });

        calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel != null) {
                    viewModel.selectAppointment();
                }
            }
        });

        toggleDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An expanded panel is collapsed with animation through setDetailsExpanded(true).
                // A collapsed panel is expanded with animation.
                if (detailsExpanded) {
                    setDetailsExpanded(true);
                } else {
                    expandDetails(true);
                }
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AccessibilityManager accessibilityManager = getAccessibilityManager();
        if (accessibilityManager != null) {
            // Registered while attached and removed again when the view is detached.
            accessibilityManager.addAccessibilityStateChangeListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        AccessibilityManager accessibilityManager = getAccessibilityManager();
        if (accessibilityManager != null) {
            accessibilityManager.removeAccessibilityStateChangeListener(this);
        }
        super.onDetachedFromWindow();
    }

    private void updateDetailsVisibility() {
        //See if the viewModel indicates the toggle details button should be visible
        if (viewModel != null && viewModel.hasComposite.getValue() != null && viewModel.hasComposite.getValue()) {
            toggleDetailsContainer.setVisibility(View.VISIBLE);
        } else {
            toggleDetailsContainer.setVisibility(View.GONE);
        }
    }

    private void hideDetailsForAccessibility() {
        // Opens the panel at full height at once, marks it expanded, and removes the toggle so the
        // panel cannot be collapsed.
        expandDetails(false);
        toggleDetailsContainer.setVisibility(View.GONE);
    }

    /**
     * Sets the viewModel for the view
     * @param viewModel The viewModel to bind the view to
     */
    public void setViewModel(CompositeVisitViewModel viewModel) {
        // viewModel must be non-null, since its properties are bound just below.
        this.viewModel = viewModel;

        // Removes the listeners bound for any earlier model, so only the new model's values reach
        // the labels.
        PEBindingManager.removeBindingsFromObserver(this);

        viewModel.titleText.bindAndFire(this, new IPEChangeEventListener<ComponentVisitView, DisplayText>() {
            @Override
            public void onChange(ComponentVisitView target, DisplayText oldValue, DisplayText newValue) {
                ViewTextUtil.setText(visitTitleLabel, newValue == null ? null : newValue.getText(getContext()));
            }
        });

        viewModel.subtitleText.bindAndFire(this, new IPEChangeEventListener<ComponentVisitView, DisplayText>() {
            @Override
            public void onChange(ComponentVisitView target, DisplayText oldValue, DisplayText newValue) {
                ViewTextUtil.setText(primaryTimeLabel, newValue == null ? null : newValue.getText(getContext()));
            }
        });

        viewModel.secondaryText.bindAndFire(this, new IPEChangeEventListener<ComponentVisitView, DisplayText>() {
            @Override
            public void onChange(ComponentVisitView target, DisplayText oldValue, DisplayText newValue) {
                // The secondary text is not displayed. It becomes the primary time label's content
                // description, so screen readers announce it in place of the visible subtitle.
                primaryTimeLabel.setContentDescription(newValue == null ? null : newValue.getText(getContext()));
            }
        });

        viewModel.detailText.bindAndFire(this, new IPEChangeEventListener<ComponentVisitView, DisplayText>() {
            @Override
            public void onChange(ComponentVisitView target, DisplayText oldValue, DisplayText newValue) {
                ViewTextUtil.setText(secondaryTimeLabel, newValue == null ? null : newValue.getText(getContext()));
            }
        });

        viewModel.dateText.bindAndFire(this, new IPEChangeEventListener<ComponentVisitView, DisplayText>() {
            @Override
            public void onChange(ComponentVisitView target, DisplayText oldValue, DisplayText newValue) {
                ViewTextUtil.setText(durationLabel, newValue == null ? null : newValue.getText(getContext()));
            }
        });

        viewModel.compositeVisit.bindAndFire(this, new IPEChangeEventListener<ComponentVisitView, ProviderDepartmentViewModel>() {
            @Override
            public void onChange(ComponentVisitView target, ProviderDepartmentViewModel oldValue, ProviderDepartmentViewModel newValue) {
                // A null value keeps whatever the provider view showed before.
                if (newValue != null) {
                    providerDepartmentView.setViewModel(newValue);
                }
            }
        });

        viewModel.hasLocation.bindAndFire(this, new IPEChangeEventListener<ComponentVisitView, Boolean>() {
            @Override
            public void onChange(ComponentVisitView target, Boolean oldValue, Boolean newValue) {
                // A null flag counts as false and hides the icon.
                boolean earlyArrivalVisibility = newValue != null && newValue;
                earlyArrivalImage.setVisibility(earlyArrivalVisibility ? View.VISIBLE : View.GONE);
            }
        });

        viewModel.hasComposite.bindAndFire(this, new IPEChangeEventListener<ComponentVisitView, Boolean>() {
            @Override
            public void onChange(ComponentVisitView target, Boolean oldValue, Boolean newValue) {
                if (newValue != null && newValue) {
                    // With accessibility on, the toggle stays hidden. The panel follows
                    // detailsExpanded, which starts true.
                    toggleDetailsContainer.setVisibility(isAccessibilityEnabled() ? View.GONE : VISIBLE);
                    detailsContainer.setVisibility(detailsExpanded ? VISIBLE : GONE);
                } else {
                    toggleDetailsContainer.setVisibility(GONE);
                    detailsContainer.setVisibility(GONE);
                }
            }
        });

        viewModel.calendarButton.bindAndFire(this, new IPEChangeEventListener<ComponentVisitView, IconTextButtonViewModel>() {
            @Override
            public void onChange(ComponentVisitView target, IconTextButtonViewModel oldValue, IconTextButtonViewModel newValue) {
                if (newValue == null) {
                    calendarButton.setVisibility(GONE);
                } else {
                    calendarButton.setVisibility(VISIBLE);
                    // Throws NullPointerException if the button model supplies no text.
                    calendarButton.setText(Objects.requireNonNull(newValue.getText(getContext())));
                    calendarButton.setIcon(newValue.getIconDrawable(getContext()));
                }
            }
        });

        // After all bindings, accessibility on forces the panel open and the toggle hidden.
        // Otherwise the toggle follows hasComposite.
        if (isAccessibilityEnabled()) {
            hideDetailsForAccessibility();
        } else {
            updateDetailsVisibility();
        }
    }

    /**
     * Collapses the details container. With accessibility enabled, the details are expanded instead.
     *
     * @param isExpanded True to animate the collapse, false to collapse at once.
     */
    public void setDetailsExpanded(boolean isExpanded) {
        if (isAccessibilityEnabled()) {
            expandDetails(false);
        } else if (isExpanded) {
            // Animates the panel's height from its current value down to 0, for example from 300
            // to 0 over 250 ms, with a layout request on every frame.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(detailsContainer.getHeight(), 0);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Integer value = (Integer) valueAnimator.getAnimatedValue();
                    detailsContainer.getLayoutParams().height = value;
                    detailsContainer.requestLayout();
                    // The collapsed state and the more-details label are set only on the frame
                    // that reaches 0. The panel's visibility is not changed, only its height.
                    if (value == 0) {
                        detailsExpanded = false;
                        toggleDetailsButton.setText(getContext().getString(R.string.wp_generic_button_title_more_details));
                    }
                }
            });

            valueAnimator.setDuration(250);
            valueAnimator.start();
        } else {
            // Collapses at once with no animation.
            detailsContainer.getLayoutParams().height = 0;
            detailsContainer.requestLayout();
            detailsExpanded = false;
            toggleDetailsButton.setText(getContext().getString(R.string.wp_generic_button_title_more_details));
        }
    }

    public void expandDetails(boolean isExpanded) {
        if (isAccessibilityEnabled()) {
            isExpanded = false;
        }

        if (isExpanded) {
            // The target is the panel's full content height at the parent's width, measured before
            // the animation starts.
            final int expandedHeight = getExpandedHeightDetailsContainer();
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, expandedHeight);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Integer value = (Integer) valueAnimator.getAnimatedValue();
                    detailsContainer.getLayoutParams().height = value;
                    // Set on every frame, so a panel hidden with GONE becomes visible as soon as
                    // it starts to grow.
                    detailsContainer.setVisibility(VISIBLE);
                    detailsContainer.requestLayout();
                    // On the final frame the state flips to expanded and the height returns to
                    // WRAP_CONTENT. Later content changes then resize the panel instead of staying
                    // at the measured value. A measured height of 0 ends on the first frame.
                    if (value == expandedHeight) {
                        detailsExpanded = true;
                        toggleDetailsButton.setText(getContext().getString(R.string.wp_generic_button_title_hide_details));
                        detailsContainer.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                    }
                }
            });

            valueAnimator.setDuration(250);
            valueAnimator.start();
        } else {
            // Expands at once to fill the parent's height, without animation. This is the only
            // branch taken while accessibility is on.
            detailsContainer.getLayoutParams().height = LayoutParams.MATCH_PARENT;
            detailsContainer.requestLayout();
            detailsExpanded = true;
            toggleDetailsButton.setText(getContext().getString(R.string.wp_generic_button_title_hide_details));
        }
    }

    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        // Follows accessibility being turned on or off while the view is attached.
        if (enabled) {
            hideDetailsForAccessibility();
        } else {
            // Turning accessibility off brings the toggle back when hasComposite is true, but
            // leaves the panel open.
            updateDetailsVisibility();
        }
    }

    private int getExpandedHeightDetailsContainer() {
        // Measures against the parent's current width. Before the parent has been laid out, that
        // width is 0.
        int parentWidthMeasureSpec = MeasureSpec.makeMeasureSpec(contentContainerParent.getWidth(), MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams layoutParams = detailsContainer.getLayoutParams();
        if (layoutParams == null) {
            detailsContainer.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // The width spec is the parent's width minus its left and right padding, resolved against
        // the panel's width setting. For a 1000 px parent with 32 px padding on each side and
        // MATCH_PARENT, the panel gets exactly 936 px.
        int widthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec,
                contentContainerParent.getPaddingLeft() + contentContainerParent.getPaddingRight(),
                detailsContainer.getLayoutParams().width);

        // An UNSPECIFIED height lets the panel report its full content height at that width.
        detailsContainer.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        return detailsContainer.getMeasuredHeight();
    }
}
