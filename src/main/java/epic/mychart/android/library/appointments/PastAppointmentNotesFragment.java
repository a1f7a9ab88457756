/*
 * Shows the details of one past appointment: newInstance stores the appointment in the fragment's
 * arguments, onCreateView reads it back and finds the views, and onViewCreated fills them through
 * populateViews. The header shows visit type, provider, department and dates; admissions use their
 * own visit type and department and show admission and discharge dates. Below that, the summary
 * layout gets one of three contents: a see-website note for restricted, surgery or admission
 * visits that have no AVS PDFs, one clickable row per AVS PDF, or the sections the appointment
 * lists. The host context must implement OnPdfClickListener, which receives the index of a tapped
 * PDF.
 */
package epic.mychart.android.library.appointments;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.AvsPdf;
import epic.mychart.android.library.appointments.Models.PastAppointment;
import epic.mychart.android.library.appointments.Models.Vitals;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.medications.Medication;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TemperatureUtil;
import epic.mychart.android.library.utilities.UiUtil2;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.List;

public class PastAppointmentNotesFragment extends BaseFragment
{
    public static PastAppointmentNotesFragment newInstance(Appointment currentAppointment)
    {
        Bundle args = new Bundle();
        // onCreateView reads the appointment back with this same key.
        args.putParcelable("epic.mychart.android.library.appointments$appointment", currentAppointment);
        PastAppointmentNotesFragment fragment = new PastAppointmentNotesFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public interface OnPdfClickListener
    {
        /**
         * pdfIndex is the position of the tapped row in getAvsPdfs().
         */
        void onPdfClicked(int pdfIndex);
    }

    /**
     * Null when the arguments lack the appointment key; populateViews then hides the whole scroll
     * view.
     */
    private PastAppointment m_appointment;

    private NestedScrollView m_scrollView;
    private TextView m_visitTypeView;
    private TextView m_dateView;
    private TextView m_providerNameView;
    private TextView m_departmentNameView;
    private LinearLayout m_visitSummaryLayout;
    private ImageView m_externalIconView;
    private TextView m_externalOrgView;

    /**
     * Holds a listener only between onAttach and onDetach; the PDF row click handlers call it
     * directly.
     */
    private OnPdfClickListener m_listener;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A host that does not implement OnPdfClickListener fails here with ClassCastException, at
        // attach time rather than at the first PDF tap.
        if (context instanceof OnPdfClickListener)
        {
            m_listener = (OnPdfClickListener) context;
        }
        else
        {
            throw new ClassCastException(context.toString()
                    + " must implement " + OnPdfClickListener.class.getName());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.wp_apt_avs_notes_fragment, container, false);

        m_scrollView = view.findViewById(R.id.wp_PastAppointment_Parent);
        m_visitTypeView = view.findViewById(R.id.wp_PastAppointment_VisitType);
        m_dateView = view.findViewById(R.id.wp_PastAppointment_Date);
        m_providerNameView = view.findViewById(R.id.wp_PastAppointment_ProviderName);
        m_departmentNameView = view.findViewById(R.id.wp_PastAppointment_DepartmentName);
        m_visitSummaryLayout = view.findViewById(R.id.wp_PastAppointment_VisitSummary);

        // Get data from bundle
        Bundle args = getArguments();
        // Without the key, m_appointment keeps its current value, which is null on a fresh
        // instance.
        if(args != null && args.containsKey("epic.mychart.android.library.appointments$appointment"))
        {
            m_appointment = args.getParcelable("epic.mychart.android.library.appointments$appointment");
        }

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if(theme != null)
        {
            // The same branded background goes on both the root and the scroll view; with no
            // theme, the layout's own colors stay.
            view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            m_scrollView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        m_externalIconView = view.findViewById(R.id.wp_PastAppointment_ExtIcon);
        m_externalOrgView = view.findViewById(R.id.wp_PastAppointment_ExtOrg);
        return view;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        m_listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        populateViews();
    }

    /*
     *  Handles populating the views from the model data
     */
    private void populateViews()
    {
        Context context = getContext();
        // getContext is null when the fragment is not attached; either missing piece hides all the
        // content rather than filling it partly.
        if(m_appointment == null || context == null)
        {
            m_scrollView.setVisibility(View.GONE);
            return;
        }

        m_scrollView.setVisibility(View.VISIBLE);

        String visitType;
        // Admissions take visit type and department from their admission fields; other visits use
        // getVisitType and the provider.
        if (m_appointment.isAdmission())
        {
            visitType = m_appointment.getAdmissionVisitType().getText(context);
        }
        else
        {
            visitType = m_appointment.getVisitType().getText(context);
        }
        ViewTextUtil.setText(m_visitTypeView, visitType);

        Provider provider = m_appointment.getProvider();
        // A missing provider gives empty provider and department names instead of a null
        // dereference.
        String providerName = provider != null ? provider.getName() : "";
        ViewTextUtil.setText(m_providerNameView, providerName);

        String departmentName;
        if (m_appointment.isAdmission())
        {
            departmentName = m_appointment.getAdmissionDepartmentName();
        }
        else
        {
            departmentName = provider != null ? provider.getDepartmentName() : "";
        }
        ViewTextUtil.setText(m_departmentNameView, departmentName);

        // For admissions the string builds up to two lines: with both dates it is the admission
        // text, a newline, then the discharge text; with only a discharge date it is just the
        // discharge text, because the newline follows only non-blank text.
        String dateString = "";
        if (m_appointment.isAdmission())
        {
            if (m_appointment.getAdmissionDate() != null)
            {
                String admissionDay = DateUtil.formatDate(context, m_appointment.getAdmissionDate(), DateUtil.DateFormatType.LONG);
                dateString += context.getString(R.string.wp_appointment_admission_date_string, admissionDay);
            }
            if (m_appointment.getDischargeDate() != null)
            {
                if (!StringUtils.isNullOrWhiteSpace(dateString))
                {
                    dateString += "\n";
                }
                String dischargeDay = DateUtil.formatDate(context, m_appointment.getDischargeDate(), DateUtil.DateFormatType.LONG);
                dateString += context.getString(R.string.wp_appointment_discharged_date_string, dischargeDay);
            }
        }
        else
        {
            // A visit with no time shows only the LONG date; otherwise MEDIUM_DATE_AND_TIME shows
            // both the date and the time of the adjusted date-time.
            DateUtil.DateFormatType dateFormatType = (m_appointment.isTimeNull() ? DateUtil.DateFormatType.LONG : DateUtil.DateFormatType.MEDIUM_DATE_AND_TIME);
            dateString = DateUtil.formatDate(context, m_appointment.getAdjustedDateTime(), dateFormatType);
        }
        ViewTextUtil.setText(m_dateView, dateString);

        // External organization rows show only when the H2G feature is on and the primary
        // organization is external; getPrimaryOrganizationInfo is used here without a null check.
        if(Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED)
                && m_appointment.getPrimaryOrganizationInfo().isExternal())
        {
            List<OrganizationInfo> orgs = m_appointment.getOrganizations();
            // When the list is null in this case, neither branch sets the visibility of the
            // external views, so they keep the visibility set in the layout.
            if(orgs != null)
            {
                m_externalIconView.setVisibility(View.VISIBLE);
                m_externalOrgView.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                // Names are joined with newlines and no trailing one; for example, organizations A
                // and B give A, a newline, then B.
                for(int i = 0; i < orgs.size(); i++)
                {
                    sb.append(orgs.get(i).getOrganizationName());
                    if (i != orgs.size() - 1)
                    {
                        sb.append("\n");
                    }
                }

                m_externalOrgView.setText(sb.toString());
                CommunityUtil.loadOrganizationImage(getContext(), m_appointment.getPrimaryOrganizationInfo(), m_externalIconView);
            }
        }
        else
        {
            m_externalIconView.setVisibility(View.GONE);
            m_externalOrgView.setVisibility(View.GONE);
        }

        // Styling
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if(theme != null)
        {
            m_visitTypeView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            m_providerNameView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }

        // Configure visit details based on type
        if (!shouldShowSections(m_appointment))
        {
            addSeeWebsiteItem(m_visitSummaryLayout);
        }
        // If AVS pdfs exist and should be shown, do that
        else if(m_appointment.getAvsPdfs() != null && m_appointment.getAvsPdfs().size() > 0)
        {
            addAvsPdfs();
        }
        // Else show sections
        else
        {
            addVisitSections();
        }
    }

    private void addVisitSections()
    {
        Activity activity = getActivity();
        if (activity == null)
        {
            return;
        }
        LayoutInflater inflater = activity.getLayoutInflater();

        // Sections are added in the order getSections returns them; a section type without a case
        // in the switch adds nothing.
        for (PastAppointment.SectionType section : m_appointment.getSections())
        {
            switch (section) {
                case Vitals:
                    addVitals(inflater, m_visitSummaryLayout);
                    break;
                case ReasonForVisit:
                    List<String> reasons = m_appointment.getReasonsForVisit();
                    // getQuantityString picks singular or plural header text from the list size,
                    // so each of these lists must be non-null.
                    String header = getResources().getQuantityString(R.plurals.wp_pastappointment_reasons, reasons.size());
                    addListSection(inflater, m_visitSummaryLayout, header, reasons);
                    break;
                case Diagnosis:
                    List<String> diagnosis = m_appointment.getDiagnoses();
                    header = getResources().getQuantityString(R.plurals.wp_pastappointment_diagnosis, diagnosis.size());
                    addListSection(inflater, m_visitSummaryLayout, header, diagnosis);
                    break;
                case Medications:
                    List<Medication> medications = m_appointment.getMedications();
                    header = getResources().getQuantityString(R.plurals.wp_pastappointment_medications, medications.size());
                    addMedications(inflater, m_visitSummaryLayout, header, medications);
                    break;
                case FollowUp:
                    header = getString(R.string.wp_pastappointment_followupinstructions);
                    String followUp = m_appointment.getFollowUpInstructions();
                    addSimpleSection(inflater, m_visitSummaryLayout, header, followUp);
                    break;
                case PatientInstructions:
                    header = getString(R.string.wp_pastappointment_patientinstructions);
                    // The patient instructions section shows the surgical case description.
                    String instructions = m_appointment.getSurgicalCaseDescription();
                    addSimpleSection(inflater, m_visitSummaryLayout, header, instructions);
                    break;
            }
        }
    }
    /*
     *  Creates and handles adding all the AVS pdfs to their section
     */
    private void addAvsPdfs()
    {
        Activity activity = getActivity();
        if(activity == null)
        {
            return;
        }
        // Loaded and passed to colorifyDrawable once, then the same drawable is shared by every
        // PDF row.
        Drawable arrowImage = ContextCompat.getDrawable(getActivity(), R.drawable.wp_icon_statements);
        UiUtil.colorifyDrawable(getContext(), arrowImage);
        LayoutInflater inflater = activity.getLayoutInflater();
        List<AvsPdf> avsPdfs = m_appointment.getAvsPdfs();
        for(int i = 0; i < avsPdfs.size(); i++)
        {
            // The index is copied into a final local so each anonymous listener reports its own
            // row; for example, the third PDF reports 2.
            final int index = i;
            AvsPdf pdf = avsPdfs.get(i);
            // A null title hides the section header, so each PDF row shows only pdf.toString() and
            // the icon.
            addClickableSection(inflater, m_visitSummaryLayout, null, pdf.toString(), arrowImage, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    m_listener.onPdfClicked(index);
                }
            });
        }
    }

    private boolean shouldShowSections(PastAppointment apt)
    {
        //If there are AVS pdfs, they should be shown
        if (apt.getAvsPdfs() != null && apt.getAvsPdfs().size() > 0)
            return true;

        return !apt.isRestricted() && !apt.isSurgeryVisit() && !apt.isAdmission();
    }

    private void addSeeWebsiteItem(ViewGroup parent)
    {
        Activity activity = getActivity();
        if(activity == null)
        {
            return;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        // Uses the same detail-item layout as list entries, filled with the see-website text.
        TextView textView = (TextView)inflater.inflate(R.layout.wp_apt_past_detail_item, parent, false);
        textView.setText(R.string.wp_pastappointment_seewebsite);
        parent.addView(textView);
    }

    private void addSimpleSection(LayoutInflater inflater, ViewGroup parent, String sectionTitle, String sectionContent)
    {
        // sectionContent must be non-null, because addDetailItem reads its length; an empty string
        // shows the no-data text.
        addClickableSection(inflater, parent, sectionTitle, sectionContent, null, null);
    }

    private void addClickableSection(LayoutInflater inflater,
                                     ViewGroup parent,
                                     String sectionTitle,
                                     String sectionContent,
                                     Drawable rightImage,
                                     View.OnClickListener onClickListener)
    {
        LinearLayout sectionContainer = addSectionContainer(inflater, parent, sectionTitle, rightImage);
        sectionContainer.setOnClickListener(onClickListener);

        addDetailItem(inflater, sectionContainer, sectionContent);
    }

    private void addListSection(LayoutInflater inflater, ViewGroup parent, String sectionTitle, List<?> sectionContent)
    {
        LinearLayout sectionContainer = addSectionContainer(inflater, parent, sectionTitle, (Drawable)null);
        int contentSize = sectionContent.size();
        // An empty list gets a single no-data row; otherwise a separator goes before every item
        // after the first, even one then skipped as blank, so a list of A, a blank item and B
        // gives A, separator, separator, B.
        if(contentSize > 0)
        {
            for (int i = 0; i < contentSize; i++) {
                if (i != 0) {
                    View separator = inflater.inflate(R.layout.wp_thin_separator, parent, false);
                    sectionContainer.addView(separator);
                }
                Object item = sectionContent.get(i);

                String itemToAdd = item.toString();
                if (StringUtils.isNullOrWhiteSpace(itemToAdd)) {
                    continue;
                }
                addDetailItem(inflater, sectionContainer, itemToAdd);
            }
        }
        else
        {
            addDetailItem(inflater, sectionContainer, "");
        }
    }

    private void addDetailItem(LayoutInflater inflater, LinearLayout container, String itemText)
    {
        TextView textView = (TextView) inflater.inflate(R.layout.wp_apt_past_detail_item, container, false);
        // Empty text shows the shared no-data string in the muted vital-label color; itemText must
        // not be null.
        if (itemText.length() > 0)
        {
            textView.setText(itemText);
        }
        else
        {
            textView.setText(R.string.wp_pastappointment_nodata);
            textView.setTextColor(UiUtil2.getResourceColor(getResources(), R.color.wp_PastAppointments_VitalLabelsTextColor));
        }

        container.addView(textView);
    }

    private LinearLayout addSectionContainer(LayoutInflater inflater,
                                             ViewGroup parent,
                                             String sectionTitle,
                                             Drawable rightImage)
    {
        // Inflated without attaching so the header and icon can be set first; the inner container
        // it returns is where callers add rows.
        View sectionView = inflater.inflate(R.layout.wp_apt_past_appointment_section, parent, false);
        TextView sectionHeader = sectionView.findViewById(R.id.PastAppointment_SectionHeader);
        if(sectionTitle != null)
        {
            sectionHeader.setText(sectionTitle);
        }
        else
        {
            sectionHeader.setVisibility(View.GONE);
        }

        ImageView iconView = sectionView.findViewById(R.id.wp_item_image);
        if(rightImage != null)
        {
            iconView.setImageDrawable(rightImage);
        }
        else
        {
            iconView.setVisibility(View.GONE);
        }

        // Styling
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if(theme != null)
        {
            sectionHeader.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }

        parent.addView(sectionView);
        return sectionView.findViewById(R.id.wp_appointment_detail_item_container);
    }

    private void addVitals(LayoutInflater inflater, ViewGroup parent)
    {
        Vitals vitals = m_appointment.getVitals();
        // Unlike the other sections, this passes parent as the root, so the layout is attached at
        // once and the returned view is parent itself; the lookups below search all of parent.
        View vitalsFragment = inflater.inflate(R.layout.wp_apt_pastappointment_vitals, parent);
        TextView vitalsHeader = vitalsFragment.findViewById(R.id.wp_appointment_past_vitals_header);
        // The header wording follows vitals.getCount() through plurals; vitals must be non-null.
        vitalsHeader.setText(getResources().getQuantityString(R.plurals.wp_pastappointment_vitals, vitals.getCount()));
        TextView vitalsNoDataTextView = vitalsFragment.findViewById(R.id.PastAppointment_VitalsNoData);
        View vitalsContent = vitalsFragment.findViewById(R.id.PastAppointment_Vitals);
        TextView vitalsBPTextView = vitalsFragment.findViewById(R.id.PastAppointment_BPText);
        TextView vitalsPulseTextView = vitalsFragment.findViewById(R.id.PastAppointment_PulseText);
        TextView vitalsTempTextView = vitalsFragment.findViewById(R.id.PastAppointment_TempText);
        TextView vitalsRespTextView = vitalsFragment.findViewById(R.id.PastAppointment_RespirationText);
        TextView vitalsHeightTextView = vitalsFragment.findViewById(R.id.PastAppointment_HeightText);
        TextView vitalsWeightTextView = vitalsFragment.findViewById(R.id.PastAppointment_WeightText);

        // With no data, the readings block is hidden and the no-data text keeps its layout
        // visibility, with only its color changed.
        if (vitals.hasData())
        {
            vitalsNoDataTextView.setVisibility(View.GONE);
            vitalsContent.setVisibility(View.VISIBLE);
            vitalsBPTextView.setText(getVitalText(vitals.getBloodPressure()));
            vitalsPulseTextView.setText(getVitalText(vitals.getPulse()));
            // The temperature is formatted first, so getVitalText checks the formatted string for
            // blankness.
            String transformedTemp = TemperatureUtil.formatTemperature(vitals.getTemperature());
            vitalsTempTextView.setText(getVitalText(transformedTemp));
            vitalsRespTextView.setText(getVitalText(vitals.getRespiration()));
            vitalsHeightTextView.setText(getVitalText(vitals.getHeight()));
            vitalsWeightTextView.setText(getVitalText(vitals.getWeight()));
        }
        else {
            vitalsContent.setVisibility(View.GONE);
            vitalsNoDataTextView.setTextColor(UiUtil2.getResourceColor(getResources(), R.color.wp_PastAppointments_VitalLabelsTextColor));
        }

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if(theme != null)
        {
            vitalsContent.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            vitalsHeader.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }
    }

    private String getVitalText(String vitalValue)
    {
        // Null or blank readings show the no-reading text, so each of the six fields always shows
        // some text.
        if(StringUtils.isNullOrWhiteSpace(vitalValue))
        {
            return getContext().getString(R.string.wp_pastappointment_vital_noreading);
        }

        return vitalValue;
    }

    private void addMedications(LayoutInflater inflater,
                                ViewGroup parent,
                                String sectionTitle,
                                List<Medication> medications)
    {
        // Without the MEDSREVIEW attribute for the current local user, the whole section, header
        // included, is left out.
        if(!Session.hasPatientAttributeAt("MEDSREVIEW", Session.getLocalUserIndex()))
        {
            return;
        }

        // The warning layout replaces the plain list only when at least one medication is marked
        // as a duplicate.
        boolean duplicateMedications = hasDuplicateMedications(medications);
        if(!duplicateMedications)
        {
            addListSection(inflater, parent, sectionTitle, medications);
            return;
        }

        View sectionView = inflater.inflate(R.layout.wp_apt_past_medications, parent, false);
        TextView sectionHeader = sectionView.findViewById(R.id.PastAppointment_MedicationsHeader);
        sectionHeader.setText(sectionTitle);
        parent.addView(sectionView);

        TextView warningsHolder = sectionView.findViewById(R.id.wp_pastappointment_warningsholder);
        warningsHolder.setText(R.string.wp_pastappointment_duplicatemedswarning);

        LinearLayout medLayout = sectionView.findViewById(R.id.wp_appointment_meds_item_container);
        for (int i = 0; i < medications.size(); i++)
        {
            if (i != 0) {
                View separator = inflater.inflate(R.layout.wp_thin_separator, parent, false);
                medLayout.addView(separator);
            }

            Medication med = medications.get(i);
            String medToAdd = med.toString();
            // Non-empty duplicates get the warning row layout; an empty medication string goes to
            // addDetailItem and shows the no-data text, even when it is a duplicate.
            if (med.isDuplicate() && medToAdd.length() > 0)
            {
                View medRow = inflater.inflate(R.layout.wp_apt_past_detail_item_warning, medLayout, false);
                TextView medName = medRow.findViewById(R.id.wp_PastAppointment_Section_Item_Warning_Text);
                medName.setText(medToAdd);

                medLayout.addView(medRow);
            }
            else
            {
                addDetailItem(inflater, medLayout, medToAdd);
            }
        }

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if(theme != null)
        {
            sectionHeader.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }
    }

    private boolean hasDuplicateMedications(List<Medication> meds)
    {
        // Returns at the first duplicate found; an empty list gives false.
        for(Medication med: meds)
        {
            if(med.isDuplicate())
            {
                return true;
            }
        }
        return false;
    }
}
