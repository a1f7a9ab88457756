/*
 * Gives the facility details screen typed access to its views, so callers use fields instead of
 * looking views up by id, and holds the FacilityDetailsViewModel the layout shows. A concrete
 * subclass finds the views and passes them to the protected constructor, which stores each
 * reference once. The fields are final, so the set of views stays fixed for the life of the
 * binding. The view model is attached later through setViewModel, which that subclass implements.
 */
package com.melveria.findcare.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melveria.core.databinding.AlertBinding;
import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.findcare.details.FacilityDetailsViewModel;

public abstract class FragmentFacilityDetailsBinding extends ViewDataBinding {
  public final TextView headerText;

  public final ImageView headerIcon;

  public final View headerDivider;

  public final View subHeaderDivider;

  public final LinearLayout hoursContainer;

  public final ImageView hoursIcon;

  public final TextView hoursText;

  public final View hoursDivider;

  public final LinearLayout phoneContainer;

  public final ImageView phoneIcon;

  public final TextView phoneText;

  /**
   * LocationLayout is a custom widget from the core module, not a plain framework view, so its own
   * API is used to fill it.
   */
  public final LocationLayout locationLayout;

  public final View addressDivider;

  public final View servicesDivider;

  public final View typesDivider;

  public final View bottomDivider;

  public final LinearLayout servicesContainer;

  public final FrameLayout mapContainer;

  public final LinearLayout listContainer;

  /**
   * This is the binding of an included alert layout, not a view, so its inner views are reached
   * through it.
   */
  public final AlertBinding listHeader;

  /**
   * hoursInfo and contactInfo are also bindings of included layouts, and each carries its own
   * views and pending-binding state.
   */
  public final FacilityDetailsBaseBinding hoursInfo;

  public final FacilityDetailsAbstractBinding contactInfo;

  public final LinearLayout extrasContainer;

  public final FrameLayout extrasFrame;

  public final LinearLayout extrasList;

  public final ImageView extrasIcon;

  public final TextView extrasText;

  public final Button directionsButton;

  public final TextView websiteText;

  public final LinearLayout emailContainer;

  public final TextView emailText;

  public final LinearLayout faxContainer;

  public final ImageView faxIcon;

  public final TextView faxText;

  public final TextView notesText;

  public final ImageView shareIcon;

  /**
   * Protected so the implementing subclass can read it, and it stays null until one is assigned.
   */
  protected FacilityDetailsViewModel mViewModel;

  /**
   * Each argument must be the view already found inside _root. The constructor only copies
   * references and checks nothing, so a wrong or null argument shows up only when that field is
   * first used.
   */
  protected FragmentFacilityDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText, ImageView headerIcon, View headerDivider,
      View subHeaderDivider, LinearLayout hoursContainer, ImageView hoursIcon, TextView hoursText,
      View hoursDivider, LinearLayout phoneContainer, ImageView phoneIcon, TextView phoneText,
      LocationLayout locationLayout, View addressDivider, View servicesDivider, View typesDivider,
      View bottomDivider, LinearLayout servicesContainer, FrameLayout mapContainer,
      LinearLayout listContainer, AlertBinding listHeader, FacilityDetailsBaseBinding hoursInfo,
      FacilityDetailsAbstractBinding contactInfo, LinearLayout extrasContainer,
      FrameLayout extrasFrame, LinearLayout extrasList, ImageView extrasIcon, TextView extrasText,
      Button directionsButton, TextView websiteText, LinearLayout emailContainer,
      TextView emailText, LinearLayout faxContainer, ImageView faxIcon, TextView faxText,
      TextView notesText, ImageView shareIcon) {
    // The base class records the binding component, the root view and _localFieldCount, which
    // sizes the table of observable slots the subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.headerIcon = headerIcon;
    this.headerDivider = headerDivider;
    this.subHeaderDivider = subHeaderDivider;
    this.hoursContainer = hoursContainer;
    this.hoursIcon = hoursIcon;
    this.hoursText = hoursText;
    this.hoursDivider = hoursDivider;
    this.phoneContainer = phoneContainer;
    this.phoneIcon = phoneIcon;
    this.phoneText = phoneText;
    this.locationLayout = locationLayout;
    this.addressDivider = addressDivider;
    this.servicesDivider = servicesDivider;
    this.typesDivider = typesDivider;
    this.bottomDivider = bottomDivider;
    this.servicesContainer = servicesContainer;
    this.mapContainer = mapContainer;
    this.listContainer = listContainer;
    this.listHeader = listHeader;
    this.hoursInfo = hoursInfo;
    this.contactInfo = contactInfo;
    this.extrasContainer = extrasContainer;
    this.extrasFrame = extrasFrame;
    this.extrasList = extrasList;
    this.extrasIcon = extrasIcon;
    this.extrasText = extrasText;
    this.directionsButton = directionsButton;
    this.websiteText = websiteText;
    this.emailContainer = emailContainer;
    this.emailText = emailText;
    this.faxContainer = faxContainer;
    this.faxIcon = faxIcon;
    this.faxText = faxText;
    this.notesText = notesText;
    this.shareIcon = shareIcon;
  }

  /**
   * Abstract, so each concrete layout binding decides how a newly attached view model reaches the
   * views.
   */
  public abstract void setViewModel(FacilityDetailsViewModel viewModel);
}
