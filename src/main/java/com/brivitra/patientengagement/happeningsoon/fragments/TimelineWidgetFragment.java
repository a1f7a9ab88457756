/*
 * Hosts a horizontal timeline of schedule items, driven by a data source passed in the fragment
 * arguments. The view starts with the loading indicator visible and the list hidden, then asks the
 * data source to load. The success or error callback swaps these for the list or an error label.
 * On a successful, non-empty load, the adapter measures item heights against the container, the
 * list is refreshed, and the list scrolls to the first section that is not past.
 */
package com.brivitra.patientengagement.happeningsoon.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.interfaces.HappeningSoonDataSource;
import com.brivitra.patientengagement.happeningsoon.models.HappeningSoonEvent;

import java.util.ArrayList;

public class TimelineWidgetFragment extends Fragment {
    private ViewGroup container = null;
    private View loadingView = null;
    private TextView errorLabel = null;
    private RecyclerView recyclerView = null;
    private TimelineAdapter adapter = null;
    private HappeningSoonDataSource delegate = null;

    public static TimelineWidgetFragment newInstance(final EncounterContext encounterContext, final HappeningSoonDataSource schedule) {
        TimelineWidgetFragment fragment = new TimelineWidgetFragment();
        Bundle args = new Bundle();
        // Both values are stored as parcelables under fixed keys. onCreateView reads the delegate
        // back by the same key, so the keys must stay in step.
        args.putParcelable(".happeningSoon.TimelineWidgetFragment#EncounterContext", encounterContext);
        args.putParcelable(".happeningSoon.TimelineWidgetFragment#Delegate", schedule);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.timeline_widget_fragment, container, false);
        // Kept as the parent for the later height measurement; it is null when the fragment is
        // added without a container.
        this.container = container;
        Bundle args = getArguments();
        // Without arguments there is no data source, so the fragment fails at once.
        if (args == null) {
            throw new IllegalStateException("No delegate for the Timeline Widget");
        }
        delegate = args.getParcelable(".happeningSoon.TimelineWidgetFragment#Delegate");
        // The adapter is built here so onViewCreated can attach it. The host may be null when
        // neither the parent fragment nor the context provides one.
        adapter = new TimelineAdapter(delegate, getComponentHost(), getContext());
        return root;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(R.id.timeline_loading);
        errorLabel = view.findViewById(R.id.timeline_error_label);
        recyclerView = view.findViewById(R.id.timeline_recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The views must be looked up before loadSchedule runs, since its callbacks toggle them.
        showLoadingView();
        hideRecyclerView();
        loadSchedule();
    }

    private void refreshAdapter() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        adapter.notifyDataSetChanged();
    }

    private void scrollToCurrentPosition() {
        if (delegate == null || delegate.getItems() == null) {
            return;
        }
        ArrayList<HappeningSoonEvent> sections = delegate.getItems();
        if (sections.size() > 0) {
            int scrollTarget = 0;
            // Counts the items in the leading run of past sections and stops at the first null or
            // non-past section. For example, past sections of 3 and 2 items followed by a future
            // one give target 5, the first future item.
            for (int i = 0; i < sections.size(); i++) {
                if (sections.get(i) == null || !sections.get(i).isPast()) {
                    break;
                }
                scrollTarget += sections.get(i).getItems().size();
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (getContext() != null && getContext().getResources() != null) {
                //Scroll to the first item after the past sections, offset by 60dp
                layoutManager.scrollToPositionWithOffset(scrollTarget, (int) UiUtil.convertDPtoPX(getContext(), 60));
            }
        }
    }

    private IComponentHost getComponentHost() {
        IComponentHost host = null;
        // The parent fragment takes precedence over the context. The result is null when neither
        // implements the host interface.
        if (getParentFragment() instanceof IComponentHost) {
            host = (IComponentHost) getParentFragment();
        } else if (getContext() instanceof IComponentHost) {
            host = (IComponentHost) getContext();
        }
        return host;
    }

    private void loadSchedule() {
        delegate.showWithCallbacks(new Runnable() {
            @Override
            public void run() {
                handleLoadSuccess();
            }
        }, new Runnable() {
            @Override
            public void run() {
                handleLoadError();
            }
        }, getContext());
    }

    private void handleLoadError() {
        hideLoadingView();
        // An error message shows only when a host exists and reports that it did not handle the
        // failure. With no host, the only change is that the loading view is hidden.
        if (getComponentHost() != null && !getComponentHost().handleWebServiceTaskFailed(null)) {
            if (getContext() != null) {
                showErrorMessage(getContext().getString(R.string.wp_generic_servererror));
            }
        }
    }

    private void handleLoadSuccess() {
        hideLoadingView();
        // The list is made visible even when the schedule is empty; in that case the error label
        // carries the empty-schedule message.
        showRecyclerView();
        if (delegate.getItems() != null && delegate.getItems().size() > 0) {
            hideErrorLabel();
            // Heights are measured before the refresh so that every rebound card receives the
            // final maximum height.
            adapter.measureItemHeights(container);
            refreshAdapter();
            // Scrolling comes after the refresh so that the target position exists in the adapter.
            scrollToCurrentPosition();
        } else {
            if (getContext() != null) {
                showErrorMessage(getString(R.string.wp_happening_soon_empty_schedule));
            }
        }
    }

    private void showErrorMessage(final String message) {
        errorLabel.setVisibility(View.VISIBLE);
        errorLabel.setText(message);
    }

    private void hideErrorLabel() {
        errorLabel.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    private void hideRecyclerView() {
        recyclerView.setVisibility(View.GONE);
    }

    private void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
    }
}
