/*
 * Shows the patient's reminder schedules in a RecyclerView through a ScheduleAdapter, and switches
 * between a loading view, an empty or error message and the list. The parent fragment must
 * implement both NotificationGroupsHost, which supplies groups and the load count, and
 * ManageRemindersListener. onAttach casts the parent to each interface, and onCreateView passes
 * both to a new adapter. The parent then calls the public refresh and notify methods, which find
 * the adapter's last position or a group's position and send item-level change notifications, some
 * with payloads. viewReady keeps the group refreshes from touching views that are not set up.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.shared.TimePickerFragment2;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

public class ManageRemindersFragment extends Fragment {
    /**
     * Set once in onCreateView by loadAccess. It only decides which message updateEmptyState shows
     * when the host reports no groups.
     */
    private boolean hasAccess = false;
    private RecyclerView recyclerView;
    private ScheduleAdapter adapter;
    /**
     * The parent fragment, cast in onAttach. It is read for the load count and groups, and it is
     * handed to the adapter as its schedule source.
     */
    private NotificationGroupsFragment.NotificationGroupsHost host;
    private ManageRemindersListener listener;
    private View container;
    private TextView emptyView;
    private View loadingView;
    /**
     * True only between onViewCreated and onDestroyView. refreshGroups and notifyGroupsChanged
     * return early while it is false.
     */
    private boolean viewReady = false;

    /**
     * Passed to the adapter through setScheduleListener. A reminder time change is reported with
     * the row position, the hour and a TimePickerListener.
     */
    interface ManageRemindersListener {
        void onReminderChanged(int position, int hourOfDay, TimePickerFragment2.TimePickerListener listener);
    }

    public ManageRemindersFragment() {

        super();
    }

    public static ManageRemindersFragment newInstance(PatientContext patientContext) {

        ManageRemindersFragment fragment = new ManageRemindersFragment();

        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", patientContext);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns null when there are no arguments or the key is absent. Callers receive that null
     * unchanged.
     */
    private PatientContext getPatientContext() {
        if (this.getArguments() != null && this.getArguments().containsKey("ToDo_PatientContext")) {
            return this.getArguments().getParcelable("ToDo_PatientContext");
        }
        return null;
    }

    /**
     * Either interface missing on the parent makes attach fail with IllegalArgumentException. host
     * and listener must be set here before onCreateView hands them to the adapter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // check if implemented correctly in order to access host members and utilities
        Fragment fragment = this.getParentFragment();
        if (!(fragment instanceof NotificationGroupsFragment.NotificationGroupsHost)) {
            throw new IllegalArgumentException(fragment.toString() +
                    " must implement " +
                    NotificationGroupsFragment.NotificationGroupsHost.class.getName());
        }

        this.host = (NotificationGroupsFragment.NotificationGroupsHost)fragment;

        if (!(fragment instanceof ManageRemindersFragment.ManageRemindersListener)) {
            throw new IllegalArgumentException(fragment.toString() +
                    " must implement " +
                    ManageRemindersFragment.ManageRemindersListener.class.getName());
        }

        this.listener = (ManageRemindersFragment.ManageRemindersListener) fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.wp_cpn_manage_reminders_fragment, container, false);
        // The nested checks leave the layout's default background when there is no session
        // context, organization or theme.
        if (ContextProvider.get().getContext() != null) {
            if (ContextProvider.get().getContext().getOrganization() != null) {
                if (ContextProvider.get().getContext().getOrganization().getTheme() != null) {
                    view.setBackgroundColor(ContextProvider.get().getContext().getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
                }
            }
        }
        // Access is read before any empty-state update, because updateEmptyState picks its message
        // from hasAccess.
        loadAccess();
        // The adapter is rebuilt each time the view is created. The notify methods use it without
        // checking viewReady, so they rely on onCreateView having run at least once.
        adapter = new ScheduleAdapter(this.getPatientContext(), this);
        adapter.setScheduleSource(this.host);
        adapter.setScheduleListener(this.listener);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the flag is cleared; the view fields keep their old references.
        viewReady = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Used when the host count is still 0 at view creation; only the spinner stays visible.
     */
    private void showLoading() {
        this.loadingView.setVisibility(View.VISIBLE);
        this.container.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
    }

    private void loadAccess() {
        this.hasAccess = TodoUtils.canAccessAssignedTasks(this.getPatientContext());
    }

    /**
     * Recomputes visibility only, without rebinding rows; notifyGroupsChanged also rebinds every
     * row.
     */
    public void refreshGroups() {
        if (!viewReady) {
            return;
        }
        updateEmptyState();
    }

    public void notifyGroupsChanged() {
        if (!viewReady) {
            return;
        }
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Each schedule number from the adapter is passed directly as a position to notifyItemChanged.
     * There is no viewReady check here.
     */
    public void notifyAllChanged() {
        // update time labels
        for (Integer item : adapter.getScheduleNumbers()) {
            adapter.notifyItemChanged(item);
        }
    }

    /**
     * A negative last position means there is no row to refresh.
     */
    public void refreshActiveItem() {
        // update time labels
        int position = adapter.getLastPosition();

        if (position < 0) {
            return;
        }

        adapter.notifyItemChanged(position);
    }

    /**
     * Sends a NotificationTimeZoneIsChanging payload with a null value to the last row only, so
     * the adapter can do a partial bind instead of a full rebind.
     */
    public void notifyTimeZoneChanging() {
        // update time zones and time labels using payload mechanism
        int position = adapter.getLastPosition();

        if (position < 0) {
            return;
        }

        ScheduleAdapter.Payload payload;
        payload = adapter.createPayload(ScheduleAdapter.ChangeType.NotificationTimeZoneIsChanging,
                null);

        adapter.notifyItemChanged(position, payload);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Views are looked up here, not in onCreateView. Until this runs, loadingView is null, and
        // updateEmptyState checks for that.
        this.loadingView = view.findViewById(R.id.wp_notificationgroups_loading);
        this.emptyView = (TextView)view.findViewById(R.id.wp_notificationgroups_emptyView);
        this.container = view.findViewById(R.id.wp_notificationGroupsContainer);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.wp_notificationgroups_list);

        if (ContextProvider.get().getContext() != null) {
            if (ContextProvider.get().getContext().getOrganization() != null) {
                if (ContextProvider.get().getContext().getOrganization().getTheme() != null) {
                    IPEOrganization organization = ContextProvider.get().getContext().getOrganization();
                    recyclerView.setBackgroundColor(organization.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
                }
            }
        }
        // The adapter is attached before viewReady is set, so refreshes only reach a RecyclerView
        // that has its adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(adapter);
        viewReady = true;
        // A count of 0 keeps the loading view up until the parent calls a refresh. Any other count
        // goes straight to updateEmptyState.
        if (this.host.getCount() == 0) {
            showLoading();
        } else {
            updateEmptyState();
        }
    }

    /**
     * Count 1 with null or empty groups shows the empty message. Count 1 with groups shows the
     * list. Any other count, for example 2 or -1, shows the unable-to-load message.
     */
    private void updateEmptyState() {

        if (this.loadingView == null) {
            // catch updates before view is completely loaded
            return;
        }

        this.loadingView.setVisibility(View.GONE);

        if (this.host.getCount() == 1) {
            if (this.host.getGroups() == null || this.host.getGroups().isEmpty()) {
                this.emptyView.setVisibility(View.VISIBLE);
                this.container.setVisibility(View.GONE);
                // The empty text depends on hasAccess: with access it says there are no groups,
                // and without access it shows the no-access string.
                this.emptyView.setText(this.hasAccess ?
                        R.string.wp_todo_manage_notification_groups_empty :
                        R.string.wp_todo_manage_notification_groups_no_access);
            } else {
                this.container.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
            }
        } else {
            this.container.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.setText(R.string.wp_todo_personalize_onoff_unable_to_load_settings);
        }
    }

    /**
     * findPosition maps the group name to a row. A negative result means no row matches, and
     * nothing is refreshed.
     */
    public void refreshItem(String groupName) {

        int position = adapter.findPosition(groupName);
        if (position < 0) {
            return;
        }

        adapter.notifyItemChanged(position);
    }

    /**
     * Same as notifyTimeZoneChanging, but the payload is NotificationTimeZoneDidChange and it
     * carries the new zone name.
     */
    public void notifyTimeZoneChanged(String timeZoneName) {

        // update time zones and time labels using payload mechanism
        int position = adapter.getLastPosition();

        if (position < 0) {
            return;
        }

        ScheduleAdapter.Payload payload;
        payload = adapter.createPayload(ScheduleAdapter.ChangeType.NotificationTimeZoneDidChange,
                timeZoneName);

        adapter.notifyItemChanged(position, payload);
    }


    public void onNameUpdated(String groupName) {
        refreshItem(groupName);
    }

    /**
     * Writes the adapter field without any rebind. notifyAlertChanged is what pushes a change to
     * the visible row.
     */
    public void setAdapterFlag(boolean flag) {
        adapter.alertOnTimeZoneDiff = flag;
    }

    /**
     * Sends an AlertWhenTimeZoneDifferDidChange payload with the new flag to the last row only.
     */
    public void notifyAlertChanged(boolean flag) {
        // update time zones and time labels using payload mechanism
        int position = adapter.getLastPosition();

        if (position < 0) {
            return;
        }

        ScheduleAdapter.Payload payload;
        payload = adapter.createPayload(ScheduleAdapter.ChangeType.AlertWhenTimeZoneDifferDidChange,
                flag);

        adapter.notifyItemChanged(position, payload);
    }
}
