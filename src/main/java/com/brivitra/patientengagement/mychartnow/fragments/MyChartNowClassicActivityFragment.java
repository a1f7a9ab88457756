/*
 * Renders a grid of tappable buttons for the encounter features passed in the fragment arguments,
 * each with an icon, a label and an optional count badge, and routes a tap either to a deep link
 * or to a fragment launched through the nearest component host. The patient context, encounter
 * context, feature list and header label all live in the arguments bundle set by newInstance, so
 * they survive fragment recreation. Two local broadcast receivers are registered in onCreateView
 * and unregistered in onDestroyView. An alert broadcast rebuilds every button. A badge broadcast
 * for the same encounter fetches one feature's count from a web service, writes it back into the
 * arguments list and then rebuilds the grid.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.images.ImageLoader;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.SmartGridLayout;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.mychartnow.MyChartNowWebServiceProvider;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.ActivityResponse;
import com.brivitra.patientengagement.mychartnow.models.EncounterFeature;
import com.brivitra.patientengagement.mychartnow.models.MyChartNowFeature;

import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess", "unused"})
public class MyChartNowClassicActivityFragment extends Fragment {
    // Set in onCreateView; while it is null, populateActivities builds no buttons and hides the
    // section.
    private SmartGridLayout activityGrid;


    // Acts only when both the activity and encounter extras are present and the broadcast's
    // encounter matches this fragment's; the activity descriptor is then handed to refreshBadge.
    private BroadcastReceiver badgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("MyChartNowComponentAPI#MCN_BADGE_INVALIDATED_KEY_ACTIVITY") && intent.hasExtra("MyChartNowComponentAPI#MCN_BADGE_INVALIDATED_KEY_ENCOUNTER")) {
                EncounterContext bedsideContext = intent.getParcelableExtra("MyChartNowComponentAPI#MCN_BADGE_INVALIDATED_KEY_ENCOUNTER");
                String activityDescriptor = intent.getStringExtra("MyChartNowComponentAPI#MCN_BADGE_INVALIDATED_KEY_ACTIVITY");
                // The comparison is called on the broadcast's context, with this fragment's
                // possibly null encounter passed as the argument.
                if (bedsideContext.isSameEncounter(getEncounterContext())) {
                    refreshBadge(activityDescriptor);
                }
            }
        }
    };
    // Registered for the patient alert invalidation action in onCreateView.
    private BroadcastReceiver alertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // whenever we hear about a new alert, just rebuild all activity buttons
            refreshView();
        }
    };

    // helper methods
    private View createActivityButton(LayoutInflater inflater, final EncounterFeature feature) {
        // Inflated with the grid as parent only for layout params and not attached;
        // populateActivities attaches it after setting the click listener.
        View buttonView = inflater.inflate(R.layout.wp_mychart_now_classic_activity_button, activityGrid, false);
        final ImageView iv = (ImageView) buttonView.findViewById(R.id.MainMenuButton_Image);
        TextView badge = (TextView) buttonView.findViewById(R.id.MainMenuButton_Badge);
        TextView text = (TextView) buttonView.findViewById(R.id.MainMenuButton_Text);

        Context context = getContext();
        // Resolved with a null patient context here, whereas launchActivity passes the real
        // patient context when naming the launched fragment.
        String name = feature.getDisplayName(context, null);

        // With no context no icon is set at all, but the label, badge and content description are
        // still filled in.
        if(context != null) {
            if (StringUtils.isNullOrWhiteSpace(feature.getImageURL())) {
                //Use fallback drawable bc no image URL
                iv.setImageDrawable(feature.getClassicDrawable(getContext()));
            } else {
                // Loading is asynchronous; on failure the same classic drawable used for a blank
                // URL is set, but only if the fragment still has a context when the callback runs.
                ImageLoader.loadImage(context, feature, new IImageLoaderListener() {
                    @Override
                    public void onImageLoaded(BitmapDrawable result, IImageDataSource imageSource) {
                        iv.setImageDrawable(result);
                    }

                    @Override
                    public void onImageLoadFailed(IImageDataSource imageSource) {
                        if (getContext() != null) {
                            iv.setImageDrawable(feature.getClassicDrawable(getContext()));
                        }
                    }
                });
            }
        }

        text.setText(name);
        // Counts are read for this fragment's encounter; for example 3 shows a visible badge
        // reading "3", while 0 or a negative count clears the text and removes the badge from
        // layout.
        int badgeCount = feature.getBadgeCount(getEncounterContext());
        if(badgeCount > 0) {
            badge.setText(String.valueOf(badgeCount));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setText("");
            badge.setVisibility(View.GONE);
        }
        // For example, a feature named "Menu" with count 3 gets its description from the formatted
        // string resource filled with "Menu" and "3"; with no badge or no context it gets the bare
        // name.
        if(getContext() != null && badgeCount>0) {
            buttonView.setContentDescription(getContext().getString(R.string.wp_now_activity_button_acc_label_classic, name, String.valueOf(badgeCount)));
        } else  {
            buttonView.setContentDescription(name);
        }
        return buttonView;
    }

    // This getter and the others below return null when the arguments or the key are absent, so
    // callers check; populateActivities and launchActivity stop when either context is null.
    @Nullable
    private EncounterContext getEncounterContext() {
        if (getArguments() != null && getArguments().containsKey(".mychartnow.MyChartNowClassicActivityFragment.KEY_ENCOUNTER_CONTEXT")) {
            return getArguments().getParcelable(".mychartnow.MyChartNowClassicActivityFragment.KEY_ENCOUNTER_CONTEXT");
        }
        return null;
    }

    // refreshBadge changes counts on features from this list and stores the list back under the
    // same key, so the next rebuild reads the new counts.
    @Nullable
    private ArrayList<EncounterFeature> getActivities() {
        if (getArguments() != null && getArguments().containsKey(".mychartnow.MyChartNowClassicActivityFragment.KEY_ACTIVITIES")) {
            return getArguments().getParcelableArrayList(".mychartnow.MyChartNowClassicActivityFragment.KEY_ACTIVITIES");
        }
        return null;
    }

    @Nullable
    private PatientContext getPatientContext() {
        if (getArguments() != null && getArguments().containsKey(".mychartnow.MyChartNowClassicActivityFragment.KEY_PATIENT_CONTEXT")) {
            return getArguments().getParcelable(".mychartnow.MyChartNowClassicActivityFragment.KEY_PATIENT_CONTEXT");
        }
        return null;
    }
    // Does nothing once the view is gone, for example when a broadcast or web service reply
    // arrives after the view is torn down.
    private void refreshView() {
        View view = getView();
        if (view == null) return;
        populateActivities(view);
    }
    // Shown only when a custom deep-link feature has no patient to launch with.
    private void showServerError() {
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        }
    }

    /******************
     * Super methods
     ******************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.wp_mychart_now_classic_activity_fragment, container, false);
        CharSequence header = getActivityHeader();
        TextView headerView = (TextView) fragView.findViewById(R.id.wp_mychart_now_activities_header);
        // A null or whitespace-only header hides the header view entirely.
        if (header == null || StringUtils.isNullOrWhiteSpace(header)) {
            headerView.setVisibility(View.GONE);
        } else {
            // The branded header color is applied only when patient context, organization and
            // theme are all present; otherwise the layout's color stays.
            if (getPatientContext() != null && getPatientContext().getOrganization() != null
                    && getPatientContext().getOrganization().getTheme() != null) {
                headerView.setTextColor(getPatientContext().getOrganization().getTheme()
                        .getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            }
            if (getContext() != null && getContext().getResources() != null) {
                // The text is upper-cased unless the core resource flags a right-to-left layout,
                // in which case the CharSequence is kept as given; the upper-case path goes
                // through toString, which drops any styling spans.
                header = getContext().getResources().getBoolean(com.brivitra.patientengagement.core.R.bool.wp_is_right_to_left) ? header : header.toString().toUpperCase();
            }
            headerView.setText(header);
            headerView.setVisibility(View.VISIBLE);
        }
        activityGrid = (SmartGridLayout) fragView.findViewById(R.id.wp_mychart_now_activity_grid);
        // The cell width comes from a dimension resource, rounded to whole pixels.
        activityGrid.setItemWidth(Math.round(getResources().getDimension(R.dimen.wp_main_pt_activity_item_width)));
        Context context = getContext();
        // Registration here pairs with unregistration in onDestroyView, so broadcasts are handled
        // only while the view exists.
        if (context != null) {
            LocalBroadcastManager.getInstance(context).registerReceiver(alertReceiver, new IntentFilter("WPAPIAlerts.Patient_Alert_Invalidated"));
            LocalBroadcastManager.getInstance(context).registerReceiver(badgeReceiver, new IntentFilter("MyChartNowComponentAPI#MCN_BADGE_INVALIDATED"));
        }
        return fragView;
    }

    @Override
    public void onDestroyView() {
        Context context = getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(alertReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(badgeReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first population runs here because activityGrid has already been captured in
        // onCreateView.
        populateActivities(view);
    }

    /******************
     * Interface methods
     ******************/

    public static Fragment newInstance(@NonNull PatientContext patientContext, @NonNull EncounterContext encounterContext, @NonNull ArrayList<EncounterFeature> enabledActivities, @Nullable CharSequence activityHeader) {
        // All four values go into the arguments bundle; a null activityHeader later hides the
        // header.
        MyChartNowClassicActivityFragment fragment = new MyChartNowClassicActivityFragment();
        Bundle args = new Bundle();
        args.putParcelable(".mychartnow.MyChartNowClassicActivityFragment.KEY_PATIENT_CONTEXT", patientContext);
        args.putParcelable(".mychartnow.MyChartNowClassicActivityFragment.KEY_ENCOUNTER_CONTEXT", encounterContext);
        args.putParcelableArrayList(".mychartnow.MyChartNowClassicActivityFragment.KEY_ACTIVITIES", enabledActivities);
        args.putCharSequence(".mychartnow.MyChartNowClassicActivityFragment.KEY_ACTIVITY_HEADER_LABEL", activityHeader);

        fragment.setArguments(args);
        return fragment;
    }

    @androidx.annotation.Nullable
    private CharSequence getActivityHeader() {
        if (getArguments() != null && getArguments().containsKey(".mychartnow.MyChartNowClassicActivityFragment.KEY_ACTIVITY_HEADER_LABEL")) {
            return getArguments().getCharSequence(".mychartnow.MyChartNowClassicActivityFragment.KEY_ACTIVITY_HEADER_LABEL");
        }
        return null;
    }

    // Returns without touching visibility when either context is missing. Otherwise it adds a
    // button for each feature that is enabled and has security for the encounter. The root view is
    // hidden when none qualify or when the list or grid is null. For example, three features with
    // one disabled give two buttons and a visible section.
    private void populateActivities(View view) {
        //If there are no activities, hide the entire Activity Section so there isn't just a header with nothing below it
        ArrayList<EncounterFeature> activities = getActivities();
        PatientContext pContext = getPatientContext();
        EncounterContext bContext = getEncounterContext();
        if (pContext == null || bContext == null) return;
        boolean hasActivitySection = false;
        if (activities != null && activityGrid != null) {
            // Clearing first makes every call a full rebuild, which is how alert and badge
            // refreshes show new data.
            activityGrid.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (final EncounterFeature feature : activities) {
                // The security check runs first, so a feature lacking security is skipped whatever
                // its enabled flag.
                if (feature.getActivity().hasSecurityForEncounter(bContext) && feature.isEnabled()) {
                    hasActivitySection = true;
                    View buttonView = createActivityButton(inflater, feature);
                    buttonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            launchActivity(feature);
                        }
                    });
                    activityGrid.addView(buttonView);
                }
            }
        }
        if (!hasActivitySection) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    // Custom features open a deep link using the patient and the feature's launch URI, and show
    // the server error toast when there is no patient. Other features build a fragment titled with
    // the display name and launch it as a new workflow. The parent fragment is used if it is a
    // component host, otherwise the context if it is one; with neither, or with a null fragment,
    // nothing happens.
    private void launchActivity(EncounterFeature feature) {
        PatientContext pContext = getPatientContext();
        EncounterContext bContext = getEncounterContext();
        Context context = getContext();
        if (pContext == null || bContext == null || context == null) {
            return;
        }
        if(feature.getActivity() == MyChartNowFeature.Custom) {
            if(pContext.getPatient() != null) {
                feature.getActivity().launchDeepLinkActivity(getContext(), pContext.getPatient(), feature.getLaunchUri());
            } else {
                showServerError();
            }
        } else {
            Fragment fragment = feature.getActivity().getLaunchFragment(pContext, bContext, context, feature.getDisplayName(context, pContext));
            if (fragment != null) {
                IComponentHost componentHost;
                if (getParentFragment() instanceof IComponentHost) {
                    componentHost = (IComponentHost) getParentFragment();
                } else if (getContext() instanceof IComponentHost) {
                    componentHost = (IComponentHost) getContext();
                } else {
                    return;
                }
                componentHost.launchComponentFragment(fragment, NavigationType.NEW_WORKFLOW);
            }
        }
    }

    // Finds the first feature whose descriptor matches case-insensitively. Only one request is
    // made before the loop breaks. A match without a badge count, or a missing encounter, ends the
    // search with no request.
    private void refreshBadge(String activityDescriptor) {
        final ArrayList<EncounterFeature> activities = getActivities();
        if (activities == null) return;
        for (final EncounterFeature feature : activities) {
            String featureDescriptor = MyChartNowFeature.getFeatureActivityDescriptor(feature.getActivity());
            if (!activityDescriptor.equalsIgnoreCase(featureDescriptor)) continue;
            if (!feature.hasBadgeCount()) return;
            EncounterContext encounterContext = getEncounterContext();
            if (encounterContext == null) return;
            IPEEncounter encounter = encounterContext.getEncounter();
            if (encounter == null) return;
            // The request carries both the encounter's identifier and its universal identifier
            // along with the descriptor.
            IWebService<ActivityResponse> ws = MyChartNowWebServiceProvider.getService().getBadgeCount(featureDescriptor, encounterContext, encounter.getIdentifier(), encounter.getUniversalIdentifier());
            ws.setCompleteListener(new OnWebServiceCompleteListener<ActivityResponse>() {
                @Override
                public void onWebServiceComplete(ActivityResponse response) {
                    // The new count is set on the feature object, and the list is put back into
                    // the arguments so populateActivities sees it when refreshView rebuilds.
                    feature.setBadgeCount(response.getBadgeCount());
                    if (getArguments() != null) {
                        getArguments().putParcelableArrayList(".mychartnow.MyChartNowClassicActivityFragment.KEY_ACTIVITIES", activities);
                    }
                    refreshView();
                }
            });
            ws.run();
            break;
        }
    }
}
