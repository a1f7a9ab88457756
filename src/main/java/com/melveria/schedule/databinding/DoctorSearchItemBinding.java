/*
 * Declares the view references for a doctor autocomplete row (an avatar, an AutocompleteTextView
 * and a TextView) plus two bindable variables: the chosen doctor and the SearchViewModel. The
 * setters are abstract, so the subclass can record dirty state and request a rebind. The getters
 * return the protected fields, which are null until set.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melveria.core.model.fad.DoctorAutocompleteChoice;
import com.melveria.schedule.doctors.find.search.AutocompleteTextView;
import com.melveria.schedule.doctors.find.search.SearchViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DoctorSearchItemBinding extends ViewDataBinding {
  protected DoctorAutocompleteChoice mDoctor;

  protected SearchViewModel mViewModel;

  public final CircleImageView avatar;

  public final AutocompleteTextView nameInput;

  public final TextView nameText;

  protected DoctorSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, AutocompleteTextView nameInput, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameInput = nameInput;
    this.nameText = nameText;
  }

  public abstract void setDoctor(DoctorAutocompleteChoice doctor);

  public abstract void setViewModel(SearchViewModel viewModel);

    public DoctorAutocompleteChoice getDoctor() {
        return mDoctor;
    }

    public SearchViewModel getViewModel() {
        return mViewModel;
    }
}
