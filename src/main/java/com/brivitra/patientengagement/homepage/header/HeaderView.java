/*
 * Builds the home page header in code: a row holding the person's picture, name, COVID quick link
 * and menu button, with a hidden, horizontally scrolling strip of pictures below it. Tapping the
 * picture toggles that strip; it opens only when the user context lists at least two people and
 * the CollapsibleHeader host agrees through prepareForExpand. Every open and close is reported to
 * the host as expand or collapse. A pick then adds onPersonSelected, and closing without a pick
 * adds refresh or onHeaderReset, depending on which method closed it. The quick link and menu
 * button go through the HeightChangeListener with the person shown at the time.
 */
package com.brivitra.patientengagement.homepage.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.PersonImageView;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.homepage.AccountMenuItems;
import com.brivitra.patientengagement.homepage.HomePageConfig;
import com.brivitra.patientengagement.homepage.HomePageMetrics;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.menu.quicklink.HeightChangeListener;
import com.brivitra.patientengagement.homepage.menu.webservice.MenusLiveModel;

import java.util.List;

/**
 * The home page's header: the current person's picture and name, a menu button and the COVID
 * quick link. Tapping the picture, when the user sees several people, expands the header to a row
 * of their pictures to pick another.
 */
public class HeaderView extends LinearLayout {
    /**
     * The COVID status quick link; the page fades it in as the header collapses.
     */
    public ImageView covidQuickLink;

    private PersonImageView patientImage;
    private TextView nameText;
    private TextView menuButton;
    private LinearLayout proxySelection;
    private HorizontalScrollView proxySelectionScroll;

    /**
     * May be null; every call to it is guarded, so the header works without a host but then never
     * asks permission to expand.
     */
    private CollapsibleHeader headerListener;
    private HeightChangeListener quickLinksListener;
    private MenusLiveModel menusModel;
    private UserContext userContext;
    /**
     * The person passed to the quick link and menu listeners; it stays null until bindUserContext
     * or setPerson supplies one, and the listeners then get null.
     */
    private IPEPerson person;
    /**
     * True exactly while the strip is visible; only toggleProxySelection and hideProxySelection
     * change it, each together with the strip's visibility.
     */
    private boolean proxySelectionShown;

    public HeaderView(Context context) {
        super(context);
        initViews();
    }

    public HeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        int spacing = HomePageConfig.getStandardSpacing(getContext());
        // The top padding adds the status bar height to the standard spacing, so the row starts
        // below the status bar area.
        setPadding(spacing, HomePageMetrics.getStatusBarHeight(getContext()) + spacing, spacing, spacing);

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 48 dp converted to pixels; the picture and the quick link share this square size.
        int imageSize = (int) UiUtil.convertDPtoPX(getContext(), 48);
        patientImage = new PersonImageView(getContext());
        patientImage.setContentDescription(getContext().getString(R.string.wp_hmp_header_switch_person));
        patientImage.setOnClickListener(v -> toggleProxySelection());
        row.addView(patientImage, new LayoutParams(imageSize, imageSize));

        nameText = new TextView(getContext());
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        nameText.setPadding(spacing, 0, spacing, 0);
        // Width 0 with weight 1 gives the name whatever width the fixed-size picture, quick link
        // and menu button leave, so a long name cannot push the button out of the row.
        row.addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        covidQuickLink = new ImageView(getContext());
        covidQuickLink.setImageResource(R.drawable.branding_springboard_covidstatus);
        covidQuickLink.setContentDescription(getContext().getString(R.string.wp_hmp_header_covid_status));
        // GONE takes no room in the row until setCovidQuickLinkVisible(true) shows it.
        covidQuickLink.setVisibility(GONE);
        covidQuickLink.setOnClickListener(v -> {
            if (quickLinksListener != null) {
                // The feature is opened as a launch URI built from the COVID status feature
                // identifier, with no notification id.
                quickLinksListener.onLaunchUriSelected(getContext(), person, "epichttp://" + DeepLinkFeatureIdentifier.COVID_STATUS.getFeatureString(), null);
            }
        });
        row.addView(covidQuickLink, new LayoutParams(imageSize, imageSize));

        menuButton = new TextView(getContext());
        menuButton.setText(R.string.wp_hmp_menu_open);
        menuButton.setPadding(spacing, spacing, spacing, spacing);
        menuButton.setOnClickListener(v -> {
            if (quickLinksListener != null) {
                quickLinksListener.onFeatureSelected(getContext(), person, AccountMenuItems.getOpenMenuItem(getContext()));
            }
        });
        row.addView(menuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        proxySelectionScroll = new HorizontalScrollView(getContext());
        proxySelection = new LinearLayout(getContext());
        proxySelection.setOrientation(HORIZONTAL);
        proxySelectionScroll.addView(proxySelection);
        // Stays GONE until toggleProxySelection fills the strip with pictures.
        proxySelectionScroll.setVisibility(GONE);
        addView(proxySelectionScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHeaderListener(CollapsibleHeader headerListener) {
        this.headerListener = headerListener;
    }

    public void setQuickLinksListener(HeightChangeListener quickLinksListener) {
        this.quickLinksListener = quickLinksListener;
    }

    public void setMenu(MenusLiveModel menusModel) {
        this.menusModel = menusModel;
    }

    /**
     * Shows the given person, or the signed-in user when none is given.
     */
    public void bindUserContext(UserContext userContext, @Nullable IPEPerson person) {
        this.userContext = userContext;
        // With no person given, the context's signed-in user stands in; with both null nothing is
        // shown anew, but the null context is still stored, which keeps the picker from opening.
        if (person == null && userContext != null) {
            person = userContext.getUser();
        }
        if (person != null) {
            setPerson(person);
        }
    }

    /**
     * The person must not be null, since its nickname is read; the host is not told of this
     * change.
     */
    public void setPerson(IPEPerson person) {
        this.person = person;
        patientImage.setPerson(person, HomePageConfig.getPersonImageSize(getContext()));
        nameText.setText(person.getNickname(getContext(), false));
    }

    public View getPatientImage() {
        return patientImage;
    }

    /**
     * Hides all but the picture, as the person picker shows the header.
     */
    public void setViewsHidden(boolean hidden) {
        // INVISIBLE rather than GONE keeps their space, so the picture does not shift while they
        // are hidden.
        int visibility = hidden ? INVISIBLE : VISIBLE;
        nameText.setVisibility(visibility);
        menuButton.setVisibility(visibility);
    }

    public void setCovidQuickLinkVisible(boolean visible) {
        covidQuickLink.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * @param progress 0 with the header fully shown, 1 once collapsed
     */
    public void setScrollProgress(float progress) {
        // Out-of-range progress is clamped: 1.3 gives alpha 0 and -0.2 gives alpha 1.
        float clamped = Math.max(0f, Math.min(1f, progress));
        nameText.setAlpha(1f - clamped);
    }

    /**
     * @return the header's height when expanded to its normal size
     */
    public int getExpandedHeight() {
        // The measured height includes the open strip, so it is subtracted: measured 300 with a
        // strip of 80 gives 220. Before the first measure the height is 0 and the collapsed header
        // height from the metrics is returned instead.
        int height = getMeasuredHeight();
        if (proxySelectionShown) {
            height -= proxySelectionScroll.getMeasuredHeight();
        }
        return height > 0 ? height : HomePageMetrics.getCollapsedHeaderHeight(getContext());
    }

    public boolean isProxySelectionShown() {
        return proxySelectionShown;
    }

    /**
     * Closes the person picker if it is open.
     *
     * @return whether it was open
     */
    public boolean dismissProxySelection() {
        // Unlike hideProxySelectionIfShown, this asks the host to refresh, so the current person
        // is shown again; both report collapse first through hideProxySelection.
        if (!proxySelectionShown) {
            return false;
        }
        hideProxySelection();
        if (headerListener != null) {
            headerListener.refresh();
        }
        return true;
    }

    public void hideProxySelectionIfShown() {
        if (proxySelectionShown) {
            hideProxySelection();
            if (headerListener != null) {
                headerListener.onHeaderReset();
            }
        }
    }

    public void focusProfileImage() {
        patientImage.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    public void enableAccessibilityFocus() {
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    public void disableAccessibilityFocus() {
        // Hides the header and all its children from accessibility services;
        // enableAccessibilityFocus returns it to the platform's default.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    private void toggleProxySelection() {
        // A second tap on the picture closes the strip the same way dismissProxySelection does.
        if (proxySelectionShown) {
            dismissProxySelection();
            return;
        }
        List<IPEPerson> people = userContext == null ? null : userContext.getPersonList();
        // The person count is checked first, so prepareForExpand is never called for a user who
        // sees one person; if the host refuses, nothing changes.
        if (people == null || people.size() < 2 || (headerListener != null && !headerListener.prepareForExpand())) {
            return;
        }
        // The strip is rebuilt on every open, so it reflects the person list as it is now.
        proxySelection.removeAllViews();
        int size = (int) UiUtil.convertDPtoPX(getContext(), 48);
        int spacing = HomePageConfig.getStandardSpacing(getContext());
        for (final IPEPerson each : people) {
            PersonImageView image = new PersonImageView(getContext());
            image.setPerson(each, HomePageConfig.getPersonImageSize(getContext()));
            image.setContentDescription(each.getNickname(getContext(), false));
            image.setOnClickListener(v -> {
                // Hiding comes first, so the host gets collapse before onPersonSelected, and
                // refresh is not called on this path.
                hideProxySelection();
                setPerson(each);
                if (headerListener != null) {
                    headerListener.onPersonSelected(each);
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(0, spacing, spacing, 0);
            proxySelection.addView(image, params);
        }
        proxySelectionScroll.setVisibility(VISIBLE);
        // The flag is set before expand, so the host sees isProxySelectionShown as true while it
        // expands.
        proxySelectionShown = true;
        if (headerListener != null) {
            headerListener.expand();
        }
    }

    private void hideProxySelection() {
        // The flag is cleared before collapse is reported, so the host already reads the strip as
        // closed.
        proxySelectionScroll.setVisibility(GONE);
        proxySelectionShown = false;
        if (headerListener != null) {
            headerListener.collapse();
        }
    }
}
