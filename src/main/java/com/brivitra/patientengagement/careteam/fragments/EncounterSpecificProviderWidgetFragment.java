/*
 * Shows one row of an encounter's providers in a widget, with a see-all link below. newInstance
 * stores the encounter context and title as arguments, which onCreate reads back. onCreateView
 * fixes the container's height to one item and recounts how many items fit each time the width
 * changes. onViewCreated subscribes to encounter data from the activity-scoped CareTeamViewModel.
 * onChanged and onError switch between the loading, error and content states, and renderProviders
 * builds the item views with staggered appear animations. Tapping an item opens a bio popover, and
 * see-all opens the full provider list.
 */
package com.brivitra.patientengagement.careteam.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.careteam.models.CareTeamEntry;
import com.brivitra.patientengagement.careteam.models.CareTeamList;
import com.brivitra.patientengagement.careteam.models.CareTeamViewModel;
import com.brivitra.patientengagement.careteam.models.ProviderBase;
import com.brivitra.patientengagement.careteam.models.ProviderBio;
import com.brivitra.patientengagement.careteam.models.ProviderDetails;
import com.brivitra.patientengagement.careteam.models.SortableProvider;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.CircularBitmapDrawable;
import com.brivitra.patientengagement.core.ui.ProviderImageView;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.util.ArrayList;

/**
 * A Fragment which displays the encounter specific providers in a workflow widget.
 */
public class EncounterSpecificProviderWidgetFragment extends Fragment implements Observer<CareTeamList>, CareTeamViewModel.CareTeamCallback {

    /**
     * Bundle keys written by newInstance and read back in onCreate; onCreate reads neither unless
     * both are present.
     */
    private static final String KEY_ENCOUNTER_CONTEXT = "com.brivitra.patientengagement.careteam.fragments.EncounterSpecificProviderWidgetFragment.KEY_ENCOUNTER_CONTEXT";
    private static final String KEY_ACTIVITY_TITLE = "com.brivitra.patientengagement.careteam.fragments.EncounterSpecificProviderWidgetFragment.KEY_ACTIVITY_TITLE";

    private EncounterContext encounterContext;
    private LinearLayout providerContainer;
    private View seeAllView;
    private View errorView;
    private View loadingView;
    /**
     * Kept so the layout listener can redraw the latest delivered list when the number of items
     * that fit changes.
     */
    private LiveData<CareTeamList> providersData;
    private String activityTitle;
    /**
     * Number of items that fit across the container. It stays 0 until the first width change, and
     * renderProviders draws nothing while it is 0.
     */
    private int visibleItemCount;

    /**
     * Constructor to build a correctly configured instance of {@link EncounterSpecificProviderWidgetFragment}
     *
     * @param encounterContext The {@link EncounterContext} in which to display the providers
     * @return A new instance fragment.
     */
    public static EncounterSpecificProviderWidgetFragment newInstance(EncounterContext encounterContext, String activityTitle) {
        EncounterSpecificProviderWidgetFragment fragment = new EncounterSpecificProviderWidgetFragment();
        Bundle args = new Bundle();
        // Arguments go through a Bundle rather than fields, so the framework can restore them when
        // it recreates the fragment.
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext);
        args.putString(KEY_ACTIVITY_TITLE, activityTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If either key is missing, encounterContext stays null. subscribeToProviders and both
        // click handlers then do nothing.
        if (getArguments() != null && getArguments().containsKey(KEY_ENCOUNTER_CONTEXT) && getArguments().containsKey(KEY_ACTIVITY_TITLE)) {
            encounterContext = getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
            activityTitle = getArguments().getString(KEY_ACTIVITY_TITLE);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wp_careteam_widget_encounter_fragment, container, false);
        providerContainer = (LinearLayout) rootView.findViewById(R.id.wp_careteam_widget_encounter_linearlayout);
        seeAllView = rootView.findViewById(R.id.wp_careteam_widget_encounter_seeall_view);
        loadingView = rootView.findViewById(R.id.wp_careteam_widget_encounter_loadingview);
        errorView = rootView.findViewById(R.id.wp_careteam_widget_encounter_errortext);

        // Size the container to fit one row of provider items plus margins.
        if (providerContainer != null) {
            View item = LayoutInflater.from(providerContainer.getContext()).inflate(R.layout.wp_careteam_widget_encounter_provider_item, providerContainer, false);
            // UNSPECIFIED specs let the throwaway item report its natural height, whatever the
            // container's size.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            final int itemHeight = item.getMeasuredHeight();
            // One full margin, which is twice the half-margin dimension. With a half margin of 4
            // px and an item height of 60 px, the container height is ceil(60 + 16) = 76 px.
            final double margin = 2 * getResources().getDimension(R.dimen.wp_general_margin_half);
            ViewGroup.LayoutParams layoutParams = providerContainer.getLayoutParams();
            layoutParams.height = (int) Math.ceil(itemHeight + 2 * margin);
            providerContainer.setLayoutParams(layoutParams);
            providerContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    final int measuredWidth = right - left;
                    // Only a change in width matters; a layout pass with an unchanged width
                    // returns here.
                    if (measuredWidth == oldRight - oldLeft) {
                        return;
                    }

                    int previousVisibleOptionCount = visibleItemCount;
                    // Each item slot is taken as square, itemHeight wide plus one margin, after
                    // one leading margin. For example, width 400, item 60 and margin 8 give (400 -
                    // 8) / 68 = 5.76, which truncates to 5. At least one item is shown even when
                    // the container is narrow.
                    visibleItemCount = Math.max(1, (int) ((measuredWidth - margin) / (itemHeight + margin)));

                    // Redraws only when the count changes, using the value the LiveData already
                    // holds. No new request is made.
                    if (previousVisibleOptionCount != visibleItemCount) {
                        LiveData<CareTeamList> providerData = providersData;
                        if (providerData != null) {
                            CareTeamList data = providerData.getValue();
                            if (data != null) {
                                renderProviders(data.getDisplayItems());
                            }
                        }
                    }
                }
            });
        }

        if (seeAllView != null) {
            // Without an organization, the see-all icon and label keep the colors set in the
            // layout.
            if (encounterContext != null && encounterContext.getOrganization() != null) {
                int tintColor = encounterContext.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR);
                ImageView icon = (ImageView) rootView.findViewById(R.id.wp_careteam_widget_encounter_seeall_icon);
                icon.setColorFilter(tintColor);

                TextView label = (TextView) rootView.findViewById(R.id.wp_careteam_widget_encounter_seeall_label);
                label.setTextColor(tintColor);
            }

            seeAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // findComponentHost looks up the host again on each call; the click is dropped
                    // when no host is found.
                    if (encounterContext != null && findComponentHost() != null) {
                        ProviderListFragment fragment = ProviderListFragment.newInstance(encounterContext, true, activityTitle);

                        findComponentHost().launchComponentFragment(fragment, NavigationType.NEW_WORKFLOW);
                    }
                }
            });
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribeToProviders();
    }

    private void subscribeToProviders() {
        // Does nothing when the fragment has no activity or context, or when no encounter context
        // was passed. In that case the loading view keeps its layout state.
        if (getActivity() != null && getContext() != null && encounterContext != null) {
            if (seeAllView != null) {
                // Hide see-all and error while loading; onChanged or onError restores
                // the right state.
                seeAllView.setVisibility(View.GONE);
            }

            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }

            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }

            // The ViewModel is scoped to the activity, so fragments in the same activity share it
            // and it outlives recreation of this fragment.
            CareTeamViewModel provider = ViewModelProviders.of(getActivity()).get(CareTeamViewModel.class);
            // The fragment also passes itself as the CareTeamCallback, which is how request
            // failures reach onError.
            providersData = provider.getEncounterTeam(getContext(), encounterContext, this);
            CareTeamList data = providersData.getValue();
            // A value already cached is drawn at once instead of waiting for an observer callback.
            if (data != null) {
                onChanged(data);
            }
            providersData.observe(this, this);
        }
    }


    /**
     * Parent fragment or host context that serves IComponentHost functionality
     *
     * @return Anchor IComponentHost
     */
    private IComponentHost findComponentHost() {
        // Looks at the parent fragment first, then the context. Returns null when neither
        // implements IComponentHost.
        IComponentHost componentHost = null;
        if (getParentFragment() instanceof IComponentHost) {
            componentHost = (IComponentHost) getParentFragment();
        } else if (getContext() instanceof IComponentHost) {
            componentHost = (IComponentHost) getContext();
        }
        return componentHost;
    }

    @Override
    public void onChanged(CareTeamList providers) {
        // A null list counts as an unknown web service error, so it goes through the same error
        // path as a failed request.
        if (providers == null) {
            onError(new WebServiceFailedException(WebServiceExceptionType.WebUnknownError));
            return;
        }

        if (seeAllView != null) {
            seeAllView.setVisibility(View.VISIBLE);
        }

        // The list is drawn before the loading view is hidden.
        renderProviders(providers.getDisplayItems());

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(WebServiceFailedException exception) {
        // The loading view is hidden even when the host takes over the failure, so no spinner is
        // left running.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        // When the host reports that it handled the failure, the inline error text stays hidden.
        if (findComponentHost() != null && findComponentHost().handleWebServiceTaskFailed(exception)) {
            // The component host handles this one
            return;
        }

        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void renderProviders(ArrayList<CareTeamEntry> providers) {
        // Calls made before the width listener has set visibleItemCount draw nothing; the listener
        // later redraws the current data.
        if (providerContainer != null && visibleItemCount != 0) {
            int delayInMS = 50;
            final ArrayList<View> itemViews = new ArrayList<>();
            // Shows the first entries in list order, limited by both the fit and the list size.
            // With 3 entries and room for 5, three items are drawn.
            for (int i = 0; i < visibleItemCount && i < providers.size(); i++) {
                // Each entry in the display list must be a SortableProvider for this cast to
                // succeed.
                final SortableProvider provider = (SortableProvider) providers.get(i);
                View itemView = LayoutInflater.from(providerContainer.getContext()).inflate(R.layout.wp_careteam_widget_encounter_provider_item, providerContainer, false);
                ProviderImageView imageView = (ProviderImageView) itemView.findViewById(R.id.wp_careteam_widget_encounter_provider_item_image);
                int color = provider.getDisplayColor(imageView.getContext());
                imageView.setProviderImage(provider, provider.getName(), encounterContext, color, 2);

                ImageView iconView = (ImageView) itemView.findViewById(R.id.wp_careteam_widget_encounter_provider_item_icon);
                // INVISIBLE keeps the icon's layout space, so an item is the same size whether or
                // not it is featured.
                iconView.setVisibility(View.INVISIBLE);
                if (provider.isFeatured()) {
                    Bitmap bitmap = BitmapFactory.decodeResource(iconView.getResources(), R.drawable.wp_careteam_featured_provider_pin);
                    // The featured pin is drawn in a circle using the provider's display color,
                    // with the white color resource passed as well.
                    CircularBitmapDrawable backgroundBitMap = new CircularBitmapDrawable(iconView.getContext(), bitmap, ' ', color, iconView.getResources().getColor(R.color.wp_White), 2.0F);
                    iconView.setImageDrawable(backgroundBitMap);
                    iconView.setVisibility(View.VISIBLE);
                }

                TextView labelView1 = (TextView) itemView.findViewById(R.id.wp_careteam_widget_encounter_provider_item_name);
                labelView1.setText(provider.getName());

                TextView labelView2 = (TextView) itemView.findViewById(R.id.wp_careteam_widget_encounter_provider_item_role);
                labelView2.setText(provider.getRolesText(labelView2.getContext()));
                labelView2.setContentDescription(provider.getRolesText(labelView2.getContext()));

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (encounterContext != null && findComponentHost() != null) {
                            ProviderBase providerBase = provider;

                            ProviderBioFragment fragment;
                            // Entries that already carry full details build the bio here. Other
                            // entries pass only the provider ID and name to the bio fragment.
                            if (providerBase instanceof ProviderDetails) {
                                // Build the bio from the details already loaded
                                ProviderDetails details = (ProviderDetails) provider;
                                ProviderBio bioInfo = new ProviderBio(details);
                                fragment = ProviderBioFragment.newInstance(encounterContext, bioInfo, provider.isFeatured());
                            } else {
                                fragment = ProviderBioFragment.newInstance(encounterContext, providerBase.getProviderID(), provider.getName(), provider.isFeatured());
                            }

                            findComponentHost().launchComponentFragment(fragment, NavigationType.INFORMATION_POPOVER);
                        }
                    }
                });

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.wp_appear);
                animation.setDuration(400);
                // Start offsets are staggered by 50 ms per item, so the fourth item (i = 3) starts
                // at 150 ms.
                animation.setStartOffset(i * delayInMS);
                itemView.setAnimation(animation);

                itemViews.add(itemView);
            }

            // The views are swapped in a posted runnable, which runs on a later pass of the UI
            // thread. It does not run inside the layout callback that can trigger this method.
            providerContainer.post(new Runnable() {
                @Override
                public void run() {
                    // Old children are removed first, so a redraw replaces the row instead of
                    // adding to it.
                    if (providerContainer.getChildCount() > 0) {
                        providerContainer.removeAllViews();
                    }
                    for (View view : itemViews) {
                        providerContainer.addView(view);
                    }
                }
            });

            if (seeAllView != null) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.wp_appear);
                animation.setDuration(400);
                // See-all appears after the last item; with 4 items it starts at 200 ms.
                animation.setStartOffset(itemViews.size() * delayInMS);
                seeAllView.setAnimation(animation);
            }
        }
    }
}
