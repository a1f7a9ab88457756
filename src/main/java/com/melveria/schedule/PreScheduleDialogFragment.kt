/*
 * Shows a full-width dialog that offers a sign-in choice or a guest choice. The host assigns
 * signInAction and guestAction before showing it. Each button runs its action and then dismisses
 * the dialog, while the close image only dismisses it. Views are looked up in onViewCreated and
 * their listeners are bound right after, so the lateinit view fields cannot be used before then.
 * Tapping outside the dialog does not cancel it.
 */
package com.melveria.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment

class PreScheduleDialogFragment: DialogFragment() {

  private lateinit var closeImage: ImageView
  lateinit var signInButton: Button
  lateinit var guestButton: Button

  /**
   * The defaults are no-ops, so a button whose action was never set still dismisses the dialog.
   */
  var signInAction: (() -> Unit) = {}
  var guestAction: (() -> Unit) = {}

  private fun bindListeners() {
    closeImage.setOnClickListener(::onCloseClick)
    signInButton.setOnClickListener(::onSignInClick)
    guestButton.setOnClickListener(::onGuestClick)
  }

  private fun onCloseClick(view: View) { dismiss() }

  private fun onSignInClick(view: View) {
    signInAction.invoke()
    dismiss()
  }

  private fun onGuestClick(view: View) {
    guestAction.invoke()
    dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A theme of 0 leaves the theme choice to the style.
    setStyle(STYLE_NORMAL, 0)
  }

  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View? =
      inflater.inflate(R.layout.fragment_pre_schedule, container, false)

  override fun onStart() {
    super.onStart()
    // This runs in onStart, once the dialog and its window exist, and widens the window to the
    // full screen width.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog?.setCanceledOnTouchOutside(false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    closeImage = view.findViewById(R.id.image_view_close)
    signInButton = view.findViewById(R.id.button_sign_in)
    guestButton = view.findViewById(R.id.button_guest)

    bindListeners()
  }
}
