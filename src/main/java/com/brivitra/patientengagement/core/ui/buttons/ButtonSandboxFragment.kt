/*
 * Shows five buttons of different kinds and lets a developer drive their shared properties from
 * one screen. Clicking any of them advances a combined tone and priority counter and applies the
 * new pair to all five, while switches toggle icon placement, disabled state, loading and
 * orientation across the same list. Four more buttons flip their own text between a short label
 * and a long string. The list and binding are filled in onViewCreated and cleared in
 * onDestroyView, so they are valid only between those calls.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.databinding.WpCoreButtonSandboxBinding

/**
 * "Sandbox" for buttons that can be used to quickly visualize the various changes made to buttons
 * during development.
 */
internal class ButtonSandboxFragment : Fragment() {

    /**
     * Holds the buttons every control acts on; it is emptied in onDestroyView so destroyed views
     * are not kept.
     */
    private val buttonArray = ArrayList<CoreButton>()
    private var priorityIndex = 0
    private var toneIndex = 0
    private var _binding: WpCoreButtonSandboxBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Tone is the inner counter: with, say, 3 tones and 2 priorities, a click moves (priority 0,
     * tone 2) to (1, 0), and one on (1, 2) wraps back to (0, 0), so each pair comes up once per
     * cycle.
     */
    fun buttonClicked() {
        //Loop tone first, then priority.
        toneIndex++
        if (toneIndex == ButtonTone.values().size) {
            toneIndex = 0
            priorityIndex++
            if (priorityIndex == ButtonPriority.values().size) {
                priorityIndex = 0
            }
        }
        // Every button gets the same pair, so they stay in step.
        for (button in buttonArray) {
            button.priority = ButtonPriority.values()[priorityIndex]
            button.tone = ButtonTone.values()[toneIndex]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = WpCoreButtonSandboxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        buttonArray.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonArray.add(binding.standardButton)
        buttonArray.add(binding.shortcutButton)
        buttonArray.add(binding.linkButton)
        buttonArray.add(binding.floatingButton)
        buttonArray.add(binding.actionStripButton)

        for (button in buttonArray) {
            button.setOnClickListener({ buttonClicked() })
        }

        // The second lambda argument is the new checked state; buttons do not take on a switch's
        // initial state until it changes.
        binding.iconSwitch.setOnCheckedChangeListener { compoundButton, b ->
            for (button in buttonArray)
                button.putIconAfterText = b
        }
        binding.disabledSwitch.setOnCheckedChangeListener { compoundButton, b ->
            for (button in buttonArray)
                button.isDisabled = b
        }
        binding.loadingSwitch.setOnCheckedChangeListener { compoundButton, b ->
            for (button in buttonArray) {
                // Checking starts loading on every button with an accessibility announcement, and
                // unchecking stops it.
                if (b) {
                    button.startLoading("Example developer set loading accessibility announcement")
                } else {
                    button.stopLoading()
                }
            }
        }
        binding.orientationSwitch.setOnCheckedChangeListener { compoundButton, b ->
            for (button in buttonArray)
                button.orientation = if (b) ButtonOrientation.VERTICAL else ButtonOrientation.HORIZONTAL
        }
        binding.wrapButtonOne.setOnClickListener({
            // The comparison with the long literal picks the direction: any other text, including
            // the starting label, is replaced by the long string, which then reverts to the short
            // label.
            binding.wrapButtonOne.text = if (binding.wrapButtonOne.text == "This is a long string that will force the button set to be vertical") {
                "Button"
            } else {
                "This is a long string that will force the button set to be vertical"
            }
        })
        binding.wrapButtonTwo.setOnClickListener({
            binding.wrapButtonTwo.text = if (binding.wrapButtonTwo.text == "This is a long string that will force the button set to be vertical") {
                "Second Button"
            } else {
                "This is a long string that will force the button set to be vertical"
            }
        })
        binding.matchButtonOne.setOnClickListener({
            binding.matchButtonOne.text = if (binding.matchButtonOne.text == "This is a long string that will force the button set to be vertical") {
                "Button One"
            } else {
                "This is a long string that will force the button set to be vertical"
            }
        })
        binding.matchButtonTwo.setOnClickListener({
            binding.matchButtonTwo.text = if (binding.matchButtonTwo.text == "This is a long string that will force the button set to be vertical") {
                "Button Two"
            } else {
                "This is a long string that will force the button set to be vertical"
            }
        })
        val fab = binding.floatingButton
        val scrollView = binding.scrollView
        // The floating button is linked to this screen's scroll view.
        fab.setScrollView(scrollView)
        // When the context implements IComponentHost, the toolbar is collapsed and then expanded
        // again, ending expanded.
        if (context is IComponentHost) {
            (context as IComponentHost).setToolBarExpanded(false)
            (context as IComponentHost).setToolBarExpanded(true)
        }
    }
}
