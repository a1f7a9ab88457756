/*
 * Shows a configurable dialog whose texts, button styles, flags and optional extra layouts travel
 * in the arguments bundle written by Factory.create. onCreate picks the theme from the full-screen
 * flag, and onCreateView fills up to three extra-content frames. onViewCreated binds views,
 * applies texts and styles, attaches listeners and runs viewCreatedAction, and onStart sizes the
 * window. Callers react by replacing the action lambdas. These are not in the bundle, so a
 * recreated dialog starts with the empty defaults.
 */
package com.melveria.schedulecomponents.preschedule.questions

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.melveria.core.util.dpToPxInt
import com.melveria.core.widgets.button.PrimaryButton
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.schedulecomponents.R

class PreScheduleDialog : DialogFragment() {
    /**
     * First child of the top extra-content frame after inflation, or null when no top layout id or
     * no arguments were given; it is available from onViewCreated on.
     */
    var extraContentLayoutTop: View? = null
        private set
    var extraContentLayout: View? = null
        private set
    var extraContentLayoutBot: View? = null
        private set

    // Actions and their default implementations. If a launcher
    //      Wants to provide any of these actions, it should replace the corresponding property.
    var viewCreatedAction: () -> Unit = {}

    /**
     * Runs on click; the dialog then dismisses only if auto-dismiss is on.
     */
    var buttonOneAction: () -> Unit = {}
    var buttonTwoAction: () -> Unit = {}
    /**
     * A close-button click always dismisses after this runs, regardless of auto-dismiss.
     */
    var closeAction: () -> Unit = {}
    /**
     * Runs from onDismiss, so it follows every dismissal, including those after closeAction or a
     * button action.
     */
    var dismissAction: () -> Unit = {}

    /**
     * Also stored in arguments and read back in onCreate, so it is kept if the fragment is
     * recreated from saved state.
     */
    private var fullScreen: Boolean = false

    companion object Factory {
        /**
         * The bundle keys must match those read below. A null buttonTwoText writes no key, which
         * later hides button two, and a layout id of 0 leaves that extra-content slot empty.
         */
        fun create(
            @StringRes title: Int,
            @StringRes body: Int,
            @StringRes buttonOneText: Int,
            @StyleRes buttonOneStyle: Int = R.style.ButtonSecondary,
            @StringRes buttonTwoText: Int? = null,
            @StyleRes buttonTwoStyle: Int = R.style.ButtonPrimary,
            @LayoutRes extraContentLayout: Int = 0,
            @LayoutRes extraContentLayoutTop: Int = 0,
            @LayoutRes extraContentLayoutBot: Int = 0,
            autoDismiss: Boolean = true,
            fullscreen: Boolean = false,
            showPoweredByFlagLogo: Boolean = false
        ): PreScheduleDialog {
            return PreScheduleDialog().also { d ->

                d.fullScreen = fullscreen

                d.arguments = Bundle().also { bundle ->
                    bundle.putInt("arg_pre_schedule_title", title)
                    bundle.putInt("arg_pre_schedule_body", body)
                    bundle.putInt("arg_pre_schedule_button_one_text", buttonOneText)
                    bundle.putInt("arg_pre_schedule_button_one_style", buttonOneStyle)

                    buttonTwoText?.let {
                        bundle.putInt("arg_pre_schedule_button_two_text", it)
                    }
                    bundle.putInt("arg_pre_schedule_button_two_style", buttonTwoStyle)
                    bundle.putBoolean("arg_pre_schedule_auto_dismiss", autoDismiss)
                    bundle.putInt("arg_extra_content_layout", extraContentLayout)
                    bundle.putInt("arg_extra_content_layout_top", extraContentLayoutTop)
                    bundle.putInt("arg_extra_content_layout_bot", extraContentLayoutBot)
                    bundle.putBoolean("arg_show_powered_by_flag_logo", showPoweredByFlagLogo)
                    bundle.putBoolean("arg_pre_schedule_full_screen", fullscreen)
                }
            }
        }
    }

    /**
     * Read only in full-screen onStart through getStableInsetTop; because it is lateinit, it must
     * be set before then or the access throws.
     */
    lateinit var fragmentCoordinator: FragmentCoordinator

    /**
     * Replaces the button with a PrimaryButton themed by style, copying layout params, id and
     * text, and appends it after the parent's other children. The old reference then points at a
     * detached view and listeners are not copied, so callers must find the button again by id.
     * Without a parent nothing changes.
     */
    private fun replaceButtonStyle(button: Button, @StyleRes style: Int) {
        val layoutParams = button.layoutParams as LinearLayout.LayoutParams
        val id = button.id
        val text = button.text
        (button.parent as? ViewGroup)?.let { parent ->
            parent.removeView(button)

            PrimaryButton(ContextThemeWrapper(parent.context, style)).also {
                it.layoutParams = layoutParams
                it.id = id
                it.text = text

                parent.addView(it)
                it.requestLayout()
                parent.invalidate()
                parent.requestLayout()
            }
        } ?: return
    }

    lateinit var title: TextView
    lateinit var body: TextView
    lateinit var buttonOne: Button
    lateinit var buttonTwo: Button
    lateinit var closeButton: ImageButton
    lateinit var buttonsLayout: LinearLayout

    private fun bindClickListeners(autoDismiss: Boolean) {
        closeButton.setOnClickListener {
            closeAction()
            dismiss()
        }

        buttonOne.setOnClickListener {
            buttonOneAction()
            if (autoDismiss) {
                dismiss()
            }
        }

        buttonTwo.setOnClickListener {
            buttonTwoAction()
            if (autoDismiss) {
                dismiss()
            }
        }
    }

    private fun getStableInsetTop(): Int {
        // Returns 0 when there is no current container, no view, or no window insets.
        return fragmentCoordinator.getCurrentContainer()?.view?.rootWindowInsets?.stableInsetTop ?: 0
    }

    /**
     * Does nothing without arguments. A missing text key reads as 0 through getInt, so create must
     * have supplied the title, body and button one text.
     */
    private fun populateFromArguments(view: View) {
        this.arguments?.let { args ->
            title.text = getString(args.getInt("arg_pre_schedule_title"))
            body.text = getString(args.getInt("arg_pre_schedule_body"))
            replaceButtonStyle(buttonOne, args.getInt("arg_pre_schedule_button_one_style"))
            replaceButtonStyle(buttonTwo, args.getInt("arg_pre_schedule_button_two_style"))
            // Finds the replacement buttons again, since replaceButtonStyle removed the views the
            // earlier references point at.
            buttonOne = view.findViewById(R.id.button_one)
            buttonTwo = view.findViewById(R.id.button_two)
            buttonOne.text = getString(args.getInt("arg_pre_schedule_button_one_text"))

            if (args.containsKey("arg_pre_schedule_button_two_text")) {
                buttonTwo.text = getString(args.getInt("arg_pre_schedule_button_two_text"))
            } else {
                // GONE also frees the button's space in the row.
                buttonTwo.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the frame's first child after inflation, or null when there are no arguments or the
     * stored id is 0. Example: a top id of 0 leaves the top frame INVISIBLE, still holding its
     * space, and extraContentLayoutTop null.
     */
    private fun inflateExtraContent(inflater: LayoutInflater, view: View, argument: String, @IdRes layoutFrameId: Int): View? {
        return this.arguments?.let { args ->
            (view.findViewById(layoutFrameId) as FrameLayout).run {
                if (args.getInt(argument) != 0) {
                    // constrainedHeight keeps a wrap-content frame within its constraints, so tall
                    // extra content cannot grow past them.
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).also {
                        it.constrainedHeight = true
                    }
                    /** Attach the layout id to the parent **/
                    inflater.inflate(args.getInt(argument), this, true)
                    visibility = View.VISIBLE
                    getChildAt(0)
                } else {
                    visibility = View.INVISIBLE
                    null
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fullScreen = arguments?.getBoolean("arg_pre_schedule_full_screen", fullScreen) ?: fullScreen
        // setStyle must come before the dialog is created, hence onCreate; 0 keeps the normal
        // style and default theme when not full screen.
        setStyle(0, if (fullScreen)  R.style.MelveRia_FullScreen_Dialog_OverlappingKeyboard else 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_preschedule_dialog, container, false).apply {
            extraContentLayoutTop =
                inflateExtraContent(
                    inflater,
                    this,
                    "arg_extra_content_layout_top",
                    R.id.layout_extra_content_top
                )

            extraContentLayout =
                inflateExtraContent(
                    inflater,
                    this,
                    "arg_extra_content_layout",
                    R.id.layout_extra_content
                )

            extraContentLayoutBot =
                inflateExtraContent(
                    inflater,
                    this,
                    "arg_extra_content_layout_bot",
                    R.id.layout_extra_content_bot
                )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction()
    }

    override fun onStart() {
        super.onStart()
        // Width always fills; height fills only in full screen and otherwise wraps the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (fullScreen) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        )
        dialog?.setCanceledOnTouchOutside(false)

        if (fullScreen) {
            // A transparent background inset by 16dp on each side, plus the stable top inset on
            // top, leaves a margin around the content. Example: density 2 and a 48 px top inset
            // give 80 px on top and 32 px on the other sides.
            val backgroundDrawable = ColorDrawable(android.graphics.Color.TRANSPARENT)
            val insetDrawable = InsetDrawable(
                backgroundDrawable,
                requireContext().dpToPxInt(16),
                getStableInsetTop() + requireContext().dpToPxInt(16),
                requireContext().dpToPxInt(16),
                requireContext().dpToPxInt(16)
            )
            dialog?.window?.setBackgroundDrawable(insetDrawable)
            dialog?.window?.decorView?.background = insetDrawable
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = view.findViewById(R.id.dialog_title)
        body = view.findViewById(R.id.dialog_message)
        buttonOne = view.findViewById(R.id.button_one)
        buttonTwo = view.findViewById(R.id.button_two)
        closeButton = view.findViewById(R.id.close_button)
        buttonsLayout = view.findViewById(R.id.layout_buttons)

        // Texts and button replacement come before the listeners, so the listeners land on the
        // replacement buttons that viewCreatedAction will also see.
        populateFromArguments(view)
        // Defaults to true when the key or the arguments are missing.
        bindClickListeners(this.arguments?.getBoolean("arg_pre_schedule_auto_dismiss", true) ?: true)

        // Runs last, with extra content, texts and listeners in place.
        viewCreatedAction()
    }
}
