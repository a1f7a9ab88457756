/*
 * Shows a section made of a header and a vertical list of item rows, kept in step with a
 * GetReadyDetailViewModel. setViewModel drops earlier bindings, then binds the header value and
 * the item list. Each list event (full change, insert, delete, replace) is mirrored onto
 * detailContainer at the same indexes, so the container's child order must always match the list
 * order. Each row is built by createItemView from the class named by the entry's item type, then
 * wrapped in a SeparatedItemView that adds a thin separator below it.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.model.PEIndexRange;
import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.IPEListEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.GetReadyDetailViewModel;
import epic.mychart.android.library.appointments.ViewModels.GetReadyDetailViewModel.GetReadyItemsController;
import epic.mychart.android.library.appointments.ViewModels.GetReadyItemType;
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;
import epic.mychart.android.library.shared.ViewModels.SectionHeaderViewModel;
import epic.mychart.android.library.shared.Views.SectionHeaderView;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * View class for viewing pre-visit items (Get Ready for Visit)
 */
public class GetReadySectionView extends LinearLayout implements AppointmentDetailView
{
    /**
     * Header at the top of the section; hidden while the bound header value is null.
     */
    private SectionHeaderView header;
    /**
     * Holds one SeparatedItemView per list entry, at the same index as that entry.
     */
    private LinearLayout detailContainer;

    /**
     * Every constructor calls initViews, so header and detailContainer are set whichever one
     * builds the view.
     */
    @Keep
    public GetReadySectionView(Context context)
    {
        super(context);
        initViews();
    }

    @SuppressWarnings("unused")
    public GetReadySectionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    @SuppressWarnings("unused")
    public GetReadySectionView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void setViewModel(SectionViewModel vm) {
        // Any other view model type is ignored, leaving the current bindings and rows in place.
        if(!(vm instanceof GetReadyDetailViewModel)){
            return;
        }
        final GetReadyDetailViewModel detailVM = (GetReadyDetailViewModel)vm;
        // Clears bindings held for this view first, so a view model set earlier cannot keep
        // driving the header or rows once a new one is bound.
        PEBindingManager.removeBindingsFromObserver(this);
        detailVM.sectionHeader.bindAndFire(this, new IPEChangeEventListener<GetReadySectionView, SectionHeaderViewModel>() {
            @Override
            public void onChange(GetReadySectionView caller, SectionHeaderViewModel oldValue, SectionHeaderViewModel newValue) {
                // A null header hides the header view instead of clearing its contents.
                if(newValue == null){
                    header.setVisibility(GONE);
                }else {
                    header.setVisibility(VISIBLE);
                    header.setViewModel(newValue);
                }
            }
        });

        detailVM.items.itemsList.bindAndFire(this, new IPEListEventListener<GetReadySectionView, GetReadyItemsController.GetReadyItemEntry>() {
            @Override
            public void onChange(GetReadySectionView caller, List<GetReadyItemsController.GetReadyItemEntry> oldValue, List<GetReadyItemsController.GetReadyItemEntry> newValue) {
                //totally new data. Remove all existing views and build up from scratch
                detailContainer.removeAllViews();
                // Rows are rebuilt in list order, so child i matches entry i; e.g. three entries
                // give children at 0, 1 and 2.
                for(GetReadyItemsController.GetReadyItemEntry entry : newValue){
                    DetailBindableView view = createItemView(entry.itemType);
                    View container = new SeparatedItemView(caller.getContext(), view);

                    // An entry with no view model still gets a row, only hidden, so later rows
                    // keep the same index as their entries for the insert, delete and replace
                    // handlers.
                    if(entry.itemViewModel == null){
                        container.setVisibility(GONE);
                    }else {
                        view.setViewModel(entry.itemViewModel);
                    }
                    detailContainer.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

            @Override
            public void onInsert(GetReadySectionView caller, List<GetReadyItemsController.GetReadyItemEntry> oldValue, List<GetReadyItemsController.GetReadyItemEntry> newValue, PEIndexRange insertRange) {
                //newValue already has the added items. Get the correct view for that type and add it where we need to
                for(int i = insertRange.getLowerBound(); i < insertRange.getUpperBoundExclusive(); i++){
                    // newValue already holds the inserted entries; e.g. an insert range from 2 up
                    // to 4 adds rows at 2 and 3 and pushes the old row 2 down to 4.
                    GetReadyItemsController.GetReadyItemEntry entry = newValue.get(i);
                    DetailBindableView view = createItemView(entry.itemType);
                    View container = new SeparatedItemView(caller.getContext(), view);
                    if(entry.itemViewModel == null){
                        container.setVisibility(GONE);
                    }else {
                        view.setViewModel(entry.itemViewModel);
                    }
                    detailContainer.addView(container, i, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

            }

            @Override
            public void onDelete(GetReadySectionView caller, List<GetReadyItemsController.GetReadyItemEntry> oldValue, List<GetReadyItemsController.GetReadyItemEntry> newValue, PEIndexRange deleteRange) {
                //pretty easy here. Just remove all the views from the specified range. We are expecting this in reverse
                for(int i = deleteRange.getUpperBoundExclusive() -1; i >= deleteRange.getLowerBound(); i--){
                    // Removing from the top of the range downward keeps the lower indexes valid;
                    // e.g. range 1 to 3 removes index 2 then 1, while going upward would shift old
                    // row 2 into index 1 and remove the wrong row.
                    detailContainer.removeViewAt(i);
                }
            }

            @Override
            public void onReplace(GetReadySectionView caller, List<GetReadyItemsController.GetReadyItemEntry> oldValue, List<GetReadyItemsController.GetReadyItemEntry> newValue, PEIndexRange oldRange, PEIndexRange newRange) {
                //For old items, remove the item at the index range, for the new items insert the view
                for(int i = oldRange.getUpperBoundExclusive() -1; i >= oldRange.getLowerBound(); i--){
                    // Old rows are removed first, top down as in onDelete, so the new rows can
                    // then be placed at the newRange indexes taken from newValue.
                    detailContainer.removeViewAt(i);
                }
                for(int i = newRange.getLowerBound(); i < newRange.getUpperBoundExclusive(); i++){
                    GetReadyItemsController.GetReadyItemEntry entry = newValue.get(i);
                    DetailBindableView view = createItemView(entry.itemType);
                    View container = new SeparatedItemView(caller.getContext(), view);
                    if(entry.itemViewModel == null){
                        container.setVisibility(GONE);
                    }else {
                        view.setViewModel(entry.itemViewModel);
                    }
                    detailContainer.addView(container, i, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        });
    }

    private void initViews()
    {
        View.inflate(getContext(), R.layout.wp_get_ready_section_view, this);
        header = findViewById(R.id.wp_section_header_view);
        detailContainer = findViewById(R.id.wp_detail_view_container);
    }

    /**
     * Instantiates the class named by the item type through its declared single-Context
     * constructor; any failure, such as a missing constructor, becomes an Error instead of a
     * skipped row.
     */
    private DetailBindableView createItemView(GetReadyItemType itemType)
    {
        Class<? extends DetailBindableView> viewClass = itemType.getItemViewClass();
        try
        {
            Constructor<? extends DetailBindableView> constructor = viewClass.getDeclaredConstructor(Context.class);
            return constructor.newInstance(getContext());
        }
        catch(Exception e)
        {
            throw new Error("GetReadySectionView - classes that implement IGetReadyItemView must extend from View and they must include the constructor that accepts a single Context parameter. This is needed for abstract instantiation via reflection.");
        }
    }

    /**
     * Stacks an item view above a thin separator whose height comes from wp_separator_height.
     */
    private static class SeparatedItemView extends LinearLayout
    {
        private View separator;

        public SeparatedItemView(Context context, DetailBindableView itemView)
        {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            View actualView;
            // An item that is not a View is replaced by an empty View, so the row still exists and
            // indexes stay aligned.
            if(itemView instanceof View){
                actualView = (View)itemView;
            }else {
                actualView = new View(context);
            }
            separator = View.inflate(context, R.layout.wp_thin_separator, null);
            addView(actualView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(separator, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(getResources().getDimension(R.dimen.wp_separator_height))));
        }
    }
}
