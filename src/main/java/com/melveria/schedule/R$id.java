/*
 * Maps names to Android-style integer resource ids for the com.melveria.schedule package, one
 * public static final int per name, inside a final class whose only constructor is private, so
 * callers use it only through static field reads. Most fields get their value from a constant
 * initializer in the declaration, written either in hex (0x7f0a...) or as the equal decimal
 * number; both notations compile to the same int. Ten fields near the end are blank finals
 * assigned in the static block, which leaves them ordinary static fields rather than compile-time
 * constants. Those ten hold their values once R$id has been initialized, which the JVM does before
 * the first read of any of them.
 */
package com.melveria.schedule;

/**
 * The class holds no instance state. Each value is fixed either by its own literal or by one
 * assignment in the static block, so moving a declaration within the body never changes any value.
 * The fields are plain ints with nothing to tell this group apart from any other int, so the
 * compiler accepts any number where one of these ids is expected, and a mix-up between an id and
 * an unrelated int only shows at run time.
 */
public final class R$id {
    /**
     * ALT has entry 0x0000, the lowest in the opening run. In decimal, 0x7f0a0000 is 127 ×
     * 16777216 + 10 × 65536 = 2130706432 + 655360 = 2131361792. That is the base to subtract from
     * any decimal-written id below to read its entry index.
     */
    public static final int ALT = 0x7f0a0000;
    /**
     * BOTTOM_END (0x0001) comes before BOTTOM_START (0x0002), the same order the two names take
     * when compared character by character, 'E' before 'S'. TOP_END and TOP_START further down
     * repeat this at 0x00e8 and 0x00e9.
     */
    public static final int BOTTOM_END = 0x7f0a0001;
    public static final int BOTTOM_START = 0x7f0a0002;
    /**
     * CTRL at 0x0003 comes before CancelAppt_ApptTitle at 0x0004, which matches character-code
     * order, where 'T' (0x54) precedes 'a' (0x61). In this opening run the names that begin with a
     * capital fill entries 0x0000 to 0x00f7. The first all-lower-case name, accelerate, only
     * starts at 0x00f8.
     */
    public static final int CTRL = 0x7f0a0003;
    /**
     * The ten CancelAppt_ names take the consecutive entries 0x0004 through 0x000d (4 to 13) with
     * no gap between them, so the last of them, CancelAppt_TimeLabel, is 0x7f0a000d.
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
     * ComposeMenu_Send (0x000e) comes before every Compose_ name because 'M' (0x4d) sorts before
     * '_' (0x5f). The two prefixes look alike but are separate fields with separate values.
     */
    public static final int ComposeMenu_Send = 0x7f0a000e;
    /**
     * The 29 Compose_ names run from 0x000f to 0x002b, that is entries 15 to 43, with one entry
     * per declaration and none skipped.
     */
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
     * Compose_external_data_icon (0x0029) follows Compose_ViewerParent (0x0028) even though 'e'
     * comes before 'V' in the alphabet. In character codes, lower-case 'e' (0x65) is greater than
     * upper-case 'V' (0x56).
     */
    public static final int Compose_external_data_icon = 0x7f0a0029;
    public static final int Compose_external_org = 0x7f0a002a;
    public static final int Compose_h2g_view = 0x7f0a002b;
    public static final int EULA_Accept = 0x7f0a002c;
    public static final int EULA_Text = 0x7f0a002d;
    public static final int ExpandableListGroup_Title = 0x7f0a002e;
    public static final int FUNCTION = 0x7f0a002f;
    /**
     * GrowableFooterProgress (0x0030) comes before the GrowableFooter_ names (0x0031 to 0x0033)
     * because 'P' (0x50) sorts below '_' (0x5f). The shared stem does not group them by value.
     */
    public static final int GrowableFooterProgress = 0x7f0a0030;
    public static final int GrowableFooter_LoadingDialog = 0x7f0a0031;
    public static final int GrowableFooter_PostText = 0x7f0a0032;
    public static final int GrowableFooter_Text = 0x7f0a0033;
    /**
     * The six ListItem_ names occupy 0x0034 to 0x0039 consecutively. ListItem_Title, last
     * alphabetically, holds 0x7f0a0039, which is 2131361792 + 57 = 2131361849 in decimal.
     */
    public static final int ListItem_Banner = 0x7f0a0034;
    public static final int ListItem_Date = 0x7f0a0035;
    public static final int ListItem_Draggable = 0x7f0a0036;
    public static final int ListItem_SubTitle = 0x7f0a0037;
    public static final int ListItem_Text = 0x7f0a0038;
    public static final int ListItem_Title = 0x7f0a0039;
    public static final int Loading_Container = 0x7f0a003a;
    public static final int Loading_Progress = 0x7f0a003b;
    public static final int LocationAndProvider_List = 0x7f0a003c;
    /**
     * LoginMenu_ServerSelect (0x003d) comes before Login_FrameParent (0x003e) by the same
     * 'M'-before-'_' rule that places ComposeMenu_Send ahead of Compose_AttachmentGroup.
     */
    public static final int LoginMenu_ServerSelect = 0x7f0a003d;
    public static final int Login_FrameParent = 0x7f0a003e;
    public static final int Login_IndicatorContainer = 0x7f0a003f;
    public static final int Login_LeftArrow = 0x7f0a0040;
    public static final int Login_Pager = 0x7f0a0041;
    public static final int Login_RightArrow = 0x7f0a0042;
    public static final int META = 0x7f0a0043;
    /**
     * MainMenuButton_Badge (0x0044) follows META (0x0043): at the second character, 'E' (0x45)
     * sorts below 'a' (0x61), so the all-capitals name takes the lower entry.
     */
    public static final int MainMenuButton_Badge = 0x7f0a0044;
    public static final int MainMenuButton_Image = 0x7f0a0045;
    public static final int MainMenuButton_Text = 0x7f0a0046;
    /**
     * The seven Medications_ names sit at 0x0047 through 0x004d, and Menu_Preferences follows at
     * 0x004e.
     */
    public static final int Medications_AdmittedBanner = 0x7f0a0047;
    public static final int Medications_Container = 0x7f0a0048;
    public static final int Medications_EmptyView = 0x7f0a0049;
    public static final int Medications_FilterWarning = 0x7f0a004a;
    public static final int Medications_Loading = 0x7f0a004b;
    public static final int Medications_MedicationHeadersList = 0x7f0a004c;
    public static final int Medications_Refill = 0x7f0a004d;
    public static final int Menu_Preferences = 0x7f0a004e;
    /**
     * MessageBodyMenu_Delete (0x004f) comes before the MessageBody_ names at 0x0050 to 0x0056
     * because 'M' sorts below '_'. The shared stem does not mean the values are grouped together.
     */
    public static final int MessageBodyMenu_Delete = 0x7f0a004f;
    public static final int MessageBody_BodyContainer = 0x7f0a0050;
    public static final int MessageBody_Date = 0x7f0a0051;
    public static final int MessageBody_LinkText = 0x7f0a0052;
    public static final int MessageBody_Links = 0x7f0a0053;
    public static final int MessageBody_MessageScroll = 0x7f0a0054;
    public static final int MessageBody_Sender = 0x7f0a0055;
    public static final int MessageBody_Subject = 0x7f0a0056;
    public static final int NO_DEBUG = 0x7f0a0057;
    /**
     * The PaperlessBilling_ names fill 0x0058 to 0x005c before any PaperlessSign name, since 'B'
     * sorts below 'S'.
     */
    public static final int PaperlessBilling_EmailNotifyLayout = 0x7f0a0058;
    public static final int PaperlessBilling_Terms = 0x7f0a0059;
    public static final int PaperlessBilling_TermsAndConditions = 0x7f0a005a;
    public static final int PaperlessBilling_TermsAndConditionsText = 0x7f0a005b;
    public static final int PaperlessBilling_TextNotifyLayout = 0x7f0a005c;
    /**
     * PaperlessSignUp_Root (0x005d) and PaperlessSignup_Email (0x005e) differ only in the case of
     * one letter. Java field names are case-sensitive, so these are two fields. Upper-case 'U'
     * (0x55) sorts below lower-case 'u' (0x75), which puts the Root id one entry lower.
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
     * Passcode_Button0 through Passcode_Button9 take ten consecutive entries, 0x0066 to 0x006f
     * (102 to 111), in digit order. For example, Passcode_Button7 is 0x7f0a006d, entry 109.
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
     * Passcode_Button_Clear (0x0070) comes after Passcode_Button9 (0x006f) because '_' (0x5f) has
     * a higher character code than any digit (0x30 to 0x39).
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
     * The 19 PastAppointment_ names run from 0x0078 to 0x008a (120 to 138) with none skipped.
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
    /**
     * The 23 PaymentConfirmation_ names fill 0x008b to 0x00a1 (139 to 161).
     * PaymentConfirmation_doneButton is last at 0x00a1 because its lower-case 'd' sorts after
     * every capitalized suffix.
     */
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
    /**
     * RecentStatements_Container (0x00a8), RecentStatements_NonPDFAvailable (0x00a9) and
     * RecentStatments_HeaderList (0x00aa) follow one another. The third name differs from the
     * other two at its eleventh character, 'm' against 'e', which places it last.
     */
    public static final int RecentStatements_Container = 0x7f0a00a8;
    public static final int RecentStatements_NonPDFAvailable = 0x7f0a00a9;
    public static final int RecentStatments_HeaderList = 0x7f0a00aa;
    public static final int RequestRefill = 0x7f0a00ab;
    public static final int SHIFT = 0x7f0a00ac;
    public static final int SHOW_ALL = 0x7f0a00ad;
    public static final int SHOW_PATH = 0x7f0a00ae;
    public static final int SHOW_PROGRESS = 0x7f0a00af;
    public static final int SYM = 0x7f0a00b0;
    /**
     * The 15 ScheduleStart_ names run from 0x00b1 to 0x00bf (177 to 191) consecutively.
     * ScheduleStart_LocationProviderValue, for example, is 0x7f0a00ba.
     */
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
    /**
     * The 19 SlotReview_ names fill 0x00c2 to 0x00d4 (194 to 212) consecutively.
     */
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
    /**
     * SlotReview_Providerphoto (0x00d0) directly follows SlotReview_Provider (0x00cf): a name that
     * extends another name sorts right after it.
     */
    public static final int SlotReview_Providerphoto = 0x7f0a00d0;
    public static final int SlotReview_Schedule = 0x7f0a00d1;
    public static final int SlotReview_VisitType = 0x7f0a00d2;
    public static final int SlotReview_Warnings = 0x7f0a00d3;
    /**
     * SlotReview_phoneTextButton is the last SlotReview_ entry (0x00d4) because its lower-case 'p'
     * sorts after the capitalized suffixes, including SlotReview_Phone_Text at 0x00ce.
     */
    public static final int SlotReview_phoneTextButton = 0x7f0a00d4;
    /**
     * The Slot_ names (0x00d5 to 0x00d8) sit between the SlotReview_ block and the SlotsView_
     * block. 'R' (0x52) sorts below '_' (0x5f), and '_' sorts below 's' (0x73), which places all
     * three groups in that order.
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
    public static final int Switch_Organizations_Onboarding = 0x7f0a00e6;
    public static final int Switch_Organizations_Onboarding_BlockView = 0x7f0a00e7;
    /**
     * TOP_END and TOP_START (0x00e8, 0x00e9) fall between
     * Switch_Organizations_Onboarding_BlockView (0x00e7) and TermsConditions_Accept (0x00ea). At
     * the second character, 'O' (0x4f) sorts below 'e' (0x65).
     */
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
    /**
     * WebView_WebView, at 0x00f7 (entry 247), is the last capitalized name of the opening run. The
     * next entry goes to accelerate.
     */
    public static final int WebView_WebView = 0x7f0a00f7;
    /**
     * accelerate is 0x7f0a00f8, entry 248, or 2131362040 in decimal. From here on the names start
     * with a lower-case letter.
     */
    public static final int accelerate = 0x7f0a00f8;
    public static final int accepted_insurance_text_view = 0x7f0a00f9;
    public static final int accepted_insurance_toggle_expand_button = 0x7f0a00fa;
    public static final int accepting_patients_text = 0x7f0a00fb;
    public static final int accessibility_action_clickable_span = 0x7f0a00fc;
    /**
     * The 32 accessibility_custom_action_ names fill 0x00fd to 0x011c (253 to 284) without gaps,
     * but in text order of their suffixes, not numeric order. After _0 (0x00fd) and _1 (0x00fe)
     * come _10 to _19 (0x00ff to 0x0108), so a numeric suffix is not an offset from _0.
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
     * accessibility_custom_action_2 lands at 0x0109, eleven entries after _1, because the ten
     * two-digit names starting with 1 sort between them. Likewise _3 at 0x0114 follows _29, and _4
     * through _9 take the last six entries, 0x0117 to 0x011c.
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
    public static final int accessibility_custom_action_9 = 0x7f0a011c;
    public static final int accordion = 0x7f0a011d;
    public static final int accordions = 0x7f0a011e;
    public static final int accordions_prepare = 0x7f0a011f;
    public static final int accordions_start = 0x7f0a0120;
    public static final int acct_mgmgt_divider = 0x7f0a0121;
    /**
     * action0 (0x0122) comes before actionDown (0x0123) because the digit '0' (0x30) sorts below
     * 'D' (0x44). The action_ names only begin at 0x0126, after actionUp (0x0125), because '_'
     * sorts above every capital letter.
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
     * The four action_nav_ names take 0x0136 to 0x0139. action_nav_scheduling, for example, is
     * 0x7f0a0139, which is 2131362105 in decimal.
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
     * Written in decimal, but 2131362114 − 2131361792 = 322 = 0x142, so this is 0x7f0a0142, the
     * entry between add (0x0141) and adjust_height (0x0143). The spaces before '=' are whitespace
     * only and have no effect on the value.
     */
    public static final int adjust_filters_button                     = 2131362114;
    public static final int adjust_height = 0x7f0a0143;
    public static final int adjust_width = 0x7f0a0144;
    /**
     * 2131362117 − 2131361792 = 325 = 0x145, and the next field's 2131362118 is 0x146. Both
     * affiliations_ ids continue the hex run from adjust_width (0x0144) to alertTitle (0x0147).
     */
    public static final int affiliations_divider                      = 2131362117;
    public static final int affiliations_title_text_view              = 2131362118;
    public static final int alertTitle = 0x7f0a0147;
    public static final int alert_detail_text_view = 0x7f0a0148;
    public static final int alert_message = 0x7f0a0149;
    /**
     * 2131362122 − 2131361792 = 330 = 0x14a, between alert_message (0x0149) and
     * alert_title_text_view (0x014b). alertTitle at 0x0147 is a separate field: Java treats names
     * that differ in case or in an underscore as distinct, and each has its own value.
     */
    public static final int alert_title                               = 2131362122;
    public static final int alert_title_text_view = 0x7f0a014b;
    public static final int alignBounds = 0x7f0a014c;
    public static final int alignMargins = 0x7f0a014d;
    public static final int aligned = 0x7f0a014e;
    public static final int all = 0x7f0a014f;
    public static final int allStates = 0x7f0a0150;
    public static final int always = 0x7f0a0151;
    /**
     * The four android_pay names occupy 0x0152 to 0x0155. The variants with longer names follow
     * the base name, each one entry higher.
     */
    public static final int android_pay = 0x7f0a0152;
    public static final int android_pay_dark = 0x7f0a0153;
    public static final int android_pay_light = 0x7f0a0154;
    public static final int android_pay_light_with_border = 0x7f0a0155;
    public static final int animateToEnd = 0x7f0a0156;
    public static final int animateToStart = 0x7f0a0157;
    public static final int antiClockwise = 0x7f0a0158;
    public static final int anticipate = 0x7f0a0159;
    public static final int appBarLayout = 0x7f0a015a;
    public static final int app_bar_content = 0x7f0a015b;
    /**
     * appointment_details is 0x015e, and app_bar_content before it is 0x015b. No field in this
     * class holds 0x7f0a015c or 0x7f0a015d, decimal or hex.
     */
    public static final int appointment_details = 0x7f0a015e;
    public static final int appointment_details_cardio_1 = 0x7f0a015f;
    public static final int appointment_details_cardio_2 = 0x7f0a0160;
    public static final int appointment_details_phone = 0x7f0a0161;
    /**
     * 2131362146 − 2131361792 = 354 = 0x162, so this id sits between appointment_details_phone
     * (0x0161) and appointment_times_scroll_view (0x0163).
     */
    public static final int appointment_times_recycler_view           = 2131362146;
    public static final int appointment_times_scroll_view = 0x7f0a0163;
    public static final int appointments_list_recycler_view = 0x7f0a0164;
    public static final int appointments_view = 0x7f0a0165;
    public static final int arc = 0x7f0a0166;
    /**
     * 2131362151 − 2131361792 = 359 = 0x167. The next line, area_of_focus_linear_layout, is 0x0168
     * in hex, so the two notations line up with no hole between them.
     */
    public static final int area_of_focus_divider                     = 2131362151;
    public static final int area_of_focus_linear_layout = 0x7f0a0168;
    public static final int areas_of_focus_scroll_view = 0x7f0a0169;
    /**
     * 2131362154 − 2131361792 = 362 = 0x16a, which falls between areas_of_focus_scroll_view
     * (0x0169) and asConfigured (0x016b).
     */
    public static final int areas_of_focus_title_text_view            = 2131362154;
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
    /**
     * 2131362165 − 2131361792 = 373 = 0x175. autoComplete (0x0172) differs from this name only in
     * the case of its 'C' and is a separate field three entries lower.
     */
    public static final int autocomplete_text_view                    = 2131362165;
    /**
     * availableTimeButton (0x0176) and available_time_button (0x017d) are distinct fields seven
     * entries apart. Their values cannot be used interchangeably.
     */
    public static final int availableTimeButton = 0x7f0a0176;
    public static final int available_appointments_date_text_input_layout = 0x7f0a0177;
    public static final int available_appointments_divider = 0x7f0a0178;
    public static final int available_appointments_error = 0x7f0a0179;
    public static final int available_appointments_recycler_view = 0x7f0a017a;
    public static final int available_appointments_title_text_view = 0x7f0a017b;
    public static final int available_appointments_view = 0x7f0a017c;
    public static final int available_time_button = 0x7f0a017d;
    public static final int avs_pdf_content = 0x7f0a017e;
    public static final int backgoundLayout = 0x7f0a017f;
    public static final int barrier = 0x7f0a0181;
    public static final int baseline = 0x7f0a0182;
    public static final int beginning = 0x7f0a0184;
    public static final int bestChoice = 0x7f0a0185;
    /**
     * The five biometric_promo_ names fill 0x0186 to 0x018a in alphabetical order of their
     * suffixes: description, enable, later, never, title.
     */
    public static final int biometric_promo_description_text = 0x7f0a0186;
    public static final int biometric_promo_enable_button = 0x7f0a0187;
    public static final int biometric_promo_later_button = 0x7f0a0188;
    public static final int biometric_promo_never_button = 0x7f0a0189;
    public static final int biometric_promo_title_text = 0x7f0a018a;
    public static final int blocking = 0x7f0a018b;
    public static final int blog_container_fragment_host = 0x7f0a018c;
    /**
     * 2131362193 − 2131361792 = 401 = 0x191, the entry just before book_now (0x0192).
     */
    public static final int board_certifications_divider              = 2131362193;
    public static final int book_now = 0x7f0a0192;
    public static final int bottom = 0x7f0a0193;
    public static final int bottom_divider = 0x7f0a0194;
    public static final int bottom_divider2 = 0x7f0a0195;
    public static final int bottom_navigation_view = 0x7f0a0196;
    public static final int bounce = 0x7f0a0197;
    /**
     * brightcove_control_bar is 0x019b, four entries after bounce (0x0197). No field here holds
     * 0x0198 through 0x019a.
     */
    public static final int brightcove_control_bar = 0x7f0a019b;
    public static final int brightcove_video_view = 0x7f0a019c;

    /**
     * 2131362700 − 2131361792 = 908 = 0x38c. So this is 0x7f0a038c, between
     * find_doctor_specialty_text (0x038b) and findcare_banner_text (0x038d), even though it is
     * declared above find_care_container_fragment_host (0x0383). Position in the source has no
     * bearing on the value.
     */
    public static final int find_empty_button                          = 2131362700;
    /**
     * Values follow the Android resource id layout 0xPPTTEEEE: a package byte, a type byte, then a
     * 16-bit entry index. For 0x7f0a0383 that is package 0x7f, type 0x0a and entry 0x0383, which
     * is 899. The 0x7f package byte marks an id that belongs to the app rather than to the
     * framework.
     */
    public static final int find_care_container_fragment_host=0x7f0a0383;
    /**
     * The eight find_doctor_ names take 0x0384 to 0x038b, directly after
     * find_care_container_fragment_host at 0x0383.
     */
    public static final int find_doctor_call_button=0x7f0a0384;
    public static final int find_doctor_distance_text=0x7f0a0385;
    public static final int find_doctor_doctor_name_text=0x7f0a0386;
    public static final int find_doctor_image=0x7f0a0387;
    public static final int find_doctor_rating_bar=0x7f0a0388;
    public static final int find_doctor_rating_text=0x7f0a0389;
    public static final int find_doctor_schedule_button=0x7f0a038a;
    public static final int find_doctor_specialty_text=0x7f0a038b;
    /**
     * findcare_banner_text (0x038d) skips one entry after find_doctor_specialty_text (0x038b). The
     * skipped entry, 0x038c, is the value of find_empty_button.
     */
    public static final int findcare_banner_text=0x7f0a038d;
    public static final int findcare_times_image=0x7f0a038e;
    public static final int findcare_times_info_image=0x7f0a038f;
    public static final int findcare_times_open_hours=0x7f0a0390;
    public static final int findcare_times_wait_time=0x7f0a0391;
    /**
     * The four fingerprint_ names take 0x0392 to 0x0395 in alphabetical order: description, error,
     * icon, subtitle.
     */
    public static final int fingerprint_description=0x7f0a0392;
    public static final int fingerprint_error=0x7f0a0393;
    public static final int fingerprint_icon=0x7f0a0394;
    public static final int fingerprint_subtitle=0x7f0a0395;
    public static final int firstActionButton=0x7f0a0396;
    public static final int firstActionLabel=0x7f0a0397;
    public static final int fit=0x7f0a0398;
    /**
     * Entry indices rise from one name to the next but are not always consecutive: fit is
     * 0x7f0a0398 and fixed is 0x7f0a039a. Never derive one id by adding to or subtracting from
     * another; always refer to each id by its own name.
     */
    public static final int fixed=0x7f0a039a;
    public static final int fixed_height=0x7f0a039b;
    public static final int fixed_width=0x7f0a039c;
    public static final int flip=0x7f0a039f;
    public static final int floating=0x7f0a03a0;
    public static final int floating_button=0x7f0a03a1;
    public static final int flow_location_info=0x7f0a03a2;
    public static final int footerFeatureAnimation=0x7f0a03a3;
    public static final int footerImage=0x7f0a03a4;
    public static final int footerImageLeft=0x7f0a03a5;
    public static final int footerImageRight=0x7f0a03a6;
    public static final int footerProgressImage=0x7f0a03a7;
    public static final int forever=0x7f0a03a8;
    public static final int fourthText=0x7f0a03a9;
    /**
     * 2131362731 − 2131361792 = 939 = 0x3ab, one entry above fragment_container_view_tag (0x03aa),
     * which is declared after it. In name order "fragment" comes before "frameLayout" ('g' before
     * 'm'), so the values follow name order while the declarations do not.
     */
    public static final int frameLayout                                = 2131362731;
    public static final int fragment_container_view_tag=0x7f0a03aa;
    public static final int frequencyDescription=0x7f0a03ad;
    public static final int friday=0x7f0a03ae;
    public static final int frost=0x7f0a03af;
    public static final int full_screen=0x7f0a03b0;
    public static final int fullscreen_fragment_host=0x7f0a03b1;
    public static final int futureTaskText=0x7f0a03b2;
    public static final int futureTasksContainer=0x7f0a03b3;
    public static final int ghost_view=0x7f0a03b4;
    public static final int ghost_view_holder=0x7f0a03b5;
    /**
     * gone is 0x03b7. The next field, googleMaterial2 (0x03b8), leads into the three
     * google_wallet_ names at 0x03b9 to 0x03bb.
     */
    public static final int gone=0x7f0a03b7;
    public static final int googleMaterial2=0x7f0a03b8;
    public static final int google_wallet_classic=0x7f0a03b9;
    public static final int google_wallet_grayscale=0x7f0a03ba;
    public static final int google_wallet_monochrome=0x7f0a03bb;
    public static final int grayscale=0x7f0a03be;
    public static final int greetingLabel=0x7f0a03bf;
    /**
     * 2131362752 − 2131361792 = 960 = 0x3c0, and group_current_appointment is 961 = 0x3c1. With
     * group_directions (0x03c2) and group_divider (0x03c3) in hex, the group_ names run on without
     * a break.
     */
    public static final int group_call_reschedule                      = 2131362752;
    public static final int group_current_appointment                 = 2131362753;
    public static final int group_directions=0x7f0a03c2;
    public static final int group_divider=0x7f0a03c3;
    /**
     * 2131362756 − 2131361792 = 964 = 0x3c4. Together with group_location_info (0x03c5), the six
     * group_ fields cover 0x03c0 to 0x03c5 contiguously, regardless of which notation each one
     * uses.
     */
    public static final int group_doctor_info                          = 2131362756;
    public static final int group_location_info=0x7f0a03c5;
    public static final int guideline=0x7f0a03c8;
    public static final int header=0x7f0a03c9;
    /**
     * The camel-case header names, from headerActionBarSpacer (0x03ca) to
     * headerStartImagePlaceholder (0x03d3), all come before header_fragment_holder (0x03d4),
     * because their capital letters sort below '_'.
     */
    public static final int headerActionBarSpacer=0x7f0a03ca;
    public static final int headerBackgroundAnimation=0x7f0a03cb;
    public static final int headerBackgroundImagePlaceholder=0x7f0a03cc;
    public static final int headerBaseAnimation=0x7f0a03cd;
    public static final int headerCard=0x7f0a03ce;
    public static final int headerEndImagePlaceholder=0x7f0a03cf;
    public static final int headerFeatureAnimation=0x7f0a03d0;
    public static final int headerProgressBaseAnimation=0x7f0a03d1;
    public static final int headerRevealAnimation=0x7f0a03d2;
    public static final int headerStartImagePlaceholder=0x7f0a03d3;
    public static final int header_fragment_holder=0x7f0a03d4;
    public static final int header_layout=0x7f0a03d5;
    public static final int header_title=0x7f0a03d6;
    public static final int holo_dark=0x7f0a03d8;
    public static final int holo_light=0x7f0a03d9;
    /**
     * home (0x03da) and homeAsUp (0x03db) are adjacent. The next field, honorRequest, is 0x03ea.
     */
    public static final int home=0x7f0a03da;
    public static final int homeAsUp=0x7f0a03db;
    /**
     * honorRequest is 0x03ea. No field here holds any entry from 0x03dc through 0x03e9, which are
     * 2131362780 through 2131362793 in decimal.
     */
    public static final int honorRequest=0x7f0a03ea;
    public static final int horizontal=0x7f0a03eb;
    /**
     * The four numbered dividers are separate ids, 0x7f0a03ec through 0x7f0a03ef. Every
     * initialized value in this class is distinct. Because a view lookup matches on the int alone,
     * two names sharing one value would resolve to the same view.
     */
    public static final int horizontal_divider1=0x7f0a03ec;
    public static final int horizontal_divider2=0x7f0a03ed;
    public static final int horizontal_divider3=0x7f0a03ee;
    public static final int horizontal_divider4=0x7f0a03ef;
    public static final int horizontal_only=0x7f0a03f0;
    /**
     * 2131362801 − 2131361792 = 1009 = 0x3f1, and hospital_status_title_text_view is 0x3f2. They
     * fill the space between horizontal_only (0x03f0) and hybrid (0x03f3).
     */
    public static final int hospital_status_divider                    = 2131362801;
    public static final int hospital_status_title_text_view            = 2131362802;
    public static final int hybrid=0x7f0a03f3;
    /**
     * The six icon names fill 0x03f4 to 0x03f9. A shorter name precedes its extensions: icon comes
     * before icon_frame, icon_group and the rest.
     */
    public static final int icon=0x7f0a03f4;
    public static final int icon_frame=0x7f0a03f5;
    public static final int icon_group=0x7f0a03f6;
    public static final int icon_only=0x7f0a03f7;
    public static final int icon_switch=0x7f0a03f8;
    public static final int icon_view=0x7f0a03f9;
    public static final int ifRoom=0x7f0a03fa;
    public static final int ignore=0x7f0a03fb;
    public static final int ignoreRequest=0x7f0a03fc;
    public static final int image=0x7f0a03fd;
    public static final int imageClock=0x7f0a03fe;
    public static final int imageView=0x7f0a03ff;
    public static final int image_arrow=0x7f0a0400;
    public static final int image_doctor=0x7f0a0402;
    public static final int image_group_begin=0x7f0a0403;
    public static final int image_group_join=0x7f0a0404;
    public static final int image_group_verify=0x7f0a0405;
    public static final int image_mychart=0x7f0a0407;
    /**
     * 2131362824 − 2131361792 = 1032 = 0x408. This image_schedule field is unrelated in value to
     * image_view_schedule (0x0421).
     */
    public static final int image_schedule                            = 2131362824;
    public static final int image_view=0x7f0a040a;
    public static final int image_view_alert=0x7f0a040b;
    /**
     * 2131362828 − 2131361792 = 1036 = 0x40c, and image_view_close is 0x40d. Both sit between
     * image_view_alert (0x040b) and image_view_content (0x040e).
     */
    public static final int image_view_arrow                          = 2131362828;
    public static final int image_view_close                          = 2131362829;
    public static final int image_view_content=0x7f0a040e;
    public static final int image_view_end_icon=0x7f0a040f;
    public static final int image_view_error=0x7f0a0410;
    public static final int image_view_fad_content=0x7f0a0411;
    public static final int image_view_fad_icon=0x7f0a0412;
    /**
     * 2131362835 − 2131361792 = 1043 = 0x413, and image_view_gradient_top is 0x414, just below
     * image_view_icon (0x0415).
     */
    public static final int image_view_gradient                       = 2131362835;
    public static final int image_view_gradient_top                    = 2131362836;
    public static final int image_view_icon=0x7f0a0415;
    public static final int image_view_mychart=0x7f0a041a;
    public static final int image_view_pin=0x7f0a041f;
    /**
     * 2131362849 − 2131361792 = 1057 = 0x421, the entry directly before image_view_visit (0x0422).
     */
    public static final int image_view_schedule                        = 2131362849;
    public static final int image_view_visit=0x7f0a0422;
    public static final int image_viewer=0x7f0a0423;
    public static final int immediateStop=0x7f0a0424;
    public static final int included=0x7f0a0425;
    public static final int info=0x7f0a0426;
    public static final int inner_content=0x7f0a0428;
    /**
     * The input_ names run from input (0x0429) through input_zip_code (0x043d). Of them,
     * input_layout_dob and input_mam_dob are written in decimal.
     */
    public static final int input=0x7f0a0429;
    public static final int input_address=0x7f0a042a;
    public static final int input_city=0x7f0a042b;
    public static final int input_dob=0x7f0a042c;
    public static final int input_edit_text=0x7f0a042d;
    public static final int input_email=0x7f0a042e;
    public static final int input_feedback=0x7f0a042f;
    public static final int input_first_name=0x7f0a0430;
    public static final int input_last_name=0x7f0a0431;
    public static final int input_layout=0x7f0a0432;
    /**
     * 2131362867 − 2131361792 = 1075 = 0x433, which lies between input_layout (0x0432) and
     * input_layout_password (0x0434).
     */
    public static final int input_layout_dob                          = 2131362867;
    public static final int input_layout_password=0x7f0a0434;
    public static final int input_layout_username=0x7f0a0435;
    /**
     * 2131362870 − 2131361792 = 1078 = 0x436. input_dob (0x042c) and input_layout_dob (0x0433) are
     * different fields with different values.
     */
    public static final int input_mam_dob                              = 2131362870;
    public static final int input_middle_name=0x7f0a0437;
    public static final int input_part_one=0x7f0a0438;
    public static final int input_part_three=0x7f0a0439;
    public static final int input_part_two=0x7f0a043a;
    public static final int input_phone=0x7f0a043c;
    public static final int input_zip_code=0x7f0a043d;
    public static final int invisible=0x7f0a043e;
    public static final int inward=0x7f0a043f;
    public static final int italic=0x7f0a0440;
    /**
     * item1 to item4 take 0x0441 to 0x0444. For these four, the digit happens to match the order.
     */
    public static final int item1=0x7f0a0441;
    public static final int item2=0x7f0a0442;
    public static final int item3=0x7f0a0443;
    public static final int item4=0x7f0a0444;
    public static final int item_clear=0x7f0a0445;
    public static final int item_touch_helper_previous_elevation=0x7f0a0447;
    public static final int jumpToEnd=0x7f0a0448;
    public static final int jumpToStart=0x7f0a0449;
    public static final int labeled=0x7f0a044a;
    /**
     * 2131362891 − 2131361792 = 1099 = 0x44b, and languages_title_text_view is 0x44c, directly
     * before layout (0x044d).
     */
    public static final int languages_divider                          = 2131362891;
    public static final int languages_title_text_view                  = 2131362892;
    public static final int layout=0x7f0a044d;
    public static final int layout_accepted_insurance=0x7f0a044e;
    public static final int layout_accepted_insurance_header=0x7f0a044f;
    public static final int layout_address_input=0x7f0a0450;
    public static final int layout_affiliations=0x7f0a0451;
    public static final int layout_alert_message=0x7f0a0452;
    public static final int layout_app_bar=0x7f0a0453;
    public static final int layout_appointment_confirm=0x7f0a0454;
    public static final int layout_areas_of_focus=0x7f0a0455;
    public static final int layout_available_appointments_view=0x7f0a0456;
    /**
     * 2131362903 − 2131361792 = 1111 = 0x457, between layout_available_appointments_view (0x0456)
     * and layout_banner (0x0458).
     */
    public static final int layout_background                          = 2131362903;
    public static final int layout_banner=0x7f0a0458;
    public static final int layout_biometrics=0x7f0a0459;
    public static final int layout_buttons=0x7f0a045d;
    public static final int layout_collapsible_content=0x7f0a045f;
    /**
     * 2131362912 − 2131361792 = 1120 = 0x460. It follows layout_collapsible_content (0x045f)
     * because "collapsib" sorts before "collapsin" ('b' before 'n').
     */
    public static final int layout_collapsing_toolbar                  = 2131362912;
    public static final int layout_confirm_success=0x7f0a0461;
    public static final int layout_contact_input=0x7f0a0462;
    public static final int layout_coordinator=0x7f0a0464;
    public static final int layout_date_view=0x7f0a0465;
    public static final int layout_doctor_details=0x7f0a0466;
    public static final int layout_doctor_details_app_bar=0x7f0a0467;
    public static final int layout_doctor_education=0x7f0a0468;
    /**
     * 2131362921 − 2131361792 = 1129 = 0x469, and layout_doctor_info is 0x46a. They sit between
     * layout_doctor_education (0x0468) and layout_doctor_languages (0x046b).
     */
    public static final int layout_doctor_image                        = 2131362921;
    public static final int layout_doctor_info                         = 2131362922;
    public static final int layout_doctor_languages=0x7f0a046b;
    public static final int layout_doctor_search_results=0x7f0a046c;
    public static final int layout_dots=0x7f0a046d;
    public static final int layout_error=0x7f0a046e;
    public static final int layout_extra_content=0x7f0a046f;
    public static final int layout_extra_content_bot=0x7f0a0470;
    public static final int layout_extra_content_top=0x7f0a0471;
    public static final int layout_extra_top_content=0x7f0a0472;
    public static final int layout_facility_alert=0x7f0a0473;
    public static final int layout_facility_hours=0x7f0a0474;
    public static final int layout_facility_wait_time=0x7f0a0475;
    public static final int layout_filter_info=0x7f0a0477;
    public static final int layout_filter_info_uc=0x7f0a0478;
    public static final int layout_findcare_times=0x7f0a0479;
    public static final int layout_first_available_appointment=0x7f0a047a;
    public static final int layout_focused_location=0x7f0a047b;
    public static final int layout_fragment_host=0x7f0a047c;
    public static final int layout_full_screen_fragment_host=0x7f0a047d;
    public static final int layout_gender_input=0x7f0a047e;
    public static final int layout_header=0x7f0a047f;
    public static final int layout_hospital_status=0x7f0a0481;
    public static final int layout_info_alert=0x7f0a0482;
    public static final int layout_instructions_main=0x7f0a0483;
    public static final int layout_instructions_top=0x7f0a0484;
    /**
     * 2131362949 − 2131361792 = 1157 = 0x485, directly before layout_location_item (0x0486).
     */
    public static final int layout_location_distance                    = 2131362949;
    public static final int layout_location_item=0x7f0a0486;
    public static final int layout_main=0x7f0a0489;
    public static final int layout_main_alert=0x7f0a048a;
    public static final int layout_name_input=0x7f0a048d;
    public static final int layout_need_search_results=0x7f0a048e;
    public static final int layout_parent=0x7f0a0490;
    public static final int layout_patient_info=0x7f0a0491;
    public static final int layout_patient_list_item=0x7f0a0492;
    public static final int layout_ratings_reviews=0x7f0a0494;
    public static final int layout_reason_for_visit=0x7f0a0495;
    public static final int layout_review_item=0x7f0a0496;
    public static final int layout_root=0x7f0a0497;
    /**
     * 2131362968 − 2131361792 = 1176 = 0x498. As the shortest layout_schedule name, it precedes
     * layout_schedule_cost_estimator (0x0499) and the other layout_schedule_ names up to 0x049d.
     */
    public static final int layout_schedule                            = 2131362968;
    public static final int layout_schedule_cost_estimator=0x7f0a0499;
    public static final int layout_schedule_fad=0x7f0a049a;
    public static final int layout_schedule_mamm=0x7f0a049b;
    public static final int layout_schedule_mamm_alert=0x7f0a049c;
    public static final int layout_schedule_mychart=0x7f0a049d;
    public static final int layout_search=0x7f0a049e;
    public static final int layout_show_list=0x7f0a049f;
    public static final int layout_special_days=0x7f0a04a1;
    public static final int layout_special_hours=0x7f0a04a2;
    public static final int layout_ssn_input=0x7f0a04a3;
    public static final int layout_standard_days=0x7f0a04a4;
    public static final int layout_standard_hours=0x7f0a04a5;
    public static final int layout_times=0x7f0a04a6;
    public static final int layout_top=0x7f0a04a7;
    public static final int layout_uc_top=0x7f0a04a8;
    public static final int layout_unable_to_connect=0x7f0a04a9;
    public static final int layout_urgent_care_fad=0x7f0a04aa;
    public static final int layout_username=0x7f0a04ab;
    public static final int layout_virtual_health_top=0x7f0a04ac;
    public static final int layout_when_to_visit=0x7f0a04ad;
    public static final int layout_when_to_visit_header=0x7f0a04ae;
    public static final int left=0x7f0a04af;
    public static final int leftToRight=0x7f0a04b0;
    public static final int light=0x7f0a04b3;
    /**
     * line1 (0x04b4) and line3 (0x04b5) are adjacent entries, so the digit in a name says nothing
     * about the distance between two values.
     */
    public static final int line1=0x7f0a04b4;
    public static final int line3=0x7f0a04b5;
    public static final int linear=0x7f0a04b6;
    /**
     * linearLayout (0x04b7) and linearLayout2 (0x04b8) are adjacent. The one with the suffix
     * follows because a longer name sharing the same stem sorts after it.
     */
    public static final int linearLayout=0x7f0a04b7;
    public static final int linearLayout2=0x7f0a04b8;
    public static final int link=0x7f0a04ba;
    public static final int linkImage=0x7f0a04bb;
    public static final int linkTitle=0x7f0a04bc;
    public static final int link_button=0x7f0a04bd;
    public static final int listMode=0x7f0a04be;
    public static final int list_item=0x7f0a04bf;
    public static final int live=0x7f0a04c0;
    public static final int loading_button=0x7f0a04c2;
    public static final int loading_screen=0x7f0a04c3;
    public static final int loading_screen_background=0x7f0a04c4;
    public static final int loading_switch=0x7f0a04c5;
    public static final int location_address_text_view=0x7f0a04c6;
    public static final int location_circle_image=0x7f0a04c7;
    /**
     * 2131363016 − 2131361792 = 1224 = 0x4c8, between location_circle_image (0x04c7) and
     * location_distance_text (0x04c9).
     */
    public static final int location_contact_info                      = 2131363016;
    public static final int location_distance_text=0x7f0a04c9;
    public static final int location_image_view=0x7f0a04ca;
    /**
     * 2131363019 − 2131361792 = 1227 = 0x4cb. With location_info_layout_shimmer (0x04cc) and
     * location_info_parent_layout (0x04cd), the three decimal lines lead straight into
     * location_item (0x04ce).
     */
    public static final int location_info_layout                       = 2131363019;
    public static final int location_info_layout_shimmer                = 2131363020;
    public static final int location_info_parent_layout                 = 2131363021;
    public static final int location_item=0x7f0a04ce;
    /**
     * 2131363026 − 2131361792 = 1234 = 0x4d2, two entries below location_layout (0x04d4).
     */
    public static final int location_item_divider                       = 2131363026;
    public static final int location_layout=0x7f0a04d4;
    public static final int location_name_text_view=0x7f0a04d5;
    public static final int location_online_text_view=0x7f0a04d6;
    public static final int location_phone_text_view=0x7f0a04d7;
    /**
     * 2131363032 − 2131361792 = 1240 = 0x4d8, and location_vertical_divider is 0x4d9.
     * login_dialog_fragment_host follows at 0x04db.
     */
    public static final int location_search_item_text                   = 2131363032;
    public static final int location_vertical_divider                   = 2131363033;
    public static final int login_dialog_fragment_host=0x7f0a04db;
    public static final int login_form_layout=0x7f0a04dc;
    /**
     * 2131363037 − 2131361792 = 1245 = 0x4dd, between login_form_layout (0x04dc) and login_to_skip
     * (0x04de).
     */
    public static final int login_item                                = 2131363037;
    public static final int login_to_skip=0x7f0a04de;
    public static final int loginseparator=0x7f0a04df;
    public static final int logo=0x7f0a04e0;
    public static final int logo_only=0x7f0a04e2;
    /**
     * 2131363043 − 2131361792 = 1251 = 0x4e3, between logo_only (0x04e2) and magnify_image
     * (0x04e4).
     */
    public static final int logout_item                                = 2131363043;
    public static final int magnify_image=0x7f0a04e4;
    public static final int mainText=0x7f0a04e5;
    public static final int main_alert_description_text=0x7f0a04e6;
    public static final int main_alert_dismiss_button=0x7f0a04e7;
    public static final int main_alert_image_view=0x7f0a04e8;
    public static final int main_alert_title_text=0x7f0a04e9;
    /**
     * These eight decimal lines, mamm_caption through map_view, are 2131363052 to 2131363059.
     * Subtracting 2131361792 gives 1260 to 1267, that is 0x4ec to 0x4f3, which ends right before
     * masked (0x04f4).
     */
    public static final int mamm_caption                               = 2131363052;
    public static final int mamm_chevron                               = 2131363053;
    public static final int mamm_logo                                  = 2131363054;
    public static final int mamm_title                                  = 2131363055;
    public static final int mammogram_empty_view                        = 2131363056;
    public static final int mammogram_location_recycler_view            = 2131363057;
    public static final int mammogram_location_result_count             = 2131363058;
    public static final int map_view                                   = 2131363059;
    public static final int masked=0x7f0a04f4;
    public static final int match_button_one=0x7f0a04f5;
    public static final int match_button_two=0x7f0a04f6;
    public static final int match_constraint=0x7f0a04f7;
    public static final int match_parent=0x7f0a04f8;
    public static final int material=0x7f0a04f9;
    /**
     * The material_ names fill 0x04fa to 0x050c without a gap. material_timepicker_ok_button, for
     * example, is 0x7f0a050a.
     */
    public static final int material_clock_display=0x7f0a04fa;
    public static final int material_clock_face=0x7f0a04fb;
    public static final int material_clock_hand=0x7f0a04fc;
    public static final int material_clock_period_am_button=0x7f0a04fd;
    public static final int material_clock_period_pm_button=0x7f0a04fe;
    public static final int material_clock_period_toggle=0x7f0a04ff;
    public static final int material_hour_text_input=0x7f0a0500;
    public static final int material_hour_tv=0x7f0a0501;
    public static final int material_label=0x7f0a0502;
    public static final int material_minute_text_input=0x7f0a0503;
    public static final int material_minute_tv=0x7f0a0504;
    public static final int material_textinput_timepicker=0x7f0a0505;
    public static final int material_timepicker_cancel_button=0x7f0a0506;
    public static final int material_timepicker_container=0x7f0a0507;
    public static final int material_timepicker_edit_text=0x7f0a0508;
    public static final int material_timepicker_mode_button=0x7f0a0509;
    public static final int material_timepicker_ok_button=0x7f0a050a;
    public static final int material_timepicker_view=0x7f0a050b;
    public static final int material_value_index=0x7f0a050c;
    public static final int mcv_pager=0x7f0a050d;
    public static final int md_anderson_affiliation_image_view=0x7f0a050e;
    /**
     * The 30 mdtp_ names run from 0x050f to 0x052c (1295 to 1324), one entry per line.
     */
    public static final int mdtp_am_label=0x7f0a050f;
    public static final int mdtp_ampm_layout=0x7f0a0510;
    public static final int mdtp_animator=0x7f0a0511;
    public static final int mdtp_cancel=0x7f0a0512;
    public static final int mdtp_center_view=0x7f0a0513;
    public static final int mdtp_date_picker_day=0x7f0a0514;
    public static final int mdtp_date_picker_header=0x7f0a0515;
    public static final int mdtp_date_picker_month=0x7f0a0516;
    public static final int mdtp_date_picker_month_and_day=0x7f0a0517;
    public static final int mdtp_date_picker_year=0x7f0a0518;
    public static final int mdtp_day_picker_selected_date_layout=0x7f0a0519;
    public static final int mdtp_done_background=0x7f0a051a;
    public static final int mdtp_hour_space=0x7f0a051b;
    public static final int mdtp_hours=0x7f0a051c;
    public static final int mdtp_minutes=0x7f0a051d;
    public static final int mdtp_minutes_space=0x7f0a051e;
    public static final int mdtp_month_text_view=0x7f0a051f;
    public static final int mdtp_next_month_arrow=0x7f0a0520;
    public static final int mdtp_ok=0x7f0a0521;
    public static final int mdtp_pm_label=0x7f0a0522;
    public static final int mdtp_previous_month_arrow=0x7f0a0523;
    public static final int mdtp_seconds=0x7f0a0524;
    public static final int mdtp_seconds_space=0x7f0a0525;
    public static final int mdtp_separator=0x7f0a0526;
    public static final int mdtp_separator_seconds=0x7f0a0527;
    public static final int mdtp_time_display=0x7f0a0528;
    public static final int mdtp_time_display_background=0x7f0a0529;
    public static final int mdtp_time_picker=0x7f0a052a;
    public static final int mdtp_time_picker_dialog=0x7f0a052b;
    public static final int mdtp_time_picker_header=0x7f0a052c;
    public static final int medcomment=0x7f0a052d;
    public static final int medcommonname=0x7f0a052e;
    public static final int medcommonnamecontainer=0x7f0a052f;
    public static final int medfirstrow=0x7f0a0530;
    public static final int media_actions=0x7f0a0531;
    public static final int media_controller_compat_view_tag=0x7f0a0532;
    /**
     * medicationRefillRoot is 0x0534. It follows media_controller_compat_view_tag (0x0532) and
     * precedes the medicationpharmacy names, since capital 'R' sorts below lower-case 'p'.
     */
    public static final int medicationRefillRoot=0x7f0a0534;
    public static final int medicationpharmacyfreetextrow_text=0x7f0a0535;
    public static final int medicationpharmacylist_list=0x7f0a0536;
    public static final int medicationpharmacyrow_detailedText=0x7f0a0537;
    public static final int medicationpharmacyrow_hours=0x7f0a0538;
    public static final int medicationpharmacyrow_selectRadioButton=0x7f0a0539;
    public static final int medicationpharmacyrow_text=0x7f0a053a;
    /**
     * The 34 medicationrefill_ names fill 0x053b to 0x055c (1339 to 1372). The
     * medicationrefilllist_ names follow at 0x055d, because '_' sorts below the 'l' of
     * "refilllist".
     */
    public static final int medicationrefill_body=0x7f0a053b;
    public static final int medicationrefill_commententry=0x7f0a053c;
    public static final int medicationrefill_comments=0x7f0a053d;
    public static final int medicationrefill_loading=0x7f0a053e;
    public static final int medicationrefill_medsLabel=0x7f0a053f;
    public static final int medicationrefill_medsTable=0x7f0a0540;
    public static final int medicationrefill_medsheader=0x7f0a0541;
    public static final int medicationrefill_optionsheader=0x7f0a0542;
    public static final int medicationrefill_paymentAmount=0x7f0a0543;
    public static final int medicationrefill_paymentAmountLabel=0x7f0a0544;
    public static final int medicationrefill_paymentAmountLayout=0x7f0a0545;
    public static final int medicationrefill_paymentMethodLabel=0x7f0a0546;
    public static final int medicationrefill_paymentMethodName=0x7f0a0547;
    public static final int medicationrefill_pharmaciesEmpty=0x7f0a0548;
    public static final int medicationrefill_pharmacyLabel=0x7f0a0549;
    public static final int medicationrefill_pharmacyName=0x7f0a054a;
    public static final int medicationrefill_refillDeliveryMethod=0x7f0a054b;
    public static final int medicationrefill_refillDeliveryMethodLabel=0x7f0a054c;
    public static final int medicationrefill_refillPickupTime=0x7f0a054d;
    public static final int medicationrefill_refillPickupTimeLabel=0x7f0a054e;
    public static final int medicationrefill_requestButton=0x7f0a054f;
    public static final int medicationrefill_requestView=0x7f0a0550;
    public static final int medicationrefill_rowSeparatorDeliveryMethod=0x7f0a0551;
    public static final int medicationrefill_rowSeparatorMeds=0x7f0a0552;
    public static final int medicationrefill_rowSeparatorPaymentAmount=0x7f0a0553;
    public static final int medicationrefill_rowSeparatorPaymentMethod=0x7f0a0554;
    public static final int medicationrefill_rowSeparatorPharmacy=0x7f0a0555;
    public static final int medicationrefill_rowSeparatorPickupTime=0x7f0a0556;
    public static final int medicationrefill_selectDeliveryMethod=0x7f0a0557;
    public static final int medicationrefill_selectMeds=0x7f0a0558;
    public static final int medicationrefill_selectPaymentMethod=0x7f0a0559;
    public static final int medicationrefill_selectPharmacy=0x7f0a055a;
    public static final int medicationrefill_selectPickupTime=0x7f0a055b;
    public static final int medicationrefill_title=0x7f0a055c;
    public static final int medicationrefilllist_container=0x7f0a055d;
    public static final int medicationrefilllist_empty=0x7f0a055e;
    public static final int medicationrefilllist_list=0x7f0a055f;
    public static final int medicationrefilllist_nextButton=0x7f0a0560;
    /**
     * The six medicationrefillrow_ names take 0x0561 to 0x0566, after the medicationrefilllist_
     * block, since 'l' sorts before 'r'.
     */
    public static final int medicationrefillrow_addCommentButton=0x7f0a0561;
    public static final int medicationrefillrow_detailedText=0x7f0a0562;
    public static final int medicationrefillrow_enteredCommentText=0x7f0a0563;
    public static final int medicationrefillrow_refillsRemaining=0x7f0a0564;
    public static final int medicationrefillrow_selectCheckBox=0x7f0a0565;
    public static final int medicationrefillrow_text=0x7f0a0566;
    public static final int medname=0x7f0a0567;
    public static final int mednamewithprice=0x7f0a0568;
    public static final int medprice=0x7f0a0569;
    public static final int message=0x7f0a056a;
    public static final int middle=0x7f0a056c;
    public static final int middleName=0x7f0a056d;
    public static final int mini=0x7f0a056e;
    public static final int monday=0x7f0a056f;
    public static final int monochrome=0x7f0a0570;
    public static final int month=0x7f0a0571;
    public static final int month_grid=0x7f0a0572;
    public static final int month_name=0x7f0a0573;
    public static final int month_navigation_bar=0x7f0a0574;
    public static final int month_navigation_fragment_toggle=0x7f0a0575;
    public static final int month_navigation_next=0x7f0a0576;
    public static final int month_navigation_previous=0x7f0a0577;
    public static final int month_title=0x7f0a0578;
    public static final int motion_base=0x7f0a0579;
    public static final int motion_layout=0x7f0a057a;
    /**
     * The mtrl_ names run consecutively from 0x057b to 0x058a, and
     * mtrl_picker_header_title_and_selection continues at 0x058b.
     */
    public static final int mtrl_anchor_parent=0x7f0a057b;
    public static final int mtrl_calendar_day_selector_frame=0x7f0a057c;
    public static final int mtrl_calendar_days_of_week=0x7f0a057d;
    public static final int mtrl_calendar_frame=0x7f0a057e;
    public static final int mtrl_calendar_main_pane=0x7f0a057f;
    public static final int mtrl_calendar_months=0x7f0a0580;
    public static final int mtrl_calendar_selection_frame=0x7f0a0581;
    public static final int mtrl_calendar_text_input_frame=0x7f0a0582;
    public static final int mtrl_calendar_year_selector_frame=0x7f0a0583;
    public static final int mtrl_card_checked_layer_id=0x7f0a0584;
    public static final int mtrl_child_content_container=0x7f0a0585;
    public static final int mtrl_internal_children_alpha_tag=0x7f0a0586;
    public static final int mtrl_motion_snapshot_view=0x7f0a0587;
    public static final int mtrl_picker_fullscreen=0x7f0a0588;
    public static final int mtrl_picker_header=0x7f0a0589;
    public static final int mtrl_picker_header_selection_text=0x7f0a058a;
    /**
     * The highest value here, 0x7f0a058b, still has its top bit clear, so every id is a positive
     * int and sorts as expected in signed comparisons. Its entry index 0x058b is 1419, well inside
     * the 16-bit entry field, whose largest value is 0xffff.
     */
    public static final int mtrl_picker_header_title_and_selection=0x7f0a058b;

    /**
     * The wp_ names written in hex, from this line to wp_default_person_setting_container, run
     * from 0x093c (entry 2364) to 0x0a7a (entry 2682). That is 319 values for 319 declarations,
     * each one entry above the line before it.
     */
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
     * The wp_careteam_providerlist_filter_menu names take 0x0959 to 0x0963. The sortby_group id
     * (0x095c) sits among its sortby_ siblings by name order, not at the head of them.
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
    public static final int wp_covid_qr_display_patient_dob=0x7f0a09c9;
    public static final int wp_covid_qr_display_patient_name=0x7f0a09ca;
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
     * wp_covid_status_errortext is 0x7f0a0a00, entry 2560 or 2131364352 in decimal, right after
     * 0x09ff. The 0x0a in the entry half is part of the index and is unrelated to the 0x0a type
     * byte before it.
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
    public static final int wp_covid_status_vaccine_dose_not_shareable_warning=0x7f0a0a36;
    public static final int wp_covid_status_vaccine_dose_subtext_banner=0x7f0a0a37;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_holder=0x7f0a0a38;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_icon=0x7f0a0a39;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_loading=0x7f0a0a3a;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_text=0x7f0a0a3b;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_title=0x7f0a0a3c;
    public static final int wp_covid_status_vaccine_dose_subtext_bannercard=0x7f0a0a3d;
    public static final int wp_covid_status_vaccine_dose_subtext_button_holder=0x7f0a0a3e;
    public static final int wp_covid_status_vaccine_dose_subtext_confirm_vaccination=0x7f0a0a3f;
    public static final int wp_covid_status_vaccine_dose_subtext_delete_vaccination=0x7f0a0a40;
    public static final int wp_covid_status_vaccine_dose_subtext_dose_date=0x7f0a0a41;
    public static final int wp_covid_status_vaccine_dose_subtext_dose_details_container=0x7f0a0a42;
    public static final int wp_covid_status_vaccine_dose_subtext_givenby=0x7f0a0a43;
    public static final int wp_covid_status_vaccine_dose_subtext_givenby_label=0x7f0a0a44;
    public static final int wp_covid_status_vaccine_dose_subtext_location=0x7f0a0a45;
    public static final int wp_covid_status_vaccine_dose_subtext_location_label=0x7f0a0a46;
    public static final int wp_covid_status_vaccine_dose_subtext_lot=0x7f0a0a47;
    public static final int wp_covid_status_vaccine_dose_subtext_lot_label=0x7f0a0a48;
    public static final int wp_covid_status_vaccine_dose_subtext_manufacturer=0x7f0a0a49;
    public static final int wp_covid_status_vaccine_dose_subtext_manufacturer_label=0x7f0a0a4a;
    public static final int wp_covid_status_vaccine_dose_subtext_name=0x7f0a0a4b;
    public static final int wp_covid_status_vaccine_dose_subtext_name_label=0x7f0a0a4c;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner=0x7f0a0a4d;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_button=0x7f0a0a4e;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_icon=0x7f0a0a4f;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_text=0x7f0a0a50;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_title=0x7f0a0a51;
    public static final int wp_covid_status_view_full_test_details_link=0x7f0a0a52;
    public static final int wp_covid_status_view_full_test_details_link_icon=0x7f0a0a53;
    public static final int wp_covid_status_view_full_test_details_link_text=0x7f0a0a54;
    public static final int wp_covid_status_view_options_card=0x7f0a0a55;
    public static final int wp_covid_status_view_screening_link=0x7f0a0a56;
    public static final int wp_covid_status_view_screening_link_icon=0x7f0a0a57;
    public static final int wp_covid_status_view_screening_link_text=0x7f0a0a58;
    public static final int wp_covid_test_results_card=0x7f0a0a59;
    public static final int wp_covid_vaccinations_card=0x7f0a0a5a;
    public static final int wp_cpn_manage_reminders_fragment=0x7f0a0a5b;
    public static final int wp_cpn_time_zone_settings_fragment=0x7f0a0a5c;
    public static final int wp_current_container=0x7f0a0a5d;
    public static final int wp_current_header=0x7f0a0a5e;
    public static final int wp_custom_disclaimer_text=0x7f0a0a5f;
    public static final int wp_data_label=0x7f0a0a60;
    public static final int wp_data_switch=0x7f0a0a61;
    public static final int wp_data_switch_container=0x7f0a0a62;
    public static final int wp_data_switch_root=0x7f0a0a63;
    public static final int wp_date_provider_image_barrier=0x7f0a0a64;
    public static final int wp_date_sent=0x7f0a0a65;
    public static final int wp_date_stack=0x7f0a0a66;
    public static final int wp_date_view=0x7f0a0a67;
    public static final int wp_date_view_day=0x7f0a0a68;
    public static final int wp_date_view_month=0x7f0a0a69;
    public static final int wp_date_view_year=0x7f0a0a6a;
    public static final int wp_datepickerdialog_datepicker=0x7f0a0a6b;
    public static final int wp_day_week_month_year_layout=0x7f0a0a6c;
    public static final int wp_day_week_month_year_tablayout=0x7f0a0a6d;
    public static final int wp_day_week_month_year_text=0x7f0a0a6e;
    public static final int wp_deactivate_act_button=0x7f0a0a6f;
    public static final int wp_debug_cookies=0x7f0a0a70;
    public static final int wp_debug_fastkeepalive=0x7f0a0a71;
    public static final int wp_debug_logout_request=0x7f0a0a72;
    public static final int wp_debug_manager=0x7f0a0a73;
    public static final int wp_debug_nocacheurls=0x7f0a0a74;
    public static final int wp_debug_string=0x7f0a0a75;
    public static final int wp_decline_button=0x7f0a0a76;
    public static final int wp_decline_offer_text_view_button=0x7f0a0a77;
    public static final int wp_default_person_icon=0x7f0a0a78;
    public static final int wp_default_person_rowlabel=0x7f0a0a79;
    /**
     * wp_default_person_setting_container is 0x7f0a0a7a, entry 2682, which is 2131361792 + 2682 =
     * 2131364474 in decimal.
     */
    public static final int wp_default_person_setting_container=0x7f0a0a7a;


    /**
     * 2131365565 − 2131361792 = 3773 = 0xebd, so this is 0x7f0a0ebd. The decimal wp_ run
     * continuing from here climbs by one per line.
     */
    public static final int wp_testresultslistitem_previewbody        = 2131365565;
    public static final int wp_testresultslistitem_read               = 2131365566;
    public static final int wp_testresultslistitem_separator          = 2131365567;
    public static final int wp_testresultslistitem_subtitle           = 2131365568;
    public static final int wp_testresultslistitem_title              = 2131365569;
    public static final int wp_testresultslistitem_unread_indicator   = 2131365570;
    public static final int wp_testreults_recyclerview                = 2131365571;
    public static final int wp_text                                   = 2131365572;
    public static final int wp_text_bubble_control                    = 2131365573;
    public static final int wp_thumbs_up                              = 2131365574;
    public static final int wp_time_view                              = 2131365575;
    public static final int wp_time_zone_checkmark_imageView          = 2131365576;
    public static final int wp_time_zone_city_name_textview           = 2131365577;
    public static final int wp_time_zone_emptyView                    = 2131365578;
    public static final int wp_time_zone_info                         = 2131365579;
    public static final int wp_time_zone_list                         = 2131365580;
    public static final int wp_time_zone_list_container               = 2131365581;
    public static final int wp_time_zone_list_loading                 = 2131365582;
    public static final int wp_time_zone_offset_textview              = 2131365583;
    public static final int wp_time_zone_row_header                   = 2131365584;
    public static final int wp_time_zone_searchbox                    = 2131365585;
    public static final int wp_time_zone_standard_name_textview       = 2131365586;
    public static final int wp_timepickerdialog_timepicker            = 2131365587;
    public static final int wp_title_container                        = 2131365588;
    public static final int wp_title_label                            = 2131365589;
    public static final int wp_title_screening                        = 2131365590;
    public static final int wp_title_text_view                        = 2131365591;
    public static final int wp_title_view                             = 2131365592;
    public static final int wp_tmh_last_reading                       = 2131365593;
    public static final int wp_tmh_last_reading2                      = 2131365594;
    public static final int wp_tmh_last_reading_date                  = 2131365595;
    public static final int wp_tmh_last_reading_root                  = 2131365596;
    public static final int wp_tmh_last_reading_unit                  = 2131365597;
    public static final int wp_tmh_left_empty                         = 2131365598;
    public static final int wp_tmh_right_empty                        = 2131365599;
    public static final int wp_tmh_save_readings                      = 2131365600;
    public static final int wp_tmh_slash                              = 2131365601;
    public static final int wp_todo_added_tasks_container             = 2131365602;
    public static final int wp_todo_added_tasks_text                  = 2131365603;
    public static final int wp_todo_bottom_sheet                      = 2131365604;
    public static final int wp_todo_bottom_sheet_recycler_view        = 2131365605;
    public static final int wp_todo_bottom_sheet_scrim                = 2131365606;
    public static final int wp_todo_bottomsheet_item_header_text      = 2131365607;
    public static final int wp_todo_bottomsheet_item_helper_text      = 2131365608;
    public static final int wp_todo_bottomsheet_item_icon             = 2131365609;
    public static final int wp_todo_bottomsheet_link_arrow_icon       = 2131365610;
    public static final int wp_todo_bottomsheet_switch                = 2131365611;
    public static final int wp_todo_care_team_contacted_text          = 2131365612;
    public static final int wp_todo_change_container                  = 2131365613;
    public static final int wp_todo_change_detail_message_sent        = 2131365614;
    /**
     * Long names push the '=' out of alignment, but the padding is only whitespace; 2131365615 is
     * 0x7f0a0eef like any other literal.
     */
    public static final int wp_todo_change_detail_message_sent_container = 2131365615;
    public static final int wp_todo_change_detail_message_sent_recipient = 2131365616;
    public static final int wp_todo_change_detail_message_sent_recipient_frame = 2131365617;
    public static final int wp_todo_change_detail_task_container      = 2131365618;
    public static final int wp_todo_change_detail_tasks               = 2131365619;
    public static final int wp_todo_change_detail_why_the_change_details = 2131365620;
    public static final int wp_todo_change_details                    = 2131365621;
    public static final int wp_todo_change_details_fragment_layout    = 2131365622;
    public static final int wp_todo_change_icon                       = 2131365623;
    public static final int wp_todo_change_name                       = 2131365624;
    public static final int wp_todo_change_next_steps                 = 2131365625;
    public static final int wp_todo_change_why_change                 = 2131365626;
    public static final int wp_todo_changes_fragment                  = 2131365627;
    public static final int wp_todo_changes_info_header               = 2131365628;
    public static final int wp_todo_changes_recycler_view             = 2131365629;
    public static final int wp_todo_clinician_contacted_container     = 2131365630;
    public static final int wp_todo_container                         = 2131365631;
    public static final int wp_todo_empty_all_set_text_view           = 2131365632;
    public static final int wp_todo_empty_create_task_text_view       = 2131365633;
    public static final int wp_todo_empty_no_tasks_text_view          = 2131365634;
    public static final int wp_todo_empty_view                        = 2131365635;
    public static final int wp_todo_empty_wand_icon                   = 2131365636;
    public static final int wp_todo_fragment                          = 2131365637;
    public static final int wp_todo_future_recycler_view              = 2131365638;
    public static final int wp_todo_loadingView                       = 2131365639;
    public static final int wp_todo_medbucket_details_fragment        = 2131365640;
    public static final int wp_todo_message_button                    = 2131365641;
    public static final int wp_todo_overdue_recycler_view             = 2131365642;
    public static final int wp_todo_progress                          = 2131365643;
    public static final int wp_todo_progress_bar_checkmark            = 2131365644;
    public static final int wp_todo_progress_category_watermark_image = 2131365645;
    public static final int wp_todo_progress_cell_due_today           = 2131365646;
    public static final int wp_todo_progress_cell_progress_bar        = 2131365647;
    public static final int wp_todo_progress_fraction_text            = 2131365648;
    public static final int wp_todo_progress_fragment                 = 2131365649;
    public static final int wp_todo_progress_header_arc               = 2131365650;
    public static final int wp_todo_progress_header_container         = 2131365651;
    public static final int wp_todo_progress_progress_bar             = 2131365652;
    public static final int wp_todo_progress_recycler_view            = 2131365653;
    public static final int wp_todo_progress_title_category           = 2131365654;
    public static final int wp_todo_questionnaires_list_chevron_icon  = 2131365655;
    public static final int wp_todo_questionnaires_list_empty_text    = 2131365656;
    public static final int wp_todo_questionnaires_list_recycler_view = 2131365657;
    public static final int wp_todo_questionnaires_list_task_title_text = 2131365658;
    public static final int wp_todo_recycler_container                = 2131365659;
    public static final int wp_todo_recycler_view                     = 2131365660;
    public static final int wp_todo_reload_button                     = 2131365661;
    public static final int wp_todo_summary_card                      = 2131365662;
    public static final int wp_todo_summary_card_item_list            = 2131365663;
    public static final int wp_todo_summary_card_layout               = 2131365664;
    public static final int wp_todo_summary_progress_arc              = 2131365665;
    public static final int wp_todo_summary_task_layout               = 2131365666;
    public static final int wp_todo_toggle_alertwhentimezonediffers_footer = 2131365667;
    public static final int wp_toggle_details_button                  = 2131365668;
    public static final int wp_toggle_details_button_container        = 2131365669;
    public static final int wp_token_loading_message                  = 2131365670;
    public static final int wp_token_loading_name                     = 2131365671;
    public static final int wp_token_loading_org                      = 2131365672;
    public static final int wp_token_loading_view                     = 2131365673;
    public static final int wp_toolbarfooter                          = 2131365674;
    public static final int wp_top_entry                              = 2131365675;
    public static final int wp_top_heading                            = 2131365676;
    public static final int wp_top_label_group                        = 2131365677;
    public static final int wp_top_level                              = 2131365678;
    public static final int wp_tr_h2g_error_banner                    = 2131365679;
    public static final int wp_tr_h2g_error_banner_container          = 2131365680;
    public static final int wp_tr_h2g_error_icon                      = 2131365681;
    public static final int wp_trust_device_switch                    = 2131365682;
    public static final int wp_trust_device_switch_container          = 2131365683;
    public static final int wp_trust_device_text_view                 = 2131365684;
    public static final int wp_turn_on_bluetooth_button               = 2131365685;
    public static final int wp_turn_on_exact_alarm_button             = 2131365686;
    public static final int wp_turn_on_location_button                = 2131365687;
    public static final int wp_two_factor_onboarding_button           = 2131365688;
    public static final int wp_two_factor_opt_in_setting_container    = 2131365689;
    public static final int wp_two_factor_opt_in_setting_description  = 2131365690;
    public static final int wp_two_factor_opt_in_setting_switch       = 2131365691;
    public static final int wp_two_factor_sms_consent_container       = 2131365692;
    public static final int wp_two_factor_sms_privacy_policy_button   = 2131365693;
    public static final int wp_two_factor_sms_terms_and_conditions_button = 2131365694;
    public static final int wp_two_factor_sms_text_view               = 2131365695;
    public static final int wp_unread_accessibility_view              = 2131365696;
    public static final int wp_unread_view                            = 2131365697;
    public static final int wp_upcoming_appointment_item_date_view    = 2131365698;
    public static final int wp_upcoming_appointment_item_evisit_icon  = 2131365699;
    public static final int wp_upcoming_appointment_item_group        = 2131365700;
    public static final int wp_update_container                       = 2131365701;
    public static final int wp_update_email_and_phone_preview         = 2131365702;
    public static final int wp_update_textview                        = 2131365703;
    public static final int wp_upper_view                             = 2131365704;
    public static final int wp_user_initiated_arrival_group           = 2131365705;
    /**
     * wp_username is 2131365706 − 2131361792 = 3914 = 0xf4a. wp_username_labels and
     * wp_username_password follow at 0xf4b and 0xf4c.
     */
    public static final int wp_username                                = 2131365706;
    public static final int wp_username_labels                         = 2131365707;
    public static final int wp_username_password                       = 2131365708;
    public static final int wp_video_card_container                    = 2131365709;
    public static final int wp_video_card_view                          = 2131365710;
    public static final int wp_video_close_button                       = 2131365711;
    public static final int wp_video_collapse_container                = 2131365712;
    public static final int wp_video_collapse_row                       = 2131365713;
    public static final int wp_video_connecting_view                   = 2131365714;
    public static final int wp_video_container                         = 2131365715;
    public static final int wp_video_description                       = 2131365716;
    public static final int wp_video_icon_image                        = 2131365717;
    public static final int wp_video_thumbnail                         = 2131365718;
    public static final int wp_video_title                            = 2131365719;
    public static final int wp_video_view                              = 2131365720;
    public static final int wp_video_view_container                    = 2131365721;
    public static final int wp_video_visit_indicator_label             = 2131365722;
    public static final int wp_video_visit_queue_time_card_view        = 2131365723;
    public static final int wp_video_visit_queue_time_root             = 2131365724;
    public static final int wp_video_watch_more_container              = 2131365725;
    public static final int wp_video_watch_more_text                   = 2131365726;
    public static final int wp_view_attachments_label                 = 2131365727;
    public static final int wp_view_attachments_thumbnail             = 2131365728;
    public static final int wp_visit_guide_view_main_label            = 2131365729;
    public static final int wp_visit_title_label                      = 2131365730;
    public static final int wp_vv_participants_detail_view            = 2131365731;
    public static final int wp_wait_list_detail_view                  = 2131365732;
    public static final int wp_wait_list_offer_prompt_label           = 2131365733;
    public static final int wp_warning_image                          = 2131365734;
    public static final int wp_warningview                           = 2131365735;
    public static final int wp_watermark                             = 2131365736;
    public static final int wp_web_view_container                    = 2131365737;
    public static final int wp_webserversearch_searchbox             = 2131365738;
    public static final int wp_webview                               = 2131365739;
    public static final int wp_webview_back                          = 2131365740;
    public static final int wp_webview_close                         = 2131365741;
    public static final int wp_webview_finishlater                   = 2131365742;
    public static final int wp_webview_help                          = 2131365743;
    public static final int wp_webview_home                          = 2131365744;
    public static final int wp_webview_overlay                        = 2131365745;
    /**
     * 2131365746 − 2131361792 = 3954 = 0xf72. wrap_button_one, wrap_button_two, wrap_content and
     * wrap_content_constrained take 0xf73 to 0xf76.
     */
    public static final int wrap                                      = 2131365746;
    public static final int wrap_button_one                          = 2131365747;
    public static final int wrap_button_two                          = 2131365748;
    public static final int wrap_content                             = 2131365749;
    public static final int wrap_content_constrained                 = 2131365750;
    /**
     * x_left is 2131365752, entry 3960 or 0xf78. No field here holds 2131365751 (0xf77), the value
     * between wrap_content_constrained and x_left.
     */
    public static final int x_left                                    = 2131365752;
    public static final int x_right                                   = 2131365753;
    public static final int zero_corner_chip                          = 2131365754;
    public static final int zip                                        = 2131365755;
    /**
     * zoom is 2131365756 − 2131361792 = 3964 = 0xf7c, so 0x7f0a0f7c. The entry is still below
     * 0xffff (65535), so it stays inside the 16-bit entry field.
     */
    public static final int zoom                                      = 2131365756;
    /**
     * 2131362227 − 2131361792 = 435 = 0x1b3. This is declared after zoom but holds a far lower
     * entry; each value stands alone, and its place in the source changes nothing.
     */
    public static final int button_apply_container                    = 2131362227;
    /**
     * 2131362233 − 2131361792 = 441 = 0x1b9, and button_confirm is 0x1ba, adjacent entries.
     */
    public static final int button_close                              = 2131362233;
    public static final int button_confirm                            = 2131362234;
    public static final int button_filter                             = 2131362239;
    public static final int button_guest                              = 2131362243;
    /**
     * 2131362247 − 2131361792 = 455 = 0x1c7. button_sign_in (2131362257) is 0x1d1, and button_x
     * (2131362262) is 0x1d6.
     */
    public static final int button_mam_begin                          = 2131362247;
    public static final int button_sign_in                            = 2131362257;
    public static final int button_x                                  = 2131362262;
    /**
     * The five calendar_dialog_ ids, 2131362268 to 2131362272, are 0x1dc to 0x1e0 (476 to 480),
     * consecutive.
     */
    public static final int calendar_dialog_button_bar_layout        = 2131362268;
    public static final int calendar_dialog_calendar                  = 2131362269;
    public static final int calendar_dialog_loader                     = 2131362270;
    public static final int calendar_dialog_negative_button           = 2131362271;
    public static final int calendar_dialog_positive_button           = 2131362272;
    /**
     * 2131362289 − 2131361792 = 497 = 0x1f1.
     */
    public static final int certification_title_text_view             = 2131362289;
    public static final int clear_all_item                            = 2131362313;
    /**
     * 2131362345 − 2131361792 = 553 = 0x229. The four cost_estimator_ ids on the next lines are
     * 0x235 to 0x238.
     */
    public static final int constraint_layout                         = 2131362345;
    public static final int cost_estimator_caption                    = 2131362357;
    public static final int cost_estimator_chevron                    = 2131362358;
    public static final int cost_estimator_logo                       = 2131362359;
    public static final int cost_estimator_title                      = 2131362360;
    /**
     * 2131362462 − 2131361792 = 670 = 0x29e.
     */
    public static final int dialog_message                           = 2131362462;
    /**
     * divider is 2131362475, that is 683 = 0x2ab, and divider_1 to divider_4 follow at 0x2ac to
     * 0x2af.
     */
    public static final int divider                                  = 2131362475;
    public static final int divider_1                                = 2131362476;
    public static final int divider_2                                = 2131362477;
    public static final int divider_3                                = 2131362478;
    public static final int divider_4                                = 2131362479;
    /**
     * divider_6 is 2131362480 = 0x2b0, the entry right after divider_4. The number in a name does
     * not give its distance from the others.
     */
    public static final int divider_6                                = 2131362480;
    public static final int divider_alert                            = 2131362481;
    /**
     * divider_ignore_1 is 2131362485 = 693 = 0x2b5. divider_retry (2131362487, 0x2b7) and
     * retry_divider (2131363418, 0x65a) are different fields.
     */
    public static final int divider_ignore_1                         = 2131362485;
    public static final int divider_ignore_2                         = 2131362486;
    public static final int divider_retry                            = 2131362487;
    public static final int doctor_search_results_divider            = 2131362491;
    /**
     * 2131362520 − 2131361792 = 728 = 0x2d8. education_title_text_view follows at 0x2d9.
     */
    public static final int education_divider                         = 2131362520;
    public static final int education_title_text_view                = 2131362521;
    /**
     * 2131362651 − 2131361792 = 859 = 0x35b. The four fad_ ids after it, 2131362655 to 2131362658,
     * are 0x35f to 0x362.
     */
    public static final int experience_divider                        = 2131362651;
    public static final int fad_caption                              = 2131362655;
    public static final int fad_chevron                              = 2131362656;
    public static final int fad_logo                                 = 2131362657;
    public static final int fad_title                                = 2131362658;
    /**
     * filterContainer is 882 = 0x372 and filterTitle is 884 = 0x374. filter_empty_button (888 =
     * 0x378) comes after them because capitals sort below '_'.
     */
    public static final int filterContainer                          = 2131362674;
    public static final int filterTitle                               = 2131362676;
    public static final int filter_empty_button                       = 2131362680;
    public static final int filter_item                              = 2131362681;
    public static final int filter_panel_clear                        = 2131362682;
    /**
     * 2131362687 to 2131362690 are 0x37f to 0x382 (895 to 898). They end one entry below
     * find_care_container_fragment_host (0x0383) declared far above.
     */
    public static final int find_all_doctors_empty_view                = 2131362687;
    public static final int find_all_doctors_empty_view_2              = 2131362688;
    public static final int find_all_doctors_recycler_view             = 2131362689;
    public static final int find_all_doctors_schedule_toggle           = 2131362690;
    /**
     * 2131363231 − 2131361792 = 1439 = 0x59f, and mychart_logo (2131363236) is 1444 = 0x5a4.
     */
    public static final int mychart_chevron                             = 2131363231;
    public static final int mychart_logo                                = 2131363236;
    /**
     * The five radio_button_ ids, 2131363396 to 2131363400, are 0x644 to 0x648. radio_group_filter
     * (2131363402) is 0x64a.
     */
    public static final int radio_button_alphabetical                   = 2131363396;
    public static final int radio_button_distance                        = 2131363397;
    public static final int radio_button_first_available                 = 2131363398;
    public static final int radio_button_highest_rating                  = 2131363399;
    public static final int radio_button_most_reviewed                    = 2131363400;
    public static final int radio_group_filter                           = 2131363402;
    public static final int ratings_recycler_view                        = 2131363407;
    public static final int ratings_reviews_divider                      = 2131363408;
    /**
     * 2131363412 − 2131361792 = 1620 = 0x654.
     */
    public static final int recycler_view_locations_list                  = 2131363412;
    public static final int reset_item                                   = 2131363417;
    public static final int retry_divider                                  = 2131363418;
    /**
     * 2131363443 − 2131361792 = 1651 = 0x673. schedule_header_subtitle and schedule_header_title
     * are 0x676 and 0x677.
     */
    public static final int schedule_container_fragment_host              = 2131363443;
    public static final int schedule_header_subtitle                      = 2131363446;
    public static final int schedule_header_title                         = 2131363447;
    public static final int schedule_my_chart_caption                     = 2131363450;
    public static final int schedule_my_chart_title                       = 2131363451;
    public static final int schedule_urgent_care_caption                   = 2131363454;
    public static final int schedule_urgent_care_title                      = 2131363456;
    /**
     * scroll_view is 2131363462 = 1670 = 0x686. search_scroll_view (2131363478) is a separate
     * field at 0x696.
     */
    public static final int scroll_view                                  = 2131363462;
    public static final int search_location_empty_view                     = 2131363473;
    public static final int search_location_recycler_view                  = 2131363475;
    public static final int search_scroll_view                             = 2131363478;
    /**
     * 2131363503 − 2131361792 = 1711 = 0x6af.
     */
    public static final int selectedFilters                                = 2131363503;
    public static final int share_item                                    = 2131363514;
    public static final int shimmer_frame_appointments                     = 2131363518;
    public static final int sort_item                                     = 2131363534;
    public static final int spinner_distance                              = 2131363544;
    /**
     * state_close, state_info and state_list are 2131363569 to 2131363571, that is 0x6f1 to 0x6f3.
     */
    public static final int state_close                                  = 2131363569;
    public static final int state_info                                   = 2131363570;
    public static final int state_list                                  = 2131363571;
    /**
     * 2131363611 − 2131361792 = 1819 = 0x71b.
     */
    public static final int telehealth_image                           = 2131363611;
    public static final int text_input_layout_day                      = 2131363639;
    /**
     * 2131363648 − 2131361792 = 1856 = 0x740. text_view_result_count (2131363731) is 0x793, and
     * text_view_warning (2131363761) is 0x7b1.
     */
    public static final int text_view_additional_info                 = 2131363648;
    public static final int text_view_call_title                       = 2131363661;
    public static final int text_view_current_appointment              = 2131363668;
    public static final int text_view_popular_searches                 = 2131363722;
    public static final int text_view_ratings_overall                 = 2131363725;
    public static final int text_view_ratings_title                    = 2131363727;
    public static final int text_view_result_count                    = 2131363731;
    public static final int text_view_warning                         = 2131363761;
    /**
     * These ten fields are blank finals with no initializer, so Java requires each to be assigned
     * exactly once in the static block; a missing or second assignment does not compile. They are
     * not constant variables. A switch case label cannot name them, and a read from another class
     * goes through the field at run time, which first triggers initialization of R$id. Callers
     * pick up a changed value without being recompiled, unlike the fields initialized in their
     * declarations, whose values are copied into the classes that use them.
     */
    public static final int text_view_search_1;
    public static final int text_view_search_2;
    public static final int text_view_search_3;
    public static final int text_view_search_4;
    public static final int text_view_search_5;
    /**
     * toggle_label, toggle_switch, toggle_text_view, toolbar and urgent_care_chevron get their
     * values in the static block. They share the rules of the five text_view_search_ fields above.
     */
    public static final int toggle_label;
    public static final int toggle_switch;
    public static final int toggle_text_view;
    public static final int toolbar;
    public static final int urgent_care_chevron;

    static {
        // Static initializers run in source order once per class load, so these assignments
        // complete before any other class can read the fields. 2131363734 to 2131363738 are 0x796
        // to 0x79a (1942 to 1946), which places the five search ids between text_view_result_count
        // (0x793) and text_view_warning (0x7b1).
        text_view_search_1 = 2131363734;
        text_view_search_2 = 2131363735;
        text_view_search_3 = 2131363736;
        text_view_search_4 = 2131363737;
        text_view_search_5 = 2131363738;
        // 2131363799 − 2131361792 = 2007 = 0x7d7. toggle_switch (2131363801) is 0x7d9 and
        // toggle_text_view (2131363802) is 0x7da.
        toggle_label = 2131363799;
        toggle_switch = 2131363801;
        toggle_text_view = 2131363802;
        // 2131363804 − 2131361792 = 2012 = 0x7dc.
        toolbar = 2131363804;
        // 2131363859 − 2131361792 = 2067 = 0x813. Like every value here it keeps the 0x7f0a
        // prefix, so 0x7f0a0813 in hex.
        urgent_care_chevron = 2131363859;
    }

    /**
     * The private constructor stops code outside this class from creating instances. Together with
     * the final modifier it leaves the static fields as the only way to use R$id.
     */
    private R$id() {}
}
