/*
 * Inflates a card of provider and department details and binds each label, button and image to an
 * observable property of a ProviderDepartmentViewModel. setViewModel first drops this view's
 * earlier bindings and then registers one listener per property. The listeners reach the child
 * views through static accessors on the sender they are passed. Arrival instructions use a shared
 * show-more flag: onLayout sets it when the instructions text is cut off, which caps the label at
 * four lines and shows the show-more button, and a tap on either clears it. Null call or map
 * button models hide that button and change how screen readers treat the phone or address label.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.cardview.widget.CardView;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;
import epic.mychart.android.library.appointments.ViewModels.ProviderDepartmentViewModel;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.customviews.ProviderImageView;
import epic.mychart.android.library.images.ProviderImageDescriptor;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * Shows provider and department details such as names, department address, phone number and the provider's image,
 * with buttons to call the department and to open its location on a map.
 */
public class ProviderDepartmentView extends FrameLayout implements AppointmentDetailView {

    /**
     * The bound model, null until setViewModel receives a ProviderDepartmentViewModel; onLayout
     * and the click handlers check it for null before using it.
     */
    private ProviderDepartmentViewModel viewModel;
    private FrameLayout rootLayout;
    private CardView cardView;
    private TextView providerNameLabel;
    private TextView providerTypeLabel;
    private TextView departmentNameLabel;
    private TextView departmentAddressLabel;
    private TextView arrivalLocationLabel;
    private TextView departmentPhoneLabel;
    private TextView arrivalInstructionsLabel;
    private CoreButton showMoreButton;
    private CoreButton callButton;
    private CoreButton mapButton;
    private ProviderImageView providerImageView;


    /**
     * Inflates the layout with this view as parent so that findViewById on this resolves the
     * children; every constructor calls it before any binding can touch these fields.
     */
    private void initViews(){
        inflate(getContext(),R.layout.wp_provider_department_view, this);
        rootLayout = (FrameLayout) findViewById(R.id.wp_root);
        cardView = (CardView) findViewById(R.id.wp_card_view);
        providerNameLabel = (TextView)findViewById(R.id.wp_provider_name_label);
        providerTypeLabel = (TextView)findViewById(R.id.wp_provider_type_label);
        departmentNameLabel = (TextView)findViewById(R.id.wp_department_name_label);
        arrivalLocationLabel = (TextView)findViewById(R.id.wp_arrival_location_label);
        departmentAddressLabel = (TextView)findViewById(R.id.wp_department_address_label);
        arrivalInstructionsLabel = (TextView)findViewById(R.id.wp_arrival_instructions_label);
        showMoreButton = (CoreButton)findViewById(R.id.wp_arrival_instructions_showmorebutton);
        departmentPhoneLabel = (TextView)findViewById(R.id.wp_department_phone_label);
        providerImageView = (ProviderImageView)findViewById(R.id.wp_provider_image_view);
        callButton = (CoreButton)findViewById(R.id.wp_call_button);
        mapButton = (CoreButton)findViewById(R.id.wp_map_button);
    }
    @Keep
    public ProviderDepartmentView(Context context) {
        super(context);
        initViews();
    }

    public ProviderDepartmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProviderDepartmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * These static accessors let the binding listeners below read the child views of the sender
     * they are handed.
     */
    static ProviderDepartmentViewModel getViewModel(ProviderDepartmentView view) {
        return view.viewModel;
    }

    static TextView getProviderNameLabel(ProviderDepartmentView view) {
        return view.providerNameLabel;
    }

    static TextView getProviderTypeLabel(ProviderDepartmentView view) {
        return view.providerTypeLabel;
    }

    static TextView getDepartmentNameLabel(ProviderDepartmentView view) {
        return view.departmentNameLabel;
    }

    static TextView getArrivalLocationLabel(ProviderDepartmentView view) {
        return view.arrivalLocationLabel;
    }

    static TextView getDepartmentAddressLabel(ProviderDepartmentView view) {
        return view.departmentAddressLabel;
    }

    static TextView getArrivalInstructionsLabel(ProviderDepartmentView view) {
        return view.arrivalInstructionsLabel;
    }

    static CoreButton getShowMoreButton(ProviderDepartmentView view) {
        return view.showMoreButton;
    }

    static TextView getDepartmentPhoneLabel(ProviderDepartmentView view) {
        return view.departmentPhoneLabel;
    }

    static ProviderImageView getProviderImageView(ProviderDepartmentView view) {
        return view.providerImageView;
    }

    static CoreButton getCallButton(ProviderDepartmentView view) {
        return view.callButton;
    }

    static CoreButton getMapButton(ProviderDepartmentView view) {
        return view.mapButton;
    }

    /**
     * Shared tap handler for both the arrival instructions label and the show-more button.
     */
    static void onShowMoreClicked(ProviderDepartmentView view) {
        view.collapseInstructions();
    }

    /**
     * Sets the card's elevation to zero so it casts no shadow.
     */
    public void clearCardElevation() {
        cardView.setElevation(0);
    }

    /**
     * Removes the root layout's padding on all four sides.
     */
    public void clearRootPadding() {
        rootLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * Clears the show-more flag, which hides the show-more button and lifts the line limit of the arrival instructions.
     */
    private void collapseInstructions() {
        // Copies the field to a local so the null check and the update act on the same model.
        ProviderDepartmentViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.showMore.setValue(false);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Truncation is only rechecked when size or position changed, measured against whatever
        // line limit the label has at that moment. It counts only if the instructions text is
        // non-blank and UiUtil reports the label truncated.
        if (changed) {
            Boolean isTruncated = !StringUtils.isNullOrWhiteSpace(arrivalInstructionsLabel.getText())
            && UiUtil.isTextViewTruncated(arrivalInstructionsLabel);
            if (viewModel != null) {
                // Writing the flag drives the showMore listener registered in setViewModel, which
                // toggles the button and the line limit.
                viewModel.showMore.setValue(isTruncated);
            }
        }
    }

    @Override
    public void setViewModel(final SectionViewModel viewModel) {
        // Models of any other type are ignored, and the previous model and its bindings stay in
        // place.
        if (!(viewModel instanceof ProviderDepartmentViewModel)) {
            return;
        }
        final ProviderDepartmentViewModel providerDepartmentViewModel = (ProviderDepartmentViewModel) viewModel;
        this.viewModel = providerDepartmentViewModel;
        // Bindings held for this view are dropped before new ones are added, so only the new
        // model's properties update it.
        PEBindingManager.removeBindingsFromObserver(this);
        // Each text binding passes null to ViewTextUtil.setText when the property holds no
        // DisplayText; otherwise the text is resolved with the sender's context.
        providerDepartmentViewModel.providerName.bindAndFire(this, new IPEChangeEventListener<ProviderDepartmentView, DisplayText>() {
            @Override
            public void onChange(ProviderDepartmentView oldSender, DisplayText oldVal, DisplayText newVal) {
                ViewTextUtil.setText(getProviderNameLabel(oldSender), newVal == null ? null : newVal.getText(oldSender.getContext()));
            }
        });
        providerDepartmentViewModel.providerType.bindAndFire(this, new IPEChangeEventListener<ProviderDepartmentView, DisplayText>() {
            @Override
            public void onChange(ProviderDepartmentView oldSender, DisplayText oldVal, DisplayText newVal) {
                ViewTextUtil.setText(getProviderTypeLabel(oldSender), newVal == null ? null : newVal.getText(oldSender.getContext()));
            }
        });
        providerDepartmentViewModel.departmentName.bindAndFire(this, new IPEChangeEventListener<ProviderDepartmentView, DisplayText>() {
            @Override
            public void onChange(ProviderDepartmentView oldSender, DisplayText oldVal, DisplayText newVal) {
                ViewTextUtil.setText(getDepartmentNameLabel(oldSender), newVal == null ? null : newVal.getText(oldSender.getContext()));
            }
        });
        providerDepartmentViewModel.arrivalLocation.bindAndFire(this, new IPEChangeEventListener<ProviderDepartmentView, DisplayText>() {
            @Override
            public void onChange(ProviderDepartmentView oldSender, DisplayText oldVal, DisplayText newVal) {
                ViewTextUtil.setText(getArrivalLocationLabel(oldSender), newVal == null ? null : newVal.getText(oldSender.getContext()));
            }
        });
        providerDepartmentViewModel.departmentAddress.bindAndFire(this, new IPEChangeEventListener<ProviderDepartmentView, DisplayText>() {
            @Override
            public void onChange(ProviderDepartmentView oldSender, DisplayText oldVal, DisplayText newVal) {
                ViewTextUtil.setText(getDepartmentAddressLabel(oldSender), newVal == null ? null : newVal.getText(oldSender.getContext()));
            }
        });
        // Besides the text, each change re-attaches the same collapse handler to the label and the
        // show-more button and resets the button's caption to the generic show-more string.
        providerDepartmentViewModel.arrivalInstructions.bindAndFire(this, new IPEChangeEventListener<ProviderDepartmentView, DisplayText>() {
            @Override
            public void onChange(final ProviderDepartmentView oldSender, DisplayText oldVal, final DisplayText newVal) {
                ViewTextUtil.setText(getArrivalInstructionsLabel(oldSender), newVal == null ? null : newVal.getText(oldSender.getContext()));
                getArrivalInstructionsLabel(oldSender).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onShowMoreClicked(oldSender);
                    }
                });
                getShowMoreButton(oldSender).setText(R.string.wp_generic_show_more);
                getShowMoreButton(oldSender).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onShowMoreClicked(oldSender);
                    }
                });
            }
        });
        // Example: with seven lines of instructions, true shows four lines plus the button; a tap
        // sets false, hiding the button and lifting the limit so all seven show. This property is
        // registered with bind rather than the bindAndFire used for the others.
        providerDepartmentViewModel.showMore.bind(this, new IPEChangeEventListener<ProviderDepartmentView, Boolean>() {
            @Override
            public void onChange(ProviderDepartmentView oldSender, Boolean oldVal, Boolean newVal) {
                getShowMoreButton(oldSender).setVisibility(newVal ?  VISIBLE: GONE);
                getArrivalInstructionsLabel(oldSender).setMaxLines(newVal ? 4 : Integer.MAX_VALUE);
            }
        });
        providerDepartmentViewModel.departmentPhone.bindAndFire(this, new IPEChangeEventListener<ProviderDepartmentView, DisplayText>() {
            @Override
            public void onChange(ProviderDepartmentView oldSender, DisplayText oldVal, DisplayText newVal) {
                ViewTextUtil.setText(getDepartmentPhoneLabel(oldSender), newVal == null ? null : newVal.getText(oldSender.getContext()));
            }
        });
        // A null model hides the call button, removes its listener and returns the phone label to
        // automatic accessibility. A non-null one shows the button with its text and icon and
        // takes the phone label out of the accessibility tree.
        providerDepartmentViewModel.callButton.bindAndFire(this, new IPEChangeEventListener<ProviderDepartmentView, IconTextButtonViewModel>() {
            @Override
            public void onChange(final ProviderDepartmentView oldSender, IconTextButtonViewModel oldVal, IconTextButtonViewModel newVal) {
                if (newVal == null) {
                    getCallButton(oldSender).setOnClickListener(null);
                    getCallButton(oldSender).setVisibility(GONE);
                    getDepartmentPhoneLabel(oldSender).setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                } else {
                    getCallButton(oldSender).setVisibility(VISIBLE);
                    getCallButton(oldSender).setText(newVal.getText(getContext()));
                    getCallButton(oldSender).setIcon(newVal.getIconDrawable(getContext()));
                    getDepartmentPhoneLabel(oldSender).setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                    getCallButton(oldSender).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The model is read again at tap time, so the call goes to whichever
                            // model is bound when the button is pressed.
                            ProviderDepartmentViewModel viewModel = getViewModel(oldSender);
                            if (viewModel != null) {
                                viewModel.onCallClicked(oldSender.getContext());
                            }
                        }
                    });
                }
            }
        });
        // A null description clears the call button's content description.
        providerDepartmentViewModel.callButtonDescription.bindAndFire(this, new IPEChangeEventListener<ProviderDepartmentView, DisplayText>() {
            @Override
            public void onChange(ProviderDepartmentView sender, DisplayText oldValue, DisplayText newValue) {
                getCallButton(sender).setContentDescription(newValue == null ? null : newValue.getText(sender.getContext()));
            }
        });
        // Mirrors the call button binding, except that a null model marks the address label as
        // important for accessibility rather than automatic.
        providerDepartmentViewModel.mapButton.bindAndFire(this, new IPEChangeEventListener<ProviderDepartmentView, IconTextButtonViewModel>() {
            @Override
            public void onChange(final ProviderDepartmentView listener, IconTextButtonViewModel oldValue, IconTextButtonViewModel newValue) {
                if (newValue == null) {
                    getMapButton(listener).setVisibility(GONE);
                    getMapButton(listener).setOnClickListener(null);
                    getDepartmentAddressLabel(listener).setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
                } else {
                    getMapButton(listener).setVisibility(VISIBLE);
                    getMapButton(listener).setText(newValue.getText(getContext()));
                    getMapButton(listener).setIcon(newValue.getIconDrawable(getContext()));
                    getDepartmentAddressLabel(listener).setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                    getMapButton(listener).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProviderDepartmentViewModel viewModel = getViewModel(listener);
                            if (viewModel != null) {
                                viewModel.onMapClicked(listener.getContext());
                            }
                        }
                    });
                }
            }
        });
        providerDepartmentViewModel.mapButtonDescription.bindAndFire(this, new IPEChangeEventListener<ProviderDepartmentView, DisplayText>() {
            @Override
            public void onChange(ProviderDepartmentView sender, DisplayText oldValue, DisplayText newValue) {
                getMapButton(sender).setContentDescription(newValue == null ? null : newValue.getText(sender.getContext()));
            }
        });
        // A null descriptor hides the image. Otherwise the image loads with the provider name
        // resolved at that moment, or an empty string when there is no name or no model. A later
        // change to providerName alone does not reload the image.
        providerDepartmentViewModel.providerImage.bindAndFire(this, new IPEChangeEventListener<ProviderDepartmentView, ProviderImageDescriptor>() {
            @Override
            public void onChange(ProviderDepartmentView oldSender, ProviderImageDescriptor oldVal, ProviderImageDescriptor newVal) {
                if (newVal == null) {
                    getProviderImageView(oldSender).setVisibility(GONE);
                } else {
                    getProviderImageView(oldSender).setVisibility(VISIBLE);
                    DisplayText providerName = getViewModel(oldSender) == null ? null : getViewModel(oldSender).providerName.getValue();
                    String providerNameText = providerName == null ? null : providerName.getText(oldSender.getContext());
                    getProviderImageView(oldSender).loadImage(newVal, providerNameText == null ? "" : providerNameText);
                }
            }
        });
    }

}
