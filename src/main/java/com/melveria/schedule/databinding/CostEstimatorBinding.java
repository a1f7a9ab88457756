/*
 * Binds a cost-estimator row to a ScheduleViewModel provider. The row's views come from fixed
 * slots, and a single click listener is attached to the root on a full refresh. A click forwards
 * the binding's specialty and name to whichever provider is held at click time. No LiveData is
 * observed, so setProvider only records the model and requests a rebind.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.ScheduleViewModel;
import com.melveria.schedule.generated.callback.CallbackClickListener;

public class CostEstimatorBinding extends ProviderItemBinding implements CallbackClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = null;
        // There are no included layouts. Slot 0 is the root ConstraintLayout, and these five IDs
        // fill slots 1 to 5.
        VIEW_ID_MAP = new SparseIntArray();


        VIEW_ID_MAP.put(R.id.divider_4, 1);
        VIEW_ID_MAP.put(R.id.cost_estimator_logo,2);
        VIEW_ID_MAP.put(R.id.cost_estimator_title,3);
        VIEW_ID_MAP.put(R.id.cost_estimator_caption,4);
        VIEW_ID_MAP.put(R.id.cost_estimator_chevron,5);
    }
    /**
     * Bit 1 marks a new provider and bit 2 a full invalidate; only bit 2 leads to a view change.
     */
    private long dirtyFlags = -1L;

    private final View.OnClickListener clickListener;

    public CostEstimatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
    }

    private CostEstimatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[4], (ImageView)bindings[5], (ImageView)bindings[2], (TextView)bindings[3], (View)bindings[1], (ConstraintLayout)bindings[0]);
        this.root.setTag(null);
        this.setRootTag(root);
        // Built once and reused for the life of the binding, with this binding as its handler and
        // 1 as its id.
        this.clickListener = new CallbackClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (ScheduleBR.provider == variableId) {
            setProvider((ScheduleViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view refresh is tied to bit 1, because the click handler reads mProvider when the click
     * happens. A provider swap therefore takes effect on the next click.
     */
    @Override
    public void setProvider(ScheduleViewModel provider) {
        this.mProvider = provider;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(ScheduleBR.provider);
        super.requestRebind();
    }

    /**
     * Ignores the id and the view. With no provider set, the click does nothing.
     */
    @Override
    public final void handleClick (int localFieldId, View view) {
        ScheduleViewModel provider = this.mProvider;
        boolean props = provider != null;
        if (props) {
            provider.onCostEstimatorClicked(specialty, name);
        }
    }

    @Override
    protected void executeBindings() {
        long pending;
        synchronized(this) {
            pending = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The listener is attached only on a full invalidate; the same listener then serves every
        // later provider.
        if ((pending & 2L) != 0L) {
            root.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }
}
