/*
 * Holds int constants in the format Android uses for ID resources, one public static final int per
 * name, with no methods and no state that changes. The values are meant to be read by name as
 * R$id.something. Each initializer is a compile-time constant, so javac copies the number into
 * every class that reads it, and a changed value reaches a caller only once that caller is
 * recompiled. Every value shown begins with the two bytes 0x7f and 0x0a, so only the lower 16 bits
 * tell the entries apart.
 */
package com.melveria.account;

/**
 * The class is final and holds only static members, so it cannot be subclassed and nothing is
 * gained by holding an instance. The smallest value shown is ALT at 0x7f0a0000, which is
 * 2131361792 in decimal. The largest is zoom at 0x7f0a0f7c, which is 2131365756. Every value is a
 * positive int, because 0x7f0a0f7c is below 0x80000000.
 */
public final class R$id {
    /**
     * When a view ID appears as a decimal, for example in a log or a debugger, subtract 2131361792
     * and read the rest in hex to find the entry here. For example, 2131361802 minus 2131361792 is
     * 10, which is 0x0a, so the value is 0x7f0a000a, CancelAppt_ParentLayout. The same subtraction
     * works for every constant in this class, since all of them share the 0x7f0a upper half.
     */
    public static final int ALT = 0x7f0a0000;
    /**
     * No constant here is 0 or -1, because every value carries 0x7f0a in its upper half. So none
     * of them can be confused with the platform's null resource value 0 or with View.NO_ID (-1)
     * when code checks whether a view has an ID at all.
     */
    public static final int BOTTOM_END = 0x7f0a0001;
    public static final int BOTTOM_START = 0x7f0a0002;
    public static final int CTRL = 0x7f0a0003;
    /**
     * The ten CancelAppt_ constants take the consecutive values 0x7f0a0004 to 0x7f0a000d. Only the
     * shared name prefix groups them. The number has no group field: the next prefix,
     * ComposeMenu_, simply carries on the same count at 0x7f0a000e.
     */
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
    /**
     * Because every initializer here is a constant expression, this field and all the others can
     * serve as case labels in a switch. javac rejects a switch in which two labels have the same
     * value, so two names sharing a number would cause a compile error if both appeared in one
     * switch.
     */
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
    /**
     * Values here rise in the character-code order of the names, not in word order.
     * Compose_external_data_icon (0x...29) comes after Compose_ViewerParent (0x...28) because 'e'
     * (0x65) has a higher code than 'V' (0x56). The count continues across that case boundary
     * without a break.
     */
    public static final int Compose_external_data_icon = 0x7f0a0029;
    public static final int Compose_external_org = 0x7f0a002a;
    public static final int Compose_h2g_view = 0x7f0a002b;
    public static final int EULA_Accept = 0x7f0a002c;
    public static final int EULA_Text = 0x7f0a002d;
    public static final int ExpandableListGroup_Title = 0x7f0a002e;
    public static final int FUNCTION = 0x7f0a002f;
    /**
     * GrowableFooterProgress (0x...30) gets a lower value than GrowableFooter_LoadingDialog
     * (0x...31). At the first character where the names differ, 'P' is 0x50 and '_' is 0x5f, so
     * the name with 'P' sorts first even though it reads as a longer word.
     */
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
    /**
     * PaperlessSignUp_Root and the PaperlessSignup_ names after it differ only in the case of one
     * letter. Java identifiers are case-sensitive, so a reference must match the capital U or the
     * lower-case u exactly. Each spelling resolves to its own value: 0x...5d for
     * PaperlessSignUp_Root, and 0x...5e onward for the PaperlessSignup_ group.
     */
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
     * Passcode_Button0 to Passcode_Button9 hold the consecutive values 0x7f0a0066 to 0x7f0a006f.
     * So Passcode_Button0 + n equals Passcode_ButtonN for n from 0 to 9; for example, 0x66 + 7 =
     * 0x6d, which is Passcode_Button7. Code that computes a digit button's ID this way depends on
     * these ten values staying consecutive.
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
     * An offset of 10 from Passcode_Button0 lands on this constant (0x66 + 10 = 0x70), not on a
     * digit button. Any arithmetic over the digit IDs must therefore keep its index within 0 to 9.
     */
    public static final int Passcode_Button_Clear = 0x7f0a0070;
    public static final int Passcode_Button_FingerPrint = 0x7f0a0071;
    public static final int Passcode_Button_Keyboard = 0x7f0a0072;
    public static final int Passcode_EditTexts = 0x7f0a0073;
    public static final int Passcode_Layout = 0x7f0a0074;
    public static final int Passcode_Prompt = 0x7f0a0075;
    public static final int Passcode_Setting_Root = 0x7f0a0076;
    public static final int Passcode_Text = 0x7f0a0077;
    /**
     * In the PastAppointment_ group, each xLabel constant is followed directly by its xText
     * partner, one higher. For example, BPLabel is 0x...78 and BPText is 0x...79, and WeightLabel
     * is 0x...89 and WeightText is 0x...8a. Other names, such as MedicationsHeader and
     * SectionHeader, fall between the pairs, so the pairs themselves are not evenly spaced.
     */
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
    /**
     * Slot_Cell (0x...d5) comes after every SlotReview_ name and before every SlotsView_ name. Its
     * '_' (0x5f) sorts above the 'R' (0x52) of SlotReview_ and below the 's' (0x73) of SlotsView_.
     * Names that look related can therefore be separated by other groups in value order.
     */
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
    /**
     * Switch_Organizations_Onboarding (0x7f0a00e6) and wp_switch_organizations_onboarding_root
     * (0x7f0a0e64) have similar names but different values. A lookup with one of them will not
     * find a view tagged with the other.
     */
    public static final int Switch_Organizations_Onboarding = 0x7f0a00e6;
    public static final int Switch_Organizations_Onboarding_BlockView = 0x7f0a00e7;
    public static final int TOP_END = 0x7f0a00e8;
    public static final int TOP_START = 0x7f0a00e9;
    public static final int TermsConditions_Accept = 0x7f0a00ea;
    public static final int TermsConditions_Decline = 0x7f0a00eb;
    public static final int TermsConditions_Scroll = 0x7f0a00ec;
    public static final int TermsConditions_Text = 0x7f0a00ed;
    public static final int Visit_Guide_Appointments_Cell = 0x7f0a00ee;
    /**
     * The WP_ prefix in upper case and the wp_ prefix in lower case are separate identifiers. The
     * WP_ names sort among the upper-case names near 0x7f0a00ef, while the wp_ names start far
     * higher, at 0x7f0a084a.
     */
    public static final int WP_WaitRoom_Overlay = 0x7f0a00ef;
    public static final int WP_WaitRoom_Overlay_Text = 0x7f0a00f0;
    public static final int WP_WaitRoom_WebView = 0x7f0a00f1;
    public static final int WebServerListItem_BannerLayout = 0x7f0a00f2;
    public static final int WebServerListItem_BannerLoading = 0x7f0a00f3;
    public static final int WebServerListItem_Delete = 0x7f0a00f4;
    public static final int WebServerListItem_Loading = 0x7f0a00f5;
    public static final int WebServerListItem_Name = 0x7f0a00f6;
    /**
     * WebView_WebView (0x...f7), webView (0x...0839), webview (0x...083a) and wp_webview
     * (0x...0f6b) are four distinct IDs with four different values. findViewById called with the
     * wrong one returns another view, or null if that ID is absent from the hierarchy.
     */
    public static final int WebView_WebView = 0x7f0a00f7;
    /**
     * The values jump from 0x...f8 here to 0x...fc on the next line. So two declarations that sit
     * next to each other need not differ by one, and no ID should be derived from its neighbour by
     * adding an offset.
     */
    public static final int accelerate = 0x7f0a00f8;
    public static final int accessibility_action_clickable_span = 0x7f0a00fc;
    /**
     * The 32 constants accessibility_custom_action_0 to _31 fill 0x7f0a00fd to 0x7f0a011c with no
     * break, since 0x11c - 0xfd = 31. Their values follow the character order of the suffixes, not
     * numeric order. So _1 (0xfe) is followed by _10 (0xff), and _N cannot be found by adding N to
     * _0.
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
     * Worked case of the character ordering: _2 is 0x...109, which is 12 above _0 (0xfd + 12 =
     * 0x109), because _10 to _19 sort between _1 and _2. Adding 2 to _0 would give 0xff, which is
     * accessibility_custom_action_10.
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
    public static final int accessibility_custom_action_30 = 0x7f0a0115;
    public static final int accessibility_custom_action_31 = 0x7f0a0116;
    public static final int accessibility_custom_action_4 = 0x7f0a0117;
    public static final int accessibility_custom_action_5 = 0x7f0a0118;
    public static final int accessibility_custom_action_6 = 0x7f0a0119;
    public static final int accessibility_custom_action_7 = 0x7f0a011a;
    public static final int accessibility_custom_action_8 = 0x7f0a011b;
    /**
     * accessibility_custom_action_9 ends the run at 0x...11c, after _8. The digits 3 to 9 come
     * after _2x and _3x in the same character order, so _3 is 0x114, _30 is 0x115, _31 is 0x116
     * and _4 is 0x117.
     */
    public static final int accessibility_custom_action_9 = 0x7f0a011c;
    /**
     * The value jumps by four here: accordion is 0x...11d and the next line is 0x...121. This is
     * another spot where adjacent declarations are not adjacent numbers.
     */
    public static final int accordion = 0x7f0a011d;
    public static final int acct_mgmgt_divider = 0x7f0a0121;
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
     * The four action_nav_ constants hold the consecutive values 0x...136 to 0x...139. These IDs
     * are not related to the bottom_navigation_view ID or to the navigation_bar_item_ IDs except
     * by name.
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
    /**
     * The value jumps by ten here: appBarLayout is 0x...15a and appointments_list_recycler_view is
     * 0x...164. The upper-case B in appBarLayout sorts before the p in appointments, which is why
     * appBarLayout comes first.
     */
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
     * buttonGroup1 to buttonGroup4 take the consecutive values 0x...1a6 to 0x...1a9, between
     * buttonContainer (0x...1a5) and buttonImage (0x...1aa). An index from 1 to 4 maps to
     * buttonGroup1 + (index - 1) only while nothing else sorts between these names.
     */
    public static final int buttonGroup1 = 0x7f0a01a6;
    public static final int buttonGroup2 = 0x7f0a01a7;
    public static final int buttonGroup3 = 0x7f0a01a8;
    public static final int buttonGroup4 = 0x7f0a01a9;
    public static final int buttonImage = 0x7f0a01aa;
    public static final int buttonLabel = 0x7f0a01ab;

    /**
     * One declaration statement defines every name from image_view_error (0x...410) to spline
     * (0x...6dc) as its own public static final int. A new name must go before the closing
     * semicolon after spline and be separated by a comma. Several names in this run differ only by
     * an underscore: seek_bar is 0x...6a4 and seekbar is 0x...6a5, progressBar is 0x...637 and
     * progress_bar is 0x...63b. Each is a different ID.
     */
    public static final int image_view_error = 0x7f0a0410, image_view_mychart = 0x7f0a041a, image_view_pin = 0x7f0a041f, immediateStop = 0x7f0a0424,
            included = 0x7f0a0425, info = 0x7f0a0426, inner_content = 0x7f0a0428, input_address = 0x7f0a042a, input_city = 0x7f0a042b,
            input_dob = 0x7f0a042c, input_edit_text = 0x7f0a042d, input_email = 0x7f0a042e, input_feedback = 0x7f0a042f, input_first_name = 0x7f0a0430,
            input_last_name = 0x7f0a0431, input_layout = 0x7f0a0432, input_layout_username = 0x7f0a0435,
            input_middle_name = 0x7f0a0437, input_part_one = 0x7f0a0438, input_part_three = 0x7f0a0439, input_part_two = 0x7f0a043a,
            input_password = 0x7f0a043b, input_phone = 0x7f0a043c, input_zip_code = 0x7f0a043d, invisible = 0x7f0a043e,
            inward = 0x7f0a043f, italic = 0x7f0a0440, item1 = 0x7f0a0441, item2 = 0x7f0a0442,
            item3 = 0x7f0a0443, item4 = 0x7f0a0444, item_clear = 0x7f0a0445, item_touch_helper_previous_elevation = 0x7f0a0447,
            jumpToEnd = 0x7f0a0448, jumpToStart = 0x7f0a0449, labeled = 0x7f0a044a, layout = 0x7f0a044d, layout_app_bar = 0x7f0a0453,
            layout_biometrics = 0x7f0a0459, layout_collapsing_toolbar = 0x7f0a0460, layout_coordinator = 0x7f0a0464, layout_dots = 0x7f0a046d,
            layout_error = 0x7f0a046e, layout_facility_alert = 0x7f0a0473, layout_fragment_host = 0x7f0a047c, layout_full_screen_fragment_host = 0x7f0a047d,
            layout_header = 0x7f0a047f, layout_main_alert = 0x7f0a048a, layout_root = 0x7f0a0497, layout_username = 0x7f0a04ab,
            left = 0x7f0a04af, leftToRight = 0x7f0a04b0, light = 0x7f0a04b3, line1 = 0x7f0a04b4,
            line3 = 0x7f0a04b5, linear = 0x7f0a04b6, linearLayout = 0x7f0a04b7, linearLayout2 = 0x7f0a04b8,
            link = 0x7f0a04ba, linkImage = 0x7f0a04bb, linkTitle = 0x7f0a04bc, link_button = 0x7f0a04bd,
            listMode = 0x7f0a04be, list_item = 0x7f0a04bf, live = 0x7f0a04c0, loading_button = 0x7f0a04c2,
            loading_screen = 0x7f0a04c3, loading_screen_background = 0x7f0a04c4, loading_switch = 0x7f0a04c5, location_circle_image = 0x7f0a04c7,
            location_contact_info = 0x7f0a04c8, location_vertical_divider = 0x7f0a04d9, login_dialog_fragment_host = 0x7f0a04db, login_form_layout = 0x7f0a04dc,
            login_item = 0x7f0a04dd, logo_only = 0x7f0a04e2, logout_item = 0x7f0a04e3, mainText = 0x7f0a04e5,
            main_alert_description_text = 0x7f0a04e6, main_alert_dismiss_button = 0x7f0a04e7, main_alert_image_view = 0x7f0a04e8, main_alert_title_text = 0x7f0a04e9,
            masked = 0x7f0a04f4, match_button_one = 0x7f0a04f5, match_button_two = 0x7f0a04f6, match_constraint = 0x7f0a04f7,
            match_parent = 0x7f0a04f8, material = 0x7f0a04f9, material_clock_display = 0x7f0a04fa, material_clock_face = 0x7f0a04fb,
            material_clock_hand = 0x7f0a04fc, material_clock_period_am_button = 0x7f0a04fd, material_clock_period_pm_button = 0x7f0a04fe, material_clock_period_toggle = 0x7f0a04ff,
            material_hour_text_input = 0x7f0a0500, material_hour_tv = 0x7f0a0501, material_label = 0x7f0a0502, material_minute_text_input = 0x7f0a0503,
            material_minute_tv = 0x7f0a0504, material_textinput_timepicker = 0x7f0a0505, material_timepicker_cancel_button = 0x7f0a0506, material_timepicker_container = 0x7f0a0507,
            material_timepicker_edit_text = 0x7f0a0508, material_timepicker_mode_button = 0x7f0a0509, material_timepicker_ok_button = 0x7f0a050a, material_timepicker_view = 0x7f0a050b,
            material_value_index = 0x7f0a050c, medcomment = 0x7f0a052d, medcommonname = 0x7f0a052e, medcommonnamecontainer = 0x7f0a052f,
            medfirstrow = 0x7f0a0530, media_actions = 0x7f0a0531, media_controller_compat_view_tag = 0x7f0a0532, medicationRefillRoot = 0x7f0a0534,
            medicationpharmacyfreetextrow_text = 0x7f0a0535, medicationpharmacylist_list = 0x7f0a0536, medicationpharmacyrow_detailedText = 0x7f0a0537, medicationpharmacyrow_hours = 0x7f0a0538,
            medicationpharmacyrow_selectRadioButton = 0x7f0a0539, medicationpharmacyrow_text = 0x7f0a053a, medicationrefill_body = 0x7f0a053b, medicationrefill_commententry = 0x7f0a053c,
            medicationrefill_comments = 0x7f0a053d, medicationrefill_loading = 0x7f0a053e, medicationrefill_medsLabel = 0x7f0a053f, medicationrefill_medsTable = 0x7f0a0540,
            medicationrefill_medsheader = 0x7f0a0541, medicationrefill_optionsheader = 0x7f0a0542, medicationrefill_paymentAmount = 0x7f0a0543, medicationrefill_paymentAmountLabel = 0x7f0a0544,
            medicationrefill_paymentAmountLayout = 0x7f0a0545, medicationrefill_paymentMethodLabel = 0x7f0a0546, medicationrefill_paymentMethodName = 0x7f0a0547, medicationrefill_pharmaciesEmpty = 0x7f0a0548,
            medicationrefill_pharmacyLabel = 0x7f0a0549, medicationrefill_pharmacyName = 0x7f0a054a, medicationrefill_refillDeliveryMethod = 0x7f0a054b, medicationrefill_refillDeliveryMethodLabel = 0x7f0a054c,
            medicationrefill_refillPickupTime = 0x7f0a054d, medicationrefill_refillPickupTimeLabel = 0x7f0a054e, medicationrefill_requestButton = 0x7f0a054f, medicationrefill_requestView = 0x7f0a0550,
            medicationrefill_rowSeparatorDeliveryMethod = 0x7f0a0551, medicationrefill_rowSeparatorMeds = 0x7f0a0552, medicationrefill_rowSeparatorPaymentAmount = 0x7f0a0553, medicationrefill_rowSeparatorPaymentMethod = 0x7f0a0554,
            medicationrefill_rowSeparatorPharmacy = 0x7f0a0555, medicationrefill_rowSeparatorPickupTime = 0x7f0a0556, medicationrefill_selectDeliveryMethod = 0x7f0a0557, medicationrefill_selectMeds = 0x7f0a0558,
            medicationrefill_selectPaymentMethod = 0x7f0a0559, medicationrefill_selectPharmacy = 0x7f0a055a, medicationrefill_selectPickupTime = 0x7f0a055b, medicationrefill_title = 0x7f0a055c,
            medicationrefilllist_container = 0x7f0a055d, medicationrefilllist_empty = 0x7f0a055e, medicationrefilllist_list = 0x7f0a055f, medicationrefilllist_nextButton = 0x7f0a0560,
            medicationrefillrow_addCommentButton = 0x7f0a0561, medicationrefillrow_detailedText = 0x7f0a0562, medicationrefillrow_enteredCommentText = 0x7f0a0563, medicationrefillrow_refillsRemaining = 0x7f0a0564,
            medicationrefillrow_selectCheckBox = 0x7f0a0565, medicationrefillrow_text = 0x7f0a0566, medname = 0x7f0a0567, mednamewithprice = 0x7f0a0568,
            medprice = 0x7f0a0569, message = 0x7f0a056a, middle = 0x7f0a056c, middleName = 0x7f0a056d,
            mini = 0x7f0a056e, monochrome = 0x7f0a0570, month_grid = 0x7f0a0572, month_navigation_bar = 0x7f0a0574,
            month_navigation_fragment_toggle = 0x7f0a0575, month_navigation_next = 0x7f0a0576, month_navigation_previous = 0x7f0a0577, month_title = 0x7f0a0578,
            motion_base = 0x7f0a0579, mtrl_anchor_parent = 0x7f0a057b, mtrl_calendar_day_selector_frame = 0x7f0a057c, mtrl_calendar_days_of_week = 0x7f0a057d,
            mtrl_calendar_frame = 0x7f0a057e, mtrl_calendar_main_pane = 0x7f0a057f, mtrl_calendar_months = 0x7f0a0580, mtrl_calendar_selection_frame = 0x7f0a0581,
            mtrl_calendar_text_input_frame = 0x7f0a0582, mtrl_calendar_year_selector_frame = 0x7f0a0583, mtrl_card_checked_layer_id = 0x7f0a0584, mtrl_child_content_container = 0x7f0a0585,
            mtrl_internal_children_alpha_tag = 0x7f0a0586, mtrl_motion_snapshot_view = 0x7f0a0587, mtrl_picker_fullscreen = 0x7f0a0588, mtrl_picker_header = 0x7f0a0589,
            mtrl_picker_header_selection_text = 0x7f0a058a, mtrl_picker_header_title_and_selection = 0x7f0a058b, mtrl_picker_header_toggle = 0x7f0a058c, mtrl_picker_text_input_date = 0x7f0a058d,
            mtrl_picker_text_input_range_end = 0x7f0a058e, mtrl_picker_text_input_range_start = 0x7f0a058f, mtrl_picker_title_text = 0x7f0a0590, mtrl_view_tag_bottom_padding = 0x7f0a0591,
            multiSelectRecycler = 0x7f0a0592, multiply = 0x7f0a0594, multiselect_checkBox = 0x7f0a0595, multiselect_text = 0x7f0a0598,
            myc_postloginmenu_logout = 0x7f0a059c, myc_preferredprovidersmenu_add = 0x7f0a059d, myc_preferredprovidersmenu_edit = 0x7f0a059e, mychart_now_loading_view = 0x7f0a05a5,
            name = 0x7f0a05a6, name_label = 0x7f0a05a7, navigation_bar_item_icon_view = 0x7f0a05a8, navigation_bar_item_labels_group = 0x7f0a05a9,
            navigation_bar_item_large_label_view = 0x7f0a05aa, navigation_bar_item_small_label_view = 0x7f0a05ab, navigation_header_container = 0x7f0a05ac, negative = 0x7f0a05ad,
            nested_scroll_view = 0x7f0a05ae, neutral = 0x7f0a05af, never = 0x7f0a05b0, neverCompleteToEnd = 0x7f0a05b1,
            neverCompleteToStart = 0x7f0a05b2, noState = 0x7f0a05b5, none = 0x7f0a05b8, normal = 0x7f0a05b9,
            north = 0x7f0a05ba, notification_background = 0x7f0a05bb, notification_main_column = 0x7f0a05bc, notification_main_column_container = 0x7f0a05bd,
            nowHeaderImage = 0x7f0a05be, nowHeaderProfileImage = 0x7f0a05bf, off = 0x7f0a05c1, on = 0x7f0a05c3,
            onAttachStateChangeListener = 0x7f0a05c4, onDateChanged = 0x7f0a05c5, onboardingLabel = 0x7f0a05c7, one_line_spacer = 0x7f0a05c9,
            orientation_switch = 0x7f0a05ca, outline = 0x7f0a05cd, outward = 0x7f0a05ce, overshoot = 0x7f0a05cf,
            packed = 0x7f0a05d0, parallax = 0x7f0a05d2, parent = 0x7f0a05d3, parentLayoutId = 0x7f0a05d4,
            parentPanel = 0x7f0a05d5, parentRelative = 0x7f0a05d6, parent_matrix = 0x7f0a05d7, passcode_divider = 0x7f0a05d8,
            password_dialog_button_bar_layout = 0x7f0a05d9,
            password_loading = 0x7f0a05dd, password_toggle = 0x7f0a05de, path = 0x7f0a05df, pathRelative = 0x7f0a05e0,
            pctCellContainer = 0x7f0a05e5, pctDate = 0x7f0a05e6, pctDelete = 0x7f0a05e7, pctDescription = 0x7f0a05e8,
            pctDetailDate = 0x7f0a05e9, pctDetailDateContainer = 0x7f0a05ea, pctDetailDateSummary = 0x7f0a05eb, pctDetailDescription = 0x7f0a05ec,
            pctDetailEnterDescription = 0x7f0a05ed, pctDetailEnterName = 0x7f0a05ee, pctDetailHowOften = 0x7f0a05ef, pctDetailName = 0x7f0a05f0,
            pctDetailNumberSpinner = 0x7f0a05f1, pctDetailRepeat = 0x7f0a05f2, pctDetailRepeatContainer = 0x7f0a05f3, pctDetailRepeatSummary = 0x7f0a05f4,
            pctDetailSavingStub = 0x7f0a05f5, pctDetailScrollView = 0x7f0a05f6, pctDetailTime = 0x7f0a05f7, pctDetailTimeContainer = 0x7f0a05f8,
            pctDetailTimeSummary = 0x7f0a05f9, pctDetailUnitSpinner = 0x7f0a05fa, pctDetailViewChild = 0x7f0a05fb, pctDetailWhen = 0x7f0a05fc,
            pctEdit = 0x7f0a05fd, pctIconContainer = 0x7f0a05fe, pctRepetition = 0x7f0a05ff, pctTextContainer = 0x7f0a0600,
            pctTime = 0x7f0a0601, pctTitle = 0x7f0a0602, pdf_page_number = 0x7f0a0603, pdf_view = 0x7f0a0604,
            percent = 0x7f0a0606, percent_completion_label = 0x7f0a0607, phone_sub_text = 0x7f0a060a, phonenumber = 0x7f0a060c,
            picture_in_picture = 0x7f0a060d, pin = 0x7f0a060e, places_autocomplete_back_button = 0x7f0a060f, places_autocomplete_clear_button = 0x7f0a0610,
            places_autocomplete_content = 0x7f0a0611, places_autocomplete_error_message = 0x7f0a0612, places_autocomplete_list = 0x7f0a0613, places_autocomplete_powered_by_google = 0x7f0a0614,
            places_autocomplete_powered_by_google_separator = 0x7f0a0615, places_autocomplete_prediction_primary_text = 0x7f0a0616, places_autocomplete_prediction_secondary_text = 0x7f0a0617, places_autocomplete_progress = 0x7f0a0618,
            places_autocomplete_sad_cloud = 0x7f0a0619, places_autocomplete_search_bar = 0x7f0a061a, places_autocomplete_search_bar_container = 0x7f0a061b, places_autocomplete_search_bar_separator = 0x7f0a061c,
            places_autocomplete_search_button = 0x7f0a061d, places_autocomplete_search_input = 0x7f0a061e, places_autocomplete_try_again = 0x7f0a061f, places_autocomplete_try_again_progress = 0x7f0a0620,
            play = 0x7f0a0621, play_button = 0x7f0a0622, playerItemGroup = 0x7f0a0623, playerItemTitle = 0x7f0a0624,
            playerOptions = 0x7f0a0625, player_options = 0x7f0a0626, player_view = 0x7f0a0627, position = 0x7f0a0629,
            positive = 0x7f0a062a, postLayout = 0x7f0a062b, preview = 0x7f0a062d, preview_text = 0x7f0a062e,
            preview_viewport = 0x7f0a062f, primary = 0x7f0a0631, primaryProblemLabel = 0x7f0a0632, problemButton = 0x7f0a0633,
            problemContainer = 0x7f0a0634, production = 0x7f0a0635, progressArc = 0x7f0a0636, progressBar = 0x7f0a0637,
            progressContainer = 0x7f0a0638, progressText = 0x7f0a0639, progressTitle = 0x7f0a063a, progress_bar = 0x7f0a063b,
            progress_circular = 0x7f0a063c, progress_horizontal = 0x7f0a063d, progress_view = 0x7f0a063e, properties_fragment = 0x7f0a063f,
            qr_code_icon = 0x7f0a0640, question_button_left = 0x7f0a0641, question_button_right = 0x7f0a0642, radio = 0x7f0a0643,
            rectangles = 0x7f0a0652, recycler_view = 0x7f0a0653, renewmedsrow = 0x7f0a0656, reset_item = 0x7f0a0659,
            reverseSawtooth = 0x7f0a065c, rewind = 0x7f0a065e, right = 0x7f0a065f, rightToLeft = 0x7f0a0660,
            right_icon = 0x7f0a0663, right_side = 0x7f0a0664, root = 0x7f0a0665, rounded = 0x7f0a0666,
            row_index_key = 0x7f0a0668, sandbox = 0x7f0a066c, satellite = 0x7f0a066d, save_non_transition_alpha = 0x7f0a066f,
            save_overlay_view = 0x7f0a0670, sawtooth = 0x7f0a0671, scale = 0x7f0a0672, screen = 0x7f0a0681,
            scrollIndicatorDown = 0x7f0a0683, scrollIndicatorUp = 0x7f0a0684, scrollView = 0x7f0a0685, scroll_view_login = 0x7f0a0688,
            scrollable = 0x7f0a0689, search_badge = 0x7f0a068a, search_bar = 0x7f0a068b, search_button = 0x7f0a068c,
            search_close_btn = 0x7f0a068d, search_edit_frame = 0x7f0a068e, search_go_btn = 0x7f0a068f, search_mag_icon = 0x7f0a0694,
            search_plate = 0x7f0a0695, search_src_text = 0x7f0a0698, search_voice_btn = 0x7f0a0699, secondActionButton = 0x7f0a069a,
            secondActionLabel = 0x7f0a069b, secondText = 0x7f0a069c, secondTextImage = 0x7f0a069d, secondary = 0x7f0a069f,
            secondaryProblemLabel = 0x7f0a06a0, section_header_label = 0x7f0a06a2, seek_bar = 0x7f0a06a4, seekbar = 0x7f0a06a5,
            seekbar_value = 0x7f0a06a6, select_dialog_listview = 0x7f0a06a7, selectable_option_card_checkmark = 0x7f0a06a8, selectable_option_card_icon = 0x7f0a06a9,
            selectable_option_card_root = 0x7f0a06aa, selectable_option_card_subtext = 0x7f0a06ab, selectable_option_card_text_content = 0x7f0a06ac, selectable_option_card_title = 0x7f0a06ad,
            selected = 0x7f0a06ae, selectionDetails = 0x7f0a06b0, selection_type = 0x7f0a06b1, separator_view = 0x7f0a06b3,
            settings_item = 0x7f0a06b5,
            share_item = 0x7f0a06ba, sharedValueSet = 0x7f0a06bb,
            sharedValueUnset = 0x7f0a06bc, shortcut = 0x7f0a06bf, shortcut_button = 0x7f0a06c0, showCustom = 0x7f0a06c1,
            showHome = 0x7f0a06c2, showTitle = 0x7f0a06c3, sin = 0x7f0a06c4, skipped = 0x7f0a06c7,
            slide = 0x7f0a06c8, snackbar_action = 0x7f0a06c9, snackbar_text = 0x7f0a06ca, sort_item = 0x7f0a06ce,
            south = 0x7f0a06cf, spaceActivityBottom = 0x7f0a06d0, spacer = 0x7f0a06d4, special_effects_controller_view_tag = 0x7f0a06d5,
            spherical_gl_surface_view = 0x7f0a06d6, spinner = 0x7f0a06d7, spinner_gender = 0x7f0a06d9, spinner_state = 0x7f0a06da,
            spline = 0x7f0a06dc;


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
    /**
     * The names start (0x...6e7) and stop (0x...6fd) are IDs in the same table as the others. They
     * are plain int values and carry no behaviour of their own.
     */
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
    /**
     * Every value here has 0x7f as its top byte, so any of these constants, including the tag_
     * ones, meets the requirement of View.setTag(int, Object) that its key be an application
     * resource ID. That method throws IllegalArgumentException for keys that belong to the
     * framework or to no package.
     */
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
    /**
     * text (0x...72a), text2 (0x...72b), textView (0x...731) and wp_text (0x...ec4) are separate
     * IDs. A view found with one of them is not found with another.
     */
    @IdRes
    public static final int text = 0x7f0a072a;
    @IdRes
    public static final int text2 = 0x7f0a072b;
    @IdRes
    public static final int textSpacerNoButtons = 0x7f0a072d;
    @IdRes
    public static final int textSpacerNoTitle = 0x7f0a072e;
    /**
     * textView is 0x...731, while the text_view_ names start at 0x...741. The capital V sorts
     * before the underscore, so textView comes first, even though the two forms read alike.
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
    /**
     * The text_view_ names and the input_ names in the long declaration above share many suffixes,
     * such as address, city, dob, email, first_name and zip_code, but their values are unrelated.
     * text_view_city is 0x...751 and input_city is 0x...42b, so neither can be computed from the
     * other.
     */
    @IdRes
    public static final int text_view_address = 0x7f0a0741;
    @IdRes
    public static final int text_view_biometrics = 0x7f0a0746;
    /**
     * text_view_biometrics_error (0x...747) and text_view_biometrics_info (0x...748) follow
     * text_view_biometrics (0x...746) directly. A longer name that starts with a shorter one sorts
     * just after it.
     */
    @IdRes
  public static final int text_view_biometrics_error = 0x7f0a0747;
    @IdRes
  public static final int text_view_biometrics_info = 0x7f0a0748;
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
  public static final int text_view_sub_title = 0x7f0a07a5;
    /**
     * text_view_title (0x...7a7), title (0x...7ce), title_label (0x...7d0), title_text_view
     * (0x...7d2) and wp_title_text_view (0x...ed7) are five different IDs. Choosing among them
     * depends on which one the target layout declares for its view.
     */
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
    /**
     * The six textinput_ constants run without a break from 0x...7b5 to 0x...7ba. Their names are
     * all one word, textinput, and they sort after text_view_zip_code because 'i' (0x69) is above
     * '_' (0x5f).
     */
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
     * title at 0x...7ce is followed at once by titleDividerNoCustom (0x...7cf) and then
     * title_label (0x...7d0). The upper-case D sorts before the underscore, which is why
     * titleDividerNoCustom falls between the two.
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
    /**
     * toolbar (0x...7dc) and toolbar_pinned (0x...7dd) are adjacent values with distinct meanings
     * as IDs. Neither is the same as wp_toolbarfooter (0x...f2a).
     */
    @IdRes
  public static final int toolbar = 0x7f0a07dc;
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
    /**
     * The transition_ constants are not consecutive. transition_current_scene is 0x...7e8,
     * transition_layout_save is 0x...7ee, and transition_position is 0x...7f4, so the value
     * between two named neighbours can differ by more than one.
     */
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
    /**
     * two_line_spacer (0x...808) and one_line_spacer (0x...5c9) lie far apart, because each sorts
     * by its first letters. Two names built alike say nothing about how close their values are.
     */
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
     * The value jumps by eleven here: view is 0x...823 and view_offset_helper is 0x...82e.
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
     * webView and webview differ only in the case of the V, and they hold the adjacent values
     * 0x...839 and 0x...83a. A reference spelled with the wrong case compiles against the other
     * field and finds a different view.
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
    /**
     * The wp_Compose_ names (0x...84a onward) and the Compose_ names near the top (0x...0f onward)
     * share suffixes but have separate values. For example, wp_Compose_TopicLabel and
     * Compose_TopicText are distinct IDs.
     */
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
     * wp_Healthsummary_EmptyView (0x...855) uses a lower-case s and sorts after every
     * wp_HealthSummary_ name, because 's' (0x73) is above 'S' (0x53). References must match that
     * case exactly.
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
     * This constant and the one after it are spelled wp_Loginitem_, not wp_LoginItem_, and they
     * take 0x...86f and 0x...870. A reference with the other capitalisation points to a different
     * name or fails to compile.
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
    /**
     * The lower-case wp_ names begin here at 0x...894. They come after every wp_ name with an
     * upper-case letter next, such as wp_WebserverList_FilterByLocation (0x...893), because every
     * lower-case letter has a higher code than every upper-case one.
     */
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
    /**
     * The five wp_alert_when_time_zone_differs_ constants hold 0x...8af to 0x...8b3.
     * wp_todo_toggle_alertwhentimezonediffers_footer (0x...f23) has a different value and is not
     * one of them, even though its name has the same words without underscores.
     */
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
    /**
     * The wp_apt_ names (0x...8d9 to 0x...8de) come after all the wp_appointment_ names, ending at
     * wp_appointment_visit_title (0x...8d8). 't' sorts above 'p' in the fourth letter, so the
     * shorter prefix does not group them together.
     */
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


  public static final int wp_begin_enrollment_button=0x7f0a08fe;

  public static final int wp_billing_system=0x7f0a08ff;

  public static final int wp_biometric_row=0x7f0a0900;

  public static final int wp_biometric_toggle=0x7f0a0901;

  public static final int wp_bluetooth_card=0x7f0a0902;

  public static final int wp_bluetooth_confirmation_text_view=0x7f0a0903;

  public static final int wp_bluetooth_confirmation_view=0x7f0a0904;

  public static final int wp_bluetooth_image_view=0x7f0a0905;

  public static final int wp_bluetooth_learn_more_button=0x7f0a0906;

  public static final int wp_bluetooth_text_view=0x7f0a0907;

  public static final int wp_blur_holder=0x7f0a0908;

  public static final int wp_body_view=0x7f0a0909;

  public static final int wp_bottom_button_barrier=0x7f0a090a;

  public static final int wp_bottom_buttons_container=0x7f0a090b;

  public static final int wp_bottom_entry=0x7f0a090c;

  public static final int wp_bottom_label_group=0x7f0a090d;

  public static final int wp_bottom_navigation=0x7f0a090e;

  public static final int wp_bottom_spacer=0x7f0a090f;

  public static final int wp_bottom_warning_textview=0x7f0a0910;

  public static final int wp_button_icon=0x7f0a0911;

  public static final int wp_button_spacer_middle=0x7f0a0912;

  public static final int wp_button_text=0x7f0a0913;

  public static final int wp_calendar_button=0x7f0a0914;

  public static final int wp_call_button=0x7f0a0915;

  public static final int wp_call_clinic=0x7f0a0916;

  public static final int wp_campaign_detail_fragment=0x7f0a0917;

  public static final int wp_campaign_info_loading=0x7f0a0918;

  public static final int wp_campaign_info_root=0x7f0a0919;

  public static final int wp_campaign_info_scrollView=0x7f0a091a;

  public static final int wp_campaign_info_text=0x7f0a091b;

  public static final int wp_campaigncardlistitem_actionStatus=0x7f0a091c;

  public static final int wp_campaigncardlistitem_actionStatusIcon=0x7f0a091d;

  public static final int wp_campaigncardlistitem_actionStatusText=0x7f0a091e;

  public static final int wp_campaigncardlistitem_action_link=0x7f0a091f;

  public static final int wp_campaigncardlistitem_action_link_icon=0x7f0a0920;

  public static final int wp_campaigncardlistitem_action_link_last_visited_text=0x7f0a0921;

  public static final int wp_campaigncardlistitem_action_link_text=0x7f0a0922;

  public static final int wp_campaigncardlistitem_action_separator=0x7f0a0923;

  public static final int wp_campaigncardlistitem_dismiss=0x7f0a0924;

  public static final int wp_campaigncardlistitem_image=0x7f0a0925;

  public static final int wp_campaigncardlistitem_infoLink=0x7f0a0926;

  public static final int wp_campaigncardlistitem_text=0x7f0a0927;

  public static final int wp_campaigncardlistitem_title=0x7f0a0928;

  public static final int wp_campaigns_card_view=0x7f0a0929;

  public static final int wp_cancelAppt_loadingDialog=0x7f0a092a;

  public static final int wp_cancel_appt_reasons_chevron=0x7f0a092b;

  public static final int wp_cancel_button=0x7f0a092c;

  public static final int wp_cancel_button_top_separator=0x7f0a092d;

  public static final int wp_cancel_label=0x7f0a092e;

  public static final int wp_cancel_root=0x7f0a092f;

  public static final int wp_cancel_views=0x7f0a0930;

  public static final int wp_card_content=0x7f0a0931;

  public static final int wp_card_view=0x7f0a0932;

  public static final int wp_careteam_filter_spinner=0x7f0a0933;

  public static final int wp_careteam_filter_spinner_label=0x7f0a0934;

  public static final int wp_careteam_h2g_banner=0x7f0a0935;

  public static final int wp_careteam_hidden_providers_checkbox=0x7f0a0936;

  public static final int wp_careteam_inactive_members_checkbox=0x7f0a0937;

  /**
   * The wp_careteam_outpatient_providerdetail_fragment_ constants run from 0x...938 to 0x...943.
   * The full name must be written out each time, because the group name has no other meaning in
   * Java.
   */
  public static final int wp_careteam_outpatient_providerdetail_fragment_cant_hide_provider=0x7f0a0938;

  public static final int wp_careteam_outpatient_providerdetail_fragment_external_data_badge=0x7f0a0939;

  public static final int wp_careteam_outpatient_providerdetail_fragment_external_org_list=0x7f0a093a;

  public static final int wp_careteam_outpatient_providerdetail_fragment_hidebutton=0x7f0a093b;

  public static final int wp_careteam_outpatient_providerdetail_fragment_messagebutton=0x7f0a093c;

  public static final int wp_careteam_outpatient_providerdetail_fragment_name=0x7f0a093d;

  public static final int wp_careteam_outpatient_providerdetail_fragment_photo_group=0x7f0a093e;

  public static final int wp_careteam_outpatient_providerdetail_fragment_role=0x7f0a093f;

  public static final int wp_careteam_outpatient_providerdetail_fragment_root=0x7f0a0940;

  public static final int wp_careteam_outpatient_providerdetail_fragment_schedulebutton=0x7f0a0941;

  public static final int wp_careteam_outpatient_providerdetail_fragment_specialty=0x7f0a0942;

  public static final int wp_careteam_outpatient_providerdetail_fragment_viewdetailsbutton=0x7f0a0943;

  public static final int wp_careteam_providerbio_header=0x7f0a0944;

  public static final int wp_careteam_providerbio_header_featured_image=0x7f0a0945;

  public static final int wp_careteam_providerbio_header_featured_text=0x7f0a0946;

  public static final int wp_careteam_providerbio_header_featured_view=0x7f0a0947;

  public static final int wp_careteam_providerbio_header_image=0x7f0a0948;

  public static final int wp_careteam_providerbio_header_last_in_room_time_image=0x7f0a0949;

  public static final int wp_careteam_providerbio_header_last_in_room_time_text=0x7f0a094a;

  public static final int wp_careteam_providerbio_header_last_in_room_time_view=0x7f0a094b;

  public static final int wp_careteam_providerbio_header_member_status=0x7f0a094c;

  public static final int wp_careteam_providerbio_header_name=0x7f0a094d;

  public static final int wp_careteam_providerbio_header_role=0x7f0a094e;

  public static final int wp_careteam_providerbio_header_separator=0x7f0a094f;

  public static final int wp_careteam_providerbio_header_title_view=0x7f0a0950;

  public static final int wp_careteam_providerbio_loadingview=0x7f0a0951;

  public static final int wp_careteam_providerbio_no_bio_text_view=0x7f0a0952;

  public static final int wp_careteam_providerbio_question=0x7f0a0953;

  public static final int wp_careteam_providerbio_question_answer=0x7f0a0954;

  public static final int wp_careteam_providerbio_question_question=0x7f0a0955;

  public static final int wp_careteam_providerbio_recyclerview=0x7f0a0956;

  public static final int wp_careteam_providerlist_content_layout=0x7f0a0957;

  public static final int wp_careteam_providerlist_emptylist_textview=0x7f0a0958;

  /**
   * The wp_careteam_providerlist_filter_menu_ constants fill 0x...959 to 0x...963. This covers the
   * menu ID itself, the two show items, the sortby group and item, and six sortby options. Their
   * order follows the characters after the shared prefix, so name_item (0x...95f) comes before
   * recency_item (0x...960).
   */
  public static final int wp_careteam_providerlist_filter_menu=0x7f0a0959;

  public static final int wp_careteam_providerlist_filter_menu_showhidden_item=0x7f0a095a;

  public static final int wp_careteam_providerlist_filter_menu_showinactive_item=0x7f0a095b;

  public static final int wp_careteam_providerlist_filter_menu_sortby_group=0x7f0a095c;

  public static final int wp_careteam_providerlist_filter_menu_sortby_item=0x7f0a095d;

  public static final int wp_careteam_providerlist_filter_menu_sortby_most_recently_visited_item=0x7f0a095e;

  public static final int wp_careteam_providerlist_filter_menu_sortby_name_item=0x7f0a095f;

  public static final int wp_careteam_providerlist_filter_menu_sortby_recency_item=0x7f0a0960;

  public static final int wp_careteam_providerlist_filter_menu_sortby_relevance_item=0x7f0a0961;

  public static final int wp_careteam_providerlist_filter_menu_sortby_role_item=0x7f0a0962;

  public static final int wp_careteam_providerlist_filter_menu_sortby_specialty_item=0x7f0a0963;

  public static final int wp_careteam_providerlist_item_content_layout=0x7f0a0964;

  public static final int wp_careteam_providerlist_item_hidden_provider_icon=0x7f0a0965;

  public static final int wp_careteam_providerlist_item_icon=0x7f0a0966;

  public static final int wp_careteam_providerlist_item_image=0x7f0a0967;

  public static final int wp_careteam_providerlist_item_inactive_status=0x7f0a0968;

  public static final int wp_careteam_providerlist_item_name=0x7f0a0969;

  public static final int wp_careteam_providerlist_item_role_line1=0x7f0a096a;

  public static final int wp_careteam_providerlist_item_role_line2=0x7f0a096b;

  public static final int wp_careteam_providerlist_learn_more_button=0x7f0a096c;

  public static final int wp_careteam_providerlist_learn_more_divider=0x7f0a096d;

  public static final int wp_careteam_providerlist_learn_more_layout=0x7f0a096e;

  public static final int wp_careteam_providerlist_loadingview=0x7f0a096f;

  public static final int wp_careteam_providerlist_menucontainerview=0x7f0a0970;

  public static final int wp_careteam_providerlist_recyclerview=0x7f0a0971;

  public static final int wp_careteam_providerlist_switchercontainerview=0x7f0a0972;

  public static final int wp_careteam_sectionheader_textview=0x7f0a0973;

  public static final int wp_careteam_spinner_item_textview=0x7f0a0974;

  public static final int wp_careteam_widget_encounter_errortext=0x7f0a0975;

  public static final int wp_careteam_widget_encounter_linearlayout=0x7f0a0976;

  public static final int wp_careteam_widget_encounter_loadingview=0x7f0a0977;

  public static final int wp_careteam_widget_encounter_provider_item_icon=0x7f0a0978;

  public static final int wp_careteam_widget_encounter_provider_item_image=0x7f0a0979;

  public static final int wp_careteam_widget_encounter_provider_item_name=0x7f0a097a;

  public static final int wp_careteam_widget_encounter_provider_item_role=0x7f0a097b;

  public static final int wp_careteam_widget_encounter_seeall_icon=0x7f0a097c;

  public static final int wp_careteam_widget_encounter_seeall_label=0x7f0a097d;

  public static final int wp_careteam_widget_encounter_seeall_separator=0x7f0a097e;

  public static final int wp_careteam_widget_encounter_seeall_view=0x7f0a097f;

  public static final int wp_careteam_widget_linearlayout=0x7f0a0980;

  public static final int wp_careteam_widget_manage_all_icon=0x7f0a0981;

  public static final int wp_careteam_widget_manage_all_label=0x7f0a0982;

  public static final int wp_careteam_widget_manage_all_separator=0x7f0a0983;

  public static final int wp_careteam_widget_manage_all_view=0x7f0a0984;

  public static final int wp_careteam_widget_no_member_label=0x7f0a0985;

  public static final int wp_cell_separator=0x7f0a0986;

  public static final int wp_change_modes=0x7f0a0987;

  public static final int wp_change_password_icon=0x7f0a0988;

  public static final int wp_change_password_textview=0x7f0a0989;

  public static final int wp_change_shortcuts_button=0x7f0a098a;

  public static final int wp_check_in_status_action_button=0x7f0a098b;

  public static final int wp_check_in_status_body=0x7f0a098c;

  public static final int wp_check_in_status_icon=0x7f0a098d;

  public static final int wp_check_in_status_root_linearlayout=0x7f0a098e;

  public static final int wp_check_in_status_title=0x7f0a098f;

  public static final int wp_checked_textview=0x7f0a0990;

  public static final int wp_chevron_icon=0x7f0a0991;

  public static final int wp_circle_view=0x7f0a0992;

  public static final int wp_close_button=0x7f0a0993;

  public static final int wp_code_edit_text=0x7f0a0994;

  public static final int wp_color_picker_view=0x7f0a0995;

  public static final int wp_color_text_view=0x7f0a0996;

  public static final int wp_communication_preferences=0x7f0a0997;

  public static final int wp_communication_preferences_email_phone_preview=0x7f0a0998;

  public static final int wp_communication_preferences_textview=0x7f0a0999;

  public static final int wp_community_datasource_error_indicator=0x7f0a099a;

  public static final int wp_community_datasource_listroot=0x7f0a099b;

  public static final int wp_community_datasource_logo=0x7f0a099c;

  public static final int wp_community_datasource_name=0x7f0a099d;

  public static final int wp_community_datasource_scroll=0x7f0a099e;

  public static final int wp_community_datasource_title=0x7f0a099f;

  public static final int wp_community_list_loading=0x7f0a09a0;

  public static final int wp_community_manage_my_accounts_container=0x7f0a09a1;

  public static final int wp_community_manage_my_accounts_row_subtitle=0x7f0a09a2;

  public static final int wp_community_onboarding_activities_external_data_badge=0x7f0a09a3;

  public static final int wp_community_onboarding_activities_item_container=0x7f0a09a4;

  public static final int wp_community_onboarding_activities_item_grid=0x7f0a09a5;

  public static final int wp_community_onboarding_activities_item_image=0x7f0a09a6;

  public static final int wp_community_onboarding_activities_item_label=0x7f0a09a7;

  public static final int wp_community_onboarding_container=0x7f0a09a8;

  public static final int wp_community_onboarding_introduction_image=0x7f0a09a9;

  public static final int wp_community_onboarding_subtitle=0x7f0a09aa;

  public static final int wp_community_onboarding_title=0x7f0a09ab;

  public static final int wp_component_frame=0x7f0a09ac;

  public static final int wp_component_popup_action_bar=0x7f0a09ad;

  public static final int wp_compose_attachmentloading=0x7f0a09ae;

  public static final int wp_confirm_password_edittext=0x7f0a09af;

  public static final int wp_confirm_password_header=0x7f0a09b0;

  public static final int wp_container_layout=0x7f0a09b1;

  public static final int wp_content=0x7f0a09b2;

  public static final int wp_content_container=0x7f0a09b3;

  public static final int wp_content_container_parent=0x7f0a09b4;

  public static final int wp_content_container_view=0x7f0a09b5;

  public static final int wp_content_header=0x7f0a09b6;

  public static final int wp_content_layout=0x7f0a09b7;

  public static final int wp_content_view=0x7f0a09b8;

  public static final int wp_continue_button=0x7f0a09b9;

  public static final int wp_copyright_row=0x7f0a09ba;

  public static final int wp_copyright_textview=0x7f0a09bb;

  public static final int wp_core_button_set=0x7f0a09bc;

  public static final int wp_core_onboarding_main_view=0x7f0a09bd;

  public static final int wp_count=0x7f0a09be;

  public static final int wp_countryFlag=0x7f0a09bf;

  public static final int wp_countryLabel=0x7f0a09c0;

  public static final int wp_coverage=0x7f0a09c1;

  public static final int wp_coverageDetailsPager=0x7f0a09c2;

  public static final int wp_coverageName=0x7f0a09c3;

  public static final int wp_coveragesList=0x7f0a09c4;

  public static final int wp_covid_barcode_bottom_sheet_content=0x7f0a09c5;

  public static final int wp_covid_barcode_bottom_sheet_hide_button=0x7f0a09c6;

  public static final int wp_covid_barcode_card_image=0x7f0a09c7;

  public static final int wp_covid_barcode_card_set_number=0x7f0a09c8;

  /**
   * This constant is declared before wp_covid_qr_display_patient_dob but has the higher value
   * (0x...9ca against 0x...9c9). The value follows the names' character order ('n' above 'd'), not
   * the order in which the declarations appear.
   */
  public static final int wp_covid_qr_display_patient_name=0x7f0a09ca;

  /**
   * At 0x...9c9, this value sits between wp_covid_barcode_card_set_number (0x...9c8) and
   * wp_covid_qr_display_patient_name (0x...9ca). It falls in that slot even though it is declared
   * after the name constant.
   */
  public static final int wp_covid_qr_display_patient_dob=0x7f0a09c9;

  public static final int wp_covid_qr_display_patient_photo=0x7f0a09cb;

  public static final int wp_covid_quick_access_circle=0x7f0a09cc;

  public static final int wp_covid_quick_access_header=0x7f0a09cd;

  public static final int wp_covid_quick_access_icon=0x7f0a09ce;

  public static final int wp_covid_quick_access_secondary_icon=0x7f0a09cf;

  public static final int wp_covid_resource_link_divider_line=0x7f0a09d0;

  public static final int wp_covid_resource_link_icon=0x7f0a09d1;

  public static final int wp_covid_resource_link_root=0x7f0a09d2;

  public static final int wp_covid_resource_link_textview=0x7f0a09d3;

  public static final int wp_covid_screenings_card=0x7f0a09d4;

  public static final int wp_covid_screenings_list=0x7f0a09d5;

  public static final int wp_covid_status_all_results_button=0x7f0a09d6;

  public static final int wp_covid_status_all_results_button_image=0x7f0a09d7;

  public static final int wp_covid_status_all_results_button_text=0x7f0a09d8;

  public static final int wp_covid_status_animated_content=0x7f0a09d9;

  public static final int wp_covid_status_bottom_sheet_details=0x7f0a09da;

  public static final int wp_covid_status_bottom_sheet_hide_button=0x7f0a09db;

  public static final int wp_covid_status_card_patient_dob=0x7f0a09dc;

  public static final int wp_covid_status_card_patient_info=0x7f0a09dd;

  public static final int wp_covid_status_card_patient_name=0x7f0a09de;

  public static final int wp_covid_status_card_patient_photo=0x7f0a09df;

  public static final int wp_covid_status_content_list=0x7f0a09e0;

  public static final int wp_covid_status_content_root=0x7f0a09e1;

  public static final int wp_covid_status_detail_row_card=0x7f0a09e2;

  public static final int wp_covid_status_detail_row_custom_subtext_holder=0x7f0a09e3;

  public static final int wp_covid_status_detail_row_icon=0x7f0a09e4;

  public static final int wp_covid_status_detail_row_info_banner=0x7f0a09e5;

  public static final int wp_covid_status_detail_row_info_banner_button_holder=0x7f0a09e6;

  public static final int wp_covid_status_detail_row_info_banner_holder=0x7f0a09e7;

  public static final int wp_covid_status_detail_row_info_banner_icon=0x7f0a09e8;

  public static final int wp_covid_status_detail_row_info_banner_loading=0x7f0a09e9;

  public static final int wp_covid_status_detail_row_info_banner_primary_button=0x7f0a09ea;

  public static final int wp_covid_status_detail_row_info_banner_secondary_button=0x7f0a09eb;

  public static final int wp_covid_status_detail_row_info_banner_text=0x7f0a09ec;

  public static final int wp_covid_status_detail_row_info_banner_title=0x7f0a09ed;

  public static final int wp_covid_status_detail_row_primary_content=0x7f0a09ee;

  public static final int wp_covid_status_detail_row_primary_text=0x7f0a09ef;

  public static final int wp_covid_status_detail_row_root=0x7f0a09f0;

  public static final int wp_covid_status_detail_row_secondary_text=0x7f0a09f1;

  public static final int wp_covid_status_detail_row_simple_subtext=0x7f0a09f2;

  public static final int wp_covid_status_detail_row_subtext_section=0x7f0a09f3;

  public static final int wp_covid_status_detail_row_tertiary_text=0x7f0a09f4;

  public static final int wp_covid_status_detail_row_toggle=0x7f0a09f5;

  public static final int wp_covid_status_details_holder=0x7f0a09f6;

  public static final int wp_covid_status_disclaimer_divider=0x7f0a09f7;

  public static final int wp_covid_status_enable_prelogin_banner=0x7f0a09f8;

  public static final int wp_covid_status_enable_prelogin_banner_holder=0x7f0a09f9;

  public static final int wp_covid_status_enable_prelogin_banner_icon=0x7f0a09fa;

  public static final int wp_covid_status_enable_prelogin_banner_text=0x7f0a09fb;

  public static final int wp_covid_status_enable_prelogin_dismiss_button=0x7f0a09fc;

  public static final int wp_covid_status_enable_prelogin_learnmore_button=0x7f0a09fd;

  public static final int wp_covid_status_enable_status_preview_container=0x7f0a09fe;

  public static final int wp_covid_status_enable_status_preview_toggle=0x7f0a09ff;

  /**
   * The low 16 bits pass from 0x09ff to 0x0a00 here. The 0x0a at the start of this offset belongs
   * to the entry number; it is not the 0x0a byte in front of it, which every value shares.
   */
  public static final int wp_covid_status_errortext=0x7f0a0a00;

  public static final int wp_covid_status_h2g_banner=0x7f0a0a01;

  public static final int wp_covid_status_hx_result_divider=0x7f0a0a02;

  public static final int wp_covid_status_hx_result_text=0x7f0a0a03;

  public static final int wp_covid_status_hx_results=0x7f0a0a04;

  public static final int wp_covid_status_hx_results_disclaimer=0x7f0a0a05;

  public static final int wp_covid_status_hx_results_header=0x7f0a0a06;

  public static final int wp_covid_status_hx_results_list=0x7f0a0a07;

  public static final int wp_covid_status_hx_screenings=0x7f0a0a08;

  public static final int wp_covid_status_hx_screenings_disclaimer=0x7f0a0a09;

  public static final int wp_covid_status_hx_screenings_header=0x7f0a0a0a;

  public static final int wp_covid_status_hx_screenings_list=0x7f0a0a0b;

  public static final int wp_covid_status_hx_status_icon=0x7f0a0a0c;

  public static final int wp_covid_status_hx_status_primary_text=0x7f0a0a0d;

  public static final int wp_covid_status_hx_status_subtext=0x7f0a0a0e;

  public static final int wp_covid_status_loading_frame=0x7f0a0a0f;

  public static final int wp_covid_status_loadingview=0x7f0a0a10;

  public static final int wp_covid_status_main_button_holder=0x7f0a0a11;

  public static final int wp_covid_status_qr_codes_button=0x7f0a0a12;

  public static final int wp_covid_status_quick_access_container=0x7f0a0a13;

  public static final int wp_covid_status_quick_access_label=0x7f0a0a14;

  public static final int wp_covid_status_quick_access_options=0x7f0a0a15;

  public static final int wp_covid_status_quick_access_toggle=0x7f0a0a16;

  public static final int wp_covid_status_resources=0x7f0a0a17;

  public static final int wp_covid_status_resources_list=0x7f0a0a18;

  public static final int wp_covid_status_resources_list_header=0x7f0a0a19;

  public static final int wp_covid_status_resources_top_divider=0x7f0a0a1a;

  public static final int wp_covid_status_results_header=0x7f0a0a1b;

  public static final int wp_covid_status_screening_link=0x7f0a0a1c;

  public static final int wp_covid_status_screening_link_divider=0x7f0a0a1d;

  public static final int wp_covid_status_screening_link_image=0x7f0a0a1e;

  public static final int wp_covid_status_screening_link_text=0x7f0a0a1f;

  public static final int wp_covid_status_screening_subtext=0x7f0a0a20;

  public static final int wp_covid_status_screening_subtext_container=0x7f0a0a21;

  public static final int wp_covid_status_screening_subtext_holder=0x7f0a0a22;

  public static final int wp_covid_status_screenings_header=0x7f0a0a23;

  public static final int wp_covid_status_screenings_holder=0x7f0a0a24;

  public static final int wp_covid_status_share_button=0x7f0a0a25;

  public static final int wp_covid_status_test_details_container=0x7f0a0a26;

  public static final int wp_covid_status_test_results_holder=0x7f0a0a27;

  public static final int wp_covid_status_test_subtext=0x7f0a0a28;

  public static final int wp_covid_status_test_subtext_collected=0x7f0a0a29;

  public static final int wp_covid_status_test_subtext_collected_label=0x7f0a0a2a;

  public static final int wp_covid_status_test_subtext_container=0x7f0a0a2b;

  public static final int wp_covid_status_test_subtext_holder=0x7f0a0a2c;

  public static final int wp_covid_status_test_subtext_name=0x7f0a0a2d;

  public static final int wp_covid_status_test_subtext_name_label=0x7f0a0a2e;

  public static final int wp_covid_status_test_subtext_performed=0x7f0a0a2f;

  public static final int wp_covid_status_test_subtext_performed_label=0x7f0a0a30;

  public static final int wp_covid_status_test_subtext_resulted=0x7f0a0a31;

  public static final int wp_covid_status_test_subtext_resulted_label=0x7f0a0a32;

  public static final int wp_covid_status_test_subtext_status=0x7f0a0a33;

  public static final int wp_covid_status_test_subtext_status_label=0x7f0a0a34;

  public static final int wp_covid_status_vaccinations_holder=0x7f0a0a35;

  /**
   * wp_covid_status_vaccine_dose_not_shareable_warning, at 0x...a36, is the highest value in this
   * run of declarations. The declarations after it pick up much lower values before rising again.
   */
  public static final int wp_covid_status_vaccine_dose_not_shareable_warning=0x7f0a0a36;

  /**
   * The eight environment_info_ constants hold 0x...2f1 to 0x...2f8. That places them between
   * buttonLabel (0x...1ab) and image_view_error (0x...410) in value order, although they are
   * declared far below both. A declaration's position has no effect on its value.
   */
  public static final int environment_info_build_number_text = 0x7f0a02f1;

  public static final int environment_info_build_type_text = 0x7f0a02f2;

  public static final int environment_info_device_text = 0x7f0a02f3;

  public static final int environment_info_flavor_text = 0x7f0a02f4;

  public static final int environment_info_mychart_account_base_url_text = 0x7f0a02f5;

  public static final int environment_info_mychart_url_text = 0x7f0a02f6;

  public static final int environment_info_services_url_text = 0x7f0a02f7;

  public static final int environment_info_version_text = 0x7f0a02f8;

  /**
   * The four feedback_support_ constants hold 0x...369 to 0x...36c, also in the span between
   * buttonLabel and image_view_error. Their place after the environment_info_ group matches the
   * names' order ('f' above 'e').
   */
  public static final int feedback_support_email = 0x7f0a0369;

  public static final int feedback_support_password_text = 0x7f0a036a;

  public static final int feedback_support_phone = 0x7f0a036b;

  public static final int feedback_support_username_text = 0x7f0a036c;

  /**
   * The value 0x...434 falls between input_layout (0x...432) and input_layout_username (0x...435)
   * in the long comma-separated declaration. Both of those sit inside one statement, while this
   * constant is declared on its own.
   */
  public static final int input_layout_password = 0x7f0a0434;

  /**
   * The three password_dialog_ constants here hold 0x...5da to 0x...5dc. They fill the span
   * between password_dialog_button_bar_layout (0x...5d9) and password_loading (0x...5dd), both of
   * which are in the long comma-separated declaration.
   */
  public static final int password_dialog_loader = 0x7f0a05da;

  public static final int password_dialog_negative_button = 0x7f0a05db;

  public static final int password_dialog_positive_button = 0x7f0a05dc;

  /**
   * The settings_ constants here and settings_item (0x...6b5), in the long declaration, interleave
   * by name. settings_biometricsContainer is 0x...6b4, just below settings_item, and
   * settings_terms to settings_versionNum take 0x...6b6 to 0x...6b9, just above it. share_item
   * follows at 0x...6ba.
   */
  public static final int settings_biometricsContainer = 0x7f0a06b4;

  public static final int settings_terms = 0x7f0a06b6;

  public static final int settings_toggle_biometrics = 0x7f0a06b7;

  public static final int settings_toggle_mychart = 0x7f0a06b8;

  public static final int settings_versionNum = 0x7f0a06b9;





  /**
   * wrap_content, at 0x...f75, is declared here, but its value lies between wrap_button_two
   * (0x...f74) and wrap_content_constrained (0x...f76) near the end of the class.
   */
  public static final int wrap_content = 0x7f0a0f75;

  /**
   * The values jump here from the 0x...a36 of the last wp_covid_status_ constant to 0x...e3c,
   * which is 1030 higher. From this constant onward, each declaration is exactly one above the one
   * before, up to wrap_content_constrained, with wrap_content filling its own slot.
   */
  public static final int wp_shortcut_text = 0x7f0a0e3c;

  public static final int wp_show_password = 0x7f0a0e3d;

  public static final int wp_simplewebviewhost_webview = 0x7f0a0e3e;

  public static final int wp_skip_button = 0x7f0a0e3f;

  public static final int wp_skip_enrollment_button = 0x7f0a0e40;

  public static final int wp_slotdate_horizontal_dateinmonth = 0x7f0a0e41;

  public static final int wp_slotdate_horizontal_indicator = 0x7f0a0e42;

  /**
   * wp_slotdate_horizontal_indicator (0x...e42) comes before this constant (0x...e43) because, at
   * the first differing character, '_' (0x5f) sorts below 'h' (0x68). The next name,
   * wp_slotdatehorizontal_container (0x...e44), follows because it adds the letter 'l' where this
   * name continues with '_'.
   */
  public static final int wp_slotdatehorizonta_dayofweek = 0x7f0a0e43;

  public static final int wp_slotdatehorizontal_container = 0x7f0a0e44;

  public static final int wp_slotdatehorizontal_dateLayout = 0x7f0a0e45;

  public static final int wp_slotdatehorizontal_progressView = 0x7f0a0e46;

  public static final int wp_splash_screen = 0x7f0a0e47;

  public static final int wp_splash_screen_selection = 0x7f0a0e48;

  public static final int wp_spr_non_prd_warning = 0x7f0a0e49;

  public static final int wp_springboard_alert = 0x7f0a0e4a;

  public static final int wp_springboard_header = 0x7f0a0e4b;

  public static final int wp_standard_cell_details = 0x7f0a0e4c;

  public static final int wp_standard_cell_title = 0x7f0a0e4d;

  public static final int wp_start_time_label = 0x7f0a0e4e;

  public static final int wp_start_video = 0x7f0a0e4f;

  public static final int wp_start_video_button = 0x7f0a0e50;

  public static final int wp_starts_at = 0x7f0a0e51;

  public static final int wp_starts_at_container = 0x7f0a0e52;

  public static final int wp_status_view = 0x7f0a0e53;

  /**
   * The step badge and text constants pair up in name order, not in step order. one is
   * 0x...e54/e55, three is 0x...e56/e57, and two is 0x...e58/e59, so stepping by two from the
   * first badge gives the third step, not the second.
   */
  public static final int wp_step_one_badge = 0x7f0a0e54;

  public static final int wp_step_one_text_view = 0x7f0a0e55;

  public static final int wp_step_three_badge = 0x7f0a0e56;

  public static final int wp_step_three_text_view = 0x7f0a0e57;

  public static final int wp_step_two_badge = 0x7f0a0e58;

  public static final int wp_step_two_text_view = 0x7f0a0e59;

  public static final int wp_subject_view = 0x7f0a0e5a;

  public static final int wp_subtitle_label = 0x7f0a0e5b;

  public static final int wp_subtitle_text_view = 0x7f0a0e5c;

  public static final int wp_subtitle_view = 0x7f0a0e5d;

  public static final int wp_subway_circle_stop_view = 0x7f0a0e5e;

  public static final int wp_subway_line_view = 0x7f0a0e5f;

  public static final int wp_support_options_container = 0x7f0a0e60;

  public static final int wp_support_options_subtext = 0x7f0a0e61;

  public static final int wp_support_options_text = 0x7f0a0e62;

  public static final int wp_support_options_title = 0x7f0a0e63;

  public static final int wp_switch_organizations_onboarding_root = 0x7f0a0e64;

  public static final int wp_switcher_layout = 0x7f0a0e65;

  public static final int wp_switchorganization_button = 0x7f0a0e66;

  public static final int wp_switchorganization_button_for_onboarding = 0x7f0a0e67;

  public static final int wp_tab_bar = 0x7f0a0e68;

  public static final int wp_tap_target_proxy = 0x7f0a0e69;

  public static final int wp_task_appointment_background = 0x7f0a0e6a;

  public static final int wp_task_appt_container = 0x7f0a0e6b;

  public static final int wp_task_appt_text = 0x7f0a0e6c;

  public static final int wp_task_edu_container = 0x7f0a0e6d;

  public static final int wp_task_edu_text = 0x7f0a0e6e;

  public static final int wp_task_flowsheet_container = 0x7f0a0e6f;

  public static final int wp_task_flowsheet_text = 0x7f0a0e70;

  public static final int wp_task_genpat_container = 0x7f0a0e71;

  public static final int wp_task_genpat_text = 0x7f0a0e72;

  public static final int wp_task_icon_view = 0x7f0a0e73;

  public static final int wp_task_med_container = 0x7f0a0e74;

  public static final int wp_task_med_text = 0x7f0a0e75;

  public static final int wp_task_quest_container = 0x7f0a0e76;

  public static final int wp_task_quest_text = 0x7f0a0e77;

  /**
   * The wp_testdetail_ constants run without a break from 0x...e78 to 0x...ea0. The
   * wp_testresult_, wp_testresults_ and wp_testresultslistitem_ groups follow in that order, each
   * as a longer name that sorts after a shorter one.
   */
  public static final int wp_testdetail_abnormal_icon = 0x7f0a0e78;

  public static final int wp_testdetail_action_button = 0x7f0a0e79;

  public static final int wp_testdetail_base_card_view = 0x7f0a0e7a;

  public static final int wp_testdetail_body = 0x7f0a0e7b;

  public static final int wp_testdetail_collection_info = 0x7f0a0e7c;

  public static final int wp_testdetail_commentscontainer = 0x7f0a0e7d;

  public static final int wp_testdetail_component_graph = 0x7f0a0e7e;

  public static final int wp_testdetail_component_name_units = 0x7f0a0e7f;

  public static final int wp_testdetail_component_stdrange = 0x7f0a0e80;

  public static final int wp_testdetail_component_stdrange_label = 0x7f0a0e81;

  public static final int wp_testdetail_component_value = 0x7f0a0e82;

  public static final int wp_testdetail_component_value_label = 0x7f0a0e83;

  public static final int wp_testdetail_container = 0x7f0a0e84;

  public static final int wp_testdetail_content_linearlayout = 0x7f0a0e85;

  public static final int wp_testdetail_dxr_received_from = 0x7f0a0e86;

  public static final int wp_testdetail_dxr_warning = 0x7f0a0e87;

  public static final int wp_testdetail_footer = 0x7f0a0e88;

  public static final int wp_testdetail_graphview_acc_disclaimer = 0x7f0a0e89;

  public static final int wp_testdetail_graphview_acc_icon = 0x7f0a0e8a;

  public static final int wp_testdetail_graphview_acc_label = 0x7f0a0e8b;

  public static final int wp_testdetail_header = 0x7f0a0e8c;

  public static final int wp_testdetail_info = 0x7f0a0e8d;

  public static final int wp_testdetail_inlineeducation = 0x7f0a0e8e;

  public static final int wp_testdetail_name = 0x7f0a0e8f;

  public static final int wp_testdetail_name_container = 0x7f0a0e90;

  public static final int wp_testdetail_ordered_by = 0x7f0a0e91;

  public static final int wp_testdetail_pretext = 0x7f0a0e92;

  public static final int wp_testdetail_pretext_container = 0x7f0a0e93;

  public static final int wp_testdetail_pretext_showmorebutton = 0x7f0a0e94;

  public static final int wp_testdetail_provider_image = 0x7f0a0e95;

  public static final int wp_testdetail_received_from = 0x7f0a0e96;

  public static final int wp_testdetail_resulted_on = 0x7f0a0e97;

  public static final int wp_testdetail_root = 0x7f0a0e98;

  public static final int wp_testdetail_row_linearlayout = 0x7f0a0e99;

  public static final int wp_testdetail_scrollview = 0x7f0a0e9a;

  public static final int wp_testdetail_section_name = 0x7f0a0e9b;

  public static final int wp_testdetail_section_units = 0x7f0a0e9c;

  public static final int wp_testdetail_status = 0x7f0a0e9d;

  public static final int wp_testdetail_stdrange_container = 0x7f0a0e9e;

  public static final int wp_testdetail_stickyheader = 0x7f0a0e9f;

  public static final int wp_testdetail_value_container = 0x7f0a0ea0;

  public static final int wp_testresult_scan_image = 0x7f0a0ea1;

  public static final int wp_testresult_scan_image_arrow = 0x7f0a0ea2;

  public static final int wp_testresult_scan_image_root = 0x7f0a0ea3;

  public static final int wp_testresult_scan_image_separator = 0x7f0a0ea4;

  public static final int wp_testresult_scan_on = 0x7f0a0ea5;

  public static final int wp_testresults_empty_view = 0x7f0a0ea6;

  public static final int wp_testresults_h2g_error_banner = 0x7f0a0ea7;

  public static final int wp_testresults_h2g_error_banner_container = 0x7f0a0ea8;

  public static final int wp_testresults_h2g_error_icon = 0x7f0a0ea9;

  public static final int wp_testresults_loading = 0x7f0a0eaa;

  public static final int wp_testresults_parent = 0x7f0a0eab;

  public static final int wp_testresults_parent_fragment_content_layout = 0x7f0a0eac;

  public static final int wp_testresults_parent_fragment_switcher_layout = 0x7f0a0ead;

  public static final int wp_testresults_posttext = 0x7f0a0eae;

  public static final int wp_testresults_posttext_view = 0x7f0a0eaf;

  public static final int wp_testresults_pretext = 0x7f0a0eb0;

  public static final int wp_testresults_pretext_container = 0x7f0a0eb1;

  public static final int wp_testresults_pretext_showmorebutton = 0x7f0a0eb2;

  public static final int wp_testresults_pretext_view = 0x7f0a0eb3;

  public static final int wp_testresults_results_list = 0x7f0a0eb4;

  public static final int wp_testresults_root = 0x7f0a0eb5;

  public static final int wp_testresultslistitem_abnormal = 0x7f0a0eb6;

  public static final int wp_testresultslistitem_abnormal_indicator = 0x7f0a0eb7;

  public static final int wp_testresultslistitem_content = 0x7f0a0eb8;

  public static final int wp_testresultslistitem_date = 0x7f0a0eb9;

  public static final int wp_testresultslistitem_indicator_group = 0x7f0a0eba;

  public static final int wp_testresultslistitem_label_group = 0x7f0a0ebb;

  public static final int wp_testresultslistitem_photo = 0x7f0a0ebc;

  public static final int wp_testresultslistitem_previewbody = 0x7f0a0ebd;

  public static final int wp_testresultslistitem_read = 0x7f0a0ebe;

  public static final int wp_testresultslistitem_separator = 0x7f0a0ebf;

  public static final int wp_testresultslistitem_subtitle = 0x7f0a0ec0;

  public static final int wp_testresultslistitem_title = 0x7f0a0ec1;

  public static final int wp_testresultslistitem_unread_indicator = 0x7f0a0ec2;

  /**
   * This constant, at 0x...ec3, is a different ID from wp_testresults_results_list (0x...eb4). It
   * sorts after every wp_testresults name because 'u' is above 's' in the ninth character.
   */
  public static final int wp_testreults_recyclerview = 0x7f0a0ec3;

  public static final int wp_text = 0x7f0a0ec4;

  public static final int wp_text_bubble_control = 0x7f0a0ec5;

  public static final int wp_thumbs_up = 0x7f0a0ec6;

  public static final int wp_time_view = 0x7f0a0ec7;

  public static final int wp_time_zone_checkmark_imageView = 0x7f0a0ec8;

  public static final int wp_time_zone_city_name_textview = 0x7f0a0ec9;

  public static final int wp_time_zone_emptyView = 0x7f0a0eca;

  public static final int wp_time_zone_info = 0x7f0a0ecb;

  public static final int wp_time_zone_list = 0x7f0a0ecc;

  public static final int wp_time_zone_list_container = 0x7f0a0ecd;

  public static final int wp_time_zone_list_loading = 0x7f0a0ece;

  public static final int wp_time_zone_offset_textview = 0x7f0a0ecf;

  public static final int wp_time_zone_row_header = 0x7f0a0ed0;

  public static final int wp_time_zone_searchbox = 0x7f0a0ed1;

  public static final int wp_time_zone_standard_name_textview = 0x7f0a0ed2;

  public static final int wp_timepickerdialog_timepicker = 0x7f0a0ed3;

  public static final int wp_title_container = 0x7f0a0ed4;

  public static final int wp_title_label = 0x7f0a0ed5;

  public static final int wp_title_screening = 0x7f0a0ed6;

  public static final int wp_title_text_view = 0x7f0a0ed7;

  public static final int wp_title_view = 0x7f0a0ed8;

  /**
   * wp_tmh_last_reading (0x...ed9) and wp_tmh_last_reading2 (0x...eda) are adjacent, and
   * wp_tmh_last_reading_date follows at 0x...edb. The digit '2' (0x32) sorts below '_' (0x5f), so
   * the suffix 2 comes before every _suffix.
   */
  public static final int wp_tmh_last_reading = 0x7f0a0ed9;

  public static final int wp_tmh_last_reading2 = 0x7f0a0eda;

  public static final int wp_tmh_last_reading_date = 0x7f0a0edb;

  public static final int wp_tmh_last_reading_root = 0x7f0a0edc;

  public static final int wp_tmh_last_reading_unit = 0x7f0a0edd;

  public static final int wp_tmh_left_empty = 0x7f0a0ede;

  public static final int wp_tmh_right_empty = 0x7f0a0edf;

  public static final int wp_tmh_save_readings = 0x7f0a0ee0;

  public static final int wp_tmh_slash = 0x7f0a0ee1;

  public static final int wp_todo_added_tasks_container = 0x7f0a0ee2;

  public static final int wp_todo_added_tasks_text = 0x7f0a0ee3;

  public static final int wp_todo_bottom_sheet = 0x7f0a0ee4;

  public static final int wp_todo_bottom_sheet_recycler_view = 0x7f0a0ee5;

  public static final int wp_todo_bottom_sheet_scrim = 0x7f0a0ee6;

  public static final int wp_todo_bottomsheet_item_header_text = 0x7f0a0ee7;

  public static final int wp_todo_bottomsheet_item_helper_text = 0x7f0a0ee8;

  public static final int wp_todo_bottomsheet_item_icon = 0x7f0a0ee9;

  public static final int wp_todo_bottomsheet_link_arrow_icon = 0x7f0a0eea;

  public static final int wp_todo_bottomsheet_switch = 0x7f0a0eeb;

  public static final int wp_todo_care_team_contacted_text = 0x7f0a0eec;

  public static final int wp_todo_change_container = 0x7f0a0eed;

  public static final int wp_todo_change_detail_message_sent = 0x7f0a0eee;

  public static final int wp_todo_change_detail_message_sent_container = 0x7f0a0eef;

  public static final int wp_todo_change_detail_message_sent_recipient = 0x7f0a0ef0;

  public static final int wp_todo_change_detail_message_sent_recipient_frame = 0x7f0a0ef1;

  public static final int wp_todo_change_detail_task_container = 0x7f0a0ef2;

  public static final int wp_todo_change_detail_tasks = 0x7f0a0ef3;

  public static final int wp_todo_change_detail_why_the_change_details = 0x7f0a0ef4;

  public static final int wp_todo_change_details = 0x7f0a0ef5;

  public static final int wp_todo_change_details_fragment_layout = 0x7f0a0ef6;

  public static final int wp_todo_change_icon = 0x7f0a0ef7;

  public static final int wp_todo_change_name = 0x7f0a0ef8;

  public static final int wp_todo_change_next_steps = 0x7f0a0ef9;

  public static final int wp_todo_change_why_change = 0x7f0a0efa;

  public static final int wp_todo_changes_fragment = 0x7f0a0efb;

  public static final int wp_todo_changes_info_header = 0x7f0a0efc;

  public static final int wp_todo_changes_recycler_view = 0x7f0a0efd;

  public static final int wp_todo_clinician_contacted_container = 0x7f0a0efe;

  public static final int wp_todo_container = 0x7f0a0eff;

  public static final int wp_todo_empty_all_set_text_view = 0x7f0a0f00;

  public static final int wp_todo_empty_create_task_text_view = 0x7f0a0f01;

  public static final int wp_todo_empty_no_tasks_text_view = 0x7f0a0f02;

  public static final int wp_todo_empty_view = 0x7f0a0f03;

  public static final int wp_todo_empty_wand_icon = 0x7f0a0f04;

  public static final int wp_todo_fragment = 0x7f0a0f05;

  public static final int wp_todo_future_recycler_view = 0x7f0a0f06;

  public static final int wp_todo_loadingView = 0x7f0a0f07;

  public static final int wp_todo_medbucket_details_fragment = 0x7f0a0f08;

  public static final int wp_todo_message_button = 0x7f0a0f09;

  public static final int wp_todo_overdue_recycler_view = 0x7f0a0f0a;

  public static final int wp_todo_progress = 0x7f0a0f0b;

  public static final int wp_todo_progress_bar_checkmark = 0x7f0a0f0c;

  public static final int wp_todo_progress_category_watermark_image = 0x7f0a0f0d;

  public static final int wp_todo_progress_cell_due_today = 0x7f0a0f0e;

  public static final int wp_todo_progress_cell_progress_bar = 0x7f0a0f0f;

  public static final int wp_todo_progress_fraction_text = 0x7f0a0f10;

  public static final int wp_todo_progress_fragment = 0x7f0a0f11;

  public static final int wp_todo_progress_header_arc = 0x7f0a0f12;

  public static final int wp_todo_progress_header_container = 0x7f0a0f13;

  public static final int wp_todo_progress_progress_bar = 0x7f0a0f14;

  public static final int wp_todo_progress_recycler_view = 0x7f0a0f15;

  public static final int wp_todo_progress_title_category = 0x7f0a0f16;

  public static final int wp_todo_questionnaires_list_chevron_icon = 0x7f0a0f17;

  public static final int wp_todo_questionnaires_list_empty_text = 0x7f0a0f18;

  public static final int wp_todo_questionnaires_list_recycler_view = 0x7f0a0f19;

  public static final int wp_todo_questionnaires_list_task_title_text = 0x7f0a0f1a;

  public static final int wp_todo_recycler_container = 0x7f0a0f1b;

  public static final int wp_todo_recycler_view = 0x7f0a0f1c;

  public static final int wp_todo_reload_button = 0x7f0a0f1d;

  public static final int wp_todo_summary_card = 0x7f0a0f1e;

  public static final int wp_todo_summary_card_item_list = 0x7f0a0f1f;

  public static final int wp_todo_summary_card_layout = 0x7f0a0f20;

  public static final int wp_todo_summary_progress_arc = 0x7f0a0f21;

  public static final int wp_todo_summary_task_layout = 0x7f0a0f22;

  /**
   * wp_todo_toggle_alertwhentimezonediffers_footer, at 0x...f23, sorts among the wp_todo_ names
   * because of its prefix. It is separate from every wp_alert_when_time_zone_differs_ constant.
   */
  public static final int wp_todo_toggle_alertwhentimezonediffers_footer = 0x7f0a0f23;

  public static final int wp_toggle_details_button = 0x7f0a0f24;

  public static final int wp_toggle_details_button_container = 0x7f0a0f25;

  public static final int wp_token_loading_message = 0x7f0a0f26;

  public static final int wp_token_loading_name = 0x7f0a0f27;

  public static final int wp_token_loading_org = 0x7f0a0f28;

  public static final int wp_token_loading_view = 0x7f0a0f29;

  public static final int wp_toolbarfooter = 0x7f0a0f2a;

  public static final int wp_top_entry = 0x7f0a0f2b;

  public static final int wp_top_heading = 0x7f0a0f2c;

  public static final int wp_top_label_group = 0x7f0a0f2d;

  public static final int wp_top_level = 0x7f0a0f2e;

  public static final int wp_tr_h2g_error_banner = 0x7f0a0f2f;

  public static final int wp_tr_h2g_error_banner_container = 0x7f0a0f30;

  public static final int wp_tr_h2g_error_icon = 0x7f0a0f31;

  public static final int wp_trust_device_switch = 0x7f0a0f32;

  public static final int wp_trust_device_switch_container = 0x7f0a0f33;

  public static final int wp_trust_device_text_view = 0x7f0a0f34;

  public static final int wp_turn_on_bluetooth_button = 0x7f0a0f35;

  public static final int wp_turn_on_exact_alarm_button = 0x7f0a0f36;

  public static final int wp_turn_on_location_button = 0x7f0a0f37;

  public static final int wp_two_factor_onboarding_button = 0x7f0a0f38;

  public static final int wp_two_factor_opt_in_setting_container = 0x7f0a0f39;

  public static final int wp_two_factor_opt_in_setting_description = 0x7f0a0f3a;

  public static final int wp_two_factor_opt_in_setting_switch = 0x7f0a0f3b;

  public static final int wp_two_factor_sms_consent_container = 0x7f0a0f3c;

  public static final int wp_two_factor_sms_privacy_policy_button = 0x7f0a0f3d;

  public static final int wp_two_factor_sms_terms_and_conditions_button = 0x7f0a0f3e;

  public static final int wp_two_factor_sms_text_view = 0x7f0a0f3f;

  public static final int wp_unread_accessibility_view = 0x7f0a0f40;

  public static final int wp_unread_view = 0x7f0a0f41;

  public static final int wp_upcoming_appointment_item_date_view = 0x7f0a0f42;

  public static final int wp_upcoming_appointment_item_evisit_icon = 0x7f0a0f43;

  public static final int wp_upcoming_appointment_item_group = 0x7f0a0f44;

  public static final int wp_update_container = 0x7f0a0f45;

  public static final int wp_update_email_and_phone_preview = 0x7f0a0f46;

  public static final int wp_update_textview = 0x7f0a0f47;

  public static final int wp_upper_view = 0x7f0a0f48;

  public static final int wp_user_initiated_arrival_group = 0x7f0a0f49;

  public static final int wp_username = 0x7f0a0f4a;

  public static final int wp_username_labels = 0x7f0a0f4b;

  public static final int wp_username_password = 0x7f0a0f4c;

  public static final int wp_video_card_container = 0x7f0a0f4d;

  public static final int wp_video_card_view = 0x7f0a0f4e;

  public static final int wp_video_close_button = 0x7f0a0f4f;

  public static final int wp_video_collapse_container = 0x7f0a0f50;

  public static final int wp_video_collapse_row = 0x7f0a0f51;

  public static final int wp_video_connecting_view = 0x7f0a0f52;

  public static final int wp_video_container = 0x7f0a0f53;

  public static final int wp_video_description = 0x7f0a0f54;

  public static final int wp_video_icon_image = 0x7f0a0f55;

  public static final int wp_video_thumbnail = 0x7f0a0f56;

  public static final int wp_video_title = 0x7f0a0f57;

  public static final int wp_video_view = 0x7f0a0f58;

  public static final int wp_video_view_container = 0x7f0a0f59;

  public static final int wp_video_visit_indicator_label = 0x7f0a0f5a;

  public static final int wp_video_visit_queue_time_card_view = 0x7f0a0f5b;

  public static final int wp_video_visit_queue_time_root = 0x7f0a0f5c;

  public static final int wp_video_watch_more_container = 0x7f0a0f5d;

  public static final int wp_video_watch_more_text = 0x7f0a0f5e;

  public static final int wp_view_attachments_label = 0x7f0a0f5f;

  public static final int wp_view_attachments_thumbnail = 0x7f0a0f60;

  public static final int wp_visit_guide_view_main_label = 0x7f0a0f61;

  public static final int wp_visit_title_label = 0x7f0a0f62;

  public static final int wp_vv_participants_detail_view = 0x7f0a0f63;

  public static final int wp_wait_list_detail_view = 0x7f0a0f64;

  public static final int wp_wait_list_offer_prompt_label = 0x7f0a0f65;

  public static final int wp_warning_image = 0x7f0a0f66;

  public static final int wp_warningview = 0x7f0a0f67;

  public static final int wp_watermark = 0x7f0a0f68;

  public static final int wp_web_view_container = 0x7f0a0f69;

  public static final int wp_webserversearch_searchbox = 0x7f0a0f6a;

  public static final int wp_webview = 0x7f0a0f6b;

  public static final int wp_webview_back = 0x7f0a0f6c;

  public static final int wp_webview_close = 0x7f0a0f6d;

  public static final int wp_webview_finishlater = 0x7f0a0f6e;

  public static final int wp_webview_help = 0x7f0a0f6f;

  public static final int wp_webview_home = 0x7f0a0f70;

  public static final int wp_webview_overlay = 0x7f0a0f71;

  /**
   * wrap (0x...f72) starts a run that goes on through wrap_button_one, wrap_button_two,
   * wrap_content (declared much earlier, at 0x...f75) and wrap_content_constrained (0x...f76).
   */
  public static final int wrap = 0x7f0a0f72;

  public static final int wrap_button_one = 0x7f0a0f73;

  public static final int wrap_button_two = 0x7f0a0f74;

  public static final int wrap_content_constrained = 0x7f0a0f76;

  /**
   * The value jumps by two here, from wrap_content_constrained (0x...f76) to x_left (0x...f78).
   */
  public static final int x_left = 0x7f0a0f78;

  public static final int x_right = 0x7f0a0f79;

  public static final int zero_corner_chip = 0x7f0a0f7a;

  public static final int zip = 0x7f0a0f7b;

  /**
   * zoom, at 0x7f0a0f7c, is the largest value in the class. Its low 16 bits are 3964 in decimal,
   * and the value sits 3964 above ALT.
   */
  public static final int zoom = 0x7f0a0f7c;

  /**
   * The private constructor stops any other class from creating an instance. Together with final
   * on the class, it leaves static access by name as the only way to use these values.
   */
  private R$id() {}
}
