/*
 * Shows a barcode image with a title and a key label inside a section that can be collapsed and
 * expanded from the header or the chevron. setViewModel themes the chevron and sets its click
 * handlers, then binds the model's title, barcode bitmap, detail and visibility observables to the
 * widgets. Square bitmaps are scaled to a fixed side; other bitmaps stretch to the view's width
 * once layout has measured it. Expansion state lives only in the holder's visibility, which
 * toggleSection reads and setExpanded writes, also turning the chevron and announcing the change
 * for accessibility when asked.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.BarcodeDetailViewModel;
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * Class for a view that displays both a barcode image and information relevant to the barcode.
 */
public class BarcodeView extends FrameLayout implements AppointmentDetailView
{

    public BarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Keep
    public BarcodeView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Widget fields set by initViews. holder wraps the collapsible content, and its visibility is
     * the only record of the expanded state.
     */
    private FrameLayout rootView;
    private TextView detailLabel;
    private ImageView barcodeImage;
    private TextView keyLabel;
    private TextView headerLabel;
    private ImageView chevronIcon;
    private LinearLayout holder;

    @Override
    public void setViewModel(SectionViewModel viewModel) {
        // Other model types return before any listener or binding changes.
        if (!(viewModel instanceof BarcodeDetailViewModel)) { return; }
        // Runs for every accepted model, reapplying the tint and replacing the two click handlers
        // rather than adding more of them.
        setupListeners();
        final BarcodeDetailViewModel tempViewModel = (BarcodeDetailViewModel)viewModel;

        // Clears bindings registered with this view as observer before the new model's observables
        // are bound.
        PEBindingManager.removeBindingsFromObserver(this);
        tempViewModel.titleObservable.bindAndFire(this, new IPEChangeEventListener<BarcodeView, DisplayText>() {
            @Override
            public void onChange(BarcodeView sender, DisplayText oldValue, DisplayText newValue) {
                ViewTextUtil.applyText(detailLabel, newValue == null ? null : newValue.getText(getContext()));
            }
        });
        tempViewModel.barcodeObservable.bindAndFire(this, new IPEChangeEventListener<BarcodeView, Bitmap>() {
            @Override
            public void onChange(BarcodeView sender, Bitmap oldValue, final Bitmap newValue) {
                //Handle a barcode not being returned
                if (newValue == null) {
                    // A null bitmap hides only the image; the labels stay in place.
                    barcodeImage.setVisibility(GONE);
                } else {
                    barcodeImage.setVisibility(VISIBLE);
                    // 2D codes are square images, while 1D codes are much wider.
                    if (newValue.getHeight() == newValue.getWidth()) {
                        // Assume it's a square image
                        int size = (int) (getResources().getDimension(R.dimen.wp_appointment_2dbarcodeside) + 0.5f);
                        // The side is the dimension in pixels rounded half up, so 120.4 becomes
                        // 120 and 120.6 becomes 121. Passing false as the filter keeps scaled
                        // edges hard instead of blended.
                        barcodeImage.setImageBitmap(Bitmap.createScaledBitmap(newValue, size, size, false));
                    }
                    else {
                        // Assume it is wider
                        barcodeImage.getLayoutParams().width = LayoutParams.MATCH_PARENT;

                        // Scale the image once layout has given the view its width.
                        ViewTreeObserver vto = barcodeImage.getViewTreeObserver();
                        // The view width is only known after layout; this listener waits for a
                        // non-zero width, scales once, then removes itself.
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            public void onGlobalLayout() {
                                int targetWidth = barcodeImage.getWidth();
                                if (targetWidth <= 0) {
                                    return;
                                }
                                // Removing the listener before scaling means later layout passes
                                // cannot scale again, even if the width changes.
                                barcodeImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // The height is a fixed dimension rounded half up, so a 1D code is
                                // stretched to the measured width. For example, a 300x80 bitmap in
                                // a 900px-wide view with a 60px dimension becomes 900x60.
                                int targetHeight = (int) (getResources().getDimension(R.dimen.wp_appointment_1dbarcodeheight) + 0.5f);
                                barcodeImage.setImageBitmap(Bitmap.createScaledBitmap(newValue, targetWidth, targetHeight, false));
                            }
                        });
                    }
                }
            }
        });
        tempViewModel.detailObservable.bindAndFire(this, new IPEChangeEventListener<BarcodeView, DisplayText>() {
            @Override
            public void onChange(BarcodeView sender, DisplayText oldValue, DisplayText newValue) {
                // The key label shows the model's detail text; null passes null on.
                ViewTextUtil.applyText(keyLabel, newValue == null ? null : newValue.getText(getContext()));
            }
        });
        // Changes from the model go through setExpanded without an announcement, while taps on the
        // header or chevron do announce.
        tempViewModel.barcodeVisible.bindAndFire(this, new IPEChangeEventListener<BarcodeView, Boolean>() {
            @Override
            public void onChange(BarcodeView sender, Boolean oldValue, Boolean newValue) {
                // setExpanded treats true as currently expanded and collapses, so only a false
                // visible flag collapses the section; true or null expands it.
                setExpanded(Boolean.FALSE.equals(newValue), false);
            }
        });
    }

    private void initViews () {
        View rootView = inflate(getContext(), R.layout.wp_barcode_view, this);

        this.rootView = rootView.findViewById(R.id.wp_barcode_root_view);
        this.detailLabel = rootView.findViewById(R.id.wp_barcode_detail_label);
        this.barcodeImage = rootView.findViewById(R.id.wp_barcode_image_view);
        this.keyLabel = rootView.findViewById(R.id.wp_barcode_key_label);
        this.headerLabel = rootView.findViewById(R.id.wp_barcode_header_label);
        this.chevronIcon = rootView.findViewById(R.id.wp_chevron_icon);
        this.holder = rootView.findViewById(R.id.wp_barcode_holder);
    }

    /**
     * The theme lookup may return null, in which case the chevron keeps its layout tint.
     */
    private void setupListeners() {
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            chevronIcon.setColorFilter(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }
        // Header and chevron share one toggle, so a tap on either flips the section.
        headerLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSection();
            }
        });
        chevronIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSection();
            }
        });
    }

    private void toggleSection() {
        // Passes the current visibility as the expanded flag, so a visible holder collapses and a
        // gone or invisible one expands.
        setExpanded((holder.getVisibility() == VISIBLE), true);
    }

    /**
     * Applies updates to the UI when a section becomes expanded or collapsed. Handles automatically announcing these
     * changes if desired.
     * @param isExpanded Whether the section is currently expanded; if so it is collapsed, otherwise it is expanded.
     * @param shouldAnnounce Whether or not the change should be announced.
     */
    private void setExpanded(boolean isExpanded, boolean shouldAnnounce) {
        // Rotation 0 for collapsed and 180 for expanded flips the chevron. The content description
        // is updated in both branches so screen readers report the state, and the spoken
        // announcement is made only when shouldAnnounce is true.
        if (isExpanded) {
            holder.setVisibility(GONE);
            chevronIcon.setRotation(0);
            String collapsedDescription = getResources().getString(R.string.wp_appointment_barcode_section_collapsed_ax);
            chevronIcon.setContentDescription(collapsedDescription);
            if (shouldAnnounce) {
                announceForAccessibility(collapsedDescription);
            }
        } else {
            holder.setVisibility(VISIBLE);
            chevronIcon.setRotation(180);
            String expandedDescription = getResources().getString(R.string.wp_appointment_barcode_section_expanded_ax);
            chevronIcon.setContentDescription(expandedDescription);
            if (shouldAnnounce) {
                announceForAccessibility(expandedDescription);
            }
        }
    }
}
