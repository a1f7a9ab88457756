package com.melveria.schedule.doctors.find

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The doctor results of a search: runs the request it is made with and lists the doctors that
 * [FindAllDoctorsViewModel] filters and sorts, through the view model's adapter.
 */
class FindAllDoctorsFragment : MelveRiaFragment() {

    companion object {
        private const val ARG_REQUEST = "arg_find_all_doctors_request"

        fun newInstance(request: FindAllDoctorsRequest) = FindAllDoctorsFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_REQUEST, request) }
        }
    }

    lateinit var viewModel: FindAllDoctorsViewModel

    /** Called by the injector with the application context and the schedule repository. */
    fun initViewModel(context: Context, scheduleRepository: ScheduleRepository) {
        viewModel = ViewModelProvider(this)[FindAllDoctorsViewModel::class.java]
        viewModel.context = context
        viewModel.mScheduleRepository = scheduleRepository
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentManager.scheduleComponent().inject(this)
        viewModel.mFragmentCoordinator = fragmentCoordinator
        viewModel.analytics = analytics
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = viewModel.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyActionBarDefaults()
        actionBarState.title.value = getString(R.string.shortcut_find_a_doctor)
        viewModel.sortedDoctors.observe(viewLifecycleOwner) { viewModel.adapter.notifyDataSetChanged() }
        val request = arguments?.getParcelable<FindAllDoctorsRequest>(ARG_REQUEST)
        if (request != null && viewModel.doctorsResponse.value == null) {
            lifecycleScope.launch(Dispatchers.IO) { viewModel.findAllDoctors(request) }
        }
    }
}
