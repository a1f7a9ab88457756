/*
 * Shows a dialog with an alert message handed in through newInstance, which either of two buttons
 * closes. newInstance stores the message in the arguments bundle, and onCreate reads it back,
 * using an empty string when it is absent. onCreateView inflates the layout and binds the three
 * views. onViewCreated then fills in the message and makes both buttons dismiss the dialog.
 * onStart stretches the window to full width and stops taps outside it from closing it.
 */
package com.melveria.schedule.mammogram

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melveria.schedule.R

class MammogramFragment : DialogFragment(){

  private lateinit var xButton: ImageButton
  private lateinit var bodyText: TextView
  private lateinit var closeButton: Button
  private lateinit var message: String

  companion object {
    /**
     * Creates a MammogramFragment dialog that displays the given alert message.
     */
    fun newInstance(message: String): MammogramFragment {
      val args = Bundle()
      // The key must match the one read in onCreate, or the message comes back empty.
      args.putString("mamm_alert_message_key", message)
      val fragment = MammogramFragment()
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A theme of 0 keeps the default dialog theme for this style.
    setStyle(STYLE_NORMAL, 0)
    message = arguments?.getString("mamm_alert_message_key") ?: ""
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.view_mammo_alert_dialog,
      container, false)

    xButton = view.findViewById(R.id.button_x)
    bodyText = view.findViewById(R.id.dialog_message)
    closeButton = view.findViewById(R.id.button_close)

    return view
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.setLayout(
      WindowManager.LayoutParams.MATCH_PARENT,
      WindowManager.LayoutParams.WRAP_CONTENT)
    dialog?.setCanceledOnTouchOutside(false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bodyText.setText(message)
    xButton.setOnClickListener { view -> onXButtonClick(view) }
    closeButton.setOnClickListener{ view -> onCloseButtonClick(view) }
  }

  private fun onXButtonClick(view: View) {
    dismiss()
  }

  private fun onCloseButtonClick(view: View) {
    dismiss()
  }
}
