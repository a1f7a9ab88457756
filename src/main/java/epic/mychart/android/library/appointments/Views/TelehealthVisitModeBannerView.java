/*
 * Shows a one-line telehealth banner: a label whose text and leading icon follow the bound view
 * model. Each constructor calls initViews, which inflates the banner layout, keeps the label and
 * tints the banner with the organization's branded tint color when a theme exists. setViewModel
 * accepts only a TelehealthVisitModeViewModel, clears this view's earlier bindings, then binds
 * labelText and iconResId so each change rewrites the label.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;
import epic.mychart.android.library.appointments.ViewModels.TelehealthVisitModeViewModel;
import epic.mychart.android.library.customobjects.DisplayText;

public class TelehealthVisitModeBannerView extends FrameLayout implements AppointmentDetailView {
    private TextView label;

    @Keep
    public TelehealthVisitModeBannerView(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void setViewModel(@NonNull SectionViewModel sectionViewModel) {
        // Any other section model is ignored before old bindings are cleared, so the view keeps
        // whatever it was bound to before.
        if (!(sectionViewModel instanceof TelehealthVisitModeViewModel)) {
            return;
        }

        TelehealthVisitModeViewModel viewModel = (TelehealthVisitModeViewModel) sectionViewModel;

        // Dropping the bindings registered for this view first stops a previously bound model from
        // still writing into the label after a rebind.
        PEBindingManager.removeBindingsFromObserver(this);

        viewModel.labelText.bindAndFire(this, new IPEChangeEventListener<TelehealthVisitModeBannerView, DisplayText>() {
            @Override
            public void onChange(@NonNull TelehealthVisitModeBannerView self, @Nullable DisplayText oldValue, @Nullable DisplayText newValue) {
                Context context = self.getContext();
                if (context == null) {
                    return;
                }

                // Set the label text
                String text = newValue != null ? newValue.getText(context) : null;
                self.label.setText(text);
            }
        });

        viewModel.iconResId.bindAndFire(this, new IPEChangeEventListener<TelehealthVisitModeBannerView, Integer>() {
            @Override
            public void onChange(@NonNull TelehealthVisitModeBannerView self, @Nullable Integer oldValue, @NonNull Integer newValue) {
                Context context = self.getContext();
                if (context == null) {
                    return;
                }

                Drawable drawable = null;
                // Set the video visit icon
                if (newValue != 0) {
                    drawable = self.getContext().getResources().getDrawable(newValue);
                    // setCompoundDrawablesRelative draws with the bounds already set on the
                    // drawable, and a freshly loaded drawable has empty bounds; 90 by 90 is in
                    // pixels, not density-independent units.
                    drawable.setBounds(0, 0, 90, 90);
                    // Apply tint so that video icon is always white
                    drawable.setTint(self.getResources().getColor(R.color.wp_White));
                }

                // The icon goes in the start slot, left in left-to-right layouts and right in
                // right-to-left ones; top, end and bottom are cleared.
                self.label.setCompoundDrawablesRelative(drawable, null, null, null);
            }
        });
    }

    private void initViews() {
        // Inflating with no parent drops the layout root's own parameters, which is why addView
        // supplies full width and wrapped height here.
        View view = View.inflate(getContext(), R.layout.wp_future_appointment_video_indicator_view, null);
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        label = view.findViewById(R.id.wp_video_visit_indicator_label);

        // The tint goes on the inflated child, not on this frame; with no theme the layout's own
        // background stays.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            view.setBackgroundColor(theme.getBrandedColor(
                    getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }
    }

    public TelehealthVisitModeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TelehealthVisitModeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
