package com.melveria.schedulecomponents;

/**
 * Integer ids for views, menu items and similar resources, one public static final int per name.
 * Each value is a compile-time constant, so javac copies it into every class that reads it. If a
 * value here changes, classes compiled against the old one keep the old number until they are
 * rebuilt too.
 */
public final class R$id
{
    /**
     * Each value follows the Android resource id layout 0xPPTTEEEE. Here PP is 0x7f, the app
     * package, and TT is 0x0a for every field in this class. EEEE is the entry index; for example
     * ALT = 0x7f0a0000 is entry 0. The type and entry bytes are assigned when resources are built,
     * so code should refer to the field name and never store or compare the raw number across
     * builds.
     */
    public static final int ALT = 0x7f0a0000;
    public static final int BOTTOM_END = 0x7f0a0001;
    public static final int BOTTOM_START = 0x7f0a0002;
    public static final int CTRL = 0x7f0a0003;
    public static final int CancelAppt_ApptTitle = 0x7f0a0004;
    public static final int CancelAppt_CancelButton = 0x7f0a0005;
    public static final int CancelAppt_CancelPretext = 0x7f0a0006;
    public static final int CancelAppt_DateLabel = 0x7f0a0007;
    public static final int CancelAppt_DepartmentLabel = 0x7f0a0008;
    public static final int CancelAppt_MessageBody = 0x7f0a0009;
    public static final int CancelAppt_ParentLayout = 0x7f0a000a;
    public static final int CancelAppt_ProviderName = 0x7f0a000b;
    public static final int CancelAppt_Reasons = 0x7f0a000c;
    public static final int CancelAppt_TimeLabel = 0x7f0a000d;
    public static final int ComposeMenu_Send = 0x7f0a000e;
    public static final int Compose_AttachmentGroup = 0x7f0a000f;
    public static final int Compose_AttachmentLeftArrow = 0x7f0a0010;
    public static final int Compose_AttachmentList = 0x7f0a0011;
    public static final int Compose_AttachmentRightArrow = 0x7f0a0012;
    public static final int Compose_AttachmentScrollLabel = 0x7f0a0013;
    public static final int Compose_AttachmentScrollView = 0x7f0a0014;
    public static final int Compose_LinearLayout = 0x7f0a0015;
    public static final int Compose_Message = 0x7f0a0016;
    public static final int Compose_MessageHeader = 0x7f0a0017;
    public static final int Compose_Parent = 0x7f0a0018;
    public static final int Compose_RegardingLabel = 0x7f0a0019;
    public static final int Compose_RegardingParent = 0x7f0a001a;
    public static final int Compose_RegardingText = 0x7f0a001b;
    public static final int Compose_Root = 0x7f0a001c;
    public static final int Compose_ScrollView = 0x7f0a001d;
    public static final int Compose_SendButton = 0x7f0a001e;
    public static final int Compose_SubjectButton = 0x7f0a001f;
    public static final int Compose_SubjectNone = 0x7f0a0020;
    public static final int Compose_SubjectParent = 0x7f0a0021;
    public static final int Compose_ToButton = 0x7f0a0022;
    public static final int Compose_ToLabel = 0x7f0a0023;
    public static final int Compose_ToText = 0x7f0a0024;
    public static final int Compose_TopicParent = 0x7f0a0025;
    public static final int Compose_TopicText = 0x7f0a0026;
    public static final int Compose_ViewerListLabel = 0x7f0a0027;
    public static final int Compose_ViewerParent = 0x7f0a0028;
    public static final int Compose_external_data_icon = 0x7f0a0029;
    public static final int Compose_external_org = 0x7f0a002a;
    public static final int Compose_h2g_view = 0x7f0a002b;
    public static final int EULA_Accept = 0x7f0a002c;
    public static final int EULA_Text = 0x7f0a002d;
    public static final int ExpandableListGroup_Title = 0x7f0a002e;
    /**
     * Names are sorted by their raw character codes, with uppercase letters ordered before
     * lowercase. That is why FUNCTION sits between the ExpandableListGroup and GrowableFooter
     * entries, and why every capitalised name comes before accelerate. Ids rise in that sorted
     * order, not in screen or feature order.
     */
    public static final int FUNCTION = 0x7f0a002f;
    public static final int GrowableFooterProgress = 0x7f0a0030;
    public static final int GrowableFooter_LoadingDialog = 0x7f0a0031;
    public static final int GrowableFooter_PostText = 0x7f0a0032;
    public static final int GrowableFooter_Text = 0x7f0a0033;
    public static final int ListItem_Banner = 0x7f0a0034;
    public static final int ListItem_Date = 0x7f0a0035;
    public static final int ListItem_Draggable = 0x7f0a0036;
    public static final int ListItem_SubTitle = 0x7f0a0037;
    public static final int ListItem_Text = 0x7f0a0038;
    public static final int ListItem_Title = 0x7f0a0039;
    public static final int Loading_Container = 0x7f0a003a;
    public static final int Loading_Progress = 0x7f0a003b;
    public static final int LocationAndProvider_List = 0x7f0a003c;
    public static final int LoginMenu_ServerSelect = 0x7f0a003d;
    public static final int Login_FrameParent = 0x7f0a003e;
    public static final int Login_IndicatorContainer = 0x7f0a003f;
    public static final int Login_LeftArrow = 0x7f0a0040;
    public static final int Login_Pager = 0x7f0a0041;
    public static final int Login_RightArrow = 0x7f0a0042;
    public static final int META = 0x7f0a0043;
    public static final int MainMenuButton_Badge = 0x7f0a0044;
    public static final int MainMenuButton_Image = 0x7f0a0045;
    public static final int MainMenuButton_Text = 0x7f0a0046;
    public static final int Medications_AdmittedBanner = 0x7f0a0047;
    public static final int Medications_Container = 0x7f0a0048;
    public static final int Medications_EmptyView = 0x7f0a0049;
    public static final int Medications_FilterWarning = 0x7f0a004a;
    public static final int Medications_Loading = 0x7f0a004b;
    public static final int Medications_MedicationHeadersList = 0x7f0a004c;
    public static final int Medications_Refill = 0x7f0a004d;
    public static final int Menu_Preferences = 0x7f0a004e;
    public static final int MessageBodyMenu_Delete = 0x7f0a004f;
    public static final int MessageBody_BodyContainer = 0x7f0a0050;
    public static final int MessageBody_Date = 0x7f0a0051;
    public static final int MessageBody_LinkText = 0x7f0a0052;
    public static final int MessageBody_Links = 0x7f0a0053;
    public static final int MessageBody_MessageScroll = 0x7f0a0054;
    public static final int MessageBody_Sender = 0x7f0a0055;
    public static final int MessageBody_Subject = 0x7f0a0056;
    public static final int NO_DEBUG = 0x7f0a0057;
    public static final int PaperlessBilling_EmailNotifyLayout = 0x7f0a0058;
    public static final int PaperlessBilling_Terms = 0x7f0a0059;
    public static final int PaperlessBilling_TermsAndConditions = 0x7f0a005a;
    public static final int PaperlessBilling_TermsAndConditionsText = 0x7f0a005b;
    public static final int PaperlessBilling_TextNotifyLayout = 0x7f0a005c;
    public static final int PaperlessSignUp_Root = 0x7f0a005d;
    public static final int PaperlessSignup_Email = 0x7f0a005e;
    public static final int PaperlessSignup_EmailNotify = 0x7f0a005f;
    public static final int PaperlessSignup_EmailSection = 0x7f0a0060;
    public static final int PaperlessSignup_PhoneLabel = 0x7f0a0061;
    public static final int PaperlessSignup_PhoneNumber = 0x7f0a0062;
    public static final int PaperlessSignup_PhoneSection = 0x7f0a0063;
    public static final int PaperlessSignup_SignupButton = 0x7f0a0064;
    public static final int PaperlessSignup_TextNotify = 0x7f0a0065;
    /**
     * Passcode_Button0 through Passcode_Button9 happen to run consecutively from 0x7f0a0066 to
     * 0x7f0a006f. That is only a result of the name sort. Any name added between them would shift
     * the later entries, so mapping a digit to a button should go through these fields, not
     * through Passcode_Button0 plus an offset.
     */
    public static final int Passcode_Button0 = 0x7f0a0066;
    public static final int Passcode_Button1 = 0x7f0a0067;
    public static final int Passcode_Button2 = 0x7f0a0068;
    public static final int Passcode_Button3 = 0x7f0a0069;
    public static final int Passcode_Button4 = 0x7f0a006a;
    public static final int Passcode_Button5 = 0x7f0a006b;
    public static final int Passcode_Button6 = 0x7f0a006c;
    public static final int Passcode_Button7 = 0x7f0a006d;
    public static final int Passcode_Button8 = 0x7f0a006e;
    public static final int Passcode_Button9 = 0x7f0a006f;
    /**
     * Clear, FingerPrint and Keyboard follow the digit buttons only because "_" sorts after the
     * digits 0 to 9. They continue the run to 0x7f0a0072, but a loop over the digits must stop at
     * Passcode_Button9.
     */
    public static final int Passcode_Button_Clear = 0x7f0a0070;
    public static final int Passcode_Button_FingerPrint = 0x7f0a0071;
    public static final int Passcode_Button_Keyboard = 0x7f0a0072;
    public static final int Passcode_EditTexts = 0x7f0a0073;
    public static final int Passcode_Layout = 0x7f0a0074;
    public static final int Passcode_Prompt = 0x7f0a0075;
    public static final int Passcode_Setting_Root = 0x7f0a0076;
    public static final int Passcode_Text = 0x7f0a0077;
    public static final int PastAppointment_BPLabel = 0x7f0a0078;
    public static final int PastAppointment_BPText = 0x7f0a0079;
    public static final int PastAppointment_HeightLabel = 0x7f0a007a;
    public static final int PastAppointment_HeightText = 0x7f0a007b;
    public static final int PastAppointment_MedicationsHeader = 0x7f0a007c;
    public static final int PastAppointment_MedicationsSection = 0x7f0a007d;
    public static final int PastAppointment_PulseLabel = 0x7f0a007e;
    public static final int PastAppointment_PulseText = 0x7f0a007f;
    public static final int PastAppointment_RespirationLabel = 0x7f0a0080;
    public static final int PastAppointment_RespirationText = 0x7f0a0081;
    public static final int PastAppointment_SectionHeader = 0x7f0a0082;
    public static final int PastAppointment_TempLabel = 0x7f0a0083;
    public static final int PastAppointment_TempText = 0x7f0a0084;
    public static final int PastAppointment_VSSection = 0x7f0a0085;
    public static final int PastAppointment_VSVitals = 0x7f0a0086;
    public static final int PastAppointment_Vitals = 0x7f0a0087;
    public static final int PastAppointment_VitalsNoData = 0x7f0a0088;
    public static final int PastAppointment_WeightLabel = 0x7f0a0089;
    public static final int PastAppointment_WeightText = 0x7f0a008a;
    public static final int PaymentConfirmation_AccountNumber = 0x7f0a008b;
    public static final int PaymentConfirmation_AccountType = 0x7f0a008c;
    public static final int PaymentConfirmation_Amount = 0x7f0a008d;
    public static final int PaymentConfirmation_CardBrand = 0x7f0a008e;
    public static final int PaymentConfirmation_CardCheckmark = 0x7f0a008f;
    public static final int PaymentConfirmation_CardDetailsTitle = 0x7f0a0090;
    public static final int PaymentConfirmation_CardExpirationDate = 0x7f0a0091;
    public static final int PaymentConfirmation_CardLast4Digits = 0x7f0a0092;
    public static final int PaymentConfirmation_CardTitle = 0x7f0a0093;
    public static final int PaymentConfirmation_Code = 0x7f0a0094;
    public static final int PaymentConfirmation_CopayDepartment = 0x7f0a0095;
    public static final int PaymentConfirmation_CopayProvider = 0x7f0a0096;
    public static final int PaymentConfirmation_Date = 0x7f0a0097;
    public static final int PaymentConfirmation_MedicationsTable = 0x7f0a0098;
    public static final int PaymentConfirmation_RefillMedsLabel = 0x7f0a0099;
    public static final int PaymentConfirmation_RenewMedsLabel = 0x7f0a009a;
    public static final int PaymentConfirmation_Root = 0x7f0a009b;
    public static final int PaymentConfirmation_SaveCardFailed = 0x7f0a009c;
    public static final int PaymentConfirmation_ServiceArea = 0x7f0a009d;
    public static final int PaymentConfirmation_SuccessMessage = 0x7f0a009e;
    public static final int PaymentConfirmation_TableTitle = 0x7f0a009f;
    public static final int PaymentConfirmation_Title = 0x7f0a00a0;
    public static final int PaymentConfirmation_doneButton = 0x7f0a00a1;
    public static final int PreferredProviders_List = 0x7f0a00a2;
    public static final int PreferredProviders_Loading = 0x7f0a00a3;
    public static final int ReasonForVisit_InstructionLine = 0x7f0a00a4;
    public static final int ReasonForVisit_Instructions = 0x7f0a00a5;
    public static final int ReasonForVisit_Parent = 0x7f0a00a6;
    public static final int ReasonForVisit_Reasons = 0x7f0a00a7;
    public static final int RecentStatements_Container = 0x7f0a00a8;
    public static final int RecentStatements_NonPDFAvailable = 0x7f0a00a9;
    /**
     * RecentStatments_HeaderList is spelled differently from the two RecentStatements_ names above
     * it. Code must use this exact spelling, and it sorts after both of them.
     */
    public static final int RecentStatments_HeaderList = 0x7f0a00aa;
    public static final int RequestRefill = 0x7f0a00ab;
    public static final int SHIFT = 0x7f0a00ac;
    public static final int SHOW_ALL = 0x7f0a00ad;
    public static final int SHOW_PATH = 0x7f0a00ae;
    public static final int SHOW_PROGRESS = 0x7f0a00af;
    public static final int SYM = 0x7f0a00b0;
    public static final int ScheduleStart_Content = 0x7f0a00b1;
    public static final int ScheduleStart_FindAvailableTimes = 0x7f0a00b2;
    public static final int ScheduleStart_Header = 0x7f0a00b3;
    public static final int ScheduleStart_LocationProvider = 0x7f0a00b4;
    public static final int ScheduleStart_LocationProviderContainer = 0x7f0a00b5;
    public static final int ScheduleStart_LocationProviderHeader = 0x7f0a00b6;
    public static final int ScheduleStart_LocationProviderImage = 0x7f0a00b7;
    public static final int ScheduleStart_LocationProviderImageLoading = 0x7f0a00b8;
    public static final int ScheduleStart_LocationProviderLocation = 0x7f0a00b9;
    public static final int ScheduleStart_LocationProviderValue = 0x7f0a00ba;
    public static final int ScheduleStart_ProviderImageContainer = 0x7f0a00bb;
    public static final int ScheduleStart_ReasonForVisit = 0x7f0a00bc;
    public static final int ScheduleStart_ReasonForVisitHeader = 0x7f0a00bd;
    public static final int ScheduleStart_ReasonForVisitLoading = 0x7f0a00be;
    public static final int ScheduleStart_ReasonForVisitValue = 0x7f0a00bf;
    public static final int ShowDetails = 0x7f0a00c0;
    public static final int Simple_List = 0x7f0a00c1;
    public static final int SlotReview_Comments = 0x7f0a00c2;
    public static final int SlotReview_Container = 0x7f0a00c3;
    public static final int SlotReview_Content = 0x7f0a00c4;
    public static final int SlotReview_DateTime = 0x7f0a00c5;
    public static final int SlotReview_Department = 0x7f0a00c6;
    public static final int SlotReview_DirectionContainer = 0x7f0a00c7;
    public static final int SlotReview_Directions_Text = 0x7f0a00c8;
    public static final int SlotReview_Instructions = 0x7f0a00c9;
    public static final int SlotReview_InstructionsCard = 0x7f0a00ca;
    public static final int SlotReview_Loading = 0x7f0a00cb;
    public static final int SlotReview_MapTextButton = 0x7f0a00cc;
    public static final int SlotReview_PhoneContainer = 0x7f0a00cd;
    public static final int SlotReview_Phone_Text = 0x7f0a00ce;
    public static final int SlotReview_Provider = 0x7f0a00cf;
    public static final int SlotReview_Providerphoto = 0x7f0a00d0;
    public static final int SlotReview_Schedule = 0x7f0a00d1;
    public static final int SlotReview_VisitType = 0x7f0a00d2;
    public static final int SlotReview_Warnings = 0x7f0a00d3;
    public static final int SlotReview_phoneTextButton = 0x7f0a00d4;
    public static final int Slot_Cell = 0x7f0a00d5;
    public static final int Slot_Department = 0x7f0a00d6;
    public static final int Slot_Provider = 0x7f0a00d7;
    public static final int Slot_Time = 0x7f0a00d8;
    public static final int SlotsView_Container = 0x7f0a00d9;
    public static final int SlotsView_Empty = 0x7f0a00da;
    public static final int SlotsView_Loading = 0x7f0a00db;
    public static final int SlotsView_MonthLayout = 0x7f0a00dc;
    public static final int SlotsView_MonthText = 0x7f0a00dd;
    public static final int SlotsView_NextMonth = 0x7f0a00de;
    public static final int SlotsView_PreviousMonth = 0x7f0a00df;
    public static final int SlotsView_SlotList = 0x7f0a00e0;
    public static final int SlotsView_dateRecycle = 0x7f0a00e1;
    public static final int SplashView_Image = 0x7f0a00e2;
    public static final int StatementListItem_Amount = 0x7f0a00e3;
    public static final int StatementListItem_ReadIndicator = 0x7f0a00e4;
    public static final int StatementListItem_Title = 0x7f0a00e5;
    public static final int Switch_Organizations_Onboarding = 0x7f0a00e6;
    public static final int Switch_Organizations_Onboarding_BlockView = 0x7f0a00e7;
    public static final int TOP_END = 0x7f0a00e8;
    public static final int TOP_START = 0x7f0a00e9;
    public static final int TermsConditions_Accept = 0x7f0a00ea;
    public static final int TermsConditions_Decline = 0x7f0a00eb;
    public static final int TermsConditions_Scroll = 0x7f0a00ec;
    public static final int TermsConditions_Text = 0x7f0a00ed;
    public static final int Visit_Guide_Appointments_Cell = 0x7f0a00ee;
    public static final int WP_WaitRoom_Overlay = 0x7f0a00ef;
    public static final int WP_WaitRoom_Overlay_Text = 0x7f0a00f0;
    public static final int WP_WaitRoom_WebView = 0x7f0a00f1;
    public static final int WebServerListItem_BannerLayout = 0x7f0a00f2;
    public static final int WebServerListItem_BannerLoading = 0x7f0a00f3;
    public static final int WebServerListItem_Delete = 0x7f0a00f4;
    public static final int WebServerListItem_Loading = 0x7f0a00f5;
    public static final int WebServerListItem_Name = 0x7f0a00f6;
    public static final int WebView_WebView = 0x7f0a00f7;
    /**
     * The ids are not contiguous. accelerate is 0x7f0a00f8 and the next value is 0x7f0a00fc, so
     * three entry indexes in between belong to no field here. An id next to a known one cannot be
     * assumed to exist or to be related.
     */
    public static final int accelerate = 0x7f0a00f8;
    public static final int accessibility_action_clickable_span = 0x7f0a00fc;
    /**
     * The custom action ids follow the text order of their suffixes, not numeric order. _0 is
     * 0x7f0a00fd and _1 is 0x7f0a00fe, but then come _10 through _19 (0x7f0a00ff to 0x7f0a0108),
     * and only then _2 at 0x7f0a0109. A table indexed by action number has to list each field by
     * name.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a00fd;
    public static final int accessibility_custom_action_1 = 0x7f0a00fe;
    public static final int accessibility_custom_action_10 = 0x7f0a00ff;
    public static final int accessibility_custom_action_11 = 0x7f0a0100;
    public static final int accessibility_custom_action_12 = 0x7f0a0101;
    public static final int accessibility_custom_action_13 = 0x7f0a0102;
    public static final int accessibility_custom_action_14 = 0x7f0a0103;
    public static final int accessibility_custom_action_15 = 0x7f0a0104;
    public static final int accessibility_custom_action_16 = 0x7f0a0105;
    public static final int accessibility_custom_action_17 = 0x7f0a0106;
    public static final int accessibility_custom_action_18 = 0x7f0a0107;
    public static final int accessibility_custom_action_19 = 0x7f0a0108;
    /**
     * accessibility_custom_action_2 = 0x7f0a0109 is higher than _19 = 0x7f0a0108 because "2" sorts
     * after "19" as text. Sorting these ids numerically does not give the actions in order 0, 1,
     * 2, and so on.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a0109;
    public static final int accessibility_custom_action_20 = 0x7f0a010a;
    public static final int accessibility_custom_action_21 = 0x7f0a010b;
    public static final int accessibility_custom_action_22 = 0x7f0a010c;
    public static final int accessibility_custom_action_23 = 0x7f0a010d;
    public static final int accessibility_custom_action_24 = 0x7f0a010e;
    public static final int accessibility_custom_action_25 = 0x7f0a010f;
    public static final int accessibility_custom_action_26 = 0x7f0a0110;
    public static final int accessibility_custom_action_27 = 0x7f0a0111;
    public static final int accessibility_custom_action_28 = 0x7f0a0112;
    public static final int accessibility_custom_action_29 = 0x7f0a0113;
    public static final int accessibility_custom_action_3 = 0x7f0a0114;
    /**
     * _30 and _31 fall between _3 and _4 for the same text-order reason. The 32 actions 0 to 31
     * cover 0x7f0a00fd to 0x7f0a011c with no gaps, but that range is not in suffix order.
     */
    public static final int accessibility_custom_action_30 = 0x7f0a0115;
    public static final int accessibility_custom_action_31 = 0x7f0a0116;
    public static final int accessibility_custom_action_4 = 0x7f0a0117;
    public static final int accessibility_custom_action_5 = 0x7f0a0118;
    public static final int accessibility_custom_action_6 = 0x7f0a0119;
    public static final int accessibility_custom_action_7 = 0x7f0a011a;
    public static final int accessibility_custom_action_8 = 0x7f0a011b;
    public static final int accessibility_custom_action_9 = 0x7f0a011c;
    public static final int accordion = 0x7f0a011d;
    /**
     * Another gap: accordion ends at 0x7f0a011d and acct_mgmgt_divider starts at 0x7f0a0121. The
     * name acct_mgmgt_divider must be kept exactly as spelled by any code that uses it.
     */
    public static final int acct_mgmgt_divider = 0x7f0a0121;
    /**
     * The action_ entries run without gaps from 0x7f0a0122 to 0x7f0a013d. A name that sorts into
     * this block would move every id after it when resources are rebuilt.
     */
    public static final int action0 = 0x7f0a0122;
    public static final int actionDown = 0x7f0a0123;
    public static final int actionDownUp = 0x7f0a0124;
    public static final int actionUp = 0x7f0a0125;
    public static final int action_bar = 0x7f0a0126;
    public static final int action_bar_activity_content = 0x7f0a0127;
    public static final int action_bar_container = 0x7f0a0128;
    public static final int action_bar_root = 0x7f0a0129;
    public static final int action_bar_spinner = 0x7f0a012a;
    public static final int action_bar_subtitle = 0x7f0a012b;
    public static final int action_bar_title = 0x7f0a012c;
    public static final int action_container = 0x7f0a012d;
    public static final int action_context_bar = 0x7f0a012e;
    public static final int action_divider = 0x7f0a012f;
    public static final int action_image = 0x7f0a0130;
    public static final int action_menu_divider = 0x7f0a0131;
    public static final int action_menu_presenter = 0x7f0a0132;
    public static final int action_mode_bar = 0x7f0a0133;
    public static final int action_mode_bar_stub = 0x7f0a0134;
    public static final int action_mode_close_button = 0x7f0a0135;
    /**
     * The four action_nav_ ids are consecutive, from 0x7f0a0136 to 0x7f0a0139. Even so, code that
     * tells navigation items apart should compare against each field, not against a numeric range.
     */
    public static final int action_nav_care_now = 0x7f0a0136;
    public static final int action_nav_home = 0x7f0a0137;
    public static final int action_nav_mychart = 0x7f0a0138;
    public static final int action_nav_scheduling = 0x7f0a0139;
    public static final int action_strip = 0x7f0a013a;
    public static final int action_strip_button = 0x7f0a013b;
    public static final int action_text = 0x7f0a013c;
    public static final int actions = 0x7f0a013d;
    public static final int activity_chooser_view_content = 0x7f0a013e;
    public static final int activity_fragment_holder = 0x7f0a013f;
    public static final int add = 0x7f0a0140;
    public static final int address = 0x7f0a0141;
    /**
     * Entry 0x7f0a0142, between address and adjust_height, has no field here. The same is true of
     * 0x7f0a0145 and 0x7f0a0146 before alertTitle, and 0x7f0a0149 and 0x7f0a014a before
     * alert_title_text_view.
     */
    public static final int adjust_height = 0x7f0a0143;
    public static final int adjust_width = 0x7f0a0144;
    public static final int alertTitle = 0x7f0a0147;
    public static final int alert_detail_text_view = 0x7f0a0148;
    public static final int alert_title_text_view = 0x7f0a014b;
    public static final int alignBounds = 0x7f0a014c;
    public static final int alignMargins = 0x7f0a014d;
    public static final int aligned = 0x7f0a014e;
    public static final int all = 0x7f0a014f;
    public static final int allStates = 0x7f0a0150;
    public static final int always = 0x7f0a0151;
    public static final int android_pay = 0x7f0a0152;
    public static final int android_pay_dark = 0x7f0a0153;
    public static final int android_pay_light = 0x7f0a0154;
    public static final int android_pay_light_with_border = 0x7f0a0155;
    public static final int animateToEnd = 0x7f0a0156;
    public static final int animateToStart = 0x7f0a0157;
    public static final int antiClockwise = 0x7f0a0158;
    public static final int anticipate = 0x7f0a0159;
    public static final int appBarLayout = 0x7f0a015a;
    public static final int appointment_details = 0x7f0a015e;
    /**
     * appointment_details_cardio_1 and _2 sort right after appointment_details = 0x7f0a015e and
     * before appointment_details_phone = 0x7f0a0161.
     */
    public static final int appointment_details_cardio_1;
    public static final int appointment_details_cardio_2;
    public static final int appointment_details_phone = 0x7f0a0161;
    public static final int appointments_list_recycler_view = 0x7f0a0164;
    public static final int arc = 0x7f0a0166;
    public static final int asConfigured = 0x7f0a016b;
    public static final int assigned_date_label = 0x7f0a016c;
    public static final int async = 0x7f0a016d;
    public static final int audioTracksGroup = 0x7f0a016e;
    public static final int audioTracksTitle = 0x7f0a016f;
    public static final int audio_tracks = 0x7f0a0170;
    public static final int auto = 0x7f0a0171;
    public static final int autoComplete = 0x7f0a0172;
    public static final int autoCompleteToEnd = 0x7f0a0173;
    public static final int autoCompleteToStart = 0x7f0a0174;
    public static final int available_appointments_date_text_input_layout;
    public static final int available_appointments_divider;
    public static final int available_appointments_recycler_view;
    public static final int available_appointments_title_text_view;
    public static final int available_time_button;
    /**
     * avs_pdf_content = 0x7f0a017e comes after autoCompleteToStart = 0x7f0a0174, and the
     * available_appointments_ and available_time_button names sort between those two.
     */
    public static final int avs_pdf_content = 0x7f0a017e;
    public static final int backgoundLayout = 0x7f0a017f;
    public static final int barrier = 0x7f0a0181;
    public static final int baseline = 0x7f0a0182;
    public static final int beginning = 0x7f0a0184;
    public static final int bestChoice = 0x7f0a0185;
    public static final int biometric_promo_description_text = 0x7f0a0186;
    public static final int biometric_promo_enable_button = 0x7f0a0187;
    public static final int biometric_promo_later_button = 0x7f0a0188;
    public static final int biometric_promo_never_button = 0x7f0a0189;
    public static final int biometric_promo_title_text = 0x7f0a018a;
    public static final int blocking = 0x7f0a018b;
    public static final int blog_container_fragment_host = 0x7f0a018c;
    /**
     * Ids jump from 0x7f0a018c to 0x7f0a0192 at book_now and from 0x7f0a0197 to 0x7f0a019b at
     * brightcove_control_bar. A lookup keyed on these values needs an explicit entry for each id,
     * not a dense array starting at 0x7f0a0000.
     */
    public static final int book_now = 0x7f0a0192;
    public static final int bottom = 0x7f0a0193;
    public static final int bottom_navigation_view = 0x7f0a0196;
    public static final int bounce = 0x7f0a0197;
    public static final int brightcove_control_bar = 0x7f0a019b;
    public static final int brightcove_video_view = 0x7f0a019c;
    public static final int browser_actions_header_text = 0x7f0a019d;
    public static final int browser_actions_menu_item_icon = 0x7f0a019e;
    public static final int browser_actions_menu_item_text = 0x7f0a019f;
    public static final int browser_actions_menu_items = 0x7f0a01a0;
    public static final int browser_actions_menu_view = 0x7f0a01a1;
    public static final int btn_container = 0x7f0a01a2;
    public static final int button = 0x7f0a01a3;
    public static final int buttonBadge = 0x7f0a01a4;
    public static final int buttonContainer = 0x7f0a01a5;
    /**
     * buttonGroup1 through buttonGroup4 are consecutive (0x7f0a01a6 to 0x7f0a01a9) only because no
     * other name falls between them in sort order. The same caution as for the passcode buttons
     * applies.
     */
    public static final int buttonGroup1 = 0x7f0a01a6;
    public static final int buttonGroup2 = 0x7f0a01a7;
    public static final int buttonGroup3 = 0x7f0a01a8;
    public static final int buttonGroup4 = 0x7f0a01a9;
    public static final int buttonImage = 0x7f0a01aa;
    public static final int buttonLabel = 0x7f0a01ab;
    public static final int buttonLayout = 0x7f0a01ac;
    public static final int buttonPanel = 0x7f0a01ad;
}
