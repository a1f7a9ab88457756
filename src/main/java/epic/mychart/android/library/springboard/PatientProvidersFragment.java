/*
 * Shows a patient's care team as a row of provider tiles with staggered entry animations, a link
 * to the full provider list, and an optional error icon for organizations that failed to load.
 * newInstance packs the providers and failed organizations into the arguments bundle. onCreate
 * unpacks them into the two instance lists and drops providers marked as care-team hidden.
 * onCreateView then builds one tile per remaining provider and sizes every tile from the visible
 * count. Tapping a tile opens a ProviderDetailFragment dialog, the error icon opens an
 * OrganizationInfoDialog over failedOrganizations, and the link launches ProviderListFragment
 * through the host that getComponentHost finds; theme colors are applied only when the current
 * organization has a theme.
 */
package epic.mychart.android.library.springboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.careteam.fragments.ProviderListFragment;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.IPETheme.BrandedColor;
import com.brivitra.patientengagement.core.session.PatientContext;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customviews.ProviderImageView;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.general.AuthenticateResponse.Available2017Features;
import epic.mychart.android.library.sharedcontrol.OrganizationInfoDialog;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PatientProvidersFragment extends BaseFragment {

    // Argument keys
    private final static String SAVEDINSTANCESTATEKEY_CARETEAM = ".springboard.WPPatientCareTeamFragment#_careTeam";
    /**
     * newInstance writes the arguments under both keys and onCreate reads them back under the same
     * keys, so changing either string on only one side makes onCreate find nothing for it.
     */
    private final static String SAVEDINSTANCESTATEKEY_FAILEDORGS = ".springboard.WPPatientCareTeamFragment#_failedOrgs";

    //Data
    private final ArrayList<Provider> careTeamProviders = new ArrayList<>(4);
    /**
     * Both lists are filled in onCreate: careTeamProviders holds only visible providers and drives
     * tile count and width, while a non-empty failedOrganizations turns on the error icon and is
     * the list shown in the organization dialog.
     */
    private final List<OrganizationInfo> failedOrganizations = new ArrayList<>();

    /**
     * Copies both collections into ArrayLists because Bundle.putParcelableArrayList takes an
     * ArrayList; hidden providers are still included here and are only filtered out later in
     * onCreate.
     */
    public static PatientProvidersFragment newInstance(Collection<Provider> careTeam, List<OrganizationInfo> failedOrganizations) {

        // Create instance
        PatientProvidersFragment patientProvidersFragment = new PatientProvidersFragment();

        // Build bundle
        Bundle b = new Bundle();
        ArrayList<Provider> providers = new ArrayList<>(careTeam);
        ArrayList<OrganizationInfo> failedOrgs = new ArrayList<>(failedOrganizations);
        b.putParcelableArrayList(SAVEDINSTANCESTATEKEY_CARETEAM, providers);
        b.putParcelableArrayList(SAVEDINSTANCESTATEKEY_FAILEDORGS, failedOrgs);
        patientProvidersFragment.setArguments(b);

        return patientProvidersFragment;
    }

    /**
     * Always tints the icon with the header text color when a theme exists, but makes it visible
     * and clickable only when at least one organization failed; with an empty list the icon keeps
     * whatever visibility the layout gives it.
     */
    private void setupErrorIcon(View rootView) {
        ImageView errorIcon = (ImageView) rootView.findViewById(R.id.wp_pt_providers_h2g_error_icon);
        IPETheme currentTheme = ContextProvider.getThemeForCurrentOrganization();
        if (currentTheme != null) {
            errorIcon.setColorFilter(currentTheme.getBrandedColor(getContext(), BrandedColor.HEADER_TEXT_COLOR));
        }
        if (failedOrganizations.size() > 0) {
            errorIcon.setVisibility(View.VISIBLE);
            errorIcon.setOnClickListener(this::showOrganizationInfo);
        }
    }

    /**
     * Prefers a parent fragment that implements IComponentHost, then the context; returns null
     * when neither does, in which case the manage-all click does nothing and
     * ProviderDetailFragment receives a null host.
     */
    private IComponentHost getComponentHost() {
        if (getParentFragment() instanceof IComponentHost) {
            return (IComponentHost) getParentFragment();
        } else if (getContext() instanceof IComponentHost) {
            return (IComponentHost) getContext();
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore data
        if (careTeamProviders.isEmpty()) {
            Bundle b = getArguments();

            if (b != null) {

                // Get data
                Collection<Provider> providers = b.getParcelableArrayList(SAVEDINSTANCESTATEKEY_CARETEAM);
                List<OrganizationInfo> failedOrgs = b.getParcelableArrayList(SAVEDINSTANCESTATEKEY_FAILEDORGS);

                // add providers that aren't hidden
                for (Provider provider : providers) {
                    if (!provider.isCareTeamHidden()) {
                        careTeamProviders.add(provider);
                    }
                }

                // Clearing first makes failedOrganizations match the arguments exactly; a null or
                // empty list in the bundle leaves it empty and the error icon stays off.
                failedOrganizations.clear();
                if (failedOrgs != null && failedOrgs.size() > 0) {
                    failedOrganizations.addAll(failedOrgs);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Without an active session no layout is inflated and the fragment has no view.
        if (!ViewTextUtil.isSessionActive()) {
            return null;
        }
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.wp_spr_patient_providers_fragment, container, false);
        LinearLayout providerRoot = rootView.findViewById(R.id.wp_fragment_pt_providers_root);
        final HorizontalScrollView providerScroll = rootView.findViewById(R.id.wp_fragment_pt_providers_scroll);

        TextView titleView = rootView.findViewById(R.id.wp_fragment_pt_providers_title);
        IPETheme currentTheme = ContextProvider.getThemeForCurrentOrganization();
        if (currentTheme != null) {
            titleView.setTextColor(currentTheme.getBrandedColor(getContext(), BrandedColor.HEADER_TEXT_COLOR));
            titleView.setBackgroundColor(currentTheme.getBrandedColor(getContext(), BrandedColor.BACKGROUND_COLOR));
        }
        // The error icon is configured only when the H2G 2017 feature is available; otherwise it
        // is neither tinted nor given a click listener.
        if (Session.hasFeature2017(Available2017Features.H2G_ENABLED)) {
            setupErrorIcon(rootView);
        }

        // The width is computed from screen width, minimum item width and visible provider count,
        // then rounded to whole pixels for the layout params; for example a result of 123.6
        // becomes 124.
        float minItemWidth = getResources().getDimension(R.dimen.wp_fragment_careteam_itemminwidth);
        int deviceWidth = getResources().getDisplayMetrics().widthPixels;
        float dynamicItemWidth = StatusBarUtil.calculateItemWidth(deviceWidth, minItemWidth, careTeamProviders.size(), false);
        int itemWidth = Math.round(dynamicItemWidth);

        // Counts tiles already added; each tile's animations start 50 ms after the previous one's,
        // so the first starts at 0 ms and the third (factor 2) at 100 ms.
        int animationDelayFactor = 0;

        //Populate the viewholder and inflate the view
        for (final Provider provider : careTeamProviders) {
            // Inflating against providerRoot with attachToRoot false gives the tile layout params
            // from that parent, which can be resized here before the tile is added.
            LinearLayout providerItem = (LinearLayout) inflater.inflate(R.layout.wp_spr_patient_providers_item_fragment, providerRoot, false);
            providerItem.getLayoutParams().width = itemWidth;

            // Set the provider image or fallback to the name
            ProviderImageView image = providerItem.findViewById(R.id.wp_fragment_pt_providers_photo);
            image.loadImage(provider, provider.getName());

            // Set provider name
            TextView name = providerItem.findViewById(R.id.wp_fragment_pt_providers_name);
            name.setText(provider.getName());

            ImageView badge = providerItem.findViewById(R.id.wp_fragment_provider_external_data_badge);
            // The badge is made visible only for providers where isPrimaryOrgEnabled is true;
            // other tiles keep the layout's default for it.
            if (provider.isPrimaryOrgEnabled()) {
                badge.setVisibility(View.VISIBLE);
            }

            //Setup the provider appear and boop animations
            long duration = getResources().getInteger(R.integer.wp_main_animationduration);

            Animation boopAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.wp_boop);
            // The boop and fade-in share the same staggered offset; the boop gets an
            // OvershootInterpolator with tension 2 so it passes its end value before settling, and
            // its duration stays as loaded from the resource.
            boopAnimation.setStartOffset(animationDelayFactor * 50);
            boopAnimation.setInterpolator(new OvershootInterpolator(2));

            Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.wp_fade_in);
            fadeInAnimation.setStartOffset(animationDelayFactor * 50);
            fadeInAnimation.setDuration(duration);

            Animation appearAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.wp_appear);
            appearAnimation.setDuration(duration);
            appearAnimation.setStartOffset(animationDelayFactor * 50);

            // Passing false keeps each child's own interpolator instead of sharing one, so the
            // overshoot applies only to the boop and not to the fade-in.
            AnimationSet s = new AnimationSet(false);
            s.addAnimation(boopAnimation);
            s.addAnimation(fadeInAnimation);
            // setAnimation attaches the animations to the views so they play when the views are
            // drawn, rather than starting them immediately.
            image.setAnimation(s);
            name.setAnimation(appearAnimation);

            // Set the provider click listener
            providerItem.setOnClickListener(view -> showProviderDetail(provider, view));
            providerRoot.addView(providerItem);
            animationDelayFactor++;
        }

        // With no visible providers the loop adds no tiles and only this label indicates an empty
        // care team.
        if (careTeamProviders.size() == 0) {
            TextView noMembers = rootView.findViewById(R.id.wp_careteam_widget_no_member_label);
            noMembers.setVisibility(View.VISIBLE);
        }

        View manageAllView = rootView.findViewById(R.id.wp_careteam_widget_manage_all_view);
        // The null check allows layouts without a manage-all view; in that case no link coloring
        // or click handling is set up.
        if (manageAllView != null) {
            if (currentTheme != null) {
                int tintColor = currentTheme.getBrandedColor(getContext(), BrandedColor.TINT_COLOR);

                //Update the hyperlink color
                ImageView linkIcon = rootView.findViewById(R.id.wp_careteam_widget_manage_all_icon);
                linkIcon.setColorFilter(tintColor);
                TextView linkLabel = rootView.findViewById(R.id.wp_careteam_widget_manage_all_label);
                linkLabel.setTextColor(tintColor);
            }

            //Click behavior for the hyperlink
            manageAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PatientContext patientContext = Session.getPatientContext();
                    IComponentHost componentHost = getComponentHost();
                    // The list is launched only when both a patient context and a host exist;
                    // otherwise the click is ignored.
                    if (patientContext != null && componentHost != null) {
                        ProviderListFragment providerListFragment = ProviderListFragment.newInstance(
                                patientContext,
                                false,
                                getString(com.brivitra.patientengagement.careteam.R.string.wp_care_team_activity_title)
                        );

                        componentHost.launchComponentFragment(providerListFragment, NavigationType.NEW_WORKFLOW);
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Shows the detail as a dialog through this fragment's fragment manager under a fixed tag,
     * handing it the host from getComponentHost, which may be null.
     */
    private void showProviderDetail(Provider provider, View sourceView) {
        ProviderDetailFragment f = ProviderDetailFragment.newInstance(provider, getComponentHost());
        f.show(getFragmentManager(), ".springboard.WPPatientCareTeamFragment#providerDetailFragment");
    }

    /**
     * Reached only through the click listener set in setupErrorIcon, so failedOrganizations is
     * non-empty here; it shows the dialog through the activity's support fragment manager, unlike
     * showProviderDetail.
     */
    private void showOrganizationInfo(View view) {
        String title = getString(R.string.wp_community_ct_popup_title);
        OrganizationInfoDialog.newInstance(failedOrganizations, title).show(getActivity().getSupportFragmentManager(), "OrganizationInfoPopup");
    }
}
