/*
 * Shows a full-screen list of string options with a checkbox on each row, and toggles each tapped
 * option in selectedOptions. The adapter edits that same list object. Callers set title, options
 * and selectedOptions before the view is created, because onCreateView passes them to the toolbar
 * and the adapter. A clear action in the toolbar empties the selection and is visible only while
 * something is selected.
 */
package com.melveria.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melveria.core.R
import com.melveria.fragment.navigation.util.BackPressHandler

class MultiSelectDialog : FullScreenDialogFragment(), BackPressHandler {

    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    var title = ""
    var options: List<String> = mutableListOf()
    /**
     * Changed in place by row taps and by clear, so whoever assigned this list sees the final
     * selection after the dialog is dismissed.
     */
    var selectedOptions: MutableList<String> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_multiselect_dialog, container, false)
        toolbar = view.findViewById(R.id.toolbar)
        setupToolbar()
        val layoutManager = LinearLayoutManager(context)
        recyclerView = view.findViewById(R.id.multiSelectRecycler)
        val divider = DividerItemDecoration(context, RecyclerView.VERTICAL)
        recyclerView.addItemDecoration(divider)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = OptionsAdapter(options, selectedOptions)
        return view
    }

    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    private fun onClearClicked(clearButton: MenuItem): Boolean {
        selectedOptions.clear()
        updateClearVisibility()
        // Rebinds every row, so each checkbox is unchecked to match the now-empty list.
        recyclerView.adapter?.notifyDataSetChanged()
        return true
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    fun setupToolbar() {
        toolbar.title = title
        toolbar.setNavigationOnClickListener {
            onCloseClicked(it)
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_blue)
        toolbar.inflateMenu(R.menu.menu_clear)
        // Runs right after the menu is inflated, so the clear item starts hidden unless some
        // options arrive preselected.
        updateClearVisibility()
        // Every menu item click goes to onClearClicked, not only clicks on the clear item.
        toolbar.setOnMenuItemClickListener {
            onClearClicked(it)
        }
    }

    fun updateClearVisibility() {
        toolbar.menu?.findItem(R.id.item_clear)?.let {
            it.isVisible = selectedOptions.isNotEmpty()
        }
    }

    /**
     * Inner so that row clicks can call the dialog's updateClearVisibility. Its constructor
     * parameters shadow the dialog's fields of the same names.
     */
    inner class OptionsAdapter(
        private val options : List<String>,
        private val selectedOptions: MutableList<String>
    ) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

        inner class OptionViewHolder(v: View, onClick: (Int) -> Unit) :
            RecyclerView.ViewHolder(v) {
            val checkedTextView: CheckedTextView = v.findViewById(R.id.checked_text)

            init {
                checkedTextView.setOnClickListener {
                    // The callback updates the list first, and then the box is flipped at once.
                    // The rebind queued by notifyItemChanged later sets the same state from
                    // selectedOptions.
                    onClick(bindingAdapterPosition)
                    checkedTextView.isChecked = !checkedTextView.isChecked
                }
            }
        }

        private fun selectOption(position: Int) {
            val option = options[position]
            // Membership uses string equality, so equal options share one selection state. With
            // ["A", "A"], tapping either row adds "A", and both rows then bind as checked.
            if (selectedOptions.contains(option)) {
                selectedOptions.remove(option)
            } else {
                selectedOptions.add(option)
            }
            notifyItemChanged(position)
            updateClearVisibility()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val checkedTextView: View = layoutInflater.inflate(
                R.layout.view_checked_textview,
                parent,
                false
            )
           return OptionViewHolder(checkedTextView) { position ->
                selectOption(position)
            }
        }


        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            holder.checkedTextView.text = options[position]
            holder.checkedTextView.isChecked = selectedOptions.contains(options[position])
        }

        override fun getItemCount() = options.size
    }

}
