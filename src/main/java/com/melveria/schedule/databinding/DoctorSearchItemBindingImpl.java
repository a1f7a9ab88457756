/*
 * Shows one doctor choice in an autocomplete row: the avatar from the response's base photo URL
 * plus the doctor's photo, the full name with the search text highlighted, and the institution.
 * Setters and view-model callbacks set bits in mDirtyFlags and request a rebind; executeBindings
 * takes and clears those bits and redraws only the views whose inputs changed. A click on the row
 * calls onDoctorSelected with the doctor's id once both variables are set.
 */
package com.melveria.schedule.databinding;

import android.view.View;

import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.R;
import com.melveria.schedule.doctors.find.FindAllDoctorsViewModel;

public class DoctorSearchItemBindingImpl extends DoctorSearchItemBinding implements com.melveria.schedule.generated.callback.CallbackClickListener.ClickHandler {

  /**
   * Both are null, so mapBindings looks for no included layouts and no id-only views, and finds
   * the four bound views by their tags.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Created once in the constructor and attached only when the rebind bit 0x8 is set.
   */
  private final android.view.View.OnClickListener mCallback1;

  public DoctorSearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DoctorSearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
      , (com.melveria.schedule.doctors.find.search.AutocompleteTextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    this.avatar.setTag(null);
    this.nameInput.setTag(null);
    this.nameText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The listener gets this binding as its ClickHandler with source id 1; handleClick does not
    // branch on the id.
    mCallback1 = new com.melveria.schedule.generated.callback.CallbackClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, which loses nothing: every mask in executeBindings includes
        // 0x8, so this bit alone rebinds all views and reattaches the listener.
        mDirtyFlags = 0x8L;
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
    switch (localFieldId) {
        case 0 :
            return onViewModelChanged((com.melveria.schedule.doctors.find.search.SearchViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * An _all notification sets 0x1, which refreshes the avatar and the highlighted name. A
   * searchText notification sets only 0x4, so just the highlight is redone and the avatar is not
   * reloaded. Any other property returns false and causes no rebind.
   */
  private boolean onViewModelChanged(com.melveria.schedule.doctors.find.search.SearchViewModel ViewModel, int fieldId) {
    if (fieldId == ScheduleBR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == ScheduleBR.searchText) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
      return false;
  }

  /**
   * Bit 0x2 falls inside masks 0xf, 0xb and 0xa, so a new doctor rebinds the name, avatar and
   * institution but not the listener.
   */
  @Override
  public void setDoctor(com.melveria.core.model.fad.DoctorAutocompleteChoice Doctor) {
    this.mDoctor = Doctor;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(ScheduleBR.doctor);
    super.requestRebind();
  }
  @Override
  public void setViewModel(com.melveria.schedule.doctors.find.search.SearchViewModel ViewModel) {
    // Moves the observer in slot 0 from the previous view model to this one, so onFieldChange
    // hears its property changes; passing null simply unregisters.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(ScheduleBR.viewModel);
    super.requestRebind();
  }

  @Override
  public final void handleClick(int sourceId, View view) {
    com.melveria.core.model.fad.DoctorAutocompleteChoice doctor = mDoctor;
    com.melveria.schedule.doctors.find.search.SearchViewModel viewModel = mViewModel;
    if (viewModel != null && doctor != null) {
        viewModel.onDoctorSelected(doctor.getId());
    }
  }

  @Override
  protected void executeBindings() {
    // Reading and zeroing inside the lock means a setter that runs during this pass sets fresh
    // bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.melveria.core.model.fad.DoctorAutocompleteChoice doctor = mDoctor;
    com.melveria.schedule.doctors.find.search.SearchViewModel viewModel = mViewModel;
    java.lang.String doctorFirstName = null;
    java.lang.String doctorPhoto = null;
    java.lang.String viewModelPhotoBaseUrlDoctorPhoto = null;
    java.lang.String stringFormatDoctorFirstNameDoctorLastName = null;
    java.lang.String doctorInstitution = null;
    java.lang.String viewModelSearchText = null;
    com.melveria.core.api.moh.http.fad.AutocompleteResponse viewModelGetFindAllDoctorsResponse = null;
    java.lang.String doctorLastName = null;
    com.melveria.core.model.fad.AutocompleteChoices viewModelGetFindAllDoctorsResponseChoices = null;
    java.lang.String viewModelPhotoBaseUrl = null;

    if ((dirtyFlags & 0xfL) != 0) {
        if (doctor != null) {
            // read doctor.firstName
            doctorFirstName = doctor.getFirstName();
            // read doctor.lastName
            doctorLastName = doctor.getLastName();
        }
        // 0xb covers viewModel, doctor and rebind but not searchText, so a change to the search
        // text alone skips the photo URL and avatar work.
        if ((dirtyFlags & 0xbL) != 0) {
            if (doctor != null) {
                // read doctor.photo
                doctorPhoto = doctor.getPhoto();
            }
            if (viewModel != null) {
                // read viewModel.getFindAllDoctorsResponse()
                viewModelGetFindAllDoctorsResponse = viewModel.getFindAllDoctorsResponse();
            }


            if (viewModelGetFindAllDoctorsResponse != null) {
                // read viewModel.getFindAllDoctorsResponse().choices
                viewModelGetFindAllDoctorsResponseChoices = viewModelGetFindAllDoctorsResponse.getChoices();
            }


            // The response, its choices and the base URL are each null-guarded; the concatenation
            // below then joins base and photo, so "img/" and "7.png" give "img/7.png".
            if (viewModelGetFindAllDoctorsResponseChoices != null) {
                // read viewModel.getFindAllDoctorsResponse().choices.basePhotoUrl
                viewModelPhotoBaseUrl = viewModelGetFindAllDoctorsResponseChoices.getBasePhotoUrl();
            }


                // read (viewModel.getFindAllDoctorsResponse().choices.basePhotoUrl)+(doctor.photo)
                viewModelPhotoBaseUrlDoctorPhoto = (viewModelPhotoBaseUrl) + (doctorPhoto);
        }
        if (viewModel != null) {
            // read viewModel.searchText
            viewModelSearchText = viewModel.getSearchText();
        }
        // read String.format(@string/doctor_full_name_format, doctor.firstName, doctor.lastName)
        stringFormatDoctorFirstNameDoctorLastName = java.lang.String.format(nameInput.getResources().getString(R.string.doctor_full_name_format), doctorFirstName, doctorLastName);
        // 0xa covers only doctor and rebind, so view-model changes leave the institution text as
        // it was.
        if ((dirtyFlags & 0xaL) != 0) {
            if (doctor != null) {
                // read doctor.institution
                doctorInstitution = doctor.getInstitution();
            }
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {
        FindAllDoctorsViewModel.loadImage(this.avatar, viewModelPhotoBaseUrlDoctorPhoto);
    }
    // Runs on any change, passing the full name built from doctor_full_name_format together with
    // the current search text.
    if ((dirtyFlags & 0xfL) != 0) {
        com.melveria.schedule.doctors.find.search.SearchViewsKt.highlightText(this.nameInput, stringFormatDoctorFirstNameDoctorLastName, viewModelSearchText);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, doctorInstitution);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        this.mboundView0.setOnClickListener(mCallback1);
    }
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before any
   * binding runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel._all
      flag 1 (0x2L): doctor
      flag 2 (0x4L): viewModel.searchText
      flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for a variable id this layout does not declare; a value of the wrong type
        // throws ClassCastException at the cast.
        if (com.melveria.schedule.ScheduleBR.doctor == variableId) {
            setDoctor((com.melveria.core.model.fad.DoctorAutocompleteChoice) variable);
        }         else if (com.melveria.schedule.ScheduleBR.viewModel == variableId) {
            setViewModel((com.melveria.schedule.doctors.find.search.SearchViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
