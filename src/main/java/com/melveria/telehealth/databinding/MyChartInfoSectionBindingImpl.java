/*
 * Binds a section layout to a CommonViewModel for one action only, a click on the button. The
 * constructor maps five slots, wraps the button click in ClickCallbacks with id 1, and calls
 * invalidateAll(), whose bit 2 makes executeBindings() attach that listener. On a click, onClick
 * reads the current item and, when both the item and its onButtonClicked function are non-null,
 * invokes that function with the button. Image, title and body are never set here.
 */
package com.melveria.telehealth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melveria.telehealth.BR;
import com.melveria.telehealth.R;
import com.melveria.telehealth.common.CommonViewModel;
import com.melveria.telehealth.generated.callback.ClickCallbacks;

public class MyChartInfoSectionBindingImpl extends MyChartInfoSectionBinding implements ClickCallbacks.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids map to slots 2 to 4. Slot 0 is the root and slot 1 is the button, and neither is
     * listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_mychart, 2);
        sViewsWithIds.put(R.id.text_view_title, 3);
        sViewsWithIds.put(R.id.text_view_body, 4);
    }

    /**
     * All bits are set until the constructor's invalidateAll() narrows them to 2.
     */
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;

    // ============================================================================================
    // Life Cycle
    // ============================================================================================

    public MyChartInfoSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                         View root) {
        // mapBindings fills 5 slots, indices 0 to 4.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MyChartInfoSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                          View root,
                                          Object[] bindings) {
        // Title takes slot 3 and body takes slot 4, as the ids above map them.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Only the button and the root have their tags cleared.
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag and the click listener are both in place before invalidateAll() asks for the
        // first pass.
        setRootTag(root);
        // listeners
        this.clickListener = new ClickCallbacks(this, 1);
        // Invalidate through binding.
        invalidateAll();
    }

    // ============================================================================================
    // ViewDataBinding Overrides
    // ============================================================================================

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit that executeBindings() reacts to.
            dirtyFlags = 2L;
        }
        // The flag is set under the lock before requestRebind(), so the pass it asks for sees bit
        // 2.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing to observe.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bit 1 alone also counts as pending, though the pass it causes changes nothing.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // ============================================================================================
    // Property Wiring
    // ============================================================================================

    @Override
    public void setItem(CommonViewModel Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 1 is recorded, but executeBindings() never reads it, so a new item changes no views. onClick
            // reads the item at click time instead.
            dirtyFlags |= 1L;
        }
        // Tells property observers of this binding that item changed.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    // Callbacks
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        // item != null
        CommonViewModel item = this.item;
        boolean itemJavaLangObjectNull = false;


        // sourceId is ignored, since only one listener, id 1, exists. A null item or a null
        // onButtonClicked makes the click a no-op.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            // callback != null
            boolean callbackJavaLangObjectNull = false;
            // callback
            kotlin.jvm.functions.Function1<android.widget.Button, kotlin.Unit> callback = item.getOnButtonClicked();


            callbackJavaLangObjectNull = (callback) != (null);
            if (callbackJavaLangObjectNull) {
                // The bound button field is passed, not callbackArg_0.
                callback.invoke(button);
            }
        }
    }

    // ============================================================================================
    // Binding Methods
    // ============================================================================================

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps any bit set during the pass for the next
            // pass. With only bit 1 set, 1 & 0x2 is 0 and nothing happens.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }


        // Binding Listeners
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached once per invalidateAll() call, which sets bit 2.
            this.button.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is accepted, and another id returns false. A non-null value of the wrong
        // type throws ClassCastException.
        if (BR.item == variableId) {
            setItem((CommonViewModel) variable);
            return true;
        }
        return false;
    }
}
