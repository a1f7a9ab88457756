/*
 * Shows one detail row with a header, a detail line and an accessory slot that holds a loading
 * spinner, a completion image or an icon-and-text action button. setViewModel binds four
 * observable values from a FutureDetailItemViewModel: the two texts, a state that picks what the
 * slot shows, and the button's icon and text. currentActionView records which accessory is
 * showing; each show method updates it, and the button listener checks it together with the state.
 * Listeners reach the view's fields through static helpers that take the sender, and button taps
 * go to onActionClick for subclasses to handle.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.images.LocalImageDataSource;
import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.FutureDetailItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.GetReadyItemViewModel;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;

import java.util.Objects;

public class FutureDetailItemView extends FrameLayout implements DetailBindableView
{
    @Keep
    public FutureDetailItemView(Context context)
    {
        super(context);
        initView();
    }

    public FutureDetailItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public FutureDetailItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setViewModel(GetReadyItemViewModel vm)
    {
        // Models of other types are ignored, leaving the current bindings in place.
        if (vm instanceof FutureDetailItemViewModel)
        {
            setViewModel((FutureDetailItemViewModel) vm);
        }
    }

    public void setViewModel(FutureDetailItemViewModel vm)
    {
        // Stored before any binding is made, since updateActionButton and the icon button listener
        // read it back.
        viewModel = vm;

        // Earlier bindings held for this view are removed, so a rebound row does not also follow
        // its previous model.
        PEBindingManager.removeBindingsFromObserver(this);
        vm.getHeaderText().bindAndFire(this, new IPEChangeEventListener<FutureDetailItemView, DisplayText>()
        {
            @Override
            public void onChange(FutureDetailItemView sender, DisplayText oldValue, DisplayText newValue)
            {
                getHeaderLabel(sender).setText(newValue == null ? null : newValue.getText(sender.getContext()));
            }
        });
        vm.getDetailText().bindAndFire(this, new IPEChangeEventListener<FutureDetailItemView, DisplayText>()
        {
            @Override
            public void onChange(FutureDetailItemView sender, DisplayText oldValue, DisplayText newValue)
            {
                getDetailLabel(sender).setText(newValue == null ? null : newValue.getText(getContext()));
            }
        });
        vm.getState().bindAndFire(this, new IPEChangeEventListener<FutureDetailItemView, FutureDetailItemViewModel.State>()
        {
            @Override
            public void onChange(FutureDetailItemView sender, FutureDetailItemViewModel.State oldValue, FutureDetailItemViewModel.State newValue)
            {
                // A null state is shown as loading, the same as LOADING.
                if (newValue == null)
                {
                    showLoading(sender);
                    return;
                }

                // Each branch sets the visibility of every accessory itself, so the order in which
                // states arrive leaves no stale accessory showing.
                switch (newValue)
                {
                    case LOADING:
                        showLoading(sender);
                        break;
                    case ACTION_COMPLETE:
                        showActionComplete(sender);
                        break;
                    case DISPLAYING_BUTTON:
                        showActionButton(sender);
                        break;
                }
            }
        });
        vm.getIconTextButton().bindAndFire(this, new IPEChangeEventListener<FutureDetailItemView, IconTextButtonViewModel>()
        {
            @Override
            public void onChange(FutureDetailItemView sender, IconTextButtonViewModel oldValue, IconTextButtonViewModel newValue)
            {
                // A null button model leaves the button's previous icon and text in place; only
                // the visibility handling below reacts to it.
                if (newValue != null)
                {
                    Drawable iconDrawable = newValue.getIconDrawable(getContext());
                    // When the model has no drawable, its bitmap is wrapped in a BitmapDrawable
                    // and passed with the unread flag; otherwise the drawable is set directly.
                    if (iconDrawable == null)
                    {
                        BitmapDrawable drawable = new BitmapDrawable(FutureDetailItemView.this.getResources(), newValue.getIconBitmap());
                        getActionButton(sender).setIcon(new LocalImageDataSource(drawable), newValue.isUnread(), null);
                    }
                    else
                    {
                        getActionButton(sender).setIcon(iconDrawable);
                    }
                    // requireNonNull throws if the button model has no text for this context.
                    getActionButton(sender).setText(Objects.requireNonNull(newValue.getText(getContext())));
                }

                FutureDetailItemViewModel viewModel = getViewModel(sender);
                // Visibility changes here only while the state is DISPLAYING_BUTTON; in the
                // loading or complete states, the state listener controls the accessory slot.
                if (viewModel != null && viewModel.getState().getValue() == FutureDetailItemViewModel.State.DISPLAYING_BUTTON)
                {
                    if (newValue == null)
                    {
                        getAccessoryContainer(sender).setVisibility(View.GONE);
                        getActionButton(sender).setVisibility(View.GONE);
                        setCurrentActionView(sender, null);
                    }
                    else
                    {
                        getAccessoryContainer(sender).setVisibility(View.VISIBLE);
                        // showActionButton runs only when the button is not already the current
                        // accessory. One such case: the state switched to DISPLAYING_BUTTON with
                        // no button model, which hid the slot and left currentActionView null, and
                        // a button model arrives afterwards.
                        if (getCurrentActionView(sender) != getActionButton(sender))
                        {
                            showActionButton(sender);
                        }
                    }
                }
            }
        });
    }

    private FutureDetailItemViewModel viewModel;

    private TextView headerLabel;
    private TextView detailLabel;

    /**
     * Whichever accessory is showing, or null when the slot holds nothing; set by the show methods
     * and the button listener.
     */
    private View currentActionView;
    private RelativeLayout accessoryContainer;
    private ImageView actionCompleteImage;
    private CoreButton actionButton;
    private ProgressBar loadingIndicator;

    private void initView()
    {
        View.inflate(getContext(), R.layout.wp_future_appointment_detail_item_view, this);
        headerLabel = findViewById(R.id.wp_header_label);
        detailLabel = findViewById(R.id.wp_detail_label);
        actionCompleteImage = findViewById(R.id.wp_action_complete_image_view);
        actionButton = findViewById(R.id.wp_icon_text_button);
        loadingIndicator = findViewById(R.id.wp_loading_indicator);
        accessoryContainer = findViewById(R.id.wp_accessory_view_container);
    }

    private void showCompleteImage()
    {
        accessoryContainer.setVisibility(VISIBLE);
        actionButton.setVisibility(GONE);
        actionButton.setOnClickListener(null);
        loadingIndicator.setVisibility(GONE);
        actionCompleteImage.setVisibility(VISIBLE);
        currentActionView = actionCompleteImage;
    }

    private void showLoadingIndicator()
    {
        accessoryContainer.setVisibility(VISIBLE);
        actionButton.setVisibility(GONE);
        actionButton.setOnClickListener(null);
        actionCompleteImage.setVisibility(GONE);
        loadingIndicator.setVisibility(VISIBLE);
        currentActionView = loadingIndicator;
    }

    private void updateActionButton()
    {
        // The slot is shown only when a button model exists. With no stored view model or a null
        // button value, the container, button, image and spinner are all hidden.
        boolean showIconTextButton = viewModel != null && viewModel.getIconTextButton().getValue() != null;
        accessoryContainer.setVisibility(showIconTextButton ? VISIBLE : GONE);

        actionCompleteImage.setVisibility(GONE);
        loadingIndicator.setVisibility(GONE);

        if(showIconTextButton)
        {
            actionButton.setVisibility(VISIBLE);
            // onActionClick is called through the instance, so a subclass override receives the
            // tap.
            actionButton.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onActionClick();
                }
            });

            currentActionView = actionButton;
        }
        else
        {
            actionButton.setVisibility(GONE);
            actionButton.setOnClickListener(null);

            currentActionView = null;
        }
    }

    // Called when the action button is tapped; subclasses supply the action.
    protected void onActionClick()
    {

    }

    /**
     * These static helpers take the view explicitly, so each listener acts on the sender it was
     * given.
     */
    static TextView getHeaderLabel(FutureDetailItemView view)
    {
        return view.headerLabel;
    }

    static TextView getDetailLabel(FutureDetailItemView view)
    {
        return view.detailLabel;
    }

    static RelativeLayout getAccessoryContainer(FutureDetailItemView view)
    {
        return view.accessoryContainer;
    }

    static CoreButton getActionButton(FutureDetailItemView view)
    {
        return view.actionButton;
    }

    static View getCurrentActionView(FutureDetailItemView view)
    {
        return view.currentActionView;
    }

    static FutureDetailItemViewModel getViewModel(FutureDetailItemView view)
    {
        return view.viewModel;
    }

    static void setCurrentActionView(FutureDetailItemView view, View currentActionView)
    {
        view.currentActionView = currentActionView;
    }

    static void showActionComplete(FutureDetailItemView view)
    {
        view.showCompleteImage();
    }

    static void showLoading(FutureDetailItemView view)
    {
        view.showLoadingIndicator();
    }

    static void showActionButton(FutureDetailItemView view)
    {
        view.updateActionButton();
    }
}
