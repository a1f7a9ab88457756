/*
 * Builds the rows of a sticky-header appointment list: each item view type maps through
 * AppointmentListItemType to a view class, and onCreateViewHolder makes that view by reflection
 * from its single-Context constructor. Sections supply the data: AppointmentSection takes its
 * items from an AppointmentListViewModel's itemsObservable and its header content from that view
 * model's stateObservable, so setAdapter must run before a header can show. ActionableSection also
 * tells the view model when action items bind, and SpacerSection holds one CountViewModel row
 * whose count can be changed later. In onCreateViewHolder, an unknown view type or a view class
 * that cannot be built gives an empty plain View and a logged error instead of a crash.
 */
package epic.mychart.android.library.appointments;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEListObservable;

import epic.mychart.android.library.appointments.ViewModels.ActionItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.AppointmentListItemType;
import epic.mychart.android.library.appointments.ViewModels.AppointmentListViewModel;
import epic.mychart.android.library.appointments.ViewModels.AppointmentSectionItem;
import epic.mychart.android.library.appointments.ViewModels.CountViewModel;
import epic.mychart.android.library.appointments.Views.AppointmentItemView;
import epic.mychart.android.library.customadapters.StickyHeaderSectionAdapter.StickyHeaderAdapter2;
import epic.mychart.android.library.shared.ViewModels.SectionHeaderViewModel;
import epic.mychart.android.library.shared.Views.SectionHeaderView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class AppointmentListAdapter extends StickyHeaderAdapter2
{

    public AppointmentListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createHeaderView(Context context) {
        return new SectionHeaderView(context);
    }

    @Override
    protected void bindHeaderView(int i, View view) {
        // Called only when the pinned header is tapped; it opens the organization info popup.
        if (view instanceof SectionHeaderView) {
            ((SectionHeaderView) view).showOrganizationInfoPopup();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        AppointmentListItemType listItemType = AppointmentListItemType.get(viewType);

        // A null type means viewType matches no AppointmentListItemType; an empty View still gives
        // RecyclerView a holder, and AppointmentSection.bindItem then logs because that view is
        // not an AppointmentItemView.
        if (listItemType == null) {
            Log.e("MyChartError", "AppointmentListAdapter - invalid view type");
            return new AppointmentViewHolder(new View(viewGroup.getContext()));
        }
        Class viewClass = listItemType.getViewClass();

        try {
            // Any failure here lands in the catch below: no single-Context constructor, an
            // abstract class, an exception from the constructor, or a class that is not a View and
            // fails the cast.
            Constructor constructor = viewClass.getDeclaredConstructor(Context.class);
            View instance = (View) constructor.newInstance(viewGroup.getContext());
            // A view made in code has no layout params from XML, so each row is set to span the
            // list's width and size its height to its content.
            instance.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new AppointmentViewHolder(instance);
        } catch (Exception e) {
            Log.e("MyChartError", "AppointmentListAdapter - classes that implement IAppointmentListItemView must extend from View and they must include the constructor that accepts a single Context parameter. This is needed for abstract instantiation via reflection.");
            return new AppointmentViewHolder(new View(viewGroup.getContext()));
        }
    }

    public static class AppointmentViewHolder extends RecyclerView.ViewHolder {
        AppointmentViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class AppointmentSection extends StickyHeaderAdapter2.ObservableSection<AppointmentItemViewModel> {
        /**
         * Null until setAdapter is called; hasHeader and updateHeader both treat null as meaning
         * no header.
         */
        protected AppointmentListViewModel viewModel;

        @Override
        public boolean hasHeader() {
            // show the header only when there are items and they have loaded
            if (viewModel == null) {
                return false;
            }
            else {
                return viewModel.hasItems() && viewModel.hasLoadedState();
            }
        }

        public AppointmentSection() {
            // Starts with an empty observable list, so the section can be used before setAdapter
            // swaps in the view model's items.
            this(new PEListObservable<AppointmentItemViewModel>(new ArrayList<AppointmentItemViewModel>()));
        }

        public AppointmentSection(PEListObservable<AppointmentItemViewModel> observable) {
            super(observable);
        }

        /**
         * viewModel must be non-null: its itemsObservable becomes this section's item source, and
         * its stateObservable drives the header.
         */
        public void setAdapter(AppointmentListViewModel viewModel) {
            this.viewModel = viewModel;
            setObservable(viewModel.itemsObservable);

            // refresh the header if the state changes
            viewModel.stateObservable.bind(this, new IPEChangeEventListener<AppointmentSection, SectionHeaderViewModel>() {
                @Override
                public void onChange(AppointmentSection sender, SectionHeaderViewModel oldValue, SectionHeaderViewModel newValue) {
                    sender.refreshHeader();
                }
            });
        }

        @Override
        public int resolveItemType(int position, AppointmentItemViewModel item) {
            AppointmentListItemType itemType = AppointmentListItemType.typeForItemViewModel(item);

            // An item with no matching type stops the app with an Error here, unlike
            // onCreateViewHolder, which falls back to an empty view.
            if (itemType == null) {
                throw new java.lang.Error("Unexpected AppointmentListItemViewModel type in getRowViewType in AppointmentListAdapterSection");
            }
            return itemType.intValue();
        }

        @Override
        public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position, AppointmentItemViewModel item) {
            if (holder.itemView instanceof AppointmentItemView) {
                AppointmentItemView itemView = (AppointmentItemView) holder.itemView;
                itemView.setViewModel(item);
            }
            else {
                Log.e("MyChartError", "AppointmentListAdapter - invalid view holder item view");
            }
        }

        @Override
        public int getHeaderType() {
            return AppointmentListItemType.SECTION_HEADER.intValue();
        }

        @Override
        public void onBindHeaderHolder(RecyclerView.ViewHolder holder) {
            // onBindHeaderHolder and onAttachView both route to updateHeader, so either path shows
            // the current state value; any other view class is ignored.
            if (!(holder.itemView instanceof SectionHeaderView)) {
                return;
            }
            updateHeader((SectionHeaderView) holder.itemView);
        }

        @Override
        public void onAttachView(final View view) {
            if (!(view instanceof SectionHeaderView)) {
                return;
            }
            updateHeader((SectionHeaderView) view);
        }

        private void updateHeader(SectionHeaderView headerView) {
            // The view is left as it is when no view model is set or the state has no value yet,
            // so it keeps whatever it showed before.
            if (viewModel == null) {
                return;
            }

            SectionHeaderViewModel headerViewModel = viewModel.stateObservable.getValue();
            if (headerViewModel == null) {
                return;
            }

            headerView.setViewModel(headerViewModel);
        }
    }

    public static class ActionableSection extends AppointmentSection {
        public ActionableSection() {
            super();
        }

        @Override
        public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position, AppointmentItemViewModel item) {
            // super.bindItem sets the row's view model first; the notice follows only when
            // viewModel also implements AppointmentSectionItem.
            super.bindItem(holder, position, item);

            // The view model is told about each bound action item.
            if (item instanceof ActionItemViewModel) {
                if (viewModel instanceof AppointmentSectionItem)
                    AppointmentSectionItem.class.cast(viewModel).onActionItemBound();
            }
        }
    }

    public static class SpacerSection extends StickyHeaderAdapter2.ObservableSection<AppointmentItemViewModel> {
        /**
         * Model for the section's single row; its count starts at 0 and is then set by the
         * constructor and by setSectionValue.
         */
        private final CountViewModel headerViewModel = new CountViewModel(0);

        @Override
        public boolean hasHeader() {
            return false;
        }

        public SpacerSection(int count) {
            // Field initializers run only after super(...) returns, so headerViewModel cannot go
            // into the list passed to super; an empty list fills that slot and is replaced two
            // lines below.
            super(new PEListObservable<>(new ArrayList<AppointmentItemViewModel>()));
            headerViewModel.count.setValue(count);
            // Double-brace initialization builds an anonymous ArrayList subclass that holds only
            // the spacer model.
            setObservable(new PEListObservable<AppointmentItemViewModel>(new ArrayList<AppointmentItemViewModel>() {{
                add(headerViewModel);
            }}));
        }

        public void setSectionValue(int value) {
            // The schedule button's layout listener sets the height on each layout pass: a new value only lays out again
            if (!Integer.valueOf(value).equals(headerViewModel.count.getValue())) {
                headerViewModel.count.setValue(value);
            }
        }

        @Override
        public int resolveItemType(int position, AppointmentItemViewModel item) {
            // Every row in this section is the footer spacer type, whatever its position.
            return AppointmentListItemType.FOOTER_SPACER.intValue();
        }

        @Override
        public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position, AppointmentItemViewModel item) {
            // Unlike AppointmentSection.bindItem, a view of the wrong class is skipped here
            // without a log entry.
            if (holder.itemView instanceof AppointmentItemView) {
                AppointmentItemView itemView = (AppointmentItemView) holder.itemView;
                itemView.setViewModel(item);
            }
        }
    }
}
