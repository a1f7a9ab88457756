/*
 * Feeds a RecyclerView with a mixed list: an optional leading text, the test results, an optional
 * loading row and an optional trailing text. getItemViewType picks one of four row kinds from each
 * item's type and position, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * binds it and asks the listener for more when the last row is bound. Clickable result rows open a
 * detail screen built by the TestResultDetail component API. The listener is held weakly, so
 * callbacks stop once it has been collected.
 */
package com.brivitra.patientengagement.testresults.viewadapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ITestResultDetailComponentAPI;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.testresults.R;
import com.brivitra.patientengagement.testresults.interfaces.TestResultsListener;
import com.brivitra.patientengagement.testresults.models.TestResult;
import com.brivitra.patientengagement.testresults.views.PostTextViewHolder;
import com.brivitra.patientengagement.testresults.views.PreTextViewHolder;
import com.brivitra.patientengagement.testresults.views.TestResultViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TestResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Marker item for the loading row, matched by equals, so any String item with the same content
     * is also shown as the loading row.
     */
    private static final Object INCREMENTAL_LOADING_TRACKER = "LOADING_TRACKER";
    private static final int PRETEXT = 1;
    private static final int RESULT = 2;
    private static final int INCREMENTAL_LOADING = 3;
    private static final int POSTTEXT = 4;
    private final PatientContext patientContext;
    private final EncounterContext encounterContext;
    /**
     * Holds Strings for text and loading rows and TestResult objects for result rows; updateItems
     * replaces it as a whole.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Passed to the detail screen; the constructor fills it with its noResultsMessage argument.
     */
    private String labelText;
    private String sourceName;
    private final boolean showAll;
    /**
     * Weak so the adapter does not keep the listener alive; getListener returns null once it is
     * gone.
     */
    private WeakReference<TestResultsListener> listenerRef;
    private boolean inboxMode;

    public TestResultsAdapter(PatientContext patientContext, EncounterContext encounterContext, List<TestResult> testResults, String noResultsMessage, boolean showAll, String sourceName, Boolean inboxMode){
        // Runs before the fields below are set, which is fine because updateItems reads none of
        // them; a null results list or null inboxMode throws NullPointerException here.
        updateItems(null, null, testResults, false, noResultsMessage, inboxMode);
        this.patientContext = patientContext;
        this.encounterContext = encounterContext;
        this.showAll = showAll;
        this.sourceName = sourceName;
    }

    //region RecyclerView Overrides
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Nothing to bind when the list is empty.
        if(items.isEmpty()){
            return;
        }

        // Whatever row is last (result, loading row or trailing text), binding it asks for more,
        // and it asks again each time that row is rebound.
        if (items.size()-1 == position  && getListener() != null) {
            getListener().loadMore();
        }

        final Object item = items.get(position);
        final int viewType = getItemViewType(position);
        switch (viewType){
            case PRETEXT:
                ((PreTextViewHolder) holder).bind((String) item, getListener());
                break;
            case RESULT:
                bindResult((TestResultViewHolder) holder, position, (TestResult) item);
                break;
            // The loading row has fixed content and needs no binding.
            case INCREMENTAL_LOADING:
                break;
            case POSTTEXT:
                ((PostTextViewHolder) holder).bindText((String) item);
                break;
            default:
                throw new IllegalStateException("Invalid view type");
        }
    }

    private void bindResult(TestResultViewHolder holder, int position, final TestResult result) {

        holder.bind(result, patientContext, position, getListener());
        // Clickable when showAll is set, or when the result's organization exists and is external.
        if (isResultClickable(result)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the result read in memory before navigating; the row shows this only
                    // when it is next bound.
                    result.setRead(true);
                    ITestResultDetailComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.TestResultDetail, ITestResultDetailComponentAPI.class);
                    // When no detail component is registered the click only marks the result read.
                    if (api != null) {
                        Intent testResultDetailIntent = api.getTestResultDetailIntent(patientContext, encounterContext, v.getContext(), result.getObjectId(), result.getName(), result.getOrganization(), labelText, sourceName, inboxMode);
                        if (testResultDetailIntent != null)
                            v.getContext().startActivity(testResultDetailIntent);
                    }
                }
            });
            holder.itemView.setClickable(true);
        } else {
            // Holders are recycled, so the listener and clickable state from an earlier clickable
            // row must be cleared.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case PRETEXT:
                view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_testresults_pretext_view, parent, false);
                holder = new PreTextViewHolder(view);
                break;
            case RESULT:
                view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_testresults_list_item, parent, false);
                holder = new TestResultViewHolder(view);
                break;
            case INCREMENTAL_LOADING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_testresults_incremental_loading_indicator_view, parent, false);
                // An empty anonymous subclass is needed because RecyclerView.ViewHolder is
                // abstract.
                holder = new RecyclerView.ViewHolder(view) {
                };
                break;
            case POSTTEXT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_testresults_posttext_view, parent, false);
                holder = new PostTextViewHolder(view);
                break;
            default:
                throw new IllegalStateException("Invalid view type");
        }
        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        final Object item = items.get(position);
        // Example: [pre, r1, r2, tracker, post] maps to 1, 2, 2, 3, 4. With a blank pre text, [r1,
        // post] maps to 2, 4, because only a String at position 0 counts as pre text.
        if(item instanceof String){
            if(item.equals(INCREMENTAL_LOADING_TRACKER)){
                return 3;
            }
            if(position == 0){
                return 1;
            } else {
                return POSTTEXT;
            }
        } else {
            return RESULT;
        }
    }
//endregion RecyclerView Overrides

//region Public Functions
    public void updateItems(String preText, String postText, List<TestResult> results, boolean loadingTrackerEnabled, String labelText, Boolean inboxMode){
        this.items = new ArrayList<>();
        this.labelText = labelText;
        this.inboxMode = inboxMode;
        // With no results every extra is dropped, so the list shows nothing at all, not even the
        // texts.
        if(results.size() > 0) {
            if (!StringUtils.isNullOrWhiteSpace(preText)) {
                this.items.add(preText);
            }
            this.items.addAll(results);
            if (loadingTrackerEnabled) {
                items.add(INCREMENTAL_LOADING_TRACKER);
            }
            if(!StringUtils.isNullOrWhiteSpace(postText)) {
                items.add(postText);
            }
        }
        // The whole list is replaced, so a full refresh is signalled instead of per-item changes.
        this.notifyDataSetChanged();
    }

    public final void setListener(TestResultsListener listener){
        // A null listener is ignored and the previous one is kept.
        if (listener != null) {
            this.listenerRef = new WeakReference<>(listener);
        }
    }

    private boolean isResultClickable(TestResult result) {
        if (showAll)
            return true;
        else
            return result.getOrganization() != null && result.getOrganization().isExternal();
    }
//endregion Public Functions

//region Helper Functions
    private TestResultsListener getListener(){
        // Null until setListener has been called with a non-null listener.
        if(this.listenerRef == null){
            return null;
        } else {
            return this.listenerRef.get();
        }
    }
//endregion Helper Functions
}
