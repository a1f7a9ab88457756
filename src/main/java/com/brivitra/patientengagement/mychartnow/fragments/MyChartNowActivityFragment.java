/*
 * Renders a list of tappable buttons, one for each feature that is enabled and allowed by the
 * encounter's security, from values that newInstance stores in the fragment arguments.
 * onCreateView sets up the optional header and registers a local broadcast receiver, onViewCreated
 * builds the buttons, and onDestroyView unregisters the receiver. A badge-invalidated broadcast
 * for this encounter fetches the matching feature's badge count, writes it back into the arguments
 * and rebuilds the list. A tap either opens a deep link for the custom feature or hands a launch
 * fragment to the nearest component host.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.images.ImageLoader;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.mychartnow.MyChartNowWebServiceProvider;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.ActivityResponse;
import com.brivitra.patientengagement.mychartnow.models.EncounterFeature;
import com.brivitra.patientengagement.mychartnow.models.MyChartNowFeature;

import java.util.ArrayList;

/**
 * Fragment for displaying the list of MyChart Now activities available for a given encounter
 */
public class MyChartNowActivityFragment extends Fragment {
    /**
     * Every getter reads the arguments under these keys, so they must match the keys newInstance
     * writes.
     */
    private static final String KEY_PATIENT_CONTEXT = ".mychartnow.MyChartNowActivityFragment.KEY_PATIENT_CONTEXT";
    private static final String KEY_ENCOUNTER_CONTEXT = ".mychartnow.MyChartNowActivityFragment.KEY_ENCOUNTER_CONTEXT";
    private static final String KEY_ACTIVITIES = ".mychartnow.MyChartNowActivityFragment.KEY_ACTIVITIES";
    private static final String KEY_ACTIVITY_HEADER_LABEL = ".mychartnow.MyChartNowActivityFragment.KEY_ACTIVITY_HEADER_LABEL";

    /**
     * Assigned in onCreateView. It is the parent for inflated buttons, and while it is null
     * populateActivities builds nothing and hides the root.
     */
    private LinearLayout activityListLayout;

    public MyChartNowActivityFragment() {
        // Required empty public constructor
    }

    @Nullable
    private EncounterContext getEncounterContext() {
        if(getArguments() != null && getArguments().containsKey(KEY_ENCOUNTER_CONTEXT)) {
            return getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
        }
        return null;
    }

    @Nullable
    private ArrayList<EncounterFeature> getActivities() {
        if(getArguments() != null && getArguments().containsKey(KEY_ACTIVITIES)) {
            return getArguments().getParcelableArrayList(KEY_ACTIVITIES);
        }
        return null;
    }

    @Nullable
    private PatientContext getPatientContext() {
        if(getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
            return getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        }
        return null;
    }

    /**
     * Rebuilds only while the view exists, so broadcast or web-service callbacks that arrive after
     * the view is destroyed change nothing.
     */
    private void refreshList() {
        View root = this.getView();
        if (root != null) {
            populateActivities(root);
        }
    }

    private void showServerError() {
        if(getContext() != null) {
            Toast.makeText(getContext(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view =  inflater.inflate(R.layout.wp_mychart_now_activity_fragment, container, false);

        final CharSequence activityHeaderLabel = getActivityHeaderLabel();
        final TextView activityLabel = view.findViewById(R.id.wp_mychart_now_activities_header);
        // The header is hidden when the label is missing, empty or whitespace only.
        if (activityHeaderLabel != null && !StringUtils.isNullOrWhiteSpace(activityHeaderLabel)) {
            // Uses the patient organization's header text color only when a theme is available;
            // otherwise the layout's color stays.
            if (getPatientContext() != null && getPatientContext().getOrganization() != null && getPatientContext().getOrganization().getTheme() != null) {
                activityLabel.setTextColor(getPatientContext().getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            }

            // When the resources report a layout that is not right-to-left, toString() strips any
            // styling spans from the label; in right-to-left mode the CharSequence is kept as
            // given. Without a context, toString() is used.
            activityLabel.setText(getContext() != null && getContext().getResources() != null && !getContext().getResources().getBoolean(com.brivitra.patientengagement.core.R.bool.wp_is_right_to_left) ? activityHeaderLabel.toString() : activityHeaderLabel);
            activityLabel.setVisibility(View.VISIBLE);
        } else {
            activityLabel.setVisibility(View.GONE);
        }

        activityListLayout = view.findViewById(R.id.wp_mychart_now_activity_list);

        final Context context = getContext();
        if (context != null) {
            // Paired with the unregister in onDestroyView, so each created view holds one
            // registration.
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(badgeInvalidatedReceiver, new IntentFilter("MyChartNowComponentAPI#MCN_BADGE_INVALIDATED"));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        final Context context = getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(badgeInvalidatedReceiver);
        }
        super.onDestroyView();
    }

    private BroadcastReceiver badgeInvalidatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts missing either the activity name or the encounter are ignored.
            if (!intent.hasExtra("MyChartNowComponentAPI#MCN_BADGE_INVALIDATED_KEY_ACTIVITY") || !intent.hasExtra("MyChartNowComponentAPI#MCN_BADGE_INVALIDATED_KEY_ENCOUNTER")) {
                return;
            }

            final EncounterContext encounterContext = intent.getParcelableExtra("MyChartNowComponentAPI#MCN_BADGE_INVALIDATED_KEY_ENCOUNTER");
            final String activity = intent.getStringExtra("MyChartNowComponentAPI#MCN_BADGE_INVALIDATED_KEY_ACTIVITY");
            // Only a broadcast for the encounter this fragment was created with refreshes a badge.
            if (encounterContext.isSameEncounter(getEncounterContext())) {
                refreshActivityBadge(activity);
            }
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        populateActivities(view);

    }

    @Nullable
    private CharSequence getActivityHeaderLabel() {
        if (getArguments() != null && getArguments().containsKey(KEY_ACTIVITY_HEADER_LABEL)) {
            return getArguments().getCharSequence(KEY_ACTIVITY_HEADER_LABEL);
        }

        return null;
    }

    /**
     * Rereads all three arguments on every call, so counts written back by refreshActivityBadge
     * appear here. With no patient or encounter context it returns without touching visibility.
     */
    private void populateActivities(View root) {
        ArrayList<EncounterFeature> activities = getActivities();
        PatientContext patientContext = getPatientContext();
        EncounterContext encounterContext = getEncounterContext();

        if (patientContext != null && encounterContext != null) {
            boolean visible = false;
            // With no feature list or no list layout, visible stays false and the whole root is
            // hidden below.
            if (activities != null && activityListLayout != null) {
                // Clears earlier buttons so repeated calls from refreshList do not duplicate rows.
                activityListLayout.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                for (int i = 0; i < activities.size(); i++) {
                    final EncounterFeature feature = activities.get(i);
                    // Both checks must pass. For example, three features with the middle one
                    // disabled yield two buttons, for the first and third.
                    if (feature.getActivity().hasSecurityForEncounter(encounterContext) && feature.isEnabled()) {
                        // lastItem compares against the full list size, not the visible count. If
                        // the last feature is filtered out, the last shown button's spacer is
                        // hidden after the loop.
                        View buttonView = createActivityButton(inflater, feature, i == activities.size() - 1);
                        buttonView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                launchActivity(feature);
                            }
                        });

                        activityListLayout.addView(buttonView);
                        visible = true;
                    }
                }
                if (activityListLayout.getChildCount() > 0) {
                    activityListLayout.getChildAt(activityListLayout.getChildCount() - 1).findViewById(R.id.wp_now_activity_button_spacer).setVisibility(View.GONE);
                }


            }

            // Hiding the root also hides the header, so the fragment takes no space when nothing
            // is shown.
            if (visible) {
                root.setVisibility(View.VISIBLE);
            } else {
                root.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates against activityListLayout so the row gets its layout params, but leaves adding it
     * to the caller. It then sets the title, icon, badge dot, accessibility text and spacer.
     */
    private View createActivityButton(LayoutInflater inflater, EncounterFeature feature, boolean lastItem) {
        View activityButton = inflater.inflate(R.layout.wp_mychart_now_activity_button, activityListLayout, false);

        final TextView titleTextView = (TextView) activityButton.findViewById(R.id.wp_now_activity_button_title);
        final ImageView iconImageView = (ImageView) activityButton.findViewById(R.id.wp_now_activity_button_image);
        final ImageView badgeImageView = (ImageView) activityButton.findViewById(R.id.wp_now_activity_button_badge);
        final View spacerView = activityButton.findViewById(R.id.wp_now_activity_button_spacer);

        // Tints the badge with the unread indicator color of the organization from
        // ContextProvider. The same drawable is tinted again below with the dot color from the
        // current organization's theme.
        final OrganizationContext organizationContext = ContextProvider.get().getContext();
        if (organizationContext != null && organizationContext.getOrganization() != null && organizationContext.getOrganization().getTheme() != null) {
            int color = organizationContext.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.UNREAD_INDICATOR_COLOR);
            UiUtil.colorifyDrawable(badgeImageView.getDrawable(), color);
        }

        final Context context = getContext();
        String activityDisplayName = feature.getDisplayName(context, null);
        titleTextView.setText(activityDisplayName);

        if (context != null) {
            // Without an image URL the feature's own drawable is used. With one, the image loads
            // asynchronously and falls back to that drawable on failure. Without a context neither
            // happens, and the icon stays as inflated.
            if (StringUtils.isNullOrWhiteSpace(feature.getImageURL())) {
                setActivityIcon(feature, iconImageView, context);
            } else {
                ImageLoader.loadImage(context, feature, new IImageLoaderListener() {
                    @Override
                    public void onImageLoaded(BitmapDrawable image, IImageDataSource source) {
                        iconImageView.setImageDrawable(image);
                        applyPatientColor(iconImageView);
                    }

                    @Override
                    public void onImageLoadFailed(IImageDataSource source) {
                        // The load can finish after the fragment is detached, so the context is
                        // checked again and the fallback is skipped in that case.
                        if (getContext() != null) {
                            setActivityIcon(feature, iconImageView, getContext());
                        }
                    }
                });
            }
        }

        final IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            final int color = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.UNREAD_INDICATOR_DOT_COLOR);
            UiUtil.colorifyDrawable(badgeImageView.getDrawable(), color);
        }

        // The count is taken for this fragment's encounter. Any count above zero shows the dot and
        // bolds the title; zero or less hides the dot and sets the typeface back to normal.
        final int badgeCount = feature.getBadgeCount(getEncounterContext());
        if (badgeCount > 0) {
            badgeImageView.setVisibility(View.VISIBLE);
            titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
        } else {
            badgeImageView.setVisibility(View.GONE);
            titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.NORMAL);
        }

        // Screen readers hear the display name wrapped in the unread label when a badge is shown,
        // and the plain name otherwise.
        if (getContext() != null && badgeCount > 0) {
            final String descriptiveText = getContext().getString(R.string.wp_now_activity_button_unread_acc_label, activityDisplayName);
            activityButton.setContentDescription(descriptiveText);
        } else {
            activityButton.setContentDescription(activityDisplayName);
        }

        // lastItem is the position in the full feature list, not among the shown buttons, which is
        // why populateActivities hides the last shown spacer again afterwards.
        spacerView.setVisibility(lastItem ? View.GONE : View.VISIBLE);

        return activityButton;
    }

    /**
     * Does nothing when the patient context or its patient is missing.
     */
    private void applyPatientColor(ImageView view) {
        if (getPatientContext() != null && getPatientContext().getPatient() != null) {
            int color = getPatientContext().getPatient().getColor(getContext());
            UiUtil.colorifyDrawable(view.getDrawable(), color);
        }
    }

    /**
     * Needs the patient context, encounter context and a Context; without any of them the tap does
     * nothing.
     */
    private void launchActivity(EncounterFeature feature) {
        PatientContext patientContext = getPatientContext();
        EncounterContext encounterContext = getEncounterContext();
        Context context = getContext();

        if (patientContext != null && encounterContext != null && context != null) {
            // A custom feature opens its launch URI as a deep link for the patient, and a missing
            // patient shows the generic server-error toast instead.
            if (feature.getActivity() == MyChartNowFeature.Custom) {
                if (patientContext.getPatient() != null) {
                    feature.getActivity().launchDeepLinkActivity(context, patientContext.getPatient(), feature.getLaunchUri());
                } else {
                    showServerError();
                }

            } else {
                // Every other feature supplies a fragment. A null fragment means the tap does
                // nothing.
                final Fragment launchFragment = feature.getActivity().getLaunchFragment(patientContext, encounterContext, context, feature.getDisplayName(context, patientContext));
                if (launchFragment != null) {
                    IComponentHost activeComponentHost;
                    // A parent fragment that is a component host is preferred over the hosting
                    // context. With neither, the tap is dropped, and the feature supplies the
                    // navigation type.
                    if (getParentFragment() instanceof IComponentHost) {
                        activeComponentHost = (IComponentHost) getParentFragment();
                    } else if (getContext() instanceof IComponentHost) {
                        activeComponentHost = (IComponentHost) getContext();
                    } else {
                        return;
                    }

                    final NavigationType navigationType = feature.getActivity().getNavigationType();
                    activeComponentHost.launchComponentFragment(launchFragment, navigationType);
                }
            }
        }
    }

    private void setActivityIcon(EncounterFeature encounterFeature, ImageView iconImageView, Context context) {
        iconImageView.setImageDrawable(encounterFeature.getDrawable(context));
        applyPatientColor(iconImageView);
    }

    /**
     * Compares the broadcast's activity name with each feature's descriptor, ignoring case, and
     * handles only the first match.
     */
    private void refreshActivityBadge(final String activity) {
        final ArrayList<EncounterFeature> activities = getActivities();
        if (activities == null) {
            return;
        }

        for (final EncounterFeature feature : activities) {
            final String featureActivity = MyChartNowFeature.getFeatureActivityDescriptor(feature.getActivity());
            if (!activity.equalsIgnoreCase(featureActivity)) {
                continue;
            }

            // A feature without a badge count triggers an immediate rebuild, and the count is
            // still requested below.
            if (!feature.hasBadgeCount()) {
                refreshList();
            }

            final EncounterContext encounterContext = getEncounterContext();
            if (encounterContext == null) {
                return;
            }

            final IPEEncounter encounter = getEncounterContext().getEncounter();
            if (encounter == null) {
                return;
            }

            // The request goes out under the feature's descriptor for this encounter, identified
            // by both its identifier and universal identifier.
            final IWebService<ActivityResponse> service = MyChartNowWebServiceProvider.getService().getBadgeCount(
                    featureActivity,
                    encounterContext,
                    encounter.getIdentifier(),
                    encounter.getUniversalIdentifier()
            );
            service.setCompleteListener(new OnWebServiceCompleteListener<ActivityResponse>() {
                @Override
                public void onWebServiceComplete(ActivityResponse result) {
                    // Updates the matching feature in the list read from the arguments, then
                    // stores that list back under KEY_ACTIVITIES, so the rebuild, which rereads
                    // the arguments, shows the new count.
                    feature.setBadgeCount(result.getBadgeCount());

                    if (getArguments() != null) {
                        getArguments().putParcelableArrayList(KEY_ACTIVITIES, activities);
                    }
                    refreshList();
                }
            });

            service.run();
            // Stops after the first matching feature, so each broadcast starts at most one
            // request.
            break;
        }
    }

    /**
     * Everything goes into the arguments so it survives fragment recreation. A null or blank
     * headerLabelText hides the header.
     */
    public static Fragment newInstance(PatientContext patientContext, EncounterContext encounterContext, ArrayList<EncounterFeature> myChartNowActivityList, CharSequence headerLabelText) {
        Fragment fragment = new MyChartNowActivityFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext);
        args.putParcelableArrayList(KEY_ACTIVITIES, myChartNowActivityList);
        args.putCharSequence(KEY_ACTIVITY_HEADER_LABEL, headerLabelText);
        fragment.setArguments(args);

        return fragment;
    }
}
