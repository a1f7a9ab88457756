/*
 * Binds one location row: the location's text fields, a logo shown when selected, a location icon
 * chosen by favorite state, and an hours view whose visibility depends on open and favorite state.
 * The inputs are the base class's mLocation, mIsSelected, mIsOpen and mIsFavorite. Nothing is
 * observed, setVariable accepts no id, and within this class only invalidateAll sets dirty bits,
 * so each pass runs under the full-refresh bit 0x10. executeBindings copies the inputs to locals,
 * derives the visibilities and the icon, then applies each one under its mask.
 */
package com.melveria.schedule.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melveria.core.databinding.BindingAdapters;
import com.melveria.core.location.model.MelveRiaLocation;
import com.melveria.core.util.PresentationUtil;
import com.melveria.schedule.R;

public class LocationItemBinding extends LocationItemBaseBinding {

    /**
     * No included layouts; the ids below are views found by id in slots 7 to 11 of the 12 mapped
     * slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.location_vertical_divider, 7);
        sViewsWithIds.put(R.id.layout_location_distance, 8);
        sViewsWithIds.put(R.id.location_info_parent_layout, 9);
        sViewsWithIds.put(R.id.location_info_layout, 10);
        sViewsWithIds.put(R.id.location_contact_info, 11);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // dirty bits: 0x1 location, 0x2 isSelected, 0x4 isOpen, 0x8 isFavorite, 0x10 all
    private long mDirtyFlags = -1L;

    public LocationItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: the inputs are plain fields, so onFieldChange never has anything
        // to report.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            );
        // Clears the lookup tags on the mapped views now that each is held in a field.
        this.imageViewLogo.setTag(null);
        this.textViewName.setTag(null);
        this.textViewAddress.setTag(null);
        this.textViewPhone.setTag(null);
        this.textViewHours.setTag(null);
        this.textViewDistance.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are copied to locals once, so every derived value in this pass comes from the
        // same snapshot.
        MelveRiaLocation Location = mLocation;
        Boolean IsSelected = mIsSelected;
        Boolean IsOpen = mIsOpen;
        Boolean IsFavorite = mIsFavorite;
        Drawable locationIcon = null;
        String locationDepartmentName;
        String locationDistance;
        String locationAddress;
        String PresentationUtilformatUsPhoneNumberLocationPhoneNumber;

        // 0x11 is location (0x1) or full refresh (0x10). A null location leaves every text null,
        // and the null phone number is still passed to formatUsPhoneNumber.
        if ((dirtyFlags & 0x11L) != 0) {
            String locationPhoneNumber;
            if (Location != null) {
                locationDepartmentName = Location.getDepartmentName();
                locationDistance = Location.getDistance();
                locationAddress = Location.getAddress();
                locationPhoneNumber = Location.getPhoneNumber();
            } else {
                locationPhoneNumber = null;
                locationDepartmentName = null;
                locationDistance = null;
                locationAddress = null;
            }
            PresentationUtilformatUsPhoneNumberLocationPhoneNumber = PresentationUtil.formatUsPhoneNumber(locationPhoneNumber);
        } else {
            PresentationUtilformatUsPhoneNumberLocationPhoneNumber = null;
            locationDepartmentName = null;
            locationDistance = null;
            locationAddress = null;
        }
        long selectedFlags = dirtyFlags & 0x12L;
        int logoVisibility;
        if (selectedFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset isSelected hides the logo.
            boolean selected = ViewDataBinding.safeUnbox(IsSelected);
            if (selectedFlags != 0) {
                dirtyFlags |= selected ? 0x100L : 0x80L;
            }
            logoVisibility = selected ? View.VISIBLE : View.GONE;
        } else {
            logoVisibility = 0;
        }
        long openFlags = dirtyFlags & 0x1cL;
        boolean open;
        // 0x1c covers isOpen, isFavorite and full refresh, because the hours view depends on both;
        // a closed result sets 0x200, which gates the favorite visibility computed below.
        if (openFlags != 0) {
            open = ViewDataBinding.safeUnbox(IsOpen);
            if (openFlags != 0) {
                if (open) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            open = false;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // 0x18 is isFavorite or full refresh; the favorite flag picks the blue or outline
            // icon, loaded with textViewAddress's context.
            boolean favorite = ViewDataBinding.safeUnbox(IsFavorite);
            if ((dirtyFlags & 0x200L) != 0) {
                if (favorite) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (favorite) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            locationIcon = favorite ? AppCompatResources.getDrawable(textViewAddress.getContext(), R.drawable.ic_location_blue)
                    : AppCompatResources.getDrawable(textViewAddress.getContext(), R.drawable.ic_location_outline);
        }
        long closedFlags = dirtyFlags & 0x200L;
        int favoriteVisibility;
        // 0x200 is set above only when the 0x1c mask matched and open is false, so whenever the
        // hours line needs favoriteVisibility it has been computed; otherwise its default 0 is
        // never read.
        if (closedFlags != 0) {
            boolean favorite = ViewDataBinding.safeUnbox(IsFavorite);
            if (closedFlags != 0) {
                if (favorite) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (favorite) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            favoriteVisibility = favorite ? View.VISIBLE : View.GONE;
        } else {
            favoriteVisibility = 0;
        }
        // Example: isOpen null and isFavorite true give open false, so 0x200 is set,
        // favoriteVisibility is VISIBLE and the hours show; isOpen true hides the hours whatever
        // isFavorite is.
        long hoursFlags = dirtyFlags & 0x1cL;
        // open locations hide the hours view; otherwise it follows isFavorite
        int hoursVisibility = hoursFlags != 0 ? !open ? favoriteVisibility : View.GONE : 0;
        if ((dirtyFlags & 0x12L) != 0) {
            this.imageViewLogo.setVisibility(logoVisibility);
        }
        // Department name goes to textViewName, distance through setMilesText to textViewAddress,
        // address to textViewPhone, and the formatted phone to textViewDistance.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.textViewName, locationDepartmentName);
            BindingAdapters.setMilesText(this.textViewAddress, locationDistance);
            TextViewBindingAdapter.setText(this.textViewPhone, locationAddress);
            TextViewBindingAdapter.setText(this.textViewDistance, PresentationUtilformatUsPhoneNumberLocationPhoneNumber);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The icon is set as the start drawable of textViewAddress, so it refreshes with
            // isFavorite.
            TextViewBindingAdapter.setDrawableStart(this.textViewAddress, locationIcon);
        }
        if (hoursFlags != 0) {
            this.textViewHours.setVisibility(hoursVisibility);
        }
    }

    /**
     * Every call returns false and leaves the inputs unchanged, whatever the id.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
