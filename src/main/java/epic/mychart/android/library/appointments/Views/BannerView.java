/*
 * Displays a card with header text, content text, an icon and an optional action button, each
 * driven by an observable on a banner model. It serves both as a list item and as a detail
 * section: the item overload only checks the type and forwards to the section overload, which does
 * all the binding. Binding first clears this view's earlier bindings, then attaches one listener
 * per observable, so each widget property tracks one model value. The constructors inflate the
 * layout before anything else, so the widget fields are set before any model arrives.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.BannerViewModel;
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * Class for a view that displays an icon and information regarding the icon or otherwise.
 */
public class BannerView extends ConstraintLayout implements AppointmentItemView, AppointmentDetailView
{
    /**
     * Child widgets found by initViews; each one is written only from a listener in setViewModel.
     */
    private CardView cardView;
    private TextView headerView;
    private TextView contentLabel;
    private ImageView iconView;
    private Button actionButton;

    /**
     * Create a BannerView.
     * @param context Activity Context
     * @param attrs AttributeSet containing details about how to lay out the view
     */
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Create a BannerView.
     * @param context Activity Context
     */
    @Keep
    public BannerView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Create a BannerView.
     * @param context Activity Context
     * @param attrs AttributeSet containing details about how to lay out the view
     * @param defStyleAttr Allows for the default style attributes to be overridden
     */
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout is attached to this view, so findViewById on this view finds the inflated
        // children.
        inflate(getContext(), R.layout.wp_banner_view, this);
        cardView = findViewById(R.id.wp_banner_card_view);
        headerView = findViewById(R.id.wp_banner_header);
        contentLabel = findViewById(R.id.wp_banner_content_label);
        iconView = findViewById(R.id.wp_banner_icon);
        actionButton = findViewById(R.id.wp_banner_action_button);
    }

    @Override
    public void setViewModel(AppointmentItemViewModel itemViewModel) {
        // Non-banner items are ignored. The cast to SectionViewModel selects the other overload,
        // so the call does not come back into this one.
        if (!(itemViewModel instanceof BannerViewModel)) { return; }
        BannerViewModel bannerViewModel = (BannerViewModel) itemViewModel;
        setViewModel((SectionViewModel) bannerViewModel);
    }

    @Override
    public void setViewModel(SectionViewModel viewModel) {
        // Models of any other type leave the current bindings and widget state as they are.
        if (!(viewModel instanceof BannerViewModel)) { return; }
        final BannerViewModel bannerViewModel = (BannerViewModel) viewModel;

        // Clears bindings registered with this view as observer before the new model's listeners
        // are added.
        PEBindingManager.removeBindingsFromObserver(this);

        bannerViewModel.titleObservable.bindAndFire(this, new IPEChangeEventListener<BannerView, DisplayText>() {
            @Override
            public void onChange(BannerView sender, DisplayText oldValue, DisplayText newValue) {
                // A null title passes null text to applyText rather than leaving the old header in
                // place.
                ViewTextUtil.applyText(headerView, newValue == null ? null : newValue.getText(getContext()));
            }
        });

        bannerViewModel.detailObservable.bindAndFire(this, new IPEChangeEventListener<BannerView, DisplayText>() {
            @Override
            public void onChange(BannerView sender, DisplayText oldValue, DisplayText newValue) {
                ViewTextUtil.applyText(contentLabel, newValue == null ? null : newValue.getText(getContext()));
            }
        });

        bannerViewModel.actionVisibleObservable.bindAndFire(this, new IPEChangeEventListener<BannerView, Boolean>() {
            @Override
            public void onChange(BannerView sender, Boolean oldValue, Boolean newValue) {
                // Null counts as hidden: only Boolean true shows the button and sets its click
                // handler.
                if (newValue != null && newValue) {
                    actionButton.setVisibility(VISIBLE);
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Calls the model captured when this binding was made, which is the
                            // same model whose flag showed the button.
                            bannerViewModel.onActionButtonTapped();
                        }
                    });
                }
                else {
                    actionButton.setVisibility(GONE);
                }
            }
        });

        bannerViewModel.textObservable.bindAndFire(this, new IPEChangeEventListener<BannerView, DisplayText>() {
            @Override
            public void onChange(BannerView sender, DisplayText oldValue, DisplayText newValue) {
                // A null label leaves the button's earlier text, unlike title and detail, which
                // pass null on.
                if (newValue != null) {
                    actionButton.setText(newValue.getText(getContext()));
                }
            }
        });

        bannerViewModel.actionButtonColor.bindAndFire(this, new IPEChangeEventListener<BannerView, Integer>() {
            @Override
            public void onChange(BannerView sender, Integer oldValue, Integer newValue) {
                // Each color and icon listener from here on skips null, so a missing value keeps
                // whatever the widget showed before. Non-null values are color ints or drawable
                // resource ids, matching the setter each one feeds.
                if (newValue != null) {
                    actionButton.setBackgroundColor(newValue);
                }
            }
        });

        bannerViewModel.actionTextColor.bindAndFire(this, new IPEChangeEventListener<BannerView, Integer>() {
            @Override
            public void onChange(BannerView sender, Integer oldValue, Integer newValue) {
                if (newValue != null) {
                    actionButton.setTextColor(newValue);
                }
            }
        });

        bannerViewModel.iconResource.bindAndFire(this, new IPEChangeEventListener<BannerView, Integer>() {
            @Override
            public void onChange(BannerView sender, Integer oldValue, Integer newValue) {
                if (newValue != null) {
                    iconView.setImageResource(newValue);
                }
            }
        });

        bannerViewModel.iconColor.bindAndFire(this, new IPEChangeEventListener<BannerView, Integer>() {
            @Override
            public void onChange(BannerView sender, Integer oldValue, Integer newValue) {
                if (newValue != null) {
                    // setColorFilter with a color int tints the whole icon image with that color.
                    iconView.setColorFilter(newValue);
                }
            }
        });

        bannerViewModel.cardBackgroundColor.bindAndFire(this, new IPEChangeEventListener<BannerView, Integer>() {
            @Override
            public void onChange(BannerView sender, Integer oldValue, Integer newValue) {
                if (newValue != null) {
                    cardView.setBackgroundColor(newValue);
                }
            }
        });

        bannerViewModel.headerTextColor.bindAndFire(this, new IPEChangeEventListener<BannerView, Integer>() {
            @Override
            public void onChange(BannerView sender, Integer oldValue, Integer newValue) {
                if (newValue != null) {
                    headerView.setTextColor(newValue);
                }
            }
        });
    }
}
