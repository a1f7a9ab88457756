package com.melveria.schedule.doctors.find

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melveria.core.api.moh.http.fad.FindAllDoctorsRequest
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.schedule.R
import com.melveria.schedule.ScheduleRepository
import com.melveria.schedule.dagger.scheduleComponent
import com.melveria.schedule.doctors.find.filter.FilterFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The doctor results of a search: runs the request it is made with and lists the doctors that
 * [FindAllDoctorsViewModel] filters and sorts, through the view model's adapter. The view model is the
 * activity's, shared with [FilterFragment], which the action bar's filter item opens.
 */
class FindAllDoctorsFragment : MelveRiaFragment() {

    companion object {
        private const val ARG_REQUEST = "arg_find_all_doctors_request"

        fun newInstance(request: FindAllDoctorsRequest) = FindAllDoctorsFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_REQUEST, request) }
        }
    }

    lateinit var viewModel: FindAllDoctorsViewModel

    /** The profile and the filter open full screen over this one: back on it, its title and filter item return. */
    private val fullScreenClosed = FragmentManager.OnBackStackChangedListener {
        if (isResumed && fragmentCoordinator.getCurrentFragment() === this) applyActionBarDefaults()
    }

    /** Called by the injector with the application context and the schedule repository. */
    fun initViewModel(context: Context, scheduleRepository: ScheduleRepository) {
        viewModel = ViewModelProvider(requireActivity())[FindAllDoctorsViewModel::class.java]
        viewModel.context = context
        viewModel.mScheduleRepository = scheduleRepository
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentManager.scheduleComponent().inject(this)
        viewModel.mFragmentCoordinator = fragmentCoordinator
        viewModel.analytics = analytics
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val request = arguments?.getParcelable<FindAllDoctorsRequest>(ARG_REQUEST)
        // A new search starts with no results and the default filters and sort.
        if (request != null && savedInstanceState == null) {
            viewModel.clearResults()
            viewModel.initFilters()
            lifecycleScope.launch(Dispatchers.IO) { viewModel.findAllDoctors(request) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = viewModel.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyActionBarDefaults()
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(fullScreenClosed)
        viewModel.sortedDoctors.observe(viewLifecycleOwner) {
            viewModel.adapter.notifyDataSetChanged()
            requireActivity().invalidateOptionsMenu()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(fullScreenClosed)
    }

    override fun applyActionBarDefaults() {
        super.applyActionBarDefaults()
        actionBarState.title.value = getString(R.string.shortcut_find_a_doctor)
        actionBarState.menu.value = R.menu.menu_filter
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.filter_item)
        val visible = viewModel.doctors.value?.isNotEmpty() ?: false
        item?.isVisible = visible
        if (visible && item != null) item.title = viewModel.getFilterLabel(requireContext())
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.filter_item) {
            fragmentCoordinator.showFragment(FilterFragment())
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
