/*
 * Renders a section made of an optional header and a vertical list of item views, both bound to a
 * WhileYouWaitSectionViewModel. The item list observable reports full changes, inserts, deletes
 * and replacements, and each is mirrored on the container so that child index i always holds the
 * view for item i. Each item's view class comes from its item type and is built through
 * reflection, then wrapped together with a separator below it. Items without a view model still
 * get a hidden child, which keeps these indices aligned.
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
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;
import epic.mychart.android.library.appointments.ViewModels.WhileYouWaitItemType;
import epic.mychart.android.library.appointments.ViewModels.WhileYouWaitSectionViewModel;
import epic.mychart.android.library.shared.ViewModels.SectionHeaderViewModel;
import epic.mychart.android.library.shared.Views.SectionHeaderView;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * The View for displaying a While You Wait section.
 */
public class WhileYouWaitSectionView extends LinearLayout implements AppointmentDetailView {

    /**
     * Both are found by initViews, which every constructor calls, so they are set before any
     * binding.
     */
    private SectionHeaderView sectionHeaderView;
    private LinearLayout detailViewContainer;

    private void initViews() {
        inflate(getContext(), R.layout.wp_while_you_wait_section_view, this);
        sectionHeaderView = (SectionHeaderView) findViewById(R.id.wp_section_header_view);
        detailViewContainer = (LinearLayout) findViewById(R.id.wp_detail_view_container);
    }

    @Keep
    public WhileYouWaitSectionView(Context context) {
        super(context);
        initViews();
    }

    public WhileYouWaitSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WhileYouWaitSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void setViewModel(SectionViewModel sectionViewModel) {
        // Any other section type is ignored, and the bindings from an earlier model stay in place.
        if (!(sectionViewModel instanceof WhileYouWaitSectionViewModel)) return;
        final WhileYouWaitSectionViewModel whileYouWaitSectionViewModel = (WhileYouWaitSectionViewModel) sectionViewModel;

        IPEChangeEventListener<WhileYouWaitSectionView, SectionHeaderViewModel> sectionHeaderViewModelListener = new IPEChangeEventListener<WhileYouWaitSectionView, SectionHeaderViewModel>() {
            @Override
            public void onChange(WhileYouWaitSectionView sender, SectionHeaderViewModel oldValue, SectionHeaderViewModel newValue) {
                // A null header hides the header view instead of clearing it, and a later non-null
                // value shows it again.
                if (newValue == null) {
                    sectionHeaderView.setVisibility(View.GONE);
                } else {
                    sectionHeaderView.setVisibility(View.VISIBLE);
                    sectionHeaderView.setViewModel(newValue);
                }
            }
        };

        final IPEListEventListener<WhileYouWaitSectionView, WhileYouWaitSectionViewModel.ItemsViewModel.Item> itemIPEListEventListener = new IPEListEventListener<WhileYouWaitSectionView, WhileYouWaitSectionViewModel.ItemsViewModel.Item>() {
            @Override
            public void onChange(WhileYouWaitSectionView sender, List<WhileYouWaitSectionViewModel.ItemsViewModel.Item> oldItems, List<WhileYouWaitSectionViewModel.ItemsViewModel.Item> newItems) {
                // A full change rebuilds the container from scratch, one wrapped child per item.
                sender.detailViewContainer.removeAllViews();
                for (WhileYouWaitSectionViewModel.ItemsViewModel.Item item : newItems) {
                    IWhileYouWaitItemView iWhileYouWaitItemView = sender.instantiateItemView(item.itemType);
                    View childToAdd = new SeparatedItemView(sender.getContext(), iWhileYouWaitItemView);
                    // A null view model still adds a hidden child, so the one-to-one index mapping
                    // that insert, delete and replace depend on holds.
                    if (item.viewModel == null) {
                        childToAdd.setVisibility(View.GONE);
                    } else {
                        iWhileYouWaitItemView.setViewModel(item.viewModel);
                    }
                    sender.detailViewContainer.addView(childToAdd, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }

            @Override
            public void onInsert(WhileYouWaitSectionView sender, List<WhileYouWaitSectionViewModel.ItemsViewModel.Item> oldItems, List<WhileYouWaitSectionViewModel.ItemsViewModel.Item> newItems, PEIndexRange indexRange) {
                // Insert indices refer to the new list and match container positions, so a range
                // of 2 to 4 adds children at positions 2 and then 3.
                for (int i = indexRange.getLowerBound(); i < indexRange.getUpperBoundExclusive(); i++) {
                    WhileYouWaitSectionViewModel.ItemsViewModel.Item item = newItems.get(i);
                    IWhileYouWaitItemView iWhileYouWaitItemView = sender.instantiateItemView(item.itemType);
                    View childToAdd = new SeparatedItemView(sender.getContext(), iWhileYouWaitItemView);
                    if (item.viewModel == null) {
                        childToAdd.setVisibility(View.GONE);
                    } else {
                        iWhileYouWaitItemView.setViewModel(item.viewModel);
                    }
                    sender.detailViewContainer.addView(childToAdd, i, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }

            @Override
            public void onDelete(WhileYouWaitSectionView sender, List<WhileYouWaitSectionViewModel.ItemsViewModel.Item> oldItems, List<WhileYouWaitSectionViewModel.ItemsViewModel.Item> newItems, PEIndexRange indexRange) {
                // Removing from the top of the range down keeps the lower indices valid: a range
                // of 1 to 3 removes position 2 and then position 1.
                for (int i = indexRange.getUpperBoundExclusive() - 1; i >= indexRange.getLowerBound(); i--) {
                    sender.detailViewContainer.removeViewAt(i);
                }
            }

            @Override
            public void onReplace(WhileYouWaitSectionView sender, List<WhileYouWaitSectionViewModel.ItemsViewModel.Item> oldItems, List<WhileYouWaitSectionViewModel.ItemsViewModel.Item> newItems, PEIndexRange peIndexRangeOld, PEIndexRange peIndexRangeNew) {
                // The old range is removed first, top down, and then the new range is inserted at
                // its positions in the new list.
                for (int i = peIndexRangeOld.getUpperBoundExclusive() - 1; i >= peIndexRangeOld.getLowerBound(); i--) {
                    sender.detailViewContainer.removeViewAt(i);
                }
                for (int i = peIndexRangeNew.getLowerBound(); i < peIndexRangeNew.getUpperBoundExclusive(); i++) {
                    WhileYouWaitSectionViewModel.ItemsViewModel.Item item = newItems.get(i);
                    IWhileYouWaitItemView iWhileYouWaitItemView = sender.instantiateItemView(item.itemType);
                    View childToAdd = new SeparatedItemView(sender.getContext(), iWhileYouWaitItemView);
                    if (item.viewModel == null) {
                        childToAdd.setVisibility(View.GONE);
                    } else {
                        iWhileYouWaitItemView.setViewModel(item.viewModel);
                    }
                    sender.detailViewContainer.addView(childToAdd, i, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
        };

        // Clearing earlier bindings lets the view be rebound to a new model without keeping old
        // listeners, and bindAndFire draws the current header and items at once.
        PEBindingManager.removeBindingsFromObserver(this);
        whileYouWaitSectionViewModel.sectionHeader.bindAndFire(this, sectionHeaderViewModelListener);
        whileYouWaitSectionViewModel.items.itemsObservable.bindAndFire(this, itemIPEListEventListener);
    }

    /**
     * The item type supplies the view class, which must declare a constructor taking only a
     * Context; any failure while building it is rethrown as an Error rather than returned as null.
     */
    private IWhileYouWaitItemView instantiateItemView(WhileYouWaitItemType itemType) {
        IWhileYouWaitItemView toReturn;
        Class<? extends IWhileYouWaitItemView> iWhileYouWaitItemViewClass = itemType.getItemViewClass();
        try {
            Constructor<? extends IWhileYouWaitItemView> classConstructor = iWhileYouWaitItemViewClass.getDeclaredConstructor(Context.class);
            toReturn = classConstructor.newInstance(getContext());
        } catch (Exception e) {
            throw new Error("WhileYouWaitSectionView - classes that implement IWhileYouWaitItemView must extend from View and they must include the constructor that accepts a single Context parameter. This is needed for abstract instantiation via reflection.");
        }
        return toReturn;
    }

    /**
     * Stacks an item view above a separator vertically; an implementation that is not a View is
     * replaced with an empty View, so only its separator is shown.
     */
    private static class SeparatedItemView extends LinearLayout {
        private View separator;

        public SeparatedItemView(Context context, IWhileYouWaitItemView whileYouWaitItemView) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            View viewToAdd;
            if (whileYouWaitItemView instanceof View) {
                viewToAdd = (View) whileYouWaitItemView;
            } else {
                viewToAdd = new View(context);
            }
            separator = inflate(context, R.layout.wp_thin_separator, null);
            addView(viewToAdd, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // The separator is as wide as the parent, with its height taken from the separator
            // dimension and rounded to whole pixels.
            addView(separator, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Math.round(getResources().getDimension(R.dimen.wp_separator_height))));
        }
    }
}
