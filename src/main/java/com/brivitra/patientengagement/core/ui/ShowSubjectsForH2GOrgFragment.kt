package com.brivitra.patientengagement.core.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.DialogFragment

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.IPEUser
import com.brivitra.patientengagement.core.session.OrganizationContext
import com.brivitra.patientengagement.core.session.UserContext

/**
 * A specialization 'alert fragment' that displays which users given as arguments have records in a particular target
 * org, with which the user is associated with.
 */
class ShowSubjectsForH2GOrgFragment : DialogFragment() {

    /**
     * Gets the PE Person associated with the given UserContext for the given subject ID.
     * @param userContext the UserContext for which to search.
     * @param subjectAccountId the subject's account ID to look for.
     * @return the person data holder corresponding to the given subject ID, else null.
     */
    private fun getPerson(userContext: UserContext, subjectAccountId: String) : IPEPerson? {
        return userContext.personList?.find { person -> person.getIdentifier()== subjectAccountId }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var alertDialog: AlertDialog? = null

        if (activity != null) {

            val builder = AlertDialog.Builder(activity!!)
            val inflater: LayoutInflater = requireActivity().layoutInflater
            val mainView = inflater.inflate(R.layout.wp_h2g_datasource_fragment, null)

            // The caller is responsible for filtering the IDs.
            val title = mainView.findViewById<TextView>(R.id.wp_community_datasource_title)!!
            // Either argument may be missing; a null org leaves the title at its layout default.
            val targetOrg = arguments?.getParcelable<PEOrganizationInfo>(ARG_ORG)
            val listedSubjectNames = arguments?.getStringArrayList(ARG_SUBJECT_IDS)
            if (targetOrg != null) {
                // Exactly one listed ID selects the singular title; null, empty or several IDs use
                // the plural title.
                if (listedSubjectNames != null && listedSubjectNames.size == 1) {
                    title.text = mainView.context.resources.getString(R.string.wp_community_information_for_title_single, targetOrg.organizationName)
                } else {
                    title.text = mainView.context.resources.getString(R.string.wp_community_information_for_title, targetOrg.organizationName)
                }
            }

            val dataSourceListRoot = mainView.findViewById<LinearLayout>(R.id.wp_community_datasource_listroot)!!

            val contextProvider = ContextProvider.get()

            val organizationContext: OrganizationContext? = contextProvider.getContext()
            val orgContext: IPEOrganization? = organizationContext?.organization
            // Only the first user of the current organization context is used to resolve the
            // subjects.
            val userContext: IPEUser? = organizationContext?.users?.get(0)

            // Rows are added only when both the organization and the user exist, so otherwise the
            // dialog shows just the title and the OK button.
            val context = if(orgContext != null && userContext != null) ContextProvider.get().getContext(orgContext, userContext) else null

            if (listedSubjectNames != null && context != null) {
                for (subjectName in listedSubjectNames) {
                    // An ID with no matching person in the user context is skipped without a row
                    // or an error.
                    val subject = getPerson(context, subjectName)

                    if (subject != null) {
                        val dataSource: LinearLayout
                                = inflater.inflate(R.layout.wp_h2g_datasource_item, dataSourceListRoot, false) as LinearLayout

                        val logo = dataSource.findViewById<ImageView>(R.id.wp_community_datasource_logo)!!
                        val name = dataSource.findViewById<TextView>(R.id.wp_community_datasource_name)!!
                        val errorIndicator = dataSource.findViewById<ImageView>(R.id.wp_community_datasource_error_indicator)!!

                        // The photo is wrapped in a rounded drawable and marked circular so it
                        // shows as a round avatar.
                        val drawable = RoundedBitmapDrawableFactory.create(activity!!.resources, subject.getPhoto(this.context, true))
                        drawable.isCircular = true

                        logo.setImageDrawable(drawable)
                        name.text = subject.nickname
                        // Make error indicator invisible just to ensure no stray errors
                        errorIndicator.visibility = View.GONE

                        dataSourceListRoot.addView(dataSource)
                    }
                }
            }

            builder.setView(mainView)
            // OK only dismisses the dialog, and no negative button is set.
            builder.setPositiveButton(R.string.wp_generic_ok) { dialog, _ ->
                dialog?.dismiss()
            }
            alertDialog = builder.create()
        }

        // The dialog is built only when an activity is attached; otherwise this throws instead of
        // returning null.
        return alertDialog ?: throw IllegalStateException("Activity cannot be null")
    }

    companion object {
        private const val ARG_SUBJECT_IDS = "ARG_SUBJECT_IDS"
        private const val ARG_ORG = "ARG_ORG"

        /**
         * Display a modal dialog (with no negative button) confirming to the user which accounts are being used/shared with the
         * opened org. These subject IDs should ONLY belong to the caller org specified by the PEOrganizationInfo argument.
         * @param subjectIds subject IDs to display.
         * @param org the caller organization associated with the subjectIds.
         * @return the modal dialog displaying subject IDs and the caller org name.
         */
        fun newInstance(subjectIds: ArrayList<String>, org: PEOrganizationInfo): ShowSubjectsForH2GOrgFragment {
            val fragment = ShowSubjectsForH2GOrgFragment()
            val args = Bundle()
            args.run {
                // The IDs are stored under the subject key, where onCreateDialog reads them back
                // as the listed names.
                putStringArrayList(ARG_SUBJECT_IDS, subjectIds)
                putParcelable(ARG_ORG, org)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
