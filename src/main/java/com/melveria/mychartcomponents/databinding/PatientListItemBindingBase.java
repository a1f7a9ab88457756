/*
 * Declares the views of a patient list row and the PatientInfo2 it shows, leaving it to a subclass
 * to store a new patient and rebind.
 */
package com.melveria.mychartcomponents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PatientListItemBindingBase extends ViewDataBinding {

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView avatarImage;

  @NonNull
  public final android.widget.ImageView chevronImage;

  /**
   * Written by the subclass's setPatient and returned by getPatient; null until a patient is set.
   */
  protected com.melveria.mychartlibraries.PatientInfo2 mPatient;
  /**
   * The four views arrive already resolved and are kept as public final fields; _localFieldCount
   * goes straight to ViewDataBinding.
   */
  protected PatientListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
    androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.TextView nameText,
    de.hdodenhof.circleimageview.CircleImageView avatarImage,
    android.widget.ImageView chevronImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.chevronImage = chevronImage;
  }

  public abstract void setPatient(@Nullable com.melveria.mychartlibraries.PatientInfo2 patient);

  @Nullable
  public com.melveria.mychartlibraries.PatientInfo2 getPatient() {
    return mPatient;
  }
}
