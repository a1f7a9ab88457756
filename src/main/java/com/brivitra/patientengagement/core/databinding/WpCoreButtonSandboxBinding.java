/*
 * Binds the wp_core_button_sandbox layout, a RelativeLayout root holding CoreButton variants,
 * SwitchCompat toggles, a ScrollView and a LinearLayout container, to final public fields. inflate
 * builds the tree from the layout and passes its root to bind. bind resolves each required child
 * by id in the alphabetical order of the field names and constructs the instance only after every
 * lookup succeeds. The first absent child stops binding with a NullPointerException that names its
 * id, and both the root field and getRoot hold the RelativeLayout root.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

/**
 * Holds only view references and no other state; holding an instance keeps those views reachable
 * for as long as the binding is held.
 */
public final class WpCoreButtonSandboxBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoreButton actionStripButton;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final SwitchCompat disabledSwitch;

  @NonNull
  public final CoreButton floatingButton;

  @NonNull
  public final SwitchCompat iconSwitch;

  @NonNull
  public final CoreButton linkButton;

  @NonNull
  public final SwitchCompat loadingSwitch;

  @NonNull
  public final CoreButton matchButtonOne;

  @NonNull
  public final CoreButton matchButtonTwo;

  @NonNull
  public final SwitchCompat orientationSwitch;

  /**
   * Same object as rootView: bind casts the root into this field, so one RelativeLayout is
   * reachable under two names.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CoreButton shortcutButton;

  @NonNull
  public final CoreButton standardButton;

  @NonNull
  public final CoreButton wrapButtonOne;

  @NonNull
  public final CoreButton wrapButtonTwo;

  /**
   * Private, so instances come only from bind, which confirms that every argument was found before
   * calling this.
   */
  private WpCoreButtonSandboxBinding(@NonNull RelativeLayout rootView,
      @NonNull CoreButton actionStripButton, @NonNull LinearLayout btnContainer,
      @NonNull SwitchCompat disabledSwitch, @NonNull CoreButton floatingButton,
      @NonNull SwitchCompat iconSwitch, @NonNull CoreButton linkButton,
      @NonNull SwitchCompat loadingSwitch, @NonNull CoreButton matchButtonOne,
      @NonNull CoreButton matchButtonTwo, @NonNull SwitchCompat orientationSwitch,
      @NonNull RelativeLayout root, @NonNull ScrollView scrollView,
      @NonNull CoreButton shortcutButton, @NonNull CoreButton standardButton,
      @NonNull CoreButton wrapButtonOne, @NonNull CoreButton wrapButtonTwo) {
    this.rootView = rootView;
    this.actionStripButton = actionStripButton;
    this.btnContainer = btnContainer;
    this.disabledSwitch = disabledSwitch;
    this.floatingButton = floatingButton;
    this.iconSwitch = iconSwitch;
    this.linkButton = linkButton;
    this.loadingSwitch = loadingSwitch;
    this.matchButtonOne = matchButtonOne;
    this.matchButtonTwo = matchButtonTwo;
    this.orientationSwitch = orientationSwitch;
    this.root = root;
    this.scrollView = scrollView;
    this.shortcutButton = shortcutButton;
    this.standardButton = standardButton;
    this.wrapButtonOne = wrapButtonOne;
    this.wrapButtonTwo = wrapButtonTwo;
  }

  /**
   * Returns the RelativeLayout root; when inflated with attachToParent false, it has no parent
   * until the caller adds it.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpCoreButtonSandboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build layout params from, so the root's
    // layout_ attributes in XML are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpCoreButtonSandboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root itself, and
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.wp_core_button_sandbox, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpCoreButtonSandboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip past the return straight to the error path,
    // with id still set to the id that failed.
    missingId: {
      id = R.id.action_strip_button;
      CoreButton actionStripButton = ViewBindings.findChildViewById(rootView, id);
      if (actionStripButton == null) {
        break missingId;
      }

      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.disabled_switch;
      SwitchCompat disabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disabledSwitch == null) {
        break missingId;
      }

      id = R.id.floating_button;
      CoreButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.icon_switch;
      SwitchCompat iconSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iconSwitch == null) {
        break missingId;
      }

      id = R.id.link_button;
      CoreButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.loading_switch;
      SwitchCompat loadingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loadingSwitch == null) {
        break missingId;
      }

      id = R.id.match_button_one;
      CoreButton matchButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (matchButtonOne == null) {
        break missingId;
      }

      id = R.id.match_button_two;
      CoreButton matchButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (matchButtonTwo == null) {
        break missingId;
      }

      id = R.id.orientation_switch;
      SwitchCompat orientationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (orientationSwitch == null) {
        break missingId;
      }

      // No lookup happens and id is not changed, so this step can never be the one reported as
      // missing; a root of another type throws ClassCastException instead.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shortcut_button;
      CoreButton shortcutButton = ViewBindings.findChildViewById(rootView, id);
      if (shortcutButton == null) {
        break missingId;
      }

      id = R.id.standard_button;
      CoreButton standardButton = ViewBindings.findChildViewById(rootView, id);
      if (standardButton == null) {
        break missingId;
      }

      id = R.id.wrap_button_one;
      CoreButton wrapButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (wrapButtonOne == null) {
        break missingId;
      }

      id = R.id.wrap_button_two;
      CoreButton wrapButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (wrapButtonTwo == null) {
        break missingId;
      }

      return new WpCoreButtonSandboxBinding((RelativeLayout) rootView, actionStripButton,
          btnContainer, disabledSwitch, floatingButton, iconSwitch, linkButton, loadingSwitch,
          matchButtonOne, matchButtonTwo, orientationSwitch, root, scrollView, shortcutButton,
          standardButton, wrapButtonOne, wrapButtonTwo);
    }
    // For example, if the layout lacks loading_switch, the six lookups before it succeed, the
    // seventh breaks, and getResourceName turns that id into a package:id/loading_switch string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
