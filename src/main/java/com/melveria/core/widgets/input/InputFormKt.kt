/*
 * Provides the two-way data-binding adapters for a MelveRiaInput's text: the getter reads the edit
 * text, the setter writes to it, and the listener adapter tells binding to read again after every
 * text change.
 */
package com.melveria.core.widgets.input

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@InverseBindingAdapter(attribute = "inputText", event = "inputTextAttrChanged")
fun MelveRiaInput.getInputText(): String {
    return textInputEditText.text.toString()
}

@BindingAdapter("setInputText")
fun MelveRiaInput.setInputText(newText: String?) {
    // Skipping equal text breaks a loop in which setText fires the watcher, binding reads the
    // value and then writes it straight back.
    if (textInputEditText.text.toString() == (newText ?: "")) return
    textInputEditText.setText(newText)
    // A cursor left at 0 is moved to the end of the new text; any other selection position is
    // kept.
    val selStart =
            if (textInputEditText.selectionStart == 0)
                newText?.length ?: 0
            else
                textInputEditText.selectionStart
    val selEnd =
            if (textInputEditText.selectionEnd == 0)
                newText?.length ?: 0
            else
                textInputEditText.selectionEnd
    textInputEditText.setSelection(selStart, selEnd)
}

@BindingAdapter("inputTextAttrChanged")
fun MelveRiaInput.addTextListener(listener: InverseBindingListener) {
    textInputEditText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            listener.onChange()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    })
}
