/*
 * Shows an arrival or check-in status card for an upcoming appointment: title, body, icon,
 * background color and an optional action button. setViewModel accepts only an
 * UpcomingAppointmentArrivalViewModel, keeps it in a field, clears this view's old bindings and
 * binds seven of its values, each listener updating one widget. Text values that become null are
 * passed on as null text, while null colors, icons and button text leave the previous look in
 * place. The action button's listener reads the stored model when tapped, so taps reach whichever
 * model was bound last.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;
import epic.mychart.android.library.appointments.ViewModels.UpcomingAppointmentArrivalViewModel;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.Objects;

public class UpcomingAppointmentArrivalView extends FrameLayout implements AppointmentDetailView {
    private LinearLayout rootLayout;
    private TextView titleLabel;
    private TextView bodyLabel;
    private CoreButton actionButton;
    private ImageView iconImage;
    /**
     * Lets the action button's click listener reach the model bound most recently; it changes only
     * after the type check in setViewModel passes.
     */
    private UpcomingAppointmentArrivalViewModel viewModel;

    @Keep
    public UpcomingAppointmentArrivalView(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void setViewModel(@NonNull SectionViewModel sectionViewModel) {
        // A section model of another type is ignored, keeping the previous model and its bindings.
        if (!(sectionViewModel instanceof UpcomingAppointmentArrivalViewModel)) {
            return;
        }

        this.viewModel = (UpcomingAppointmentArrivalViewModel) sectionViewModel;

        PEBindingManager.removeBindingsFromObserver(this);

        this.viewModel.title.bindAndFire(this, new IPEChangeEventListener<UpcomingAppointmentArrivalView, DisplayText>() {
            @Override
            public void onChange(@NonNull UpcomingAppointmentArrivalView self, @Nullable DisplayText oldValue, @Nullable DisplayText newValue) {
                DisplayText theTitle = newValue;
                // A null DisplayText hands null text to ViewTextUtil, unlike the color and icon
                // listeners below, which skip null.
                ViewTextUtil.setText(self.titleLabel, theTitle == null ? null : theTitle.getText(self.getContext()));
            }
        });

        this.viewModel.body.bindAndFire(this, new IPEChangeEventListener<UpcomingAppointmentArrivalView, DisplayText>() {
            @Override
            public void onChange(@NonNull UpcomingAppointmentArrivalView self, @Nullable DisplayText oldValue, @Nullable DisplayText newValue) {
                DisplayText theBody = newValue;
                ViewTextUtil.setText(self.bodyLabel, theBody == null ? null : theBody.getText(self.getContext()));
            }
        });

        this.viewModel.titleColor.bindAndFire(this, new IPEChangeEventListener<UpcomingAppointmentArrivalView, Integer>() {
            @Override
            public void onChange(@NonNull UpcomingAppointmentArrivalView self, @Nullable Integer oldValue, @Nullable Integer newValue) {
                // Null keeps the current title color instead of resetting it.
                if (newValue != null) {
                    self.titleLabel.setTextColor(newValue);
                }
            }
        });

        this.viewModel.backgroundColor.bindAndFire(this, new IPEChangeEventListener<UpcomingAppointmentArrivalView, Integer>() {
            @Override
            public void onChange(@NonNull UpcomingAppointmentArrivalView self, @Nullable Integer oldValue, @Nullable Integer newValue) {
                // The color is applied only when the root layout's background is a
                // GradientDrawable, which keeps its shape while the fill changes; any other
                // background, or a null color, leaves it unchanged.
                Drawable drawable = self.rootLayout.getBackground();
                if (drawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    if (newValue != null) {
                        gradientDrawable.setColor(newValue);
                    }
                }
            }
        });

        this.viewModel.iconResId.bindAndFire(this, new IPEChangeEventListener<UpcomingAppointmentArrivalView, Integer>() {
            @Override
            public void onChange(@NonNull UpcomingAppointmentArrivalView self, @Nullable Integer oldValue, @Nullable Integer newValue) {
                // Null keeps the icon shown before.
                if (newValue != null) {
                    self.iconImage.setImageResource(newValue);
                }
            }
        });

        this.viewModel.actionVisible.bindAndFire(this, new IPEChangeEventListener<UpcomingAppointmentArrivalView, Boolean>() {
            @Override
            public void onChange(@NonNull UpcomingAppointmentArrivalView self, @Nullable Boolean oldValue, @Nullable Boolean newValue) {
                // Only true shows the button; null and false both hide it. A new click listener is
                // attached each time it becomes visible, replacing the old one, while hiding
                // leaves the listener on the gone button.
                if (newValue != null && newValue) {
                    self.actionButton.setVisibility(VISIBLE);
                    self.actionButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the field at tap time, so the tap goes to the current model,
                            // and stops if none was stored.
                            UpcomingAppointmentArrivalViewModel upcomingAppointmentArrivalViewModel = UpcomingAppointmentArrivalView.this.viewModel;
                            if (upcomingAppointmentArrivalViewModel == null) {
                                return;
                            }

                            upcomingAppointmentArrivalViewModel.performAction();
                        }
                    });
                } else {
                    self.actionButton.setVisibility(GONE);
                }
            }
        });

        this.viewModel.actionButtonText.bindAndFire(this, new IPEChangeEventListener<UpcomingAppointmentArrivalView, DisplayText>() {
            @Override
            public void onChange(@NonNull UpcomingAppointmentArrivalView self, @Nullable DisplayText oldValue, @Nullable DisplayText newValue) {
                // Null keeps the previous button text; a DisplayText whose text resolves to null
                // makes requireNonNull throw a NullPointerException.
                if (newValue != null) {
                    UpcomingAppointmentArrivalView.this.actionButton.setText(Objects.requireNonNull(newValue.getText(self.getContext())));
                }
            }
        });
    }

    private void initViews() {
        // Inflating with this as the parent adds the layout's views under this frame, so the
        // lookups below search them.
        View.inflate(getContext(), R.layout.wp_upcoming_appt_arrival_view, this);
        rootLayout = findViewById(R.id.wp_check_in_status_root_linearlayout);
        titleLabel = findViewById(R.id.wp_check_in_status_title);
        bodyLabel = findViewById(R.id.wp_check_in_status_body);
        actionButton = findViewById(R.id.wp_check_in_status_action_button);
        iconImage = findViewById(R.id.wp_check_in_status_icon);
    }

    public UpcomingAppointmentArrivalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UpcomingAppointmentArrivalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
