/*
 * Decides from an Appointment's flags and session permissions which parts of an appointment screen
 * apply, and builds the localized text for them: start, arrival and expected times with an
 * optional time-zone name, durations, eCheckin titles and details, wait-list offer status and
 * expiry text, and alert and dialog strings. Every method is static and the class keeps no fields,
 * so results depend only on the arguments plus session state read through Session, WebSessionUtil,
 * TelemedicineUtil and CustomStrings. Many methods build on each other: getArrivalTimeText relies
 * on shouldShowTimeDetail, getDurationText on hasDurationToDisplay, getTimeDisplayText and
 * getExpectedTimeText on getTimeAndZoneText, and the group eCheckin checks on isECheckinEligible.
 * Times are formatted in the appointment's zone, and a zone name is added only when the zone being
 * checked differs from the device default.
 */
package epic.mychart.android.library.appointments.DisplayManagers;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.AutoWaitListAppointment;
import epic.mychart.android.library.appointments.Models.ECheckInStep;
import epic.mychart.android.library.appointments.Models.JustScheduledDetails;
import epic.mychart.android.library.appointments.Models.Offer;
import epic.mychart.android.library.appointments.Models.RespondingMyChartUser;
import epic.mychart.android.library.appointments.Models.WaitListEntry;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.customobjects.AlertMessage;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.telemedicine.TelemedicineUtil;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.DateUtil.DateFormatType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.UiUtil2;
import epic.mychart.android.library.webapp.WebSessionUtil;

import java.util.Date;
import java.util.TimeZone;

/**
 * Display helpers for appointment and offer details.
 */
public final class AppointmentDisplayHelper {

  // region Time Display

  public static boolean isStandardVisit(@Nullable Appointment appt) {
    // True only for a non-null appointment that is neither on-demand nor an e-visit, has no
    // component appointments, and whose visit category is not UpcomingED. The ED test reads
    // getVisitCategory directly rather than calling isUpcomingEd.
    return appt != null && !appt.isOnDemand() && !appt.hasComponentAppointments() && appt.getVisitCategory() != Appointment.VisitCategory.UpcomingED && !appt.isEVisit();
  }

  public static boolean shouldShowTimeDetail(@Nullable Appointment appt) {
    //The Time Detail (i.e. arrival/join time) is only shown if all of the following are true:
    // 1. The visit is NOT a surgery visit, OA_TBD, EVisit, on-demand, admission, upcoming ED or in-progress visit,
    //    and its visit time is not hidden, AND:
    //    2. The visit HAS an arrival time, AND
    //    3. EITHER:
    //       4. The arrival time differs from the adjusted time, OR:
    //       5. The arrival window is visible

    if (appt == null || appt.getArrivalDateTime() == null || appt.isSurgeryVisit() || appt.isTimeTbdShown() ||appt.isOnDemand() || appt.isEVisit() || appt.isAdmissionVisit() || appt.isUpcomingEd() || appt.isInProgress() || appt.shouldHideVisitTime()) {
      return false;
    }

    // Reaching this point means arrivalDateTime is non-null, so the equals call below cannot
    // throw. A null adjusted time counts as different, which lets the detail show.
    Date adjustedTime = appt.getAdjustedDateTime();
    Date arrivalDateTime = appt.getArrivalDateTime();

    // Date.equals compares exact instants. For example, an arrival of 9:45 and an adjusted start
    // of 10:00 returns true even with no arrival window; equal times need a visible window.
    return appt.isArrivalWindowVisible() || !arrivalDateTime.equals(adjustedTime);
  }

  /**
   * A null adjusted date/time returns false, so only appointments with a concrete start instant
   * count as scheduled.
   */
  public static boolean hasScheduledTime(@Nullable Appointment appt) {
    return appt != null && !appt.isOnDemand() && !appt.isEVisit()
        && appt.getAdjustedDateTime() != null;
  }

  /**
   * Only virtual, telemedicine and e-visit appointments are excluded here. On-demand visits still
   * pass.
   */
  public static boolean isScheduledVisit(@Nullable Appointment appt) {
    return (appt != null
        && !appt.isVirtualVisit()
        && !appt.isTelemedicine()
        && !appt.isEVisit());
  }

  public static boolean isNotOnDemandOrEVisit(@Nullable Appointment appointment) {
    // The single & evaluates both isOnDemand and isEVisit every time. The result matches the &&
    // form because neither operand has a side effect used here.
    return appointment != null && (!appointment.isOnDemand() & !appointment.isEVisit());
  }

  /**
   * The appointment has no null check, so callers must pass a non-null value. The check passes
   * only for telemedicine. When an active organization is involved, telehealth must also be
   * available through TelemedicineUtil. Last, the appointment must report hasFdiId.
   */
  public static boolean isVirtualVisitReady(Appointment appointment) {
    if (!appointment.isTelemedicine()) {
      return false;
    }
    if (appointment.hasActiveOrganization() && !TelemedicineUtil.isTelehealthAvailable()) {
      return false;
    }
    return appointment.hasFdiId();
  }

  /**
   * Returns the text to show as the time display for an appointment,
   * with its time zone appended when one is shown.
   *
   * @param context The context from which to retrieve string resources
   * @return time display text for the appointment
   */
  public static CharSequence getTimeDisplayText(@NonNull Context context, @NonNull Appointment appointment) {
    // The time and the zone name come as one pair from getTimeAndZoneText, so the two strings stay
    // consistent with each other.
    Pair<String, String> timeAndZoneText = getTimeAndZoneText(context, appointment);

    // An empty second element means the zone matched the device default, could not be resolved, or
    // the visit has special text such as on-demand or TBD. The bare time is returned in that case.
    // Otherwise the combining resource joins the two, for example a formatted time with its zone
    // display name.
    if (timeAndZoneText.second.length() == 0) {
      return timeAndZoneText.first;
    }

    return context.getString(R.string.wp_futureappointmenttime_timetimezone, timeAndZoneText.first, timeAndZoneText.second);
  }
  // endregion

  // region Time Label & Joined Display

  public static boolean hasDurationToDisplay(@NonNull Appointment appt) {
    // Every condition must hold. A visible arrival window or a hidden visit time suppresses the
    // duration, and a duration of zero or less never displays. getDurationText depends on this to
    // guarantee a positive minute count.
    return !appt.isAdmissionVisit()
        && !appt.isUpcomingEd()
        && appt.getCanDisplayDuration()
        && !appt.isOnDemand()
        && !appt.isEVisit()
        && !appt.isSurgeryVisit()
        && !appt.isArrivalWindowVisible()
        && !appt.shouldHideVisitTime()
        && appt.getDurationMinutes() > 0;
  }
  // endregion

  // region Contact Section
  public static boolean hasAnyPhoneNumber(@NonNull Appointment appt) {
    // Telemedicine and e-visit parents report no phone number, even if a component would have one.
    if (appt.isTelemedicine() || appt.isEVisit()) {
      return false;
    }

    // For grouped appointments only the components are checked: the first component with a number
    // returns true, and the parent's own key is ignored.
    if (appt.hasComponentAppointments()) {
      for (Appointment componentAppt : appt.getComponentAppointments()) {
        if (hasPhoneNumber(componentAppt)) {
          return true;
        }
      }
      return false;
    } else {
      return hasPhoneNumber(appt);
    }
  }

  public static boolean hasPhoneNumber(@NonNull Appointment appt) {
    // Whether a number is present is judged by getBarcodeKey being non-blank, after ruling out
    // telemedicine and e-visits.
    return !appt.isTelemedicine() && !appt.isEVisit() && !StringUtils.isNullOrWhiteSpace(appt.getBarcodeKey());
  }
  // endregion

  // region Location
  public static boolean hasVisitLocation(@NonNull Appointment appt) {
    // The location name comes from the appointment's own getDepartmentOrProviderName, not the
    // static helper of the same name below. A blank name means no location.
    return appt != null
        && !appt.isTelemedicine()
        && !appt.isEVisit()
        && !StringUtils.isNullOrWhiteSpace(appt.getDepartmentOrProviderName());
  }

  /**
   * Virtual and telemedicine visits return null, and so does an appointment without a department.
   */
  public static String getDepartmentName(@NonNull Appointment appt) {
    if (appt.isVirtualVisit() || appt.isTelemedicine()) {
      return null;
    }

    final Department department = appt.getDepartment();
    return department == null ? null : department.getName();
  }

  /**
   * Follows the same null rules as getDepartmentName but reads the department's address.
   */
  public static String getDepartmentAddress(@NonNull Appointment appt) {
    if (appt.isVirtualVisit() || appt.isTelemedicine()) {
      return null;
    }

    final Department department = appt.getDepartment();
    return department == null ? null : department.getAddress();
  }

  /**
   * Tries two sources in order: the department's display name, then the provider's
   * getDepartmentAddress. Blank values are skipped. For example, a department display name of only
   * spaces falls through to the provider value.
   */
  public static String getDepartmentOrProviderName(final @NonNull Appointment appt) {
    String departmentName = null;

    if (appt.isVirtualVisit() || appt.isTelemedicine()) {
      return null;
    }
    else {
      final Department department = appt.getDepartment();
      departmentName = department == null ? null : department.getDisplayName();

      if (!StringUtils.isNullOrWhiteSpace(departmentName)) {
        return departmentName;
      }

      final Provider provider = appt.getProvider();
      departmentName = provider == null ? null : provider.getDepartmentAddress();

      if (!StringUtils.isNullOrWhiteSpace(departmentName)) {
        return departmentName;
      }
    }

    // Reached when both the department and the provider give null or blank text.
    return null;
  }

  /**
   * Returns a value only for in-person admission visits. getLocation() is dereferenced without a
   * null check, so it must be non-null for such visits.
   */
  public static String getAdmissionLocationName(@NonNull Appointment appt) {
    if (!appt.isAdmissionVisit()) {
      return null;
    }
    if (appt.isVirtualVisit() || appt.isTelemedicine()) {
      return null;
    }
    return appt.getLocation().getName();
  }
  // endregion

  // region Fast Pass
  /** The reason an e-visit was started, or for other visits the place of the stay. */
  public static String getEVisitReason(@NonNull Appointment appt) {
    // A non-blank e-visit reason wins. Otherwise the admission location is used, which is null for
    // any visit that is not an in-person admission.
    if (appt.getEVisit() != null && !StringUtils.isNullOrWhiteSpace(appt.getEVisit().getReasonForVisit())) {
      return appt.getEVisit().getReasonForVisit();
    }
    return getAdmissionLocationName(appt);
  }

  public static boolean isFastPassEligible(@NonNull Appointment appt) {
    // All six conditions must hold: the visit is unviewed, its clinical information flag is set,
    // it is not canceled, no-show or left without being seen, and the session may view its
    // admission or details per canViewAdmissionsOrDetails.
    final boolean canShowFastPass
        = appt.isNotViewed()
        && appt.isClinicalInformationAvailableFlag()
        && !appt.isCanceled()
        && !appt.isNoShow()
        && !appt.isLeftWithoutSeen()
        && canViewAdmissionsOrDetails(appt);

    return canShowFastPass;
  }
  //endregion

  //region Arrival and Video Visit Buttons
  /** A visit the patient has not looked at yet is marked as new. */
  public static boolean shouldShowIndicator(@NonNull Appointment appt) {
    return appt.isNotViewed();
  }

  /** For a past visit's cell: whether the visit has a summary (its clinical information or an AVS) to open. */
  public static boolean canReschedule(@NonNull Appointment appt) {
    return appt.isClinicalInformationAvailableFlag() || appt.hasMoAvs();
  }

  /** For a past visit's cell: whether the visit has notes to open. */
  public static boolean canCancel(@NonNull Appointment appt) {
    return appt.isClinicalNoteAvailable();
  }

  public static boolean hasArrivalInfo(@NonNull Appointment appt) {
    // Visits with an active organization and e-visits never have arrival info. Otherwise either
    // user-initiated arrival is allowed, or the self-arrival mechanism is nonzero and the arrival
    // status is something other than DEFAULT. For example, a nonzero mechanism with a DEFAULT
    // status still gives false.
    return !appt.hasActiveOrganization()
        && !appt.isEVisit()
        && (appt.isUserInitiatedArrivalAllowed()
        || (appt.getSelfArrivalMechanism() != 0
        && appt.getArrivalStatus() != Appointment.ArrivalStatus.DEFAULT));
  }

  public static boolean canViewAdmissionsOrDetails(@NonNull Appointment appt) {
    // Unpacks the three appointment flags so the boolean overload can also be used where no
    // Appointment object exists.
    return canViewAdmissionsOrDetails
            (appt.isAdmissionVisit(), appt.isClinicalInformationAvailableFlag(), appt.hasActiveOrganization());
  }

  public static boolean canViewAdmissionsOrDetails(boolean isAdmissionVisit, boolean clinicalInformationAvailable, boolean hasActiveOrganization) {
    // Admission visits depend only on the ADMISSIONS patient attribute. Other visits pass if the
    // visit summary is viewable or the patient has APPTDETAILS. For example, a non-admission visit
    // with no clinical information and no active organization still passes when APPTDETAILS is
    // present.
    return isAdmissionVisit
            ? Session.hasCurrentPatientAttribute("ADMISSIONS")
            : canViewVisitSummary(clinicalInformationAvailable, hasActiveOrganization) || Session.hasCurrentPatientAttribute("APPTDETAILS");
  }

  public static boolean canViewVisitSummary(boolean isVisitSummaryAvailable, boolean isVisitSummaryVisibleAlways) {
    // The caller passes hasActiveOrganization as the second argument, so an active organization
    // makes the summary viewable by itself. Because && binds tighter than ||, in every other case
    // the summary must be available and the VISITSUMMARY attribute present.
    return isVisitSummaryVisibleAlways
            || isVisitSummaryAvailable && Session.hasCurrentPatientAttribute("VISITSUMMARY");
  }

  public static boolean isVideoVisitAvailable(@NonNull Appointment appt) {
    // All four must hold: the clinical information flag, the cancel-request-sent flag, an enabled
    // web app in the session, and either viewable details or an active organization.
    final boolean canCheckInVideoVisit
        = appt.isClinicalInformationAvailableFlag()
        && appt.isCancelRequestSent()
        && Session.isWebAppEnabled()
        && (canViewAdmissionsOrDetails(appt) || appt.hasActiveOrganization());
    return canCheckInVideoVisit;
  }

  public static boolean canJoinVideoVisit(@NonNull Appointment appointment) {
    // Adds the appointment's own canJoinVideoVisit flag to the readiness checks in
    // isVirtualVisitReady. Both must be true.
    return isVirtualVisitReady(appointment) && appointment.canJoinVideoVisit();
  }

  public static boolean hasECheckinStepsPending(@NonNull Appointment appt) {
    // A null or empty step list means nothing is pending.
    if (appt.getECheckInSteps() == null || appt.getECheckInSteps().isEmpty()) {
      return false;
    }

    // Any matching step returns false wherever it sits in the list. The comparison ignores case,
    // and getId() must be non-null for every step visited.
    for (ECheckInStep step : appt.getECheckInSteps()) {
      // A step with ID "7" means no steps are pending.
      if (step.getId().equalsIgnoreCase("7")) {
        return false;
      }
    }

    // A non-empty list with no matching step counts as pending.
    return true;
  }

  public static boolean hasIncompleteChildECheckin(@NonNull Appointment appt) {
    // getComponentAppointments() is iterated directly, so it must return a non-null collection.
    // Returns true when some eligible component has not reached Completed.
    for (Appointment child : appt.getComponentAppointments()) {
      if (isECheckinEligible(child) && child.getECheckInStatus() != Appointment.ECheckInStatus.Completed) {
        return true;
      }
    }

    return false;
  }

  public static boolean isECheckinEligible(@NonNull Appointment appt) {
    // Checks run from cheapest gate to appointment state. With an active organization, the 2018
    // MO_HAPPYTOGETHER feature is required; mobile-optimized web must be enabled; without an
    // active organization the ECHECKIN attribute is required. The status switch comes last.
    if (appt.hasActiveOrganization() && !Session.hasFeature2018(AuthenticateResponse.Available2018Features.MO_HAPPYTOGETHER)) {
      return false;
    }

    // Is mobile-optimized web enabled?
    if (!WebSessionUtil.isMobileOptimizedWebEnabled()) {
      return false;
    }

    if (!appt.hasActiveOrganization()) {
      // If no active organization, check to see if the user has access to eCheckin.
      if (!Session.hasCurrentPatientAttribute("ECHECKIN")) {
        return false;
      }
    }

    // NotStarted, InProgress and Completed are eligible, so a finished eCheckin still counts. Any
    // other status value returns false. A null status would throw NullPointerException, since Java
    // cannot switch on a null enum.
    switch (appt.getECheckInStatus()) {
      case NotStarted:
      case InProgress:
      case Completed:
        return true;
      default:
        return false;
    }
  }

  /**
   * Whether the appointment, or for a grouped appointment any of its component appointments, is eligible for eCheckin.
   *
   * @return true if eCheckin is available for the appointment.
   */
  public static boolean isECheckinEligibleForGroup(@NonNull Appointment appointment) {
    // When components exist, only they decide the result; the parent's own eligibility is not
    // checked.
    if (appointment.hasComponentAppointments()) {
      return hasEligibleChildECheckin(appointment);
    }

    return AppointmentDisplayHelper.isECheckinEligible(appointment);
  }

  public static boolean hasEligibleChildECheckin(@NonNull Appointment appt) {
    // Returns true at the first eligible component, and false for an empty list.
    for (Appointment child : appt.getComponentAppointments()) {
      if (isECheckinEligible(child)) {
        return true;
      }
    }

    return false;
  }
  // endregion

  public static String getECheckinDetailsText(@NonNull Context context, @NonNull Appointment appt) {
    // The configured custom string is used unless it is blank, the visit has an active
    // organization, or it is an in-progress upcoming ED visit. In those cases the built-in
    // resource is filled with the title from getECheckinTitle.
    String detailsText = CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN_COMPLETE_DETAILS);
    if (StringUtils.isNullOrWhiteSpace(detailsText) || appt.hasActiveOrganization() || (appt.isUpcomingEd() && appt.isInProgress())) {
      detailsText = context.getString(R.string.wp_future_appointment_echeckin_complete_details_message, getECheckinTitle(context, appt));
    }
    return detailsText;
  }

  public static String getECheckinTitle(@NonNull Context context, @NonNull Appointment appt) {
    // Checks run in order, and the first match wins: e-visit, admission, in-progress upcoming ED,
    // and then the general eCheckin custom string.
    if (appt.isEVisit()) {
      return CustomStrings.getString(context, CustomStrings.StringType.EVISIT_TITLE);
    } else if (appt.isAdmissionVisit()) {
      return CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN_FOR_INPATIENT);
    } else if (appt.isUpcomingEd() && appt.isInProgress()) {
      return CustomStrings.getString(context, CustomStrings.StringType.ED_SELF_REGISTRATION);
    } else {
      return CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN);
    }
  }

  public static String getECheckinHeader(@NonNull Context context, @NonNull Appointment appt) {
    // The e-visit branch ignores the custom header and uses the e-visit section title. An
    // in-progress upcoming ED visit always gets the formatted self-registration header. Otherwise
    // the custom ECHECKIN_COMPLETE text is kept unless it is blank.
    String headerText = CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN_COMPLETE);
    if (appt.isEVisit()) {
      headerText = getEVisitSectionTitle(context, appt);
    } else if (appt.isUpcomingEd() && appt.isInProgress()) {
      headerText = context.getString(R.string.wp_future_appointment_echeckin_complete_detail_header, CustomStrings.getString(context, CustomStrings.StringType.ED_SELF_REGISTRATION));
    } else if (StringUtils.isNullOrWhiteSpace(headerText)) {
      headerText = context.getString(R.string.wp_future_appointment_echeckin_complete_detail_header, CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN));
    }
    return headerText;
  }

  public static String getEVisitSectionTitle(@NonNull Context context, @NonNull Appointment appt) {
    // getEVisit() is dereferenced without a null check, so call this only for e-visits. The order
    // of checks is unread response, then any response, then an assigned responsible provider, and
    // otherwise submitted.
    if (appt.getEVisit().hasUnreadResponse()) {
      return context.getString(R.string.wp_appointment_new_evisit_message_section_title);
    } else if (appt.getEVisit().hasAnyResponse()) {
      return context.getString(R.string.wp_appointment_evisit_has_read_response);
    } else if (appt.getEVisit().hasResponsibleProvider()) {
      return context.getString(R.string.wp_appointment_evisit_under_review_section_title);
    } else {
      return context.getString(R.string.wp_appointment_evisit_submitted_section_title);
    }
  }

  @Nullable
  public static DisplayText getDurationText(@NonNull Appointment appt) {
    if (!AppointmentDisplayHelper.hasDurationToDisplay(appt)) {
      return null;
    }

    // Splits the total into whole hours and leftover minutes. For example, 90 gives 1 and 30
    // (hours and minutes text), 120 gives 2 and 0 (hours only), and 45 gives 0 and 45 (minutes
    // only).
    final int totalMinutes = appt.getDurationMinutes();
    final int hours = totalMinutes / 60;
    final int minutes = totalMinutes % 60;

    DisplayText displayText;
    if (hours > 0 && minutes > 0) {
      // Display duration in hours and minutes if applicable.
      displayText = new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
        @Override
        public String getString(Context context) {
          Resources res = context.getResources();
          return res.getQuantityString(R.plurals.wp_appointment_duration_minutes_hours, hours, Integer.toString(hours), Integer.toString(minutes));
        }
      });
    } else if (hours > 0) {
      displayText = new DisplayText.ComputedText(new DisplayText.ComputedText.ContextStringSource() {
        @Override
        public String getString(Context context) {
          Resources res = context.getResources();
          return res.getQuantityString(R.plurals.wp_appointment_duration_hours, hours, Integer.toString(hours));
        }
      });
    } else {
      // hours is 0 here and hasDurationToDisplay guaranteed a positive total, so minutes falls in
      // the range 1 to 59.
      displayText = new DisplayText.LocalizedString(R.string.wp_appointment_duration_minutes, Integer.toString(minutes));
    }

    return displayText;
  }

  /**
   * Returns null whenever shouldShowTimeDetail is false, so callers must handle a null result.
   */
  public static String getArrivalTimeText(@NonNull Context context, @NonNull Appointment appt) {
    String arrivalOrJoinTime = null;

    if (shouldShowTimeDetail(appt)) {
      final Date arrivalTime = appt.getArrivalDateTime();
      final TimeZone appointmentTimeZone = appt.getTimeZone();

      // Follows the device's 12/24-hour setting, and formats in the appointment's own time zone.
      final DateUtil.DateFormatType timeFormat
          = DateFormat.is24HourFormat(context) ? DateUtil.DateFormatType.TIME_24 : DateUtil.DateFormatType.TIME;
      arrivalOrJoinTime = DateUtil.formatDate(context, arrivalTime, timeFormat, appointmentTimeZone);

      // Whether to add a zone is decided by the department's time zone object, while the display
      // name is built from getTimeZone() at the arrival instant. That instant matters for
      // daylight-saving names.
      if (!TimeZone.getDefault().equals(appt.getDeptTimeZoneObject())) {
        final String displayName = AppointmentService.getTimeZoneDisplayName(appointmentTimeZone, arrivalTime);

        if (!TextHelper.isNullOrEmpty(displayName)) {
          arrivalOrJoinTime = context.getString(R.string.wp_futureappointmenttime_timetimezone, arrivalOrJoinTime, displayName);
        } // else: Just show the time, no timezone, since there isn't a timezone to display
      }

      // The finished time, with any zone, is wrapped in the join-time string for telemedicine and
      // in the arrival-time string otherwise.
      arrivalOrJoinTime = context.getString(appt.isTelemedicine()
          ? R.string.wp_futureappointment_jointime
          : R.string.wp_futureappointment_arrivaltime, arrivalOrJoinTime);
    }

    return arrivalOrJoinTime;
  }

  // region Expected Time
  /**
   * Depending on the appointment type, returns the text to show as the expected time
   * for an appointment.
   *
   * @param context The context from which to retrieve string resources
   * @return expected time text for the appointment
   */
  public static String getExpectedTimeText(@NonNull Context context, @NonNull Appointment appointment) {
    // The start text is computed before the hide check, so it is built even when the method then
    // returns empty.
    CharSequence startTime = getTimeDisplayText(context, appointment);
    String homeTimeExpectedTime = "";

    // A hidden visit time gives an empty string for every visit type, admissions included.
    if (appointment.shouldHideVisitTime()) {
      return homeTimeExpectedTime;
    }

    // Without any start text, only admission visits go on. Everything else returns "".
    if (!TextHelper.isNullOrEmpty(startTime)
        || appointment.isAdmissionVisit()) {
      // Surgery, TBD, on-demand and e-visit appointments already carry their special wording from
      // getTimeAndZoneText, so that text is used unchanged.
      if (appointment.isSurgeryVisit() || appointment.isTimeTbdShown() || appointment.isOnDemand() || appointment.isEVisit()) {
        homeTimeExpectedTime = startTime.toString();
      } else if (appointment.isAdmissionVisit() && !appointment.isHovPreadmission()) {
        if (appointment.hasSurgeryTimeOfDay()) {
          String surgeryTime = appointment.getSurgeryTimeOfDay().toUpperCase();
          if (DateFormat.is24HourFormat(context)) {
            if (surgeryTime.contains("AM")) {
              homeTimeExpectedTime = context.getString(R.string.wp_futureappointment_expected_time_fuzzy_24Hour_AM);
            } else if (surgeryTime.contains("PM")) {
              homeTimeExpectedTime = context.getString(R.string.wp_futureappointment_expected_time_fuzzy_24Hour_PM);
            }
          } else {
            if (surgeryTime.contains("AM")) {
              homeTimeExpectedTime = context.getString(R.string.wp_futureappointment_expected_time_fuzzy_12Hour_AM);
            } else if (surgeryTime.contains("PM")) {
              homeTimeExpectedTime = context.getString(R.string.wp_futureappointment_expected_time_fuzzy_12Hour_PM);
            }
          }
          // Show timezone in appointment's time zone (if it differs from default timezone)
          final TimeZone timeZone = appointment.getTimeZone();
          if (!TimeZone.getDefault().equals(timeZone)) {
            final String displayName = AppointmentService.getTimeZoneDisplayName(timeZone, appointment.getAdjustedDateTime());

            if (!TextHelper.isNullOrEmpty(displayName)) {
              homeTimeExpectedTime = context.getString(R.string.wp_futureappointmenttime_timetimezone, homeTimeExpectedTime, displayName);
            }
          }
        } else {
          // Admissions without a surgery time of day fall back to the general expected-time
          // wording around the start text.
          homeTimeExpectedTime = context.getString(R.string.wp_futureappointment_expected_time, startTime);
        }
      } else if (appointment.isUpcomingEd()) {
        // Upcoming ED visits get a fixed string that does not include the start text.
        homeTimeExpectedTime = context.getString(R.string.wp_ed_visit_expected_time);
      } else if (appointment.isArrivalWindowVisible()) {
        return homeTimeExpectedTime; // No expected time when the arrival window is shown.
      } else {
        // All remaining visits wrap the start text in the start-time wording.
        homeTimeExpectedTime = context.getString(R.string.wp_futureappointmenttime_start_time, startTime);
      }
    }

    return homeTimeExpectedTime;
  }
  // endregion

  public static AlertMessage createRemoveFromWaitListErrorAlert(Context context) {
    // Pairs the generic failure title with a wait-list removal message. Each alert factory here
    // resolves its strings immediately from the given Context.
    return new AlertMessage(context.getString(R.string.wp_generic_failure_title),
        context.getString(R.string.wp_appointments_error_removing_wait_list_alert_message));
  }

  public static AlertMessage createAddToWaitListErrorAlert(Context context) {
    return new AlertMessage(context.getString(R.string.wp_generic_failure_title),
        context.getString(R.string.wp_appointments_error_adding_wait_list_alert_message));
  }

  /**
   * A plain mutable holder that createChangeAppointmentTypeDialog fills with the dialog title and
   * three action labels.
   */
  public static class ChangeAppointmentTypeText {
    public String title;
    public String rescheduleActionTitle;
    public String cancelActionTitle;
    public String goBackActionTitle;
  }

  public static ChangeAppointmentTypeText createChangeAppointmentTypeDialog(Context context) {
    ChangeAppointmentTypeText result = new ChangeAppointmentTypeText();

    result.title = context.getString(R.string.wp_appointments_change_appointment_type_alert_title);
    result.rescheduleActionTitle = context.getString(R.string.wp_appointment_change_appointment_reschedule_alert_action_title);
    result.cancelActionTitle = context.getString(R.string.wp_appointment_change_appointment_cancel_alert_action_title);
    result.goBackActionTitle = context.getString(R.string.wp_generic_go_back);

    return result;
  }

  public static AlertMessage createConfirmingErrorAlert(Context context) {
    return new AlertMessage(context.getString(R.string.wp_generic_failure_title),
        context.getString(R.string.wp_appointment_error_confirming_message));
  }

  /**
   * The minute count is put into the message as a decimal string, so the resource takes a string
   * argument, not an integer.
   */
  public static AlertMessage createVideoTooEarlyAlert(Context context, int minutesBeforeVideo) {
    return new AlertMessage(context.getString(R.string.wp_generic_failure_title),
        context.getString(R.string.wp_appointment_video_too_early, Integer.toString(minutesBeforeVideo)));
  }

  public static AlertMessage createCannotJoinVideoAlert(Context context) {
    final String title = context.getString(R.string.wp_generic_failure_title);
    // The message comes from configurable CustomStrings, not a fixed resource, unlike the video
    // failure alerts below.
    final String message = CustomStrings.getString(context, CustomStrings.StringType.CANNOT_JOIN_VIDEO_VISIT_MESSAGE);

    return new AlertMessage(title, message);
  }

  public static AlertMessage createNotAllowedToJoinVideoAlert(Context context) {
    final String title = context.getString(R.string.wp_generic_failure_title);
    final String message = CustomStrings.getString(context, CustomStrings.StringType.NOT_ALLOWED_TO_JOIN_VIDEO_VISIT_MESSAGE);

    return new AlertMessage(title, message);
  }

  public static AlertMessage createVideoInitFailedAlert(Context context) {
    final String title = context.getString(R.string.wp_generic_failure_title);
    final String message = context.getString(R.string.wp_appointment_video_initialization_failed_generic_message);

    return new AlertMessage(title, message);
  }

  public static AlertMessage createVideoConferenceFullAlert(Context context) {
    final String title = context.getString(R.string.wp_appointment_video_conference_full_title);
    final String message = context.getString(R.string.wp_appointment_video_conference_full_message);

    return new AlertMessage(title, message);
  }

  public static AlertMessage createVideoTestSucceededAlert(Context context) {
    final String title = context.getString(R.string.wp_appointment_video_test_succeeded_title);
    final String message = context.getString(R.string.wp_appointment_video_test_succeeded_message);

    return new AlertMessage(title, message);
  }

  public static boolean isOfferCompleted(@NonNull Offer offer) {
    // Active, Declined, Deleted, Expired and Unavailable all return true. Accepted counts only
    // once the wait-list entry holds a current appointment, and any other status returns false. A
    // null status would throw NullPointerException in the switch.
    switch (offer.getStatus()) {
      case Active:
      case Declined:
      case Deleted:
      case Expired:
      case Unavailable:
        return true;
      case Accepted:
        WaitListEntry waitListEntry = offer.getWaitListEntry();
        return waitListEntry != null && waitListEntry.getCurrentAppointment() != null;
      default:
        return false;
    }
  }

  public static String getOfferStatusText(@NonNull Context context, WaitListEntry waitListEntry) {
    // Returns null when the entry, its best offer or the offer status is missing. Past those
    // checks, the fallback below always makes the result non-null.
    if (waitListEntry == null) {
      return null;
    }
    Offer offer = waitListEntry.getBestOffer();
    if (offer == null) {
      return null;
    }
    Offer.OfferStatus status = offer.getStatus();
    if (status == null) {
      return null;
    }

    RespondingMyChartUser user = offer.getRespondingUser();
    String userName = user == null ? null : user.getName();

    String message = null;

    // Active, Unavailable, Deleted, and Accepted without a current appointment all leave message
    // null. The fallback after the switch then shows the unavailable text for each of them.
    switch (status) {
      case Active: // No message
        break;
      case Expired:
        message = context.getString(R.string.wp_appointment_offer_cell_expired);
        break;
      case Accepted:
        AutoWaitListAppointment appointment = waitListEntry.getCurrentAppointment();
        if (appointment == null) {
          break;
        }

        // The date and the start time are formatted separately, both in the booked appointment's
        // own time zone.
        String date = DateUtil.formatDate(context, appointment.getDateTime(), DateUtil.DateFormatType.FULL, appointment.getTimeZone());
        String startTime = DateUtil.formatDate(context, appointment.getDateTime(), DateUtil.DateFormatType.TIME, appointment.getTimeZone());

        // A blank responder name picks the variant with no user.
        if (!StringUtils.isNullOrWhiteSpace(userName)) {
          message = context.getString(R.string.wp_appointment_offer_cell_accepted, userName, date, startTime);
        } else {
          message = context.getString(R.string.wp_appointment_offer_cell_accepted_no_user, date, startTime);
        }
        break;
      case Declined:
        if (!StringUtils.isNullOrWhiteSpace(userName)) {
          message = context.getString(R.string.wp_appointment_offer_cell_declined, userName);
        } else {
          message = context.getString(R.string.wp_appointment_offer_cell_declined_no_user);
        }
        break;
      case Unavailable:
        break;
      case Deleted:
        break;
    }

    if (StringUtils.isNullOrWhiteSpace(message)) {
      message = context.getString(R.string.wp_appointment_offer_cell_unavailable);
    }

    return message;
  }

  /**
   * Builds styled text: a linked or standalone prompt followed by the expiry phrase. Expiry today
   * or tomorrow gets a short form with only the time; any later date gets the full date plus the
   * time.
   */
  public static CharSequence getOfferExpireText(@NonNull Context context, @NonNull Date expirationDate, boolean isLinked) {
    String expireTimeString = DateUtil.formatDate(context, expirationDate, DateUtil.DateFormatType.TIME);

    int formatResId = 0;
    String headerFormatString = null;

    if (DateUtil.isToday(expirationDate)) {
      formatResId = R.string.wp_appointment_offer_expire_today;
    } else if (DateUtil.isTomorrow(expirationDate)) {
      formatResId = R.string.wp_appointment_offer_expire_tomorrow;
    }

    headerFormatString = isLinked ? context.getString(R.string.wp_appointment_linked_fast_pass_offer_prompt)
        : context.getString(R.string.wp_appointment_standalone_fast_pass_offer_prompt);

    final SpannableStringBuilder spannable = new SpannableStringBuilder(headerFormatString);

    // Bold text in the error color marks the expiry. CharacterStyle.wrap gives separate span
    // objects, because one span instance can be attached to only one range of a Spannable.
    final StyleSpan boldSpan =  new StyleSpan(android.graphics.Typeface.BOLD);
    final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(UiUtil2.getContextColor(context, R.color.wp_ErrorTextColor));
    final CharacterStyle[] twoSpans = new CharacterStyle[] { boldSpan, highlightSpan };
    final CharacterStyle[] twoWrappedSpans = new CharacterStyle[] { CharacterStyle.wrap(boldSpan), CharacterStyle.wrap(highlightSpan) };

    if (formatResId != 0) {
      // The time goes in with the wrapped spans. The result is then passed again with '^' as the
      // control character and the original spans. getOfferExpireMessage strips '^' from these same
      // resources, which shows the strings contain that marker.
      final CharSequence styledDateHeader = UiUtil.formatStrings(context, new String[]{expireTimeString}, formatResId, new CharacterStyle[][]{twoWrappedSpans});
      spannable.append(UiUtil.formatStringsWithControlChars(new char[]{'^'}, styledDateHeader, new CharacterStyle[][]{twoSpans}));
    }
    else {
      String expireDateText = DateUtil.formatDate(context, expirationDate, DateUtil.DateFormatType.FULL);
      // The full date takes the original spans and the time takes the wrapped copies, so both are
      // bold and highlighted without sharing span instances.
      spannable.append(UiUtil.formatStrings(context, new String[]{expireDateText, expireTimeString}, R.string.wp_appointment_offer_expire, new CharacterStyle[][]{twoSpans, twoWrappedSpans}));
    }

    return spannable;
  }

  public static String getOfferExpireMessage(@NonNull Context context, Date expirationDate) {
    // A plain-text twin of getOfferExpireText that uses the same today, tomorrow and full-date
    // choice, with no styling.
    String expirationDateString = DateUtil.formatDate(context, expirationDate, DateUtil.DateFormatType.TIME);
    String expirationMessage = null;
    if (DateUtil.isToday(expirationDate)) {
      expirationMessage = context.getString(R.string.wp_appointment_offer_expire_today, expirationDateString);
    } else if (DateUtil.isTomorrow(expirationDate)) {
      expirationMessage = context.getString(R.string.wp_appointment_offer_expire_tomorrow, expirationDateString);
    }

    if (expirationMessage != null) {
      // The '^' markers exist only for styling, so they are removed from plain text.
      expirationMessage = expirationMessage.replace("^", "");
    } else {
      String dateMessage = DateUtil.formatDate(context, expirationDate, DateUtil.DateFormatType.FULL);
      expirationMessage = context.getString(R.string.wp_appointment_offer_expire, dateMessage, expirationDateString);
    }

    return expirationMessage;
  }

  public static class ScheduleSuccessMessages {
    public DisplayText title;
    public DisplayText message;
  }

  /**
   * Resources come from the static applicationContext field, which is not null-checked here.
   * numAppts selects the plural form. Unknown is handled like Schedule, isMessage picks the
   * message or the alert wording, and ApptRequest ignores isMessage. A null mode would throw
   * NullPointerException.
   */
  public static ScheduleSuccessMessages createScheduleSuccessMessages(JustScheduledDetails details, boolean isMessage) {
    ScheduleSuccessMessages messages = new ScheduleSuccessMessages();

    int numAppts = details.getNumAppts();
    Context context = MyChartManager.applicationContext;

    switch (details.getMode()) {
      case Unknown:
      case Schedule:
        messages.title = new DisplayText.LiteralText(context.getResources().getQuantityString(R.plurals.wp_appointment_direct_scheduled_success_title, numAppts));
        messages.message = isMessage
            ? new DisplayText.LiteralText(context.getResources().getQuantityString(R.plurals.wp_appointment_direct_scheduled_success_message, numAppts))
            : new DisplayText.LiteralText(context.getResources().getQuantityString(R.plurals.wp_appointment_direct_scheduled_success_alert_message, numAppts));
        break;
      case Reschedule:
        messages.title = new DisplayText.LiteralText(context.getResources().getQuantityString(R.plurals.wp_appointment_direct_scheduled_success_title, numAppts));
        messages.message = isMessage
            ? new DisplayText.LiteralText(context.getResources().getQuantityString(R.plurals.wp_appointment_direct_scheduled_success_message, numAppts) + getRescheduleInstructions())
            : new DisplayText.LiteralText(context.getResources().getQuantityString(R.plurals.wp_appointment_direct_scheduled_success_alert_message, numAppts) + getRescheduleInstructions());
        break;
      case ApptRequest:
        messages.title = new DisplayText.LiteralText(context.getResources().getQuantityString(R.plurals.wp_appointment_request_scheduled_success_title, numAppts));
        messages.message = new DisplayText.LiteralText(context.getResources().getQuantityString(R.plurals.wp_appointment_request_scheduled_success_message, numAppts));
        break;
    }

    return messages;
  }

  private static String getRescheduleInstructions() {
    Context context = MyChartManager.applicationContext;
    // With no application context, no instructions are added.
    if (context == null) {
      return "";
    }

    final String rescheduleInstructions = CustomStrings.getString(context, CustomStrings.StringType.RESCHEDULE_INSTRUCTIONS);

    // Returns either "" or a newline plus the instructions, so callers can concatenate the result
    // directly with no separator logic.
    return TextHelper.isNullOrEmpty(rescheduleInstructions)
        ? ""
        : "\n" + rescheduleInstructions;
  }

  /**
   * A plain mutable holder that createWaitListRemovalDialog fills with the confirmation text and
   * both action labels.
   */
  public static class WaitListRemovalText {
    public String title;
    public String message;
    public String getOffActionTitle;
    public String stayOnActionTitle;
  }

  public static WaitListRemovalText createWaitListRemovalDialog(Context context) {
    WaitListRemovalText result = new WaitListRemovalText();

    result.title = context.getString(R.string.wp_appointment_wait_list_confirm_removal_alert_title);
    result.message = context.getString(R.string.wp_appointment_wait_list_confirm_removal_alert_message);
    result.getOffActionTitle = context.getString(R.string.wp_appointment_wait_list_confirm_removal_get_off_action_title);
    result.stayOnActionTitle = context.getString(R.string.wp_appointment_wait_list_confirm_removal_stay_on_action_title);

    return result;
  }

  public static Pair<String, String> getTimeAndZoneText(@NonNull Context context, @NonNull Appointment appointment) {
    // Both strings start empty, and the zone stays empty in every branch except the last one.
    // Precedence runs on-demand, e-visit, TBD, surgery, then clock time. A surgery time-of-day
    // value containing neither "am" nor "pm" leaves the time empty.
    String time = "";
    String timeZoneString = "";
    if (appointment.isOnDemand()) {
      time = context.getString(R.string.wp_futureappointment_time_ondemand);
    } else if (appointment.isEVisit()) {
      time = context.getString(R.string.wp_futureappointment_time_evisit, CustomStrings.getString(context, CustomStrings.StringType.EVISIT_TITLE));
    } else if (appointment.isTimeTbdShown()) {
      time = context.getString(R.string.wp_futureappointment_time_tbd);
    } else if (appointment.isSurgeryVisit()) {
      String surgeryText = appointment.getSurgeryTimeOfDay();
      if (!TextHelper.isNullOrEmpty(surgeryText)) {
        if (surgeryText.toLowerCase().contains("am")) {
          time = context.getString(R.string.wp_futureappointment_amappointment);
        } else if (surgeryText.toLowerCase().contains("pm")) {
          time = context.getString(R.string.wp_futureappointment_pmappointment);
        }
      }
    } else {
      final Date date = appointment.getAdjustedDateTime();
      final TimeZone timeZone = appointment.resolveTimeZone();
      final DateFormatType timeFormat = DateFormat.is24HourFormat(context) ? DateFormatType.TIME_24 : DateFormatType.TIME;
      // resolveTimeZone decides whether a zone is known and whether it differs from the default,
      // while formatting and the display name use getTimeZone() at the adjusted start.
      if (timeZone != null) {
        final TimeZone appointmentTimeZone = appointment.getTimeZone();
        time = DateUtil.formatDate(context, date, timeFormat, appointmentTimeZone);
        if (!TimeZone.getDefault().equals(timeZone)) {
          timeZoneString = AppointmentService.getTimeZoneDisplayName(appointmentTimeZone, date);
        }
      } else {
        // Without a resolved time zone, format the time without one.
        time = DateUtil.formatDate(context, date, timeFormat);
      }
    }

    return new Pair<>(time, timeZoneString);
  }
}
