/*
 * Maps this module's data-binding layouts to their generated binding classes. A static
 * SparseIntArray turns each layout resource id into a local id from 1 to 33, getDataBinder
 * switches on that id, checks the root view's tag against the expected "layout/<name>_0" string
 * and constructs the matching binding. getLayoutId runs the reverse path, from tag to resource id,
 * through a HashMap held in a nested class that is built on first use. collectDependencies gives
 * the framework the mappers of the modules this one relies on, and convertBrIdToString turns a
 * bindable-property id into its name through a fixed array indexed by id.
 */
package com.melveria.schedule;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedule.databinding.DoctorButtonBinding;
import com.melveria.schedule.databinding.DoctorDetailsBinding2;
import com.melveria.schedule.databinding.DoctorDetailsLocationBindingImpl;
import com.melveria.schedule.databinding.DoctorDetailsScheduleBinding;
import com.melveria.schedule.databinding.AppointmentsAlertBinding;
import com.melveria.schedule.databinding.CostEstimatorBinding;
import com.melveria.schedule.databinding.DoctorSummaryBinding;
import com.melveria.schedule.databinding.FadHeaderBinding;
import com.melveria.schedule.databinding.WarningMessageBinding;
import com.melveria.schedule.databinding.MammogramBannerBinding;
import com.melveria.schedule.databinding.MammogramCardBinding;
import com.melveria.schedule.databinding.FindAllDoctorsItemBinding;
import com.melveria.schedule.databinding.MyChartCardBinding;
import com.melveria.schedule.databinding.LocationItemBinding;
import com.melveria.schedule.databinding.UrgentCareItemBinding;
import com.melveria.schedule.databinding.DoctorSearchFragmentBinding;
import com.melveria.schedule.databinding.MammogramScheduleBinding;
import com.melveria.schedule.databinding.DoctorLocationsBindingImpl;
import com.melveria.schedule.databinding.MammogramTopBindingImpl;
import com.melveria.schedule.databinding.TimeSlotButtonBindingImpl;
import com.melveria.schedule.databinding.PopularSearchesBindingImpl;
import com.melveria.schedule.databinding.AppointmentTimesBindingImpl;
import com.melveria.schedule.databinding.DoctorRatingsBindingImpl;
import com.melveria.schedule.databinding.AppointmentCardBindingImpl;
import com.melveria.schedule.databinding.ShimmerDoctorDetailsBindingImpl;
import com.melveria.schedule.databinding.CommentRatingBindingImpl;
import com.melveria.schedule.databinding.DoctorSearchItemBindingImpl;
import com.melveria.schedule.databinding.RatingItemBindingImpl;
import com.melveria.schedule.databinding.RescheduleAppointmentBinding;
import com.melveria.schedule.databinding.CommentListBinding2;
import com.melveria.schedule.databinding.MammogramFilterBinding;
import com.melveria.schedule.databinding.ScheduleBinding;
import com.melveria.schedule.databinding.ScrollableListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout ids, assigned 1 to 33 in the alphabetical order of the layout names. They must
   * stay positive and distinct: getDataBinder treats 0, which SparseIntArray returns for an
   * unknown key, as "not a layout of this module", and each value must select exactly one switch
   * case.
   */
  private static final int LAYOUT_FRAGMENTAREAOFFOCUS = 1;

  private static final int LAYOUT_FRAGMENTDOCTORDETAILS = 2;

  private static final int LAYOUT_FRAGMENTMAMMOGRAMFILTERS = 3;

  private static final int LAYOUT_FRAGMENTPRESCHEDULEWOMANSHEALTH1 = 4;

  private static final int LAYOUT_FRAGMENTRESCHEDULEAPPOINTMENTS = 5;

  private static final int LAYOUT_FRAGMENTREVIEWCOMMENTSLIST = 6;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 7;

  private static final int LAYOUT_FRAGMENTSEARCH = 8;

  private static final int LAYOUT_FRAGMENTSELECTLOCATION = 9;

  private static final int LAYOUT_VIEWAPPOINTMENTTIMEITEM = 10;

  private static final int LAYOUT_VIEWAPPOINTMENTTIMESSCROLLVIEW = 11;

  private static final int LAYOUT_VIEWAPPOINTMENTSALERTMESSAGE = 12;

  private static final int LAYOUT_VIEWDOCTORAREAOFFOCUS = 13;

  private static final int LAYOUT_VIEWDOCTORAUTOCOMPLETE = 14;

  private static final int LAYOUT_VIEWDOCTORDETAILSAPPBAR = 15;

  private static final int LAYOUT_VIEWDOCTORDETAILSCONTENTTOP = 16;

  private static final int LAYOUT_VIEWDOCTORDETAILSEDUCATION = 17;

  private static final int LAYOUT_VIEWDOCTORDETAILSSCHEDULEBUTTON = 18;

  private static final int LAYOUT_VIEWFINDDOCTORITEM = 19;

  private static final int LAYOUT_VIEWLOCATIONITEMFAD = 20;

  private static final int LAYOUT_VIEWLOCATIONSECTIONFAD = 21;

  private static final int LAYOUT_VIEWMAMMOGRAMDETAILSMAIN = 22;

  private static final int LAYOUT_VIEWMAMMOGRAMDETAILSTOP = 23;

  private static final int LAYOUT_VIEWPOPULARSEARCHES = 24;

  private static final int LAYOUT_VIEWRATINGSREVIEWS = 25;

  private static final int LAYOUT_VIEWREVIEWCOMMENTITEM = 26;

  private static final int LAYOUT_VIEWREVIEWITEM = 27;

  private static final int LAYOUT_VIEWSCHEDULECOSTESTIMATOR = 28;

  private static final int LAYOUT_VIEWSCHEDULEFAD = 29;

  private static final int LAYOUT_VIEWSCHEDULEMAMM = 30;

  private static final int LAYOUT_VIEWSCHEDULEMAMMALERT = 31;

  private static final int LAYOUT_VIEWSCHEDULEMYCHART = 32;

  /**
   * 33 is both the highest local id and the number of layouts; INTERNAL_LAYOUT_ID_LOOKUP and the
   * tag map are each presized to 33 to match.
   */
  private static final int LAYOUT_VIEWSCHEDULEURGENTCARE = 33;

  /**
   * Resource id to local id. SparseIntArray keeps its int keys sorted and finds them by binary
   * search without boxing, and its get returns 0 for a missing key, which is why no local id is 0.
   * A capacity of 33 holds every entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);
  static {
    // Filled once while the class initializes, before any getDataBinder call can read the table.
    // Example: R.layout.view_review_item is stored under 27, so a later get with that resource id
    // returns 27 and the switch lands on LAYOUT_VIEWREVIEWITEM.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_area_of_focus, LAYOUT_FRAGMENTAREAOFFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doctor_details, LAYOUT_FRAGMENTDOCTORDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mammogram_filters, LAYOUT_FRAGMENTMAMMOGRAMFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pre_schedule_womans_health_1, LAYOUT_FRAGMENTPRESCHEDULEWOMANSHEALTH1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reschedule_appointments, LAYOUT_FRAGMENTRESCHEDULEAPPOINTMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_review_comments_list, LAYOUT_FRAGMENTREVIEWCOMMENTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_location, LAYOUT_FRAGMENTSELECTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_appointment_time_item, LAYOUT_VIEWAPPOINTMENTTIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_appointment_times_scroll_view, LAYOUT_VIEWAPPOINTMENTTIMESSCROLLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_appointments_alert_message, LAYOUT_VIEWAPPOINTMENTSALERTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_doctor_area_of_focus, LAYOUT_VIEWDOCTORAREAOFFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_doctor_autocomplete, LAYOUT_VIEWDOCTORAUTOCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_doctor_details_app_bar, LAYOUT_VIEWDOCTORDETAILSAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_doctor_details_content_top, LAYOUT_VIEWDOCTORDETAILSCONTENTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_doctor_details_education, LAYOUT_VIEWDOCTORDETAILSEDUCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_doctor_details_schedule_button, LAYOUT_VIEWDOCTORDETAILSSCHEDULEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_find_doctor_item, LAYOUT_VIEWFINDDOCTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_location_item_fad, LAYOUT_VIEWLOCATIONITEMFAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_location_section_fad, LAYOUT_VIEWLOCATIONSECTIONFAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mammogram_details_main, LAYOUT_VIEWMAMMOGRAMDETAILSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mammogram_details_top, LAYOUT_VIEWMAMMOGRAMDETAILSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_popular_searches, LAYOUT_VIEWPOPULARSEARCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ratings_reviews, LAYOUT_VIEWRATINGSREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_review_comment_item, LAYOUT_VIEWREVIEWCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_review_item, LAYOUT_VIEWREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_schedule_cost_estimator, LAYOUT_VIEWSCHEDULECOSTESTIMATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_schedule_fad, LAYOUT_VIEWSCHEDULEFAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_schedule_mamm, LAYOUT_VIEWSCHEDULEMAMM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_schedule_mamm_alert, LAYOUT_VIEWSCHEDULEMAMMALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_schedule_mychart, LAYOUT_VIEWSCHEDULEMYCHART);
    // A layout added to this module needs a line here, a new constant, a switch case and a tag
    // entry in ScheduleLayoutIdLookup; without them getDataBinder returns null for it and
    // getLayoutId returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_schedule_urgent_care, LAYOUT_VIEWSCHEDULEURGENTCARE);
  }

  /**
   * Lists the mappers of the modules this one depends on, so the framework can also resolve the
   * layouts and bindable ids those modules own. The list is presized to 8, exactly the number of
   * mappers added below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // Each call constructs new mapper instances; nothing is cached in this class, and the returned
    // list keeps the order of these add calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melveria.core.DataBinderMapperImpl());
    result.add(new com.melveria.findcare.DataBinderMapperImpl());
    result.add(new com.melveria.login.DataBinderMapperImpl());
    result.add(new com.melveria.mychartcomponents.DataBinderMapperImpl());
    result.add(new com.melveria.mychartlibraries.DataBinderMapperImpl());
    result.add(new com.melveria.schedulecomponents.DataBinderMapperImpl());
    result.add(new com.melveria.telehealth.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. There are two gates: the layout id must be one
   * of this module's 33 layouts, and the root view's tag must equal the tag string fixed for that
   * layout. An unknown layout id returns null without reading the view, while a known id with a
   * missing or mismatched tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: for R.layout.fragment_search the lookup yields 8 and the switch goes to
    // LAYOUT_FRAGMENTSEARCH; for a layout id this module does not register, the lookup yields 0,
    // the branch is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout id has been found in the table, so views of
      // unregistered layouts are never inspected.
      final Object tag = view.getTag();
      // A registered layout whose root carries no tag cannot be matched to a binding, so this
      // fails with a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case tests the tag with equals against a literal, so a tag that is not a String, or a
      // String with another suffix such as _1, falls through to an IllegalArgumentException that
      // reports the received value. Each of the 33 ids has a case, and each case either returns or
      // throws.
      switch(localizedLayoutId) {
        // Worked case: a view inflated from fragment_area_of_focus carries the tag
        // "layout/fragment_area_of_focus_0"; the lookup yields 1, equals matches and a
        // ScrollableListBindingImpl is built around the view. The binding class for each case is
        // fixed in this switch, not derived from the layout name.
        case  LAYOUT_FRAGMENTAREAOFFOCUS: {
          if ("layout/fragment_area_of_focus_0".equals(tag)) {
            return new ScrollableListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_area_of_focus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCTORDETAILS: {
          if ("layout/fragment_doctor_details_0".equals(tag)) {
            return new DoctorDetailsScheduleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doctor_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAMMOGRAMFILTERS: {
          if ("layout/fragment_mammogram_filters_0".equals(tag)) {
            return new MammogramFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mammogram_filters is invalid. Received: " + tag);
        }
        // The layout name itself ends in _1 and the tag adds the usual _0, giving a tag ending in
        // "_1_0"; only the final _0 is the tag suffix checked here.
        case  LAYOUT_FRAGMENTPRESCHEDULEWOMANSHEALTH1: {
          if ("layout/fragment_pre_schedule_womans_health_1_0".equals(tag)) {
            return new WarningMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pre_schedule_womans_health_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESCHEDULEAPPOINTMENTS: {
          if ("layout/fragment_reschedule_appointments_0".equals(tag)) {
            return new RescheduleAppointmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reschedule_appointments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREVIEWCOMMENTSLIST: {
          if ("layout/fragment_review_comments_list_0".equals(tag)) {
            return new CommentListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_review_comments_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULE: {
          if ("layout/fragment_schedule_0".equals(tag)) {
            return new ScheduleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new DoctorSearchFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTLOCATION: {
          if ("layout/fragment_select_location_0".equals(tag)) {
            return new DoctorLocationsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_location is invalid. Received: " + tag);
        }
        // view_appointment_time_item (10) and view_appointment_times_scroll_view (11) differ only
        // by an "s"; because equals demands the exact tag, a view whose tag belongs to the other
        // layout throws here instead of getting the wrong binding.
        case  LAYOUT_VIEWAPPOINTMENTTIMEITEM: {
          if ("layout/view_appointment_time_item_0".equals(tag)) {
            return new TimeSlotButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_appointment_time_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPOINTMENTTIMESSCROLLVIEW: {
          if ("layout/view_appointment_times_scroll_view_0".equals(tag)) {
            return new AppointmentTimesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_appointment_times_scroll_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPOINTMENTSALERTMESSAGE: {
          if ("layout/view_appointments_alert_message_0".equals(tag)) {
            return new AppointmentCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_appointments_alert_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDOCTORAREAOFFOCUS: {
          if ("layout/view_doctor_area_of_focus_0".equals(tag)) {
            return new ShimmerDoctorDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_doctor_area_of_focus is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDOCTORAUTOCOMPLETE: {
          if ("layout/view_doctor_autocomplete_0".equals(tag)) {
            return new DoctorSearchItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_doctor_autocomplete is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDOCTORDETAILSAPPBAR: {
          if ("layout/view_doctor_details_app_bar_0".equals(tag)) {
            return new AppointmentsAlertBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_doctor_details_app_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDOCTORDETAILSCONTENTTOP: {
          if ("layout/view_doctor_details_content_top_0".equals(tag)) {
            return new DoctorSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_doctor_details_content_top is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDOCTORDETAILSEDUCATION: {
          if ("layout/view_doctor_details_education_0".equals(tag)) {
            return new DoctorDetailsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_doctor_details_education is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDOCTORDETAILSSCHEDULEBUTTON: {
          if ("layout/view_doctor_details_schedule_button_0".equals(tag)) {
            return new DoctorButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_doctor_details_schedule_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFINDDOCTORITEM: {
          if ("layout/view_find_doctor_item_0".equals(tag)) {
            return new FindAllDoctorsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_find_doctor_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOCATIONITEMFAD: {
          if ("layout/view_location_item_fad_0".equals(tag)) {
            return new LocationItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_location_item_fad is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOCATIONSECTIONFAD: {
          if ("layout/view_location_section_fad_0".equals(tag)) {
            return new DoctorDetailsLocationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_location_section_fad is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAMMOGRAMDETAILSMAIN: {
          if ("layout/view_mammogram_details_main_0".equals(tag)) {
            return new MammogramScheduleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_mammogram_details_main is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAMMOGRAMDETAILSTOP: {
          if ("layout/view_mammogram_details_top_0".equals(tag)) {
            return new MammogramTopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_mammogram_details_top is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOPULARSEARCHES: {
          if ("layout/view_popular_searches_0".equals(tag)) {
            return new PopularSearchesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_popular_searches is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRATINGSREVIEWS: {
          if ("layout/view_ratings_reviews_0".equals(tag)) {
            return new DoctorRatingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_ratings_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREVIEWCOMMENTITEM: {
          if ("layout/view_review_comment_item_0".equals(tag)) {
            return new CommentRatingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_review_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREVIEWITEM: {
          if ("layout/view_review_item_0".equals(tag)) {
            return new RatingItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_review_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSCHEDULECOSTESTIMATOR: {
          if ("layout/view_schedule_cost_estimator_0".equals(tag)) {
            return new CostEstimatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_schedule_cost_estimator is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSCHEDULEFAD: {
          if ("layout/view_schedule_fad_0".equals(tag)) {
            return new FadHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_schedule_fad is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSCHEDULEMAMM: {
          if ("layout/view_schedule_mamm_0".equals(tag)) {
            return new MammogramCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_schedule_mamm is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSCHEDULEMAMMALERT: {
          if ("layout/view_schedule_mamm_alert_0".equals(tag)) {
            return new MammogramBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_schedule_mamm_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSCHEDULEMYCHART: {
          if ("layout/view_schedule_mychart_0".equals(tag)) {
            return new MyChartCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_schedule_mychart is invalid. Received: " + tag);
        }
        // Last case, local id 33; after it, no id stored in INTERNAL_LAYOUT_ID_LOOKUP is left
        // without a case.
        case  LAYOUT_VIEWSCHEDULEURGENTCARE: {
          if ("layout/view_schedule_urgent_care_0".equals(tag)) {
            return new UrgentCareItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_schedule_urgent_care is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is for a layout id not in
    // INTERNAL_LAYOUT_ID_LOOKUP, since every case above returns or throws.
    return null;
  }

  /**
   * Overload for roots made of several views. Null or empty input returns null; otherwise only
   * views[0]'s tag is checked, and only for this module's layouts. No layout here is mapped to a
   * multi-view binding, so after a passing check the result is still null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view is inspected; the tags of later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the layout table: maps a root tag to the resource id of its layout, or 0 when the
   * tag is null or not one of the 33 stored tags. Example: "layout/fragment_schedule_0" returns
   * R.layout.fragment_schedule, while "layout/fragment_schedule_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, but none is stored, so without this check a null tag would still
    // end as 0; the early return just skips the lookup.
    if (tag == null) {
      return 0;
    }
    // The first reference to ScheduleLayoutIdLookup runs its static initializer, so the map is
    // built only when a tag is first resolved, not when this mapper is created.
    Integer tmpVal = ScheduleLayoutIdLookup.tagToLayoutId.get(tag);
    // The null test turns an unknown tag into 0 and avoids the NullPointerException that unboxing
    // a null Integer would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: the JVM initializes it once, on first use and with the class-initialization
   * lock, so tagToLayoutId is complete before getLayoutId reads it.
   */
  private static class ScheduleLayoutIdLookup {
    /**
     * Each key is "layout/" plus the layout name plus "_0", the same strings getDataBinder
     * compares against; the two places must stay in step, or a layout will resolve in one
     * direction and fail in the other.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(33);
    static {
      tagToLayoutId.put("layout/fragment_area_of_focus_0", R.layout.fragment_area_of_focus);
      tagToLayoutId.put("layout/fragment_doctor_details_0", R.layout.fragment_doctor_details);
      tagToLayoutId.put("layout/fragment_mammogram_filters_0", R.layout.fragment_mammogram_filters);
      tagToLayoutId.put("layout/fragment_pre_schedule_womans_health_1_0", R.layout.fragment_pre_schedule_womans_health_1);
      tagToLayoutId.put("layout/fragment_reschedule_appointments_0", R.layout.fragment_reschedule_appointments);
      tagToLayoutId.put("layout/fragment_review_comments_list_0", R.layout.fragment_review_comments_list);
      tagToLayoutId.put("layout/fragment_schedule_0", R.layout.fragment_schedule);
      tagToLayoutId.put("layout/fragment_search_0", R.layout.fragment_search);
      tagToLayoutId.put("layout/fragment_select_location_0", R.layout.fragment_select_location);
      tagToLayoutId.put("layout/view_appointment_time_item_0", R.layout.view_appointment_time_item);
      tagToLayoutId.put("layout/view_appointment_times_scroll_view_0", R.layout.view_appointment_times_scroll_view);
      tagToLayoutId.put("layout/view_appointments_alert_message_0", R.layout.view_appointments_alert_message);
      tagToLayoutId.put("layout/view_doctor_area_of_focus_0", R.layout.view_doctor_area_of_focus);
      tagToLayoutId.put("layout/view_doctor_autocomplete_0", R.layout.view_doctor_autocomplete);
      tagToLayoutId.put("layout/view_doctor_details_app_bar_0", R.layout.view_doctor_details_app_bar);
      tagToLayoutId.put("layout/view_doctor_details_content_top_0", R.layout.view_doctor_details_content_top);
      tagToLayoutId.put("layout/view_doctor_details_education_0", R.layout.view_doctor_details_education);
      tagToLayoutId.put("layout/view_doctor_details_schedule_button_0", R.layout.view_doctor_details_schedule_button);
      tagToLayoutId.put("layout/view_find_doctor_item_0", R.layout.view_find_doctor_item);
      tagToLayoutId.put("layout/view_location_item_fad_0", R.layout.view_location_item_fad);
      tagToLayoutId.put("layout/view_location_section_fad_0", R.layout.view_location_section_fad);
      tagToLayoutId.put("layout/view_mammogram_details_main_0", R.layout.view_mammogram_details_main);
      tagToLayoutId.put("layout/view_mammogram_details_top_0", R.layout.view_mammogram_details_top);
      tagToLayoutId.put("layout/view_popular_searches_0", R.layout.view_popular_searches);
      tagToLayoutId.put("layout/view_ratings_reviews_0", R.layout.view_ratings_reviews);
      tagToLayoutId.put("layout/view_review_comment_item_0", R.layout.view_review_comment_item);
      tagToLayoutId.put("layout/view_review_item_0", R.layout.view_review_item);
      tagToLayoutId.put("layout/view_schedule_cost_estimator_0", R.layout.view_schedule_cost_estimator);
      tagToLayoutId.put("layout/view_schedule_fad_0", R.layout.view_schedule_fad);
      tagToLayoutId.put("layout/view_schedule_mamm_0", R.layout.view_schedule_mamm);
      tagToLayoutId.put("layout/view_schedule_mamm_alert_0", R.layout.view_schedule_mamm_alert);
      tagToLayoutId.put("layout/view_schedule_mychart_0", R.layout.view_schedule_mychart);
      tagToLayoutId.put("layout/view_schedule_urgent_care_0", R.layout.view_schedule_urgent_care);
    }
  }

  /** The bindable names in the order of their ids (the BR class of this package). */
  private static final String[] BR_NAMES = {
      "_all",
      "anytimeFilter",
      "appointmentInfo",
      "autocompleteSuggestions",
      "autocompleteVisibility",
      "dateFilterEnabled",
      "details",
      "doctor",
      "doctorDetails",
      "doctorResults",
      "doctors",
      "doctorsVisibility",
      "emptyStateVisibility",
      "handler",
      "items",
      "locationViewModel",
      "popularSearchesVisibility",
      "position",
      "progressVisibility",
      "provider",
      "rating",
      "remoteConfig",
      "scheduleItem",
      "scheduleViewModel",
      "searchQuery",
      "searchText",
      "sixToNine",
      "spinnerVisibility",
      "suggestions",
      "threeToSix",
      "twelveToThree",
      "viewModel"
  };

  /**
   * Looks up a bindable id in BR_NAMES by position. Ids 0 to 31 return a name, for example 0 gives
   * "_all" and 31 gives "viewModel"; 32, any larger id and any negative id return null. The array
   * order is the id order, so inserting a name shifts the name returned for every id after it.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }
}
