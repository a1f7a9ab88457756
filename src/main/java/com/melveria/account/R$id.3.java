package com.melveria.account;

import androidx.annotation.IdRes;

/**
 * Holds integer constants that name views by id, grouped in one final class so callers refer to
 * them as R$id.<name>. Each field is a compile-time constant, so javac copies its value into every
 * class that reads it. Changing a value here has no effect on already-compiled callers until they
 * are rebuilt too.
 */
public final class R$id {

    @IdRes
    public static final int split_action_bar = 0x7f0a06dd;
    @IdRes
    public static final int spread = 0x7f0a06de;
    @IdRes
    public static final int spread_inside = 0x7f0a06df;
    @IdRes
    public static final int spring = 0x7f0a06e0;
    @IdRes
    public static final int square = 0x7f0a06e1;
    @IdRes
    public static final int src_atop = 0x7f0a06e2;
    @IdRes
    public static final int src_in = 0x7f0a06e3;
    @IdRes
    public static final int src_over = 0x7f0a06e4;
    @IdRes
    public static final int standard = 0x7f0a06e5;
    @IdRes
    public static final int standard_button = 0x7f0a06e6;
    @IdRes
    public static final int start = 0x7f0a06e7;
    @IdRes
    public static final int startDateContainer = 0x7f0a06e8;
    @IdRes
    public static final int startDateImage = 0x7f0a06e9;
    @IdRes
    public static final int startDateLabel = 0x7f0a06ea;
    @IdRes
    public static final int startDateSpace = 0x7f0a06eb;
    @IdRes
    public static final int startHeaderLabel = 0x7f0a06ec;
    @IdRes
    public static final int startHorizontal = 0x7f0a06ed;
    @IdRes
    public static final int startToEnd = 0x7f0a06ee;
    @IdRes
    public static final int startVertical = 0x7f0a06ef;
    /**
     * The values skip from 0x7f0a06ef to 0x7f0a06f4 here, and there are further gaps below. No
     * code should assume two names sorted next to each other have consecutive values, or get one
     * id by adding to another.
     */
    @IdRes
    public static final int staticLayout = 0x7f0a06f4;
    @IdRes
    public static final int staticPostLayout = 0x7f0a06f5;
    @IdRes
    public static final int statusImage = 0x7f0a06f6;
    @IdRes
    public static final int statusImageGroup = 0x7f0a06f7;
    @IdRes
    public static final int statusImageSpinner = 0x7f0a06f8;
    @IdRes
    public static final int statusText = 0x7f0a06f9;
    @IdRes
    public static final int statusViewContainer = 0x7f0a06fa;
    @IdRes
    public static final int status_bar_latest_event_content = 0x7f0a06fb;
    @IdRes
    public static final int status_icon_image = 0x7f0a06fc;
    @IdRes
    public static final int stop = 0x7f0a06fd;
    @IdRes
    public static final int stretch = 0x7f0a06fe;
    @IdRes
    public static final int strict_sandbox = 0x7f0a06ff;
    @IdRes
    public static final int submenuarrow = 0x7f0a0701;
    @IdRes
    public static final int submit_area = 0x7f0a0702;
    @IdRes
    public static final int summary = 0x7f0a0703;
    @IdRes
    public static final int support_item = 0x7f0a0706;
    @IdRes
    public static final int surface_view = 0x7f0a0707;
    @IdRes
    public static final int switchWidget = 0x7f0a0708;
    @IdRes
    public static final int tabMode = 0x7f0a070b;
    @IdRes
    public static final int tag_accessibility_actions = 0x7f0a070c;
    @IdRes
    public static final int tag_accessibility_clickable_spans = 0x7f0a070d;
    @IdRes
    public static final int tag_accessibility_heading = 0x7f0a070e;
    @IdRes
    public static final int tag_accessibility_pane_title = 0x7f0a070f;
    @IdRes
    public static final int tag_on_apply_window_listener = 0x7f0a0710;
    @IdRes
    public static final int tag_on_receive_content_listener = 0x7f0a0711;
    @IdRes
    public static final int tag_on_receive_content_mime_types = 0x7f0a0712;
    @IdRes
    public static final int tag_screen_reader_focusable = 0x7f0a0713;
    @IdRes
    public static final int tag_state_description = 0x7f0a0714;
    @IdRes
    public static final int tag_transition_group = 0x7f0a0715;
    @IdRes
    public static final int tag_unhandled_key_event_manager = 0x7f0a0716;
    @IdRes
    public static final int tag_unhandled_key_listeners = 0x7f0a0717;
    @IdRes
    public static final int tag_window_insets_animation_callback = 0x7f0a0718;
    @IdRes
    public static final int taskDetailsContainer = 0x7f0a0719;
    @IdRes
    public static final int taskName = 0x7f0a071a;
    @IdRes
    public static final int termsWebview = 0x7f0a0722;
    @IdRes
    public static final int terrain = 0x7f0a0723;
    @IdRes
    public static final int tertiary = 0x7f0a0724;
    @IdRes
    public static final int test = 0x7f0a0725;
    @IdRes
    public static final int test_checkbox_android_button_tint = 0x7f0a0726;
    @IdRes
    public static final int test_checkbox_app_button_tint = 0x7f0a0727;
    @IdRes
    public static final int test_radiobutton_android_button_tint = 0x7f0a0728;
    @IdRes
    public static final int test_radiobutton_app_button_tint = 0x7f0a0729;
    @IdRes
    public static final int text = 0x7f0a072a;
    @IdRes
    public static final int text2 = 0x7f0a072b;
    @IdRes
    public static final int textSpacerNoButtons = 0x7f0a072d;
    @IdRes
    public static final int textSpacerNoTitle = 0x7f0a072e;
    /**
     * textView (0x7f0a0731) and text (0x7f0a072a) are separate ids with separate values. A lookup
     * by one never finds a view tagged with the other.
     */
    @IdRes
    public static final int textView = 0x7f0a0731;
    @IdRes
    public static final int textWatcher = 0x7f0a0734;
    @IdRes
    public static final int text_input_end_icon = 0x7f0a0735;
    @IdRes
    public static final int text_input_error_icon = 0x7f0a0736;
    @IdRes
    public static final int text_input_start_icon = 0x7f0a0739;
    @IdRes
    public static final int text_view_address = 0x7f0a0741;
    @IdRes
    public static final int text_view_biometrics = 0x7f0a0746;
    @IdRes
    public static final int text_view_biometrics_error;
    @IdRes
    public static final int text_view_biometrics_info;
    @IdRes
    public static final int text_view_city = 0x7f0a0751;
    @IdRes
    public static final int text_view_directions = 0x7f0a0757;
    @IdRes
    public static final int text_view_distance_extra = 0x7f0a0759;
    @IdRes
    public static final int text_view_dob = 0x7f0a075a;
    @IdRes
    public static final int text_view_email = 0x7f0a075d;
    @IdRes
    public static final int text_view_error = 0x7f0a075f;
    @IdRes
    public static final int text_view_filter_info = 0x7f0a0763;
    @IdRes
    public static final int text_view_first_name = 0x7f0a0764;
    @IdRes
    public static final int text_view_forgot = 0x7f0a0765;
    @IdRes
    public static final int text_view_gender = 0x7f0a0766;
    @IdRes
    public static final int text_view_header = 0x7f0a0768;
    @IdRes
    public static final int text_view_info_extra = 0x7f0a076c;
    @IdRes
    public static final int text_view_last_name = 0x7f0a076e;
    @IdRes
    public static final int text_view_location_address = 0x7f0a076f;
    @IdRes
    public static final int text_view_location_distance = 0x7f0a0773;
    @IdRes
    public static final int text_view_location_name = 0x7f0a0775;
    @IdRes
    public static final int text_view_location_phone = 0x7f0a0778;
    @IdRes
    public static final int text_view_login_title = 0x7f0a077b;
    @IdRes
    public static final int text_view_middle_name = 0x7f0a077f;
    @IdRes
    public static final int text_view_oops = 0x7f0a0784;
    @IdRes
    public static final int text_view_phone = 0x7f0a0788;
    @IdRes
    public static final int text_view_reason_visit = 0x7f0a0792;
    @IdRes
    public static final int text_view_ssn = 0x7f0a07a1;
    @IdRes
    public static final int text_view_state = 0x7f0a07a2;
    @IdRes
    public static final int text_view_sub_title;
    @IdRes
    public static final int text_view_title = 0x7f0a07a7;
    @IdRes
    public static final int text_view_toggle_one = 0x7f0a07a9;
    @IdRes
    public static final int text_view_toggle_two = 0x7f0a07aa;
    @IdRes
    public static final int text_view_unable = 0x7f0a07ad;
    @IdRes
    public static final int text_view_username = 0x7f0a07ae;
    @IdRes
    public static final int text_view_zip_code = 0x7f0a07b4;
    @IdRes
    public static final int textinput_counter = 0x7f0a07b5;
    @IdRes
    public static final int textinput_error = 0x7f0a07b6;
    @IdRes
    public static final int textinput_helper_text = 0x7f0a07b7;
    @IdRes
    public static final int textinput_placeholder = 0x7f0a07b8;
    @IdRes
    public static final int textinput_prefix_text = 0x7f0a07b9;
    @IdRes
    public static final int textinput_suffix_text = 0x7f0a07ba;
    @IdRes
    public static final int texture_view = 0x7f0a07bb;
    @IdRes
    public static final int thirdText = 0x7f0a07bc;
    @IdRes
    public static final int thirdTextImage = 0x7f0a07bd;
    @IdRes
    public static final int thumbContainer = 0x7f0a07bf;
    @IdRes
    public static final int time = 0x7f0a07c1;
    @IdRes
    public static final int time_label = 0x7f0a07c2;
    @IdRes
    public static final int time_separator = 0x7f0a07c3;
    @IdRes
    public static final int timeline_error_label = 0x7f0a07c4;
    @IdRes
    public static final int timeline_event_details_error_label = 0x7f0a07c5;
    @IdRes
    public static final int timeline_event_details_loading_indicator = 0x7f0a07c6;
    @IdRes
    public static final int timeline_event_details_recyclerview = 0x7f0a07c7;
    @IdRes
    public static final int timeline_loading = 0x7f0a07c8;
    @IdRes
    public static final int timeline_med_admin_details_error_label = 0x7f0a07c9;
    @IdRes
    public static final int timeline_med_admin_details_loading_indicator = 0x7f0a07ca;
    @IdRes
    public static final int timeline_med_admin_details_recyclerview = 0x7f0a07cb;
    @IdRes
    public static final int timeline_recycler_view = 0x7f0a07cc;
    @IdRes
    public static final int timeline_separator = 0x7f0a07cd;
    /**
     * title, title_label, title_template and title_text_view each have their own value. A view
     * found under one name is not reachable through the others.
     */
    @IdRes
    public static final int title = 0x7f0a07ce;
    @IdRes
    public static final int titleDividerNoCustom = 0x7f0a07cf;
    @IdRes
    public static final int title_label = 0x7f0a07d0;
    @IdRes
    public static final int title_template = 0x7f0a07d1;
    @IdRes
    public static final int title_text_view = 0x7f0a07d2;
    @IdRes
    public static final int toc_recycler_view = 0x7f0a07d3;
    @IdRes
    public static final int toggle_expand_button = 0x7f0a07d5;
    @IdRes
    public static final int toggle_one = 0x7f0a07d8;
    @IdRes
    public static final int toggle_two = 0x7f0a07db;
    @IdRes
    public static final int toolbar;
    @IdRes
    public static final int toolbar_pinned = 0x7f0a07dd;
    @IdRes
    public static final int top = 0x7f0a07de;
    @IdRes
    public static final int topPanel = 0x7f0a07df;
    @IdRes
    public static final int topSpace = 0x7f0a07e0;
    @IdRes
    public static final int touch_outside = 0x7f0a07e1;
    @IdRes
    public static final int transition_current_scene = 0x7f0a07e8;
    @IdRes
    public static final int transition_layout_save = 0x7f0a07ee;
    @IdRes
    public static final int transition_position = 0x7f0a07f4;
    @IdRes
    public static final int transition_scene_layoutid_cache = 0x7f0a07f5;
    @IdRes
    public static final int transition_transform = 0x7f0a07f6;
    @IdRes
    public static final int triangle = 0x7f0a07f7;
    @IdRes
    public static final int tutorialBackButton = 0x7f0a07f9;
    @IdRes
    public static final int tutorialCard = 0x7f0a07fa;
    @IdRes
    public static final int tutorialCloseButton = 0x7f0a07fb;
    @IdRes
    public static final int tutorialDisplayIcon = 0x7f0a07fc;
    @IdRes
    public static final int tutorialFinishButton = 0x7f0a07fd;
    @IdRes
    public static final int tutorialMoreHelpButton = 0x7f0a07fe;
    @IdRes
    public static final int tutorialNextButton = 0x7f0a07ff;
    @IdRes
    public static final int tutorialText = 0x7f0a0800;
    @IdRes
    public static final int tutorial_grayout_area = 0x7f0a0801;
    @IdRes
    public static final int tutorial_grayout_fullscreen = 0x7f0a0802;
    @IdRes
    public static final int tutorial_grayout_rectangle_bottom_guideline = 0x7f0a0803;
    @IdRes
    public static final int tutorial_grayout_rectangle_left_guideline = 0x7f0a0804;
    @IdRes
    public static final int tutorial_grayout_rectangle_right_guideline = 0x7f0a0805;
    @IdRes
    public static final int tutorial_grayout_rectangle_top_guideline = 0x7f0a0806;
    @IdRes
    public static final int tutorial_progress = 0x7f0a0807;
    @IdRes
    public static final int two_line_spacer = 0x7f0a0808;
    @IdRes
    public static final int unchecked = 0x7f0a080d;
    @IdRes
    public static final int underlineView = 0x7f0a080e;
    @IdRes
    public static final int uniform = 0x7f0a080f;
    @IdRes
    public static final int unitText = 0x7f0a0810;
    @IdRes
    public static final int unlabeled = 0x7f0a0811;
    @IdRes
    public static final int up = 0x7f0a0812;
    @IdRes
    public static final int useLogo = 0x7f0a0814;
    @IdRes
    public static final int verify_password = 0x7f0a0815;
    @IdRes
    public static final int verify_password_content = 0x7f0a0816;
    @IdRes
    public static final int verify_prompt = 0x7f0a0817;
    @IdRes
    public static final int verify_root = 0x7f0a0818;
    @IdRes
    public static final int vertical = 0x7f0a0819;
    @IdRes
    public static final int vertical_only = 0x7f0a081a;
    @IdRes
    public static final int videoButton = 0x7f0a081b;
    @IdRes
    public static final int videoMode = 0x7f0a081c;
    @IdRes
    public static final int videoModeExplanation = 0x7f0a081d;
    @IdRes
    public static final int video_decoder_gl_surface_view = 0x7f0a081e;
    @IdRes
    public static final int video_preview = 0x7f0a0820;
    /**
     * Lookups by id only compare integers. If two fields here shared a value, they could not tell
     * two views apart. Every value in this class is distinct, and a new entry must keep that so.
     */
    @IdRes
    public static final int view = 0x7f0a0823;
    @IdRes
    public static final int view_offset_helper = 0x7f0a082e;
    @IdRes
    public static final int view_pager = 0x7f0a082f;
    @IdRes
    public static final int view_transition = 0x7f0a0830;
    @IdRes
    public static final int view_tree_lifecycle_owner = 0x7f0a0831;
    @IdRes
    public static final int view_tree_saved_state_registry_owner = 0x7f0a0832;
    @IdRes
    public static final int view_tree_view_model_store_owner = 0x7f0a0833;
    @IdRes
    public static final int viewer = 0x7f0a0834;
    @IdRes
    public static final int visible = 0x7f0a0835;
    @IdRes
    public static final int visible_removing_fragment_view_tag = 0x7f0a0836;
    @IdRes
    public static final int vr_mode = 0x7f0a0837;
    @IdRes
    public static final int watermarkImageView = 0x7f0a0838;
    /**
     * webView (0x7f0a0839) and webview (0x7f0a083a) differ only in letter case, but they are two
     * distinct ids. Replacing one with the other points a lookup at a different view, even though
     * the name looks almost the same.
     */
    @IdRes
    public static final int webView = 0x7f0a0839;
    @IdRes
    public static final int webview = 0x7f0a083a;
    @IdRes
    public static final int webview_orgIconView = 0x7f0a083b;
    @IdRes
    public static final int webview_orgInfoView = 0x7f0a083c;
    @IdRes
    public static final int webview_orgNameView = 0x7f0a083d;
    @IdRes
    public static final int welcomeLabel = 0x7f0a0840;
    @IdRes
    public static final int welcome_fragment_holder = 0x7f0a0841;
    @IdRes
    public static final int west = 0x7f0a0842;
    @IdRes
    public static final int when_playing = 0x7f0a0843;
    @IdRes
    public static final int wide = 0x7f0a0846;
    @IdRes
    public static final int widget_fragments = 0x7f0a0847;
    @IdRes
    public static final int withText = 0x7f0a0848;
    @IdRes
    public static final int withinBounds = 0x7f0a0849;
    @IdRes
    public static final int wp_Compose_SubjectLabel = 0x7f0a084a;
    @IdRes
    public static final int wp_Compose_ToParent = 0x7f0a084b;
    @IdRes
    public static final int wp_Compose_TopicLabel = 0x7f0a084c;
    @IdRes
    public static final int wp_Compose_ViewerLabel = 0x7f0a084d;
    @IdRes
    public static final int wp_Flowsheet_CustomListInstructions = 0x7f0a084e;
    @IdRes
    public static final int wp_Flowsheet_CustomListOptions = 0x7f0a084f;
    @IdRes
    public static final int wp_HealthAdvisories_EmptyView = 0x7f0a0850;
    @IdRes
    public static final int wp_HealthAdvisories_Header = 0x7f0a0851;
    @IdRes
    public static final int wp_HealthAdvisories_List = 0x7f0a0852;
    @IdRes
    public static final int wp_HealthSummary_List = 0x7f0a0853;
    @IdRes
    public static final int wp_HealthSummary_Root = 0x7f0a0854;
    /**
     * wp_Healthsummary_EmptyView uses a lower-case "s", unlike wp_HealthSummary_List and
     * wp_HealthSummary_Root above. Java field names are case-sensitive, so callers must spell it
     * exactly as written here.
     */
    @IdRes
    public static final int wp_Healthsummary_EmptyView = 0x7f0a0855;
    @IdRes
    public static final int wp_LoginItem_BannerImg = 0x7f0a0856;
    @IdRes
    public static final int wp_LoginItem_Container = 0x7f0a0857;
    @IdRes
    public static final int wp_LoginItem_ImageLoading = 0x7f0a0858;
    @IdRes
    public static final int wp_LoginItem_LoadingContainer = 0x7f0a0859;
    @IdRes
    public static final int wp_LoginItem_Name = 0x7f0a085a;
    @IdRes
    public static final int wp_LoginItem_PasscodeContainer = 0x7f0a085b;
    @IdRes
    public static final int wp_LoginItem_PasscodeRoot = 0x7f0a085c;
    @IdRes
    public static final int wp_LoginItem_Root = 0x7f0a085d;
    @IdRes
    public static final int wp_LoginItem_ScrollView = 0x7f0a085e;
    @IdRes
    public static final int wp_LoginItem_SignUpRoot = 0x7f0a085f;
    @IdRes
    public static final int wp_LoginItem_Spacing_Container = 0x7f0a0860;
    @IdRes
    public static final int wp_LoginItem_UrlLoading = 0x7f0a0861;
    @IdRes
    public static final int wp_LoginItem_UrlLoadingContainer = 0x7f0a0862;
    @IdRes
    public static final int wp_LoginItem_UsernameRoot = 0x7f0a0863;
    @IdRes
    public static final int wp_LoginItem_WebView = 0x7f0a0864;
    @IdRes
    public static final int wp_LoginItem_btnFingerprint = 0x7f0a0865;
    @IdRes
    public static final int wp_LoginItem_btnForgotUsernamePassword = 0x7f0a0866;
    @IdRes
    public static final int wp_LoginItem_btnLogin = 0x7f0a0867;
    @IdRes
    public static final int wp_LoginItem_btnPasscode = 0x7f0a0868;
    @IdRes
    public static final int wp_LoginItem_btnSignUp = 0x7f0a0869;
    @IdRes
    public static final int wp_LoginItem_prelogin_covid_Spacing_Container = 0x7f0a086a;
    @IdRes
    public static final int wp_LoginItem_prelogin_covid_widget_holder = 0x7f0a086b;
    @IdRes
    public static final int wp_LoginItem_signUpLabel = 0x7f0a086c;
    @IdRes
    public static final int wp_LoginItem_txtPassword = 0x7f0a086d;
    @IdRes
    public static final int wp_LoginItem_txtUserName = 0x7f0a086e;
    /**
     * wp_Loginitem_Background_ImageView and wp_Loginitem_Background_Scrollview use "Loginitem",
     * while the entries above use "LoginItem". These are separate fields with their own values,
     * and the spelling must match exactly at each use.
     */
    @IdRes
    public static final int wp_Loginitem_Background_ImageView = 0x7f0a086f;
    @IdRes
    public static final int wp_Loginitem_Background_Scrollview = 0x7f0a0870;
    @IdRes
    public static final int wp_MessageTask_Name = 0x7f0a0871;
    @IdRes
    public static final int wp_Messagebody_Tasks_Container = 0x7f0a0872;
    @IdRes
    public static final int wp_Messagebody_Tasks_Header = 0x7f0a0873;
    @IdRes
    public static final int wp_Messages = 0x7f0a0874;
    @IdRes
    public static final int wp_Messages_Empty = 0x7f0a0875;
    @IdRes
    public static final int wp_MyDeviceRowTitle = 0x7f0a0876;
    @IdRes
    public static final int wp_PastAppointment_Date = 0x7f0a0877;
    @IdRes
    public static final int wp_PastAppointment_DepartmentName = 0x7f0a0878;
    @IdRes
    public static final int wp_PastAppointment_ExtIcon = 0x7f0a0879;
    @IdRes
    public static final int wp_PastAppointment_ExtOrg = 0x7f0a087a;
    @IdRes
    public static final int wp_PastAppointment_Parent = 0x7f0a087b;
    @IdRes
    public static final int wp_PastAppointment_ProviderName = 0x7f0a087c;
    @IdRes
    public static final int wp_PastAppointment_Section_Item = 0x7f0a087d;
    @IdRes
    public static final int wp_PastAppointment_Section_Item_Warning = 0x7f0a087e;
    @IdRes
    public static final int wp_PastAppointment_Section_Item_Warning_Image = 0x7f0a087f;
    @IdRes
    public static final int wp_PastAppointment_Section_Item_Warning_Text = 0x7f0a0880;
    @IdRes
    public static final int wp_PastAppointment_VisitSummary = 0x7f0a0881;
    @IdRes
    public static final int wp_PastAppointment_VisitType = 0x7f0a0882;
    @IdRes
    public static final int wp_ProgressBar = 0x7f0a0883;
    @IdRes
    public static final int wp_RemoveDeviceButton = 0x7f0a0884;
    @IdRes
    public static final int wp_VideoCallNotification = 0x7f0a0885;
    @IdRes
    public static final int wp_ViewTagAnimationRes = 0x7f0a0886;
    @IdRes
    public static final int wp_WebServers_Data = 0x7f0a0887;
    @IdRes
    public static final int wp_WebServers_Loading = 0x7f0a0888;
    @IdRes
    public static final int wp_WebServers_Root = 0x7f0a0889;
    @IdRes
    public static final int wp_WebServers_SectionedList = 0x7f0a088a;
    @IdRes
    public static final int wp_WebServers_ServerList = 0x7f0a088b;
    @IdRes
    public static final int wp_WebServers_countryButton = 0x7f0a088c;
    @IdRes
    public static final int wp_WebServers_countryImage = 0x7f0a088d;
    @IdRes
    public static final int wp_WebServers_countryLink = 0x7f0a088e;
    @IdRes
    public static final int wp_WebServers_errorText = 0x7f0a088f;
    @IdRes
    public static final int wp_WebServers_nameImage = 0x7f0a0890;
    @IdRes
    public static final int wp_WebServers_nameLink = 0x7f0a0891;
    @IdRes
    public static final int wp_WebserverList_Clear = 0x7f0a0892;
    @IdRes
    public static final int wp_WebserverList_FilterByLocation = 0x7f0a0893;
    @IdRes
    public static final int wp_accept_offer_text_view_button = 0x7f0a0894;
    @IdRes
    public static final int wp_accessory_view_container = 0x7f0a0895;
    @IdRes
    public static final int wp_action_button = 0x7f0a0896;
    @IdRes
    public static final int wp_action_complete_image_view = 0x7f0a0897;
    @IdRes
    public static final int wp_actionbar_blockview = 0x7f0a0898;
    @IdRes
    public static final int wp_actionbar_combined_logo = 0x7f0a0899;
    @IdRes
    public static final int wp_actionbar_icon = 0x7f0a089a;
    @IdRes
    public static final int wp_actionbar_logo = 0x7f0a089b;
    @IdRes
    public static final int wp_actionbar_right_container = 0x7f0a089c;
    @IdRes
    public static final int wp_actionbar_right_spacer = 0x7f0a089d;
    @IdRes
    public static final int wp_actionbar_title = 0x7f0a089e;
    @IdRes
    public static final int wp_actionbar_title_container = 0x7f0a089f;
    @IdRes
    public static final int wp_add_icon = 0x7f0a08a0;
    @IdRes
    public static final int wp_add_org = 0x7f0a08a1;
    @IdRes
    public static final int wp_add_org_button = 0x7f0a08a2;
    @IdRes
    public static final int wp_add_readings = 0x7f0a08a3;
    @IdRes
    public static final int wp_address_information_container = 0x7f0a08a4;
    @IdRes
    public static final int wp_advisory_accept_button = 0x7f0a08a5;
    @IdRes
    public static final int wp_advisory_date_completed = 0x7f0a08a6;
    @IdRes
    public static final int wp_advisory_date_picker = 0x7f0a08a7;
    @IdRes
    public static final int wp_advisory_last_done_status = 0x7f0a08a8;
    @IdRes
    public static final int wp_advisory_mark_complete_button = 0x7f0a08a9;
    @IdRes
    public static final int wp_advisory_mark_complete_icon = 0x7f0a08aa;
    @IdRes
    public static final int wp_advisory_mark_complete_root = 0x7f0a08ab;
    @IdRes
    public static final int wp_advisory_overdue_status = 0x7f0a08ac;
    @IdRes
    public static final int wp_advisory_separator = 0x7f0a08ad;
    @IdRes
    public static final int wp_advisory_title = 0x7f0a08ae;
    @IdRes
    public static final int wp_alert_when_time_zone_differs_label = 0x7f0a08af;
    @IdRes
    public static final int wp_alert_when_time_zone_differs_row = 0x7f0a08b0;
    @IdRes
    public static final int wp_alert_when_time_zone_differs_switch = 0x7f0a08b1;
    @IdRes
    public static final int wp_alert_when_time_zone_differs_switch_icon = 0x7f0a08b2;
    @IdRes
    public static final int wp_alert_when_time_zone_differs_switch_loading_icon = 0x7f0a08b3;
    @IdRes
    public static final int wp_amount = 0x7f0a08b4;
    @IdRes
    public static final int wp_app_icon = 0x7f0a08b5;
    @IdRes
    public static final int wp_appointment_arrival_location_label = 0x7f0a08b6;
    @IdRes
    public static final int wp_appointment_arrival_setting_description = 0x7f0a08b7;
    @IdRes
    public static final int wp_appointment_arrival_time_label = 0x7f0a08b8;
    @IdRes
    public static final int wp_appointment_cancel_icon_text_button = 0x7f0a08b9;
    @IdRes
    public static final int wp_appointment_department_address_label = 0x7f0a08ba;
    @IdRes
    public static final int wp_appointment_detail_item_container = 0x7f0a08bb;
    @IdRes
    public static final int wp_appointment_details_recyclerview = 0x7f0a08bc;
    @IdRes
    public static final int wp_appointment_discharge_date_label = 0x7f0a08bd;
    @IdRes
    public static final int wp_appointment_duration_label = 0x7f0a08be;
    @IdRes
    public static final int wp_appointment_echeckin_icon_text_button = 0x7f0a08bf;
    @IdRes
    public static final int wp_appointment_icon_linear_layout = 0x7f0a08c0;
    @IdRes
    public static final int wp_appointment_info_linear_layout = 0x7f0a08c1;
    @IdRes
    public static final int wp_appointment_loading = 0x7f0a08c2;
    @IdRes
    public static final int wp_appointment_meds_item_container = 0x7f0a08c3;
    @IdRes
    public static final int wp_appointment_number_upcoming_procedures = 0x7f0a08c4;
    @IdRes
    public static final int wp_appointment_past_vitals_header = 0x7f0a08c5;
    @IdRes
    public static final int wp_appointment_request_additional_actions = 0x7f0a08c6;
    @IdRes
    public static final int wp_appointment_request_additional_actions_info = 0x7f0a08c7;
    @IdRes
    public static final int wp_appointment_request_approved_layout = 0x7f0a08c8;
    @IdRes
    public static final int wp_appointment_request_calendar_image = 0x7f0a08c9;
    @IdRes
    public static final int wp_appointment_request_card_view = 0x7f0a08ca;
    @IdRes
    public static final int wp_appointment_request_date = 0x7f0a08cb;
    @IdRes
    public static final int wp_appointment_request_pending_layout = 0x7f0a08cc;
    @IdRes
    public static final int wp_appointment_request_phone_text = 0x7f0a08cd;
    @IdRes
    public static final int wp_appointment_request_schedule_button = 0x7f0a08ce;
    @IdRes
    public static final int wp_appointment_request_schedule_text = 0x7f0a08cf;
    @IdRes
    public static final int wp_appointment_request_status = 0x7f0a08d0;
    @IdRes
    public static final int wp_appointment_request_title = 0x7f0a08d1;
    @IdRes
    public static final int wp_appointment_schedule_bottom_button = 0x7f0a08d2;
    @IdRes
    public static final int wp_appointment_start_date_label = 0x7f0a08d3;
    @IdRes
    public static final int wp_appointment_start_time_label = 0x7f0a08d4;
    @IdRes
    public static final int wp_appointment_view_pager = 0x7f0a08d5;
    @IdRes
    public static final int wp_appointment_visit_name_label = 0x7f0a08d6;
    @IdRes
    public static final int wp_appointment_visit_status_label = 0x7f0a08d7;
    @IdRes
    public static final int wp_appointment_visit_title = 0x7f0a08d8;
    @IdRes
    public static final int wp_apt_arrival_setting_container = 0x7f0a08d9;
    @IdRes
    public static final int wp_apt_arrival_setting_switch = 0x7f0a08da;
    @IdRes
    public static final int wp_apt_arrival_setting_switch_icon = 0x7f0a08db;
    @IdRes
    public static final int wp_apt_monitoring_activity_container = 0x7f0a08dc;
    @IdRes
    public static final int wp_apt_monitoring_activity_emptystate = 0x7f0a08dd;
    @IdRes
    public static final int wp_apt_monitoring_activity_recyclerview = 0x7f0a08de;
    @IdRes
    public static final int wp_arrival_info_container = 0x7f0a08df;
    @IdRes
    public static final int wp_arrival_instructions_label = 0x7f0a08e0;
    @IdRes
    public static final int wp_arrival_instructions_showmorebutton = 0x7f0a08e1;
    @IdRes
    public static final int wp_arrival_location_label = 0x7f0a08e2;
    @IdRes
    public static final int wp_arrival_time_label = 0x7f0a08e3;
    @IdRes
    public static final int wp_arrive_time_label = 0x7f0a08e4;
    @IdRes
    public static final int wp_attachment_icon_view = 0x7f0a08e5;
    @IdRes
    public static final int wp_authenticate_code_button = 0x7f0a08e6;
    @IdRes
    public static final int wp_avs_warning_message = 0x7f0a08e7;
    @IdRes
    public static final int wp_back_button = 0x7f0a08e8;
    @IdRes
    public static final int wp_banner_action_button = 0x7f0a08e9;
    @IdRes
    public static final int wp_banner_back_card_view = 0x7f0a08ea;
    @IdRes
    public static final int wp_banner_body_constraint_layout = 0x7f0a08eb;
    @IdRes
    public static final int wp_banner_card_view = 0x7f0a08ec;
    @IdRes
    public static final int wp_banner_content_label = 0x7f0a08ed;
    @IdRes
    public static final int wp_banner_header = 0x7f0a08ee;
    @IdRes
    public static final int wp_banner_icon = 0x7f0a08ef;
    @IdRes
    public static final int wp_banner_root = 0x7f0a08f0;
    @IdRes
    public static final int wp_banner_subtext = 0x7f0a08f1;
    @IdRes
    public static final int wp_banner_text = 0x7f0a08f2;
    @IdRes
    public static final int wp_banner_text_large_font = 0x7f0a08f3;
    @IdRes
    public static final int wp_banner_text_large_font_container = 0x7f0a08f4;
    @IdRes
    public static final int wp_banner_text_tap_for_detail = 0x7f0a08f5;
    @IdRes
    public static final int wp_banner_title = 0x7f0a08f6;
    @IdRes
    public static final int wp_bar_graph = 0x7f0a08f7;
    @IdRes
    public static final int wp_barcode_detail_label = 0x7f0a08f8;
    @IdRes
    public static final int wp_barcode_header_label = 0x7f0a08f9;
    @IdRes
    public static final int wp_barcode_holder = 0x7f0a08fa;
    @IdRes
    public static final int wp_barcode_image_view = 0x7f0a08fb;
    @IdRes
    public static final int wp_barcode_key_label = 0x7f0a08fc;
    @IdRes
    public static final int wp_barcode_root_view = 0x7f0a08fd;
}
