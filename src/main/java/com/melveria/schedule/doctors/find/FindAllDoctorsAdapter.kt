/*
 * Feeds a RecyclerView of doctors from the view model's sorted doctor list, loading state and
 * online-doctors flag, rereading them on every count, type and bind call. While loading, every row
 * is a shimmer placeholder. When the online flag is false, an other-affiliates header takes
 * position 0. When the flag is true and results are visible, a footer takes the last position.
 * Doctor rows fill the remaining positions, and binding shifts their index past the header.
 * Tapping the footer clears the online flag and commits a new FindAllDoctorsFragment.
 */
package com.melveria.schedule.doctors.find

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.model.fad.Doctor
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.schedule.LoadingState
import com.melveria.schedule.R
import com.melveria.schedule.databinding.FindDoctorItemBinding

class FindAllDoctorsAdapter(
    private val viewModel: FindAllDoctorsViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        const val DOCTOR_ITEM = 1
        const val FOOTER = 2
        const val OTHER_AFFILIATES = 3
        const val SHIMMER_ITEM = 4
    }

    override fun getItemCount(): Int {
        val items = viewModel.sortedDoctors.value
        val loadingState = viewModel.loadingState.value
        val hasOnlineDoctors = viewModel.hasOnlineDoctors.value

        // If there are no items, we need to toggle the loading state to show shimmer
        if (items.isNullOrEmpty()) {
            // With no doctors, a FAILED or DONE state gives an empty list. Any other state,
            // including null, is switched to LOADING so that one shimmer row is shown.
            return if (loadingState == LoadingState.FAILED || loadingState == LoadingState.DONE) {
                0
            } else {
                viewModel.loadingState.value = LoadingState.LOADING
                1
            }
        }

        // We may or may not wish to render the footer
        val hasFooter = (hasOnlineDoctors == true && viewModel.hasVisibleResults()) || hasOnlineDoctors == false

        // Return list items plus footer
        return when {
            // For example, with 5 doctors and a false flag the count is 6: the header at 0 and
            // doctors at 1–5. With a true flag and visible results it is also 6, with the footer
            // at 5.
            hasFooter -> items.size + 1
            else -> items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // This check comes first, so while LOADING every position is a shimmer row regardless
            // of the flag.
            viewModel.loadingState.value == LoadingState.LOADING -> SHIMMER_ITEM
            position == 0 && viewModel.hasOnlineDoctors.value == false -> {
                OTHER_AFFILIATES
            }
            // itemCount calls getItemCount again, which reruns the footer rule.
            position == itemCount - 1 && viewModel.hasOnlineDoctors.value == true && viewModel.hasVisibleResults() -> {
                FOOTER
            }
            else -> DOCTOR_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DoctorViewHolder -> {
                // The header item counts as an item, throwing off the indices of the recyclerview.
                // Every item has to shift down by 1 if there is a header currently present.
                val shiftedPosition = if (viewModel.hasOnlineDoctors.value == false) position - 1 else position
                // With the header present, position 1 maps to list index 0. A null list binds a
                // null doctor.
                holder.bind(viewModel, viewModel.sortedDoctors.value?.get(shiftedPosition))
            }

            is FooterViewHolder -> {
                holder.bind(viewModel)
            }

            is OtherAffiliatesViewHolder -> {
                holder.bind(viewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            DOCTOR_ITEM -> {
                val binding: FindDoctorItemBinding =
                    DataBindingUtil.inflate(inflater, R.layout.view_find_doctor_item, parent, false)
                DoctorViewHolder(binding)
            }
            FOOTER -> {
                val view = inflater.inflate(R.layout.view_find_all_docs_affiliates, parent, false)
                FooterViewHolder(view)
            }
            SHIMMER_ITEM -> {
                val shimmerView = inflater.inflate(R.layout.view_shimmer, parent, false)
                ShimmerViewHolder(shimmerView)
            }
            else -> {
                val view = inflater.inflate(R.layout.view_find_all_docs_other_affiliates, parent, false)
                OtherAffiliatesViewHolder(view)
            }
        }
    }

    class DoctorViewHolder(private val binding: FindDoctorItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(viewModel: FindAllDoctorsViewModel, doctor: Doctor?) {
            binding.viewModel = viewModel
            binding.doctor = doctor

            val callButton = binding.root.findViewById<TextView>(R.id.find_doctor_call_button)
            // The handler receives the dialled number. The call is tagged as an OB/GYN schedule
            // when the specialty text contains that phrase, and as the general find-doctor
            // schedule otherwise.
            with(PhoneLinkUtil) { callButton.setPhoneOnClick { phoneNumber: String ->
                val isObgyn = doctor?.specialty?.contains("Obstetrics/Gynecology") == true
                val scheduleType = if (isObgyn) {
                    MelveRiaAnalytics.ScheduleType.ObgynSchedule
                } else {
                    MelveRiaAnalytics.ScheduleType.FindDoctorSchedule
                }
                viewModel.analytics.trackCallWithDoctor(
                    phoneNumber,
                    MelveRiaAnalytics.ContentType.LINK,
                    doctor?.physicianId ?: "",
                    scheduleType
                )
            } }

            // Applies the new doctor and view model at once, so a recycled row does not briefly
            // show the previous doctor.
            binding.executePendingBindings()
        }
    }

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(viewModel: FindAllDoctorsViewModel) {
            // When the flag is false or null, the existing visibility is left unchanged.
            if (viewModel.hasOnlineDoctors.value == true) {
                if (viewModel.hasVisibleResults()) {
                    itemView.visibility = View.VISIBLE
                } else {
                    itemView.visibility = View.GONE
                }
            }

            itemView.setOnClickListener { onFooterClick(viewModel, it) }
        }

        private fun onFooterClick(viewModel: FindAllDoctorsViewModel, view: View) {
            // postValue is asynchronous, so the flag is applied later on the main thread and not
            // before the fragment commit.
            viewModel.hasOnlineDoctors.postValue(false)
            viewModel.mFragmentCoordinator.commitFragment(FindAllDoctorsFragment())
        }
    }

    class OtherAffiliatesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(viewModel: FindAllDoctorsViewModel) {
            if (viewModel.hasOnlineDoctors.value == false) {
                itemView.visibility = View.VISIBLE
            } else {
                itemView.visibility = View.GONE
            }
        }
    }

    class ShimmerViewHolder(shimmerView: View) : RecyclerView.ViewHolder(shimmerView) {
        init {
            // Shimmer holders are never handed back to the recycled-view pool.
            setIsRecyclable(false)
        }
    }
}
