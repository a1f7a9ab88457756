/*
 * Holds a visit banner's content in protected fields and publishes it through observables that a
 * banner view binds. A host calls setListener and bind, but bind only stores the visit. Nothing
 * reaches the observables until applyStatusContent runs updateDisplay, which copies the fields
 * across and derives the icon and branded colours from purpose. Changing a field alone does not
 * update the view.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.customobjects.MyChartManager;

/**
 * A banner about a visit: a title, a message and an optional button, coloured after its purpose.
 * Subclasses fill the protected fields from the visit; applyStatusContent then shows them.
 */
public abstract class BannerViewModel implements SectionViewModel {

    /**
     * Host callbacks that a subclass can reach through the protected delegate; the delegate stays
     * null until an object implementing this interface is passed in.
     */
    public interface Listener {
        void onAppointmentSelected(Appointment appointment);

        void onEcheckinRequested(Appointment appointment);
    }

    /**
     * Text observables start null and button visibility starts false until updateDisplay first
     * runs.
     */
    public final PEChangeObservable<DisplayText> titleObservable = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> detailObservable = new PEChangeObservable<>(null);
    public final PEChangeObservable<DisplayText> textObservable = new PEChangeObservable<>(null);
    public final PEChangeObservable<Boolean> actionVisibleObservable = new PEChangeObservable<>(false);
    public final PEChangeObservable<Integer> actionButtonColor = new PEChangeObservable<>(null);
    public final PEChangeObservable<Integer> actionTextColor = new PEChangeObservable<>(null);
    public final PEChangeObservable<Integer> iconResource = new PEChangeObservable<>(null);
    public final PEChangeObservable<Integer> iconColor = new PEChangeObservable<>(null);
    public final PEChangeObservable<Integer> cardBackgroundColor = new PEChangeObservable<>(null);
    public final PEChangeObservable<Integer> headerTextColor = new PEChangeObservable<>(null);

    protected Appointment appointment;
    /**
     * Read once at construction for the current organization; if it is null, updateDisplay never
     * sets the three colour observables and they keep their previous values.
     */
    protected final IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
    protected Listener delegate;
    /**
     * Defaults to INFORMATIONAL, so a subclass that never sets it gets the information icon and
     * the informational background.
     */
    protected BannerPurpose purpose = BannerPurpose.INFORMATIONAL;
    protected DisplayText title;
    protected DisplayText message;
    protected DisplayText buttonText;
    protected boolean showButton;
    protected Integer buttonColor;
    protected Integer buttonTextColor;

    /**
     * An object that is not a Listener, null included, is ignored and the previous delegate stays
     * in place rather than being cleared.
     */
    public void setDelegate(Object delegate) {
        if (delegate instanceof Listener) {
            this.delegate = (Listener) delegate;
        }
    }

    public void updateAppointment(Appointment appointment) {
        this.appointment = appointment;
    }

    /** Called when the banner's button is tapped. */
    public abstract void onBannerTapped();

    /**
     * A tap on the action button and a tap on the banner run the same handler.
     */
    public void onActionButtonTapped() {
        onBannerTapped();
    }

    @Override
    public void setListener(Object listener) {
        setDelegate(listener);
    }

    /**
     * Only stores the visit; the observables keep their old values until applyStatusContent is
     * called.
     */
    @Override
    public void bind(AppointmentDetailArgs args) {
        updateAppointment(args.appointment);
    }

    public void applyStatusContent() {
        updateDisplay();
    }

    /** Pushes the fields to the observables the banner view binds. */
    protected void updateDisplay() {
        // Fields are copied as they stand, so a null title, message or button text clears that
        // text in the view.
        titleObservable.setValue(title);
        detailObservable.setValue(message);
        textObservable.setValue(buttonText);
        actionVisibleObservable.setValue(showButton);
        actionButtonColor.setValue(buttonColor);
        actionTextColor.setValue(buttonTextColor);
        // Picks the icon from purpose; the default branch covers INFORMATIONAL.
        switch (purpose) {
            case SUCCESS:
                iconResource.setValue(R.drawable.wp_icon_circle_check);
                break;
            case WARNING:
                iconResource.setValue(R.drawable.warning_banner_icon);
                break;
            default:
                iconResource.setValue(R.drawable.wp_information_circle_outline);
                break;
        }
        // Colours need both the theme and the application context; without either, the icon and
        // texts still update but the colour observables are left unchanged.
        Context context = MyChartManager.applicationContext;
        if (theme != null && context != null) {
            // The background follows purpose, for example WARNING maps to
            // WARNING_BACKGROUND_COLOR, while the header text and icon tint are the same for every
            // purpose.
            IPETheme.BrandedColor background = purpose == BannerPurpose.SUCCESS ? IPETheme.BrandedColor.POSITIVE_BACKGROUND_COLOR
                    : purpose == BannerPurpose.WARNING ? IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR
                    : IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR;
            cardBackgroundColor.setValue(theme.getBrandedColor(context, background));
            headerTextColor.setValue(theme.getBrandedColor(context, IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            iconColor.setValue(theme.getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR));
        }
    }
}
