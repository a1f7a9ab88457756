/*
 * Lets the user pick a notification time zone from a list loaded from the web service for the
 * current patient, filtered as the user types, and hands the pick back to the target
 * ManageScheduleHostFragment. Loaded items are kept in allTimeZones, and the adapter shows either
 * that list or a filtered one. During loading, the item matching the device zone is flagged
 * primary and the already selected zone is flagged pinned; these flags decide the row headers and
 * keep both rows through every filter. The selection comes from pendingTimeZone, set by
 * newInstance, or else from the zone id in the arguments, and a tap reports a zone only if it
 * differs from it.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.component.TodoWebServiceProvider;
import com.brivitra.patientengagement.todo.models.TimeZoneItem;
import com.brivitra.patientengagement.todo.models.service.TimeZoneListResponse;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class TimeZoneSelectionFragment extends Fragment{
    /**
     * Argument key for the selected zone's id, written by createInstance and read by
     * getSelectedTimeZone.
     */
    private static String titleArgumentKey = "ToDo.reminders.TimeZoneSelectionHostFragment.selectedTimeZoneTitle";

    private EditText searchBox;
    private View loadingView, listContainer, rootView;
    private TextView emptyView;
    private RecyclerView listView;
    private TimeZoneListAdapter adapter = new TimeZoneListAdapter(this);

    /**
     * pendingTimeZone is the selection passed to newInstance; deviceTimeZone is the loaded item
     * matched to the device zone in populateTimeZones.
     */
    private TimeZoneItem pendingTimeZone, deviceTimeZone;
    private boolean deviceZoneFound = false;

    /**
     * Every supported zone from the load, sorted; the base list that filtering falls back to.
     */
    private ArrayList<TimeZoneItem> allTimeZones = new ArrayList<>();

    /**
     * Last query applied; filterTimeZones compares the next query against it to decide whether the
     * current results can be narrowed.
     */
    private String searchText = "";
    private ArrayList<TimeZoneItem> getAdapterItems(){
        return adapter.getTimeZones();
    }
    /**
     * Set once the request ends either way, so showList replaces the spinner even after an error.
     */
    private boolean loaded = false;

    private void loadTimeZones(){
        showLoading();
        // Without a patient no request is sent and the spinner stays visible.
        if (getPatientContext() != null && getPatientContext().getPatient() != null) {
            TodoWebServiceProvider.getInstance().getTimeZoneList(getPatientContext())
                    .setCompleteListener(new OnWebServiceCompleteListener<TimeZoneListResponse>() {
                        @Override
                        public void onWebServiceComplete(TimeZoneListResponse response) {
                            // populateTimeZones runs first because it fills, flags and sorts
                            // allTimeZones before the adapter receives it.
                            populateTimeZones(response.getTimeZones());
                            setAdapterList(allTimeZones);
                            loaded = true;
                            showList();
                        }
                    })
                    .setErrorListener((new OnWebServiceErrorListener() {
                        @Override
                        public void onWebServiceError(WebServiceFailedException exception) {
                            // On failure nothing is added, so with an empty adapter list showList
                            // shows the empty text.
                            ToastUtil.makeText(getActivity(), R.string.wp_generic_servererror, Toast.LENGTH_LONG).show();
                            loaded = true;
                            showList();
                        }
                    }))
                    .run();
        }
    }

    /**
     * Called from onViewCreated, so a view rebuilt after a finished load shows the kept list
     * without a new request.
     */
    private void refreshView(){
        if(loaded){
            showList();
        }
        else {
            loadTimeZones();
        }
    }

    /**
     * Does nothing until loading ends, leaving the spinner in place.
     */
    private void showList(){
        if (!loaded){
            return;
        }
        loadingView.setVisibility(View.GONE);
        if(getAdapterItems().isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
            emptyView.setText(R.string.wp_todo_timezonelist_empty);
        }
        else {
            listContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    public TimeZoneItem getCurrentTimeZone() {
        if (this.deviceTimeZone != null) {
            return this.deviceTimeZone;
        } else {
            return TodoUtils.getLocalUtcOffset();
        }
    }

    public PatientContext getPatientContext(){
        if(getArguments() != null && getArguments().containsKey("ToDo_PatientContext")){
            return (PatientContext) getArguments().getParcelable("ToDo_PatientContext");
        }
        return null;
    }

    /**
     * pendingTimeZone wins; otherwise the argument id is used, and "GMT" when the arguments lack
     * it. A new TimeZoneItem is built on each such call, so callers compare it through
     * TimeZoneItem.equals.
     */
    public TimeZoneItem getSelectedTimeZone(){
        if (this.pendingTimeZone != null) {
            return pendingTimeZone;
        } else {
            String timeZoneString = "GMT"; // default
            if (getArguments() != null && getArguments().containsKey(titleArgumentKey)) {
                timeZoneString = getArguments().getString(titleArgumentKey);
            }
            return new TimeZoneItem(timeZoneString);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.wp_todo_title_notificationtimezone);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wp_cpn_time_zone_selection_fragment, container, false);
        // The background is tinted only when the session has an organization with a theme;
        // otherwise the layout's background stays.
        if (ContextProvider.get().getContext() != null && ContextProvider.get().getContext().getOrganization() != null && ContextProvider.get().getContext().getOrganization().getTheme() != null) {
            final IPEOrganization currentOrg = ContextProvider.get().getContext().getOrganization();
            rootView.setBackgroundColor(currentOrg.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // Ensure title is reset.
        super.onResume();
        // Set here as well as in onActivityCreated, so coming back to this screen restores its
        // title.
        getActivity().setTitle(R.string.wp_todo_title_notificationtimezone);
    }

    @Override
    public void onStart() {
        super.onStart();
        setContentAccessible(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // On stop the schedule host gets focus back and this screen is hidden from accessibility
        // services.
        Fragment target = getTargetFragment();
        if (target != null && target instanceof ManageScheduleHostFragment) {
            ManageScheduleHostFragment scheduleHost = (ManageScheduleHostFragment) target;
            scheduleHost.focusSchedule();
        }
        setContentAccessible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(R.id.wp_time_zone_list_loading);
        emptyView = view.findViewById(R.id.wp_time_zone_emptyView);

        searchBox = view.findViewById(R.id.wp_time_zone_searchbox);
        // Every text change refilters the list at once.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterTimeZones(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        listContainer = view.findViewById(R.id.wp_time_zone_list_container);

        listView = view.findViewById(R.id.wp_time_zone_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        // Starts the load on first creation, or just shows the kept list.
        refreshView();

        setContentAccessible(true);
    }

    /**
     * The selection is stored twice: its id goes into the arguments and the item itself into
     * pendingTimeZone. The host becomes the target fragment, which returnResult and onStop use.
     */
    public static TimeZoneSelectionFragment newInstance(PatientContext patientContext, Fragment hostFragment, TimeZoneItem utcOffset) {
        TimeZoneSelectionFragment scheduleFragment = createInstance(patientContext, utcOffset.getTimeZoneId());
        scheduleFragment.setPendingTimeZone(utcOffset);
        scheduleFragment.setTargetFragment(hostFragment, 0);
        return scheduleFragment;
    }

    /**
     * Does nothing unless the target is a ManageScheduleHostFragment. The keyboard is hidden and
     * the host's list shown before this fragment is popped; the host hears of the change only when
     * the tapped item differs from getSelectedTimeZone, so tapping the current selection just
     * closes the screen.
     */
    public void returnResult(TimeZoneItem item) {
        Fragment cardFragment = getTargetFragment();
        if (cardFragment instanceof ManageScheduleHostFragment) {
            ManageScheduleHostFragment scheduleHost = (ManageScheduleHostFragment) cardFragment;
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            scheduleHost.showDisplayList();

            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.popBackStack();
            if (!item.equals(getSelectedTimeZone())) {
                scheduleHost.onTimeZoneChanged(item);
            }
        }
    }

    private static TimeZoneSelectionFragment createInstance(PatientContext patientContext, String selectedTimeZoneTitle) {
        TimeZoneSelectionFragment instance = new TimeZoneSelectionFragment();

        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", patientContext);
        args.putString(titleArgumentKey, selectedTimeZoneTitle);
        instance.setArguments(args);

        return instance;
    }

    /**
     * Only zones whose id is in java.util.TimeZone's available ids are kept.
     */
    private void populateTimeZones(ArrayList<TimeZoneItem> tz){
        TimeZoneItem deviceTime = TodoUtils.getLocalUtcOffset();
        List<String> supportedTimeZones = Arrays.asList(TimeZone.getAvailableIDs());
        for (TimeZoneItem zoneItem: tz) {
            if(supportedTimeZones.contains(zoneItem.getTimeZoneId())){
                this.allTimeZones.add(zoneItem);
                // An exact match to the device zone becomes primary and deviceTimeZone; a match to
                // the selection becomes pinned, and one item can carry both flags.
                if(zoneItem.equals(deviceTime)){
                    zoneItem.setPrimary(true);
                    deviceTimeZone = zoneItem;
                    deviceZoneFound = true;
                }
                if(zoneItem.equals(getSelectedTimeZone())){
                    zoneItem.setPinned(true);
                }
            }
        }

        //Find the closest primary timezone for the device if the exact device timezone was not returned
        //Find the closest match for abbreviation and then index value.
        if(!deviceZoneFound){
            // Fallbacks take the first kept item, in response order since sorting comes later,
            // with the same abbreviation, and failing that the first with the same UTC offset. If
            // neither exists no item is primary and getCurrentTimeZone uses the local offset.
            for (TimeZoneItem p: this.allTimeZones) {
                if(p.getAbbreviation().equals(deviceTime.getAbbreviation())){
                    p.setPrimary(true);
                    this.deviceZoneFound = true;
                    deviceTimeZone = p;
                    break;
                }
            }
        }
        if(!deviceZoneFound) {
            for (TimeZoneItem p : this.allTimeZones) {
                if (p.getUtcOffset() == deviceTime.getUtcOffset()) {
                    p.setPrimary(true);
                    this.deviceZoneFound = true;
                    deviceTimeZone = p;
                    break;
                }
            }
        }
        // Sorting comes after flagging and uses TimeZoneItem's own ordering.
        Collections.sort(allTimeZones);
    }

    /**
     * Only newInstance calls this, before the fragment is shown.
     */
    private void setPendingTimeZone(TimeZoneItem item) {
        this.pendingTimeZone = item;
    }

    public void filterTimeZones(String text) {
        ArrayList<TimeZoneItem> filtered = new ArrayList<>();
        ArrayList<TimeZoneItem> listToEvaluate;
        // A longer query that contains the previous one can only narrow the results, so it searches
        // the current results; any other query searches the full list again.
        if(text.length() > this.searchText.length() && text.toLowerCase().contains(this.searchText.toLowerCase())){
            //Filtering on existing result list
            listToEvaluate = adapter.getTimeZones();
        }
        else {
            //Filtering on entire list of results
            listToEvaluate = allTimeZones;
        }
        // Stored before the loop so the next call compares against this query.
        this.searchText = text;

        // Matching ignores case and checks abbreviation, city and display name; an empty query
        // matches every item. Primary and pinned items are always kept, so the device and selected
        // zones stay in every result.
        for (TimeZoneItem p: listToEvaluate) {
            String abbreviation = p.getAbbreviation().toLowerCase();
            String city = p.getCity().toLowerCase();
            String displayName = p.getDisplayName().toLowerCase();
            if (abbreviation.contains(text.toLowerCase())
                    || city.contains(text.toLowerCase())
                    || displayName.contains(text.toLowerCase())
                    || p.isPrimary()
                    || p.isPinned()) {
                filtered.add(p);
            }
        }
        // The adapter now holds the filtered list, which the next narrowing query searches instead
        // of allTimeZones.
        setAdapterList(filtered);
    }

    /**
     * The adapter keeps this list object itself; after a load it is allTimeZones, not a copy.
     */
    private void setAdapterList(ArrayList<TimeZoneItem> tz){
        adapter.setTimeZones(tz);
        adapter.notifyDataSetChanged();
    }

    /**
     * true lets accessibility services reach the content and moves focus to it; false hides the
     * root and all its children from them. Before onCreateView rootView is null and nothing
     * happens.
     */
    private void setContentAccessible(boolean accessible) {
        if (accessible) {
            if (rootView != null) {
                rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                rootView.requestFocus();
            }
        } else {
            if (rootView != null) {
                rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }
}
