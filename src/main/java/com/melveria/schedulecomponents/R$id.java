/*
 * Maps several hundred names to int ids, each held in a public static final field of a class that
 * has no instances. Every value shares the upper half 0x7f0a and differs only in the low 16 bits,
 * and no two fields share a value. Most fields are set where they are declared, so they are
 * compile-time constants that other classes copy into their own code. A smaller set is declared
 * blank and filled by the static block at the end, so reading one of those first forces the class
 * to initialize. Within each run of declarations, and within the static block, values rise as the
 * names rise in character-code order.
 */
package com.melveria.schedulecomponents;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside. Every member is reached through the class name, as in R$id.zoom, and
 * no state lives in instances.
 */
public final class R$id
{
    /**
     * Lowest value in the class, 0x7f0a0000. From here through accelerate the values step by
     * exactly one per line with no gaps: 249 fields covering low halves 0x0000 to 0x00f8. A
     * field's low half therefore equals its position in that run counted from zero; CTRL, the
     * fourth field, is 0x0003.
     */
    public static final int ALT = 0x7f0a0000;
    public static final int BOTTOM_END = 0x7f0a0001;
    public static final int BOTTOM_START = 0x7f0a0002;
    public static final int CTRL = 0x7f0a0003;
    /**
     * CTRL sorts ahead of this entry because names compare by character code: after the shared
     * 'C', uppercase 'T' (0x54) is below lowercase 'a' (0x61). The ten CancelAppt_ fields fill
     * 0x0004 through 0x000d without a break.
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
     * ComposeMenu_Send precedes every Compose_ field because 'M' (0x4d) sorts below '_' (0x5f).
     * The 29 Compose_ fields then run from 0x000f to 0x002b. Names with a lowercase tail, such as
     * Compose_external_org, come after Compose_ViewerParent because every lowercase letter follows
     * every uppercase one.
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
    public static final int Compose_external_data_icon = 0x7f0a0029;
    public static final int Compose_external_org = 0x7f0a002a;
    public static final int Compose_h2g_view = 0x7f0a002b;
    /**
     * EULA_ follows Compose_h2g_view since 'E' follows 'C', and its two fields take 0x002c and
     * 0x002d. These lines carry literal values, so code in another class that reads EULA_Accept
     * has 0x7f0a002c copied in when that code is compiled. Such code does not see a change made
     * here until it is compiled again. Reading such a constant also does not trigger this class's
     * initialization.
     */
    public static final int EULA_Accept = 0x7f0a002c;
    public static final int EULA_Text = 0x7f0a002d;
    public static final int ExpandableListGroup_Title = 0x7f0a002e;
    /**
     * FUNCTION sits between ExpandableListGroup_Title (0x002e) and GrowableFooterProgress (0x0030)
     * because 'F' falls between 'E' and 'G'. All-uppercase names are ordered letter by letter with
     * the mixed-case ones rather than grouped apart, so ALT, CTRL, FUNCTION, META, NO_DEBUG, SHIFT
     * and SYM are scattered through this run.
     */
    public static final int FUNCTION = 0x7f0a002f;
    /**
     * GrowableFooterProgress (0x0030) comes before the three GrowableFooter_ fields (0x0031 to
     * 0x0033) because 'P' (0x50) is below '_' (0x5f). A name that differs from its look-alikes
     * only by an underscore therefore need not sit next to them.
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
    /**
     * META takes 0x0043, between Login_RightArrow (0x0042) and MainMenuButton_Badge (0x0044). The
     * uppercase 'E' (0x45) in META is below the lowercase 'a' (0x61) in MainMenuButton.
     */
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
     * The digit buttons Passcode_Button0 to Passcode_Button9 take ten consecutive values, 0x0066
     * to 0x006f, so the id for digit d equals Passcode_Button0 + d for d from 0 to 9. For example,
     * 0x7f0a0066 + 7 = 0x7f0a006d, which is Passcode_Button7. The next value, 0x0070, belongs to
     * Passcode_Button_Clear, so d = 10 lands on that field instead of a digit.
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
     * '_' (0x5f) sorts after the digits (0x30 to 0x39), which puts Clear, FingerPrint and Keyboard
     * at 0x0070 to 0x0072, right after Button9. Passcode_EditTexts follows at 0x0073 because 'E'
     * comes after the 'B' of Button.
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
     * The 19 PastAppointment_ fields fill 0x0078 to 0x008a. Label and text pairs such as BPLabel
     * and BPText (0x0078, 0x0079) land on adjacent values only because their names share
     * everything up to the last word. VSSection and VSVitals (0x0085, 0x0086) come before Vitals
     * (0x0087) since uppercase 'S' is below lowercase 'i'.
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
     * The 23 PaymentConfirmation_ fields span 0x008b to 0x00a1. PaymentConfirmation_doneButton is
     * last at 0x00a1, after Title, because its lowercase 'd' follows every uppercase initial used
     * in this group.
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
    public static final int RecentStatements_Container = 0x7f0a00a8;
    public static final int RecentStatements_NonPDFAvailable = 0x7f0a00a9;
    /**
     * RecentStatments_HeaderList (0x00aa) sorts after both RecentStatements_ fields (0x00a8,
     * 0x00a9). At the eleventh character, 'm' here is above the 'e' in RecentStatements.
     */
    public static final int RecentStatments_HeaderList = 0x7f0a00aa;
    public static final int RequestRefill = 0x7f0a00ab;
    /**
     * SHIFT through SYM (0x00ac to 0x00b0) come before ScheduleStart_ because their uppercase
     * second letters are below lowercase 'c'. SHOW_ALL, SHOW_PATH and SHOW_PROGRESS follow SHIFT
     * since 'O' is above 'I'.
     */
    public static final int SHIFT = 0x7f0a00ac;
    public static final int SHOW_ALL = 0x7f0a00ad;
    public static final int SHOW_PATH = 0x7f0a00ae;
    public static final int SHOW_PROGRESS = 0x7f0a00af;
    public static final int SYM = 0x7f0a00b0;
    /**
     * The fifteen ScheduleStart_ fields take 0x00b1 to 0x00bf. ShowDetails follows at 0x00c0
     * because 'c' is below 'h'.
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
     * The 19 SlotReview_ fields take 0x00c2 to 0x00d4. Case changes placement here:
     * SlotReview_phoneTextButton is last at 0x00d4, not beside SlotReview_PhoneContainer (0x00cd)
     * and SlotReview_Phone_Text (0x00ce).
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
    public static final int SlotReview_Providerphoto = 0x7f0a00d0;
    public static final int SlotReview_Schedule = 0x7f0a00d1;
    public static final int SlotReview_VisitType = 0x7f0a00d2;
    public static final int SlotReview_Warnings = 0x7f0a00d3;
    public static final int SlotReview_phoneTextButton = 0x7f0a00d4;
    /**
     * The four Slot_ fields (0x00d5 to 0x00d8) follow SlotReview_ and precede SlotsView_. This is
     * because '_' (0x5f) is above 'R' (0x52) but below 's' (0x73).
     */
    public static final int Slot_Cell = 0x7f0a00d5;
    public static final int Slot_Department = 0x7f0a00d6;
    public static final int Slot_Provider = 0x7f0a00d7;
    public static final int Slot_Time = 0x7f0a00d8;
    /**
     * The nine SlotsView_ fields span 0x00d9 to 0x00e1, ending with SlotsView_dateRecycle, whose
     * lowercase 'd' places it after the capitalised names.
     */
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
     * Switch_Organizations_Onboarding (0x00e6) precedes Switch_Organizations_Onboarding_BlockView
     * (0x00e7) because a name that is a prefix of another sorts first.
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
     * WP_WaitRoom_Overlay sits at 0x00ef, among the uppercase-initial names. The lowercase wp_
     * fields sit from 0x0a39 upward. Case alone decides which region a name falls in.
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
     * WebView_WebView (0x00f7) is the last name with an uppercase initial. Every lowercase-initial
     * name starts after it, beginning with accelerate at 0x00f8.
     */
    public static final int WebView_WebView = 0x7f0a00f7;
    /**
     * This field ends the gap-free run from 0x0000. The next field,
     * accessibility_action_clickable_span, is 0x00fc, so 0x00f9 to 0x00fb belong to no field in
     * this class. Nothing here may assume that neighbouring names have neighbouring values.
     */
    public static final int accelerate = 0x7f0a00f8;
    public static final int accessibility_action_clickable_span = 0x7f0a00fc;
    /**
     * The 32 accessibility_custom_action_ fields run from 0x00fd to 0x011c in text order of their
     * suffix, not numeric order: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, 4 to 9. Adding N to
     * accessibility_custom_action_0 therefore does not give action N. For example, 0x00fd + 2 =
     * 0x00ff, which is accessibility_custom_action_10.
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
     * 0x0109 is the thirteenth value of the run because twelve suffixes (0, 1 and 10 to 19) sort
     * ahead of '2': 0x00fd + 12 = 0x0109.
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
    /**
     * Value 0x0114 follows 23 earlier suffixes (0, 1, 10 to 19, 2, 20 to 29): 0x00fd + 23 =
     * 0x0114.
     */
    public static final int accessibility_custom_action_3 = 0x7f0a0114;
    public static final int accessibility_custom_action_30 = 0x7f0a0115;
    public static final int accessibility_custom_action_31 = 0x7f0a0116;
    /**
     * From accessibility_custom_action_4 (0x0117) to _9 (0x011c) the suffixes are single digits in
     * order, so within this stretch _4 + k gives suffix 4 + k. For example, 0x0117 + 3 = 0x011a,
     * which is _7.
     */
    public static final int accessibility_custom_action_4 = 0x7f0a0117;
    public static final int accessibility_custom_action_5 = 0x7f0a0118;
    public static final int accessibility_custom_action_6 = 0x7f0a0119;
    public static final int accessibility_custom_action_7 = 0x7f0a011a;
    public static final int accessibility_custom_action_8 = 0x7f0a011b;
    public static final int accessibility_custom_action_9 = 0x7f0a011c;
    /**
     * accordion closes a 34-value gap-free run from 0x00fc to 0x011d. The next field,
     * acct_mgmgt_divider, is 0x0121, so 0x011e to 0x0120 belong to no field here.
     */
    public static final int accordion = 0x7f0a011d;
    public static final int acct_mgmgt_divider = 0x7f0a0121;
    /**
     * action0 (0x0122) precedes actionDown because the digit '0' (0x30) is below 'D' (0x44).
     * actionUp (0x0125) precedes action_bar (0x0126) because 'U' is below '_'. The action_ names
     * then run on to action_text at 0x013c.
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
     * The four action_nav_ fields are consecutive, 0x0136 to 0x0139, in alphabetical order of
     * their last word.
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
    /**
     * add (0x0140) and address (0x0141) are adjacent. After them the sequence skips 0x0142, so
     * adjust_height is 0x0143.
     */
    public static final int add = 0x7f0a0140;
    public static final int address = 0x7f0a0141;
    public static final int adjust_height = 0x7f0a0143;
    public static final int adjust_width = 0x7f0a0144;
    /**
     * alertTitle (0x0147) precedes alert_detail_text_view (0x0148) because 'T' is below '_'.
     * alert_title_text_view then jumps to 0x014b.
     */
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
     * The two fields after this one are blank finals whose values, 0x015f and 0x0160, come from
     * the static block. The visible literals therefore jump from 0x015e here to
     * appointment_details_phone at 0x0161, although the four names are consecutive in value.
     */
    public static final int appointment_details = 0x7f0a015e;
    /**
     * Its value, 0x7f0a015f, is written once by the static block. Because the declaration has no
     * initializer, a switch cannot use this field as a case label, so comparisons against it need
     * an if test. A read from another class first triggers class initialization, so such a reader
     * never sees the default 0.
     */
    public static final int appointment_details_cardio_1;
    /**
     * The static block sets this to 0x7f0a0160, one above appointment_details_cardio_1. That keeps
     * appointment_details through appointment_details_phone gap-free at 0x015e to 0x0161.
     */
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
    /**
     * These five blank finals get 0x0177, 0x0178, 0x017a, 0x017b and 0x017d, which lie between
     * autoCompleteToStart (0x0174) and avs_pdf_content (0x017e). No field in this class holds
     * 0x0179 or 0x017c, so the five are not consecutive.
     */
    public static final int available_appointments_date_text_input_layout;
    public static final int available_appointments_divider;
    public static final int available_appointments_recycler_view;
    public static final int available_appointments_title_text_view;
    /**
     * available_time_button is set to 0x017d, one below avs_pdf_content at 0x017e. That makes it
     * the last of the available_ names in value.
     */
    public static final int available_time_button;
    public static final int avs_pdf_content = 0x7f0a017e;
    public static final int backgoundLayout = 0x7f0a017f;
    public static final int barrier = 0x7f0a0181;
    public static final int baseline = 0x7f0a0182;
    public static final int beginning = 0x7f0a0184;
    public static final int bestChoice = 0x7f0a0185;
    /**
     * The five biometric_promo_ fields take 0x0186 to 0x018a, in alphabetical order of their
     * tails: description, enable, later, never, title.
     */
    public static final int biometric_promo_description_text = 0x7f0a0186;
    public static final int biometric_promo_enable_button = 0x7f0a0187;
    public static final int biometric_promo_later_button = 0x7f0a0188;
    public static final int biometric_promo_never_button = 0x7f0a0189;
    public static final int biometric_promo_title_text = 0x7f0a018a;
    public static final int blocking = 0x7f0a018b;
    public static final int blog_container_fragment_host = 0x7f0a018c;
    /**
     * book_now is 0x0192, while the field before it, blog_container_fragment_host, is 0x018c. No
     * field in this class takes 0x018d to 0x0191.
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
    public static final int buttonGroup1 = 0x7f0a01a6;
    public static final int buttonGroup2 = 0x7f0a01a7;
    public static final int buttonGroup3 = 0x7f0a01a8;
    public static final int buttonGroup4 = 0x7f0a01a9;
    public static final int buttonImage = 0x7f0a01aa;
    public static final int buttonLabel = 0x7f0a01ab;
    public static final int buttonLayout = 0x7f0a01ac;
    /**
     * buttonPanel is the last value in this stretch, 0x01ad. The blank finals button_box to
     * button_two take 0x01b6 to 0x01d4 in the static block. They sort after buttonPanel because
     * 'P' is below '_', even though they are declared much further down.
     */
    public static final int buttonPanel = 0x7f0a01ad;

    /**
     * This value is written in decimal: 2131364540 minus 2131361792 (which is 0x7f0a0000) is 2748,
     * or 0x0abc, so this field is 0x7f0a0abc. Its block steps by one for 201 fields up to
     * 2131364740. It begins exactly one above wp_exact_alarm_text_view (2131364539), so in value
     * order the two decimal blocks form one unbroken run.
     */
    public static final int wp_expiration_message_container = 2131364540;
    public static final int wp_expiration_message_text_view = 2131364541;
    public static final int wp_explanation_text_view = 2131364542;
    public static final int wp_external_container = 2131364543;
    public static final int wp_external_data_icon = 2131364544;
    public static final int wp_external_data_icon_on_photo = 2131364545;
    public static final int wp_external_data_text = 2131364546;
    public static final int wp_external_dxr_container = 2131364547;
    public static final int wp_external_dxr_data_icon = 2131364548;
    public static final int wp_family_access_container = 2131364549;
    public static final int wp_family_access_subtitle_row = 2131364550;
    public static final int wp_fast_pass_divider = 2131364551;
    public static final int wp_feature_container = 2131364552;
    public static final int wp_feature_icon = 2131364553;
    public static final int wp_feature_name = 2131364554;
    /**
     * wp_feed is 2131364555, which is 0x7f0a0acb. It precedes wp_feed_announcement_body because a
     * name that is a prefix of another sorts first.
     */
    public static final int wp_feed = 2131364555;
    public static final int wp_feed_announcement_body = 2131364556;
    public static final int wp_feed_buttons_control = 2131364557;
    public static final int wp_feed_display_string = 2131364558;
    public static final int wp_feed_display_text_control = 2131364559;
    public static final int wp_feed_icon = 2131364560;
    public static final int wp_feed_icon_container = 2131364561;
    public static final int wp_feed_item_content = 2131364562;
    public static final int wp_feed_item_side_bar = 2131364563;
    public static final int wp_feed_item_total = 2131364564;
    /**
     * The eighteen wp_feed_mychart_now_ fields run from 2131364565 to 2131364582, which is 0x0ad5
     * to 0x0ae6 in the low half. The "_header_background" name comes before its "_end" and
     * "_start" variants under the same prefix rule.
     */
    public static final int wp_feed_mychart_now_cardview = 2131364565;
    public static final int wp_feed_mychart_now_container = 2131364566;
    public static final int wp_feed_mychart_now_details = 2131364567;
    public static final int wp_feed_mychart_now_end_date_container = 2131364568;
    public static final int wp_feed_mychart_now_end_date_icon = 2131364569;
    public static final int wp_feed_mychart_now_end_date_text = 2131364570;
    public static final int wp_feed_mychart_now_header_area = 2131364571;
    public static final int wp_feed_mychart_now_header_background = 2131364572;
    public static final int wp_feed_mychart_now_header_background_end = 2131364573;
    public static final int wp_feed_mychart_now_header_background_start = 2131364574;
    public static final int wp_feed_mychart_now_location_icon = 2131364575;
    public static final int wp_feed_mychart_now_location_text = 2131364576;
    public static final int wp_feed_mychart_now_primary_problem_text = 2131364577;
    public static final int wp_feed_mychart_now_start_date_icon = 2131364578;
    public static final int wp_feed_mychart_now_start_date_text = 2131364579;
    public static final int wp_feed_mychart_now_whats_new_container = 2131364580;
    public static final int wp_feed_mychart_now_whats_new_icon = 2131364581;
    public static final int wp_feed_mychart_now_whats_new_text = 2131364582;
    public static final int wp_feed_primary_button = 2131364583;
    public static final int wp_feed_secondary_button = 2131364584;
    public static final int wp_feed_sub_display_string = 2131364585;
    public static final int wp_feed_sub_icon = 2131364586;
    public static final int wp_feed_tertiary_button = 2131364587;
    public static final int wp_feed_top_right = 2131364588;
    public static final int wp_fingerprint_image = 2131364589;
    public static final int wp_finish_button = 2131364590;
    /**
     * The 59 wp_flowsheet_ fields step from 2131364591 to 2131364649, which is 0x0aef to 0x0b29.
     * wp_flowsheet_add_reading_root precedes wp_flowsheet_add_readings_banner because '_' is below
     * 's'.
     */
    public static final int wp_flowsheet_add_reading_root = 2131364591;
    public static final int wp_flowsheet_add_reading_rows_container = 2131364592;
    public static final int wp_flowsheet_add_readings_banner = 2131364593;
    public static final int wp_flowsheet_add_readings_date = 2131364594;
    public static final int wp_flowsheet_add_readings_date_root = 2131364595;
    public static final int wp_flowsheet_add_readings_instructions = 2131364596;
    public static final int wp_flowsheet_add_readings_scroll_view = 2131364597;
    public static final int wp_flowsheet_delete_readings = 2131364598;
    public static final int wp_flowsheet_detail_abnormal = 2131364599;
    public static final int wp_flowsheet_detail_abnormal_text = 2131364600;
    public static final int wp_flowsheet_detail_last_reading = 2131364601;
    /**
     * wp_flowsheet_detail_last_reading2 (2131364602) comes before
     * wp_flowsheet_detail_last_reading_abnormal (2131364603). The digit '2' (0x32) is below '_'
     * (0x5f), so a suffix digit does not keep related names together.
     */
    public static final int wp_flowsheet_detail_last_reading2 = 2131364602;
    public static final int wp_flowsheet_detail_last_reading_abnormal = 2131364603;
    public static final int wp_flowsheet_detail_last_slash = 2131364604;
    public static final int wp_flowsheet_detail_name = 2131364605;
    public static final int wp_flowsheet_detail_reading = 2131364606;
    public static final int wp_flowsheet_detail_root = 2131364607;
    public static final int wp_flowsheet_detail_scroll_view = 2131364608;
    public static final int wp_flowsheet_detail_unit = 2131364609;
    public static final int wp_flowsheet_detail_view = 2131364610;
    public static final int wp_flowsheet_empty = 2131364611;
    public static final int wp_flowsheet_end_date = 2131364612;
    public static final int wp_flowsheet_end_date_label = 2131364613;
    public static final int wp_flowsheet_end_date_root = 2131364614;
    public static final int wp_flowsheet_end_date_separator = 2131364615;
    public static final int wp_flowsheet_graph = 2131364616;
    public static final int wp_flowsheet_help_text_icon = 2131364617;
    /**
     * wp_flowsheet_list_Loading (2131364618) precedes wp_flowsheet_list_empty (2131364619) because
     * uppercase 'L' is below lowercase 'e'.
     */
    public static final int wp_flowsheet_list_Loading = 2131364618;
    public static final int wp_flowsheet_list_empty = 2131364619;
    public static final int wp_flowsheet_list_root = 2131364620;
    public static final int wp_flowsheet_root = 2131364621;
    public static final int wp_flowsheet_row_date = 2131364622;
    public static final int wp_flowsheet_row_detail_abnormal_text = 2131364623;
    public static final int wp_flowsheet_row_detail_abnormal_values_view = 2131364624;
    public static final int wp_flowsheet_row_detail_metadata = 2131364625;
    public static final int wp_flowsheet_row_detail_reading = 2131364626;
    public static final int wp_flowsheet_row_detail_reading2 = 2131364627;
    public static final int wp_flowsheet_row_detail_reading_abnormal_icon = 2131364628;
    public static final int wp_flowsheet_row_detail_reading_container = 2131364629;
    public static final int wp_flowsheet_row_detail_root = 2131364630;
    public static final int wp_flowsheet_row_detail_slash = 2131364631;
    public static final int wp_flowsheet_row_graph = 2131364632;
    public static final int wp_flowsheet_row_more_info = 2131364633;
    public static final int wp_flowsheet_row_name = 2131364634;
    public static final int wp_flowsheet_row_reading = 2131364635;
    public static final int wp_flowsheet_row_reading2 = 2131364636;
    /**
     * wp_flowsheet_row_reading2_noneditable (2131364637) is one below
     * wp_flowsheet_row_reading_noneditable (2131364638) because '2' sorts before '_'.
     */
    public static final int wp_flowsheet_row_reading2_noneditable = 2131364637;
    public static final int wp_flowsheet_row_reading_noneditable = 2131364638;
    public static final int wp_flowsheet_row_reading_slash = 2131364639;
    public static final int wp_flowsheet_row_reading_unit = 2131364640;
    public static final int wp_flowsheet_row_time = 2131364641;
    public static final int wp_flowsheet_rows_view = 2131364642;
    public static final int wp_flowsheet_start_date = 2131364643;
    public static final int wp_flowsheet_start_date_label = 2131364644;
    public static final int wp_flowsheet_start_date_root = 2131364645;
    public static final int wp_flowsheet_start_date_separator = 2131364646;
    public static final int wp_flowsheet_subtitle = 2131364647;
    public static final int wp_flowsheet_title = 2131364648;
    public static final int wp_flowsheet_update_readings = 2131364649;
    public static final int wp_footer_text = 2131364650;
    public static final int wp_fragment_add_geofence_default_coordinate = 2131364651;
    public static final int wp_fragment_add_geofence_latitude = 2131364652;
    public static final int wp_fragment_add_geofence_longitude = 2131364653;
    public static final int wp_fragment_add_geofence_time = 2131364654;
    public static final int wp_fragment_frame = 2131364655;
    public static final int wp_fragment_main_alert_framelayout = 2131364656;
    public static final int wp_fragment_main_alert_item_colorbar = 2131364657;
    public static final int wp_fragment_main_alert_item_icon = 2131364658;
    public static final int wp_fragment_main_alert_item_relativelayout = 2131364659;
    public static final int wp_fragment_main_alert_item_secondaryicon = 2131364660;
    public static final int wp_fragment_main_alert_item_title = 2131364661;
    public static final int wp_fragment_main_alert_root = 2131364662;
    public static final int wp_fragment_main_bar_item_foreground = 2131364663;
    public static final int wp_fragment_main_bar_item_group = 2131364664;
    public static final int wp_fragment_main_bar_item_indicator = 2131364665;
    public static final int wp_fragment_main_bar_item_notification = 2131364666;
    public static final int wp_fragment_main_bar_item_now_end_spacer = 2131364667;
    public static final int wp_fragment_main_bar_item_now_icon = 2131364668;
    public static final int wp_fragment_main_bar_item_pt = 2131364669;
    public static final int wp_fragment_main_bar_item_root = 2131364670;
    public static final int wp_fragment_main_bar_item_text = 2131364671;
    public static final int wp_fragment_main_settings_framelayout = 2131364672;
    public static final int wp_fragment_main_shortcut_framelayout = 2131364673;
    public static final int wp_fragment_mychart_now = 2131364674;
    public static final int wp_fragment_patient_bar = 2131364675;
    public static final int wp_fragment_patient_campaigns_title = 2131364676;
    public static final int wp_fragment_personalize_container = 2131364677;
    public static final int wp_fragment_personalize_item_btnadd = 2131364678;
    public static final int wp_fragment_personalize_item_btnedit = 2131364679;
    public static final int wp_fragment_personalize_item_color = 2131364680;
    public static final int wp_fragment_personalize_item_colorlabel = 2131364681;
    public static final int wp_fragment_personalize_item_colors = 2131364682;
    public static final int wp_fragment_personalize_item_nickname = 2131364683;
    public static final int wp_fragment_personalize_item_nicknamewrapper = 2131364684;
    public static final int wp_fragment_personalize_item_patientname = 2131364685;
    public static final int wp_fragment_personalize_item_ptphoto = 2131364686;
    public static final int wp_fragment_personalize_item_selfproxymessage = 2131364687;
    public static final int wp_fragment_personalize_root = 2131364688;
    public static final int wp_fragment_provider_external_data_badge = 2131364689;
    public static final int wp_fragment_pt_activities = 2131364690;
    public static final int wp_fragment_pt_activities_item_empty = 2131364691;
    public static final int wp_fragment_pt_activities_item_grid = 2131364692;
    public static final int wp_fragment_pt_activities_item_title = 2131364693;
    public static final int wp_fragment_pt_campaigns = 2131364694;
    public static final int wp_fragment_pt_campaigns_list = 2131364695;
    public static final int wp_fragment_pt_campaigns_root = 2131364696;
    public static final int wp_fragment_pt_careteam = 2131364697;
    public static final int wp_fragment_pt_goals = 2131364698;
    public static final int wp_fragment_pt_goals_date = 2131364699;
    public static final int wp_fragment_pt_goals_indicator = 2131364700;
    public static final int wp_fragment_pt_goals_item_root = 2131364701;
    public static final int wp_fragment_pt_goals_pager = 2131364702;
    public static final int wp_fragment_pt_goals_reading = 2131364703;
    public static final int wp_fragment_pt_goals_text = 2131364704;
    public static final int wp_fragment_pt_goals_title = 2131364705;
    public static final int wp_fragment_pt_linearlayout = 2131364706;
    public static final int wp_fragment_pt_providers_detail_message = 2131364707;
    public static final int wp_fragment_pt_providers_detail_photo_group = 2131364708;
    public static final int wp_fragment_pt_providers_detail_root = 2131364709;
    public static final int wp_fragment_pt_providers_detail_schedule = 2131364710;
    public static final int wp_fragment_pt_providers_external_org_list = 2131364711;
    public static final int wp_fragment_pt_providers_item_root = 2131364712;
    public static final int wp_fragment_pt_providers_name = 2131364713;
    public static final int wp_fragment_pt_providers_photo = 2131364714;
    public static final int wp_fragment_pt_providers_root = 2131364715;
    public static final int wp_fragment_pt_providers_scroll = 2131364716;
    public static final int wp_fragment_pt_providers_specialty = 2131364717;
    public static final int wp_fragment_pt_providers_title = 2131364718;
    public static final int wp_fragment_pt_providers_type = 2131364719;
    public static final int wp_fragment_pt_scrollview = 2131364720;
    public static final int wp_fragment_view = 2131364721;
    /**
     * wp_fragment_wp_fragment_main_bar_item_container (2131364722) sorts after wp_fragment_view
     * because 'w' is above 'v'. It is therefore far from the wp_fragment_main_bar_item_ fields at
     * 2131364663 to 2131364671.
     */
    public static final int wp_fragment_wp_fragment_main_bar_item_container = 2131364722;
    public static final int wp_frame = 2131364723;
    public static final int wp_from_view = 2131364724;
    public static final int wp_future_appointment_card_view = 2131364725;
    public static final int wp_future_appointment_date_view = 2131364726;
    public static final int wp_future_appointment_external_actions_unavailable_label = 2131364727;
    public static final int wp_future_appointment_item_view_root = 2131364728;
    public static final int wp_future_appointment_primary_surgeon_photo = 2131364729;
    public static final int wp_future_appointment_procedure_detail = 2131364730;
    public static final int wp_future_appointment_procedure_name = 2131364731;
    public static final int wp_future_appointment_scroll_view = 2131364732;
    public static final int wp_future_appointment_sections_linear_layout = 2131364733;
    public static final int wp_future_container = 2131364734;
    public static final int wp_future_details_header_date_label = 2131364735;
    public static final int wp_future_details_header_visit_type_label = 2131364736;
    public static final int wp_future_details_organization_compound_label = 2131364737;
    /**
     * wp_futureappointment_arrivallocation (2131364738) comes after every wp_future_ name.
     * Comparing "wp_future" with "wp_futurea", '_' (0x5f) is below 'a' (0x61).
     */
    public static final int wp_futureappointment_arrivallocation = 2131364738;
    public static final int wp_futureappointmentdepartment_address = 2131364739;
    /**
     * This is the highest decimal value in the class: 2131364740 minus 2131361792 is 2948, or
     * 0x0b84, so the field is 0x7f0a0b84. The next declaration drops back to 2131364409.
     */
    public static final int wp_futureappointmentdepartment_call = 2131364740;
    /**
     * Declared after the block above yet lower in value: 2131364409 minus 2131361792 is 2617, or
     * 0x0a39, the lowest decimal id here. These 131 fields step by one up to 2131364539. File
     * order is therefore not value order, and code that needs the ids sorted has to sort them
     * instead of relying on declaration position.
     */
    public static final int wp_covid_status_vaccine_dose_subtext_banner_icon = 2131364409;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_loading = 2131364410;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_text = 2131364411;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_title = 2131364412;
    /**
     * wp_covid_status_vaccine_dose_subtext_bannercard (2131364413) follows banner_title
     * (2131364412) because "banner_" sorts before "bannerc", with '_' below 'c'.
     */
    public static final int wp_covid_status_vaccine_dose_subtext_bannercard = 2131364413;
    public static final int wp_covid_status_vaccine_dose_subtext_button_holder = 2131364414;
    public static final int wp_covid_status_vaccine_dose_subtext_confirm_vaccination = 2131364415;
    public static final int wp_covid_status_vaccine_dose_subtext_delete_vaccination = 2131364416;
    public static final int wp_covid_status_vaccine_dose_subtext_dose_date = 2131364417;
    public static final int wp_covid_status_vaccine_dose_subtext_dose_details_container = 2131364418;
    public static final int wp_covid_status_vaccine_dose_subtext_givenby = 2131364419;
    public static final int wp_covid_status_vaccine_dose_subtext_givenby_label = 2131364420;
    public static final int wp_covid_status_vaccine_dose_subtext_location = 2131364421;
    public static final int wp_covid_status_vaccine_dose_subtext_location_label = 2131364422;
    public static final int wp_covid_status_vaccine_dose_subtext_lot = 2131364423;
    public static final int wp_covid_status_vaccine_dose_subtext_lot_label = 2131364424;
    public static final int wp_covid_status_vaccine_dose_subtext_manufacturer = 2131364425;
    public static final int wp_covid_status_vaccine_dose_subtext_manufacturer_label = 2131364426;
    public static final int wp_covid_status_vaccine_dose_subtext_name = 2131364427;
    public static final int wp_covid_status_vaccine_dose_subtext_name_label = 2131364428;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner = 2131364429;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_button = 2131364430;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_icon = 2131364431;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_text = 2131364432;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_title = 2131364433;
    public static final int wp_covid_status_view_full_test_details_link = 2131364434;
    public static final int wp_covid_status_view_full_test_details_link_icon = 2131364435;
    public static final int wp_covid_status_view_full_test_details_link_text = 2131364436;
    public static final int wp_covid_status_view_options_card = 2131364437;
    public static final int wp_covid_status_view_screening_link = 2131364438;
    public static final int wp_covid_status_view_screening_link_icon = 2131364439;
    public static final int wp_covid_status_view_screening_link_text = 2131364440;
    public static final int wp_covid_test_results_card = 2131364441;
    public static final int wp_covid_vaccinations_card = 2131364442;
    public static final int wp_cpn_manage_reminders_fragment = 2131364443;
    public static final int wp_cpn_time_zone_settings_fragment = 2131364444;
    public static final int wp_current_container = 2131364445;
    public static final int wp_current_header = 2131364446;
    public static final int wp_custom_disclaimer_text = 2131364447;
    public static final int wp_data_label = 2131364448;
    public static final int wp_data_switch = 2131364449;
    public static final int wp_data_switch_container = 2131364450;
    public static final int wp_data_switch_root = 2131364451;
    public static final int wp_date_provider_image_barrier = 2131364452;
    public static final int wp_date_sent = 2131364453;
    public static final int wp_date_stack = 2131364454;
    public static final int wp_date_view = 2131364455;
    public static final int wp_date_view_day = 2131364456;
    public static final int wp_date_view_month = 2131364457;
    public static final int wp_date_view_year = 2131364458;
    /**
     * wp_datepickerdialog_datepicker (2131364459) follows wp_date_view_year (2131364458) because
     * every "wp_date_" name sorts before "wp_datep".
     */
    public static final int wp_datepickerdialog_datepicker = 2131364459;
    public static final int wp_day_week_month_year_layout = 2131364460;
    public static final int wp_day_week_month_year_tablayout = 2131364461;
    public static final int wp_day_week_month_year_text = 2131364462;
    public static final int wp_deactivate_act_button = 2131364463;
    /**
     * The six wp_debug_ fields take 2131364464 to 2131364469 in alphabetical order of their tails.
     */
    public static final int wp_debug_cookies = 2131364464;
    public static final int wp_debug_fastkeepalive = 2131364465;
    public static final int wp_debug_logout_request = 2131364466;
    public static final int wp_debug_manager = 2131364467;
    public static final int wp_debug_nocacheurls = 2131364468;
    public static final int wp_debug_string = 2131364469;
    public static final int wp_decline_button = 2131364470;
    public static final int wp_decline_offer_text_view_button = 2131364471;
    public static final int wp_default_person_icon = 2131364472;
    public static final int wp_default_person_rowlabel = 2131364473;
    public static final int wp_default_person_setting_container = 2131364474;
    public static final int wp_default_person_setting_description = 2131364475;
    public static final int wp_default_person_subtitle = 2131364476;
    public static final int wp_deliverymethod_address = 2131364477;
    public static final int wp_deliverymethod_container = 2131364478;
    public static final int wp_deliverymethod_name = 2131364479;
    public static final int wp_department_address_label = 2131364480;
    public static final int wp_department_container = 2131364481;
    public static final int wp_department_label = 2131364482;
    public static final int wp_department_name = 2131364483;
    public static final int wp_department_name_label = 2131364484;
    public static final int wp_department_phone_label = 2131364485;
    public static final int wp_department_subtext = 2131364486;
    public static final int wp_description_text_view = 2131364487;
    public static final int wp_detail_label = 2131364488;
    public static final int wp_detail_view_container = 2131364489;
    public static final int wp_details_container = 2131364490;
    public static final int wp_details_text = 2131364491;
    /**
     * The wp_device_ fields (2131364492 to 2131364495) come before wp_devicerow_root (2131364496)
     * and then wp_devices_ (2131364497, 2131364498), since '_' is below 'r', which is below 's'.
     */
    public static final int wp_device_container = 2131364492;
    public static final int wp_device_removealllogins = 2131364493;
    public static final int wp_device_removeallloginstext = 2131364494;
    public static final int wp_device_root = 2131364495;
    public static final int wp_devicerow_root = 2131364496;
    public static final int wp_devices_frame = 2131364497;
    public static final int wp_devices_root = 2131364498;
    public static final int wp_dismiss_button = 2131364499;
    public static final int wp_divider = 2131364500;
    public static final int wp_dot_container = 2131364501;
    public static final int wp_drawable_tintedlayer = 2131364502;
    public static final int wp_due_date = 2131364503;
    public static final int wp_duration_label = 2131364504;
    public static final int wp_early_arrival_reason_button_image_view = 2131364505;
    public static final int wp_echeckin_button_top_separator = 2131364506;
    public static final int wp_education_book_controlsholder = 2131364507;
    public static final int wp_education_book_loading = 2131364508;
    public static final int wp_education_book_menu_contents = 2131364509;
    public static final int wp_education_book_pageflipbackbutton = 2131364510;
    public static final int wp_education_book_pageflipforwardbutton = 2131364511;
    public static final int wp_education_book_pageindex = 2131364512;
    public static final int wp_education_book_seekbar = 2131364513;
    public static final int wp_education_book_webviewfragment = 2131364514;
    public static final int wp_education_external_webview_pdfholder = 2131364515;
    public static final int wp_education_external_webview_webview = 2131364516;
    public static final int wp_education_titles_emptylist_textview = 2131364517;
    public static final int wp_education_titles_loading = 2131364518;
    public static final int wp_education_titles_recyclerview = 2131364519;
    public static final int wp_education_web_menu_back = 2131364520;
    public static final int wp_education_web_menu_forward = 2131364521;
    public static final int wp_education_web_menu_launch_external = 2131364522;
    /**
     * wp_email_edit_text (2131364523) and wp_email_edittext (2131364524) are separate fields with
     * different values. An equality test between them is false, and '_' sorting below 't' puts the
     * underscored one first.
     */
    public static final int wp_email_edit_text = 2131364523;
    public static final int wp_email_edittext = 2131364524;
    public static final int wp_email_header = 2131364525;
    public static final int wp_email_text_view = 2131364526;
    public static final int wp_embedded_video_container = 2131364527;
    public static final int wp_embedded_video_player = 2131364528;
    public static final int wp_emptylist_textview = 2131364529;
    public static final int wp_enable_button = 2131364530;
    public static final int wp_error_view = 2131364531;
    public static final int wp_event_details_html_instructions_container = 2131364532;
    public static final int wp_event_details_plain_text_instructions = 2131364533;
    /**
     * The six wp_exact_alarm_ fields occupy 2131364534 to 2131364539, ending the lower decimal
     * block.
     */
    public static final int wp_exact_alarm_card = 2131364534;
    public static final int wp_exact_alarm_confirmation_text_view = 2131364535;
    public static final int wp_exact_alarm_confirmation_view = 2131364536;
    public static final int wp_exact_alarm_image_view = 2131364537;
    public static final int wp_exact_alarm_learn_more_button = 2131364538;
    /**
     * This field is 0x7f0a0abb, which is 2747 above 0x7f0a0000. The next value upward, 0x7f0a0abc,
     * belongs to wp_expiration_message_container, declared at the start of the wp_ fields above.
     */
    public static final int wp_exact_alarm_text_view = 2131364539;









   /**
    * This is the first of the blank finals in this part, and each one gets its value in the static
    * block. button_box gets 0x7f0a01b6, nine above buttonPanel (0x01ad). The buttons through
    * button_two span 0x01b6 to 0x01d4 with gaps, such as button_center at 0x01b8 and
    * button_confirm_appointment at 0x01bb.
    */
   public static final int button_box;

   public static final int button_call;

   public static final int button_center;

   public static final int button_confirm_appointment;

   /**
    * button_left is 0x01c5, ten above button_confirm_appointment (0x01bb). No field in this class
    * takes the values in between.
    */
   public static final int button_left;

   public static final int button_ok;

   public static final int button_one;

   public static final int button_retry;

   public static final int button_right;

   public static final int button_two;

   /**
    * close_button is set to 0x0210, well above button_two (0x01d4). As a blank final, it cannot be
    * a switch case label.
    */
   public static final int close_button;

   /**
    * dialog_message (0x029e) and dialog_title (0x029f) are adjacent values, with message first
    * because 'm' is below 't'.
    */
   public static final int dialog_message;

   public static final int dialog_title;

   /**
    * divider gets 0x02ab and divider_get_started 0x02b4. Both are distinct from wp_divider, which
    * is 2131364500, or 0x0a94 in the low half.
    */
   public static final int divider;

   public static final int divider_get_started;

   public static final int edit_text_day;

   public static final int error_screen_appointment;

   public static final int expand_collapse_times_button;

   public static final int image_view_pin;

   public static final int image_view_visit;

   /**
    * The fourteen layout_ blank finals span 0x0450 (layout_address_input) to 0x04a3
    * (layout_ssn_input), with gaps between most of them.
    */
   public static final int layout_address_input;

   public static final int layout_appointment_confirm;

   public static final int layout_available_appointments_view;

   public static final int layout_buttons;

   public static final int layout_contact_input;

   public static final int layout_date_view;

   /**
    * layout_extra_content (0x046f) is followed by _bot (0x0470), _top (0x0471) and then
    * layout_extra_top_content (0x0472). "content_t" sorts before "top_" because 'c' is below 't'.
    */
   public static final int layout_extra_content;

   public static final int layout_extra_content_bot;

   public static final int layout_extra_content_top;

   public static final int layout_extra_top_content;

   public static final int layout_gender_input;

   public static final int layout_name_input;

   public static final int layout_patient_info;

   public static final int layout_ssn_input;

   /**
    * login_to_skip (0x04de) precedes loginseparator (0x04df) because '_' is below 's'.
    */
   public static final int login_to_skip;

   public static final int loginseparator;

   public static final int myc_login_button;

   public static final int patient_info_fragment_scroll_view;

   /**
    * The nine text_view_ blank finals are set to values from 0x074b to 0x07af. text_view_title
    * (0x07a7) and text_view_title_2 (0x07a8) are adjacent because the shorter name is a prefix of
    * the longer one.
    */
   public static final int text_view_button_action;

   public static final int text_view_email_info;

   public static final int text_view_oops;

   public static final int text_view_question_number;

   public static final int text_view_sub_title;

   public static final int text_view_title;

   public static final int text_view_title_2;

   public static final int text_view_unable;

   public static final int text_view_visit;

   public static final int toolbar;

   /**
    * view_pager is set to 0x7f0a082f, the largest value the static block assigns. It is still
    * below the lowest decimal id, 0x7f0a0a39, so no static-block value equals a literal one.
    */
   public static final int view_pager;

   /**
    * This starts a run of 289 literal fields that step by one through wrap_content_constrained at
    * 0x0f76. The length checks out: 0x0f76 minus 0x0e56 is 0x120, which is 288.
    */
   public static final int wp_step_three_badge = 0x7f0a0e56;

   public static final int wp_step_three_text_view = 0x7f0a0e57;

   /**
    * wp_step_three_badge (0x0e56) and its text view precede wp_step_two_badge (0x0e58) because
    * "three" sorts before "two" ('h' is below 'w'). These ids do not follow step number.
    */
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

   /**
    * wp_switch_organizations_onboarding_root (0x0e64) is a different field from
    * Switch_Organizations_Onboarding (0x00e6). Names that differ only in case get values far
    * apart.
    */
   public static final int wp_switch_organizations_onboarding_root = 0x7f0a0e64;

   public static final int wp_switcher_layout = 0x7f0a0e65;

   public static final int wp_switchorganization_button = 0x7f0a0e66;

   public static final int wp_switchorganization_button_for_onboarding = 0x7f0a0e67;

   public static final int wp_tab_bar = 0x7f0a0e68;

   public static final int wp_tap_target_proxy = 0x7f0a0e69;

   /**
    * In the wp_task_ group, six container and text pairs (appt, edu, flowsheet, genpat, med,
    * quest) each have the text one above its container. For example, wp_task_med_container 0x0e74
    * plus 1 is wp_task_med_text 0x0e75. wp_task_icon_view (0x0e73) sits between genpat and med.
    */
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
    * The 41 wp_testdetail_ fields run from 0x0e78 to 0x0ea0. Inside the group, a name that is a
    * prefix sorts first, so wp_testdetail_component_stdrange (0x0e80) precedes its _label
    * (0x0e81).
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

   /**
    * wp_testresult_scan_ fields (0x0ea1 to 0x0ea5) sort before every wp_testresults_ field (from
    * 0x0ea6) because '_' is below 's'.
    */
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

   /**
    * The thirteen wp_testresultslistitem_ fields take 0x0eb6 to 0x0ec2. They sort after all
    * wp_testresults_ names because 'l' is above '_'.
    */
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
    * wp_testreults_recyclerview (0x0ec3) sorts after every wp_testresults name because, after
    * "wp_testre", 'u' is above 's'.
    */
   public static final int wp_testreults_recyclerview = 0x7f0a0ec3;

   public static final int wp_text = 0x7f0a0ec4;

   public static final int wp_text_bubble_control = 0x7f0a0ec5;

   public static final int wp_thumbs_up = 0x7f0a0ec6;

   public static final int wp_time_view = 0x7f0a0ec7;

   /**
    * The wp_time_zone_ fields span 0x0ec8 to 0x0ed2. Within them, wp_time_zone_checkmark_imageView
    * precedes wp_time_zone_city_name_textview since 'h' is below 'i'.
    */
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

   /**
    * wp_timepickerdialog_timepicker (0x0ed3) follows every wp_time_zone_ field because '_' is
    * below 'p'.
    */
   public static final int wp_timepickerdialog_timepicker = 0x7f0a0ed3;

   public static final int wp_title_container = 0x7f0a0ed4;

   public static final int wp_title_label = 0x7f0a0ed5;

   public static final int wp_title_screening = 0x7f0a0ed6;

   public static final int wp_title_text_view = 0x7f0a0ed7;

   public static final int wp_title_view = 0x7f0a0ed8;

   public static final int wp_tmh_last_reading = 0x7f0a0ed9;

   /**
    * wp_tmh_last_reading2 (0x0eda) precedes wp_tmh_last_reading_date (0x0edb) because the digit
    * '2' is below '_'.
    */
   public static final int wp_tmh_last_reading2 = 0x7f0a0eda;

   public static final int wp_tmh_last_reading_date = 0x7f0a0edb;

   public static final int wp_tmh_last_reading_root = 0x7f0a0edc;

   public static final int wp_tmh_last_reading_unit = 0x7f0a0edd;

   public static final int wp_tmh_left_empty = 0x7f0a0ede;

   public static final int wp_tmh_right_empty = 0x7f0a0edf;

   public static final int wp_tmh_save_readings = 0x7f0a0ee0;

   public static final int wp_tmh_slash = 0x7f0a0ee1;

   /**
    * The 66 wp_todo_ fields step from 0x0ee2 to 0x0f23 with no gaps: 0x0f23 minus 0x0ee2 is 0x41,
    * which is 65.
    */
   public static final int wp_todo_added_tasks_container = 0x7f0a0ee2;

   public static final int wp_todo_added_tasks_text = 0x7f0a0ee3;

   /**
    * wp_todo_bottom_sheet and its two longer variants (0x0ee4 to 0x0ee6) come before the
    * wp_todo_bottomsheet_ fields (from 0x0ee7) because '_' sorts below 's'.
    */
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

   /**
    * wp_tr_h2g_error_banner (0x0f2f) and wp_testresults_h2g_error_banner (0x0ea7) have parallel
    * tails but distinct values, 136 apart (0x0f2f minus 0x0ea7 is 0x88).
    */
   public static final int wp_tr_h2g_error_banner = 0x7f0a0f2f;

   public static final int wp_tr_h2g_error_banner_container = 0x7f0a0f30;

   public static final int wp_tr_h2g_error_icon = 0x7f0a0f31;

   public static final int wp_trust_device_switch = 0x7f0a0f32;

   public static final int wp_trust_device_switch_container = 0x7f0a0f33;

   public static final int wp_trust_device_text_view = 0x7f0a0f34;

   public static final int wp_turn_on_bluetooth_button = 0x7f0a0f35;

   public static final int wp_turn_on_exact_alarm_button = 0x7f0a0f36;

   public static final int wp_turn_on_location_button = 0x7f0a0f37;

   /**
    * The eight wp_two_factor_ fields take 0x0f38 to 0x0f3f. The opt_in names come before the sms
    * names since 'o' is below 's'.
    */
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

   /**
    * wp_webview (0x0f6b) heads the six wp_webview_ fields at 0x0f6c to 0x0f71. It is distinct from
    * WebView_WebView (0x00f7), which differs only in case and order of parts.
    */
   public static final int wp_webview = 0x7f0a0f6b;

   public static final int wp_webview_back = 0x7f0a0f6c;

   public static final int wp_webview_close = 0x7f0a0f6d;

   public static final int wp_webview_finishlater = 0x7f0a0f6e;

   public static final int wp_webview_help = 0x7f0a0f6f;

   public static final int wp_webview_home = 0x7f0a0f70;

   public static final int wp_webview_overlay = 0x7f0a0f71;

   public static final int wrap = 0x7f0a0f72;

   public static final int wrap_button_one = 0x7f0a0f73;

   public static final int wrap_button_two = 0x7f0a0f74;

   public static final int wrap_content = 0x7f0a0f75;

   /**
    * This field ends the 289-value gap-free run at 0x0f76. The next field, x_left, is 0x0f78, so
    * no field here holds 0x0f77.
    */
   public static final int wrap_content_constrained = 0x7f0a0f76;

   public static final int x_left = 0x7f0a0f78;

   public static final int x_right = 0x7f0a0f79;

   public static final int zero_corner_chip = 0x7f0a0f7a;

   public static final int zip = 0x7f0a0f7b;

   /**
    * This is the highest value in the class, 0x7f0a0f7c. 0x0f7c is 3964, so in decimal the value
    * is 2131361792 plus 3964, or 2131365756.
    */
   public static final int zoom = 0x7f0a0f7c;

   // Assigned here rather than inline so these ids are not compile-time constants.
   static {
      // This block runs once, during class initialization, before any other class can read a blank
      // final here. Each blank final in the class is assigned exactly once, as Java requires of a
      // static final field with no initializer; dropping or repeating a line is a compile error.
      // The lines go in ascending value order, 0x015f to 0x082f.
      appointment_details_cardio_1 = 0x7f0a015f;
      appointment_details_cardio_2 = 0x7f0a0160;
      available_appointments_date_text_input_layout = 0x7f0a0177;
      available_appointments_divider = 0x7f0a0178;
      available_appointments_recycler_view = 0x7f0a017a;
      available_appointments_title_text_view = 0x7f0a017b;
      available_time_button = 0x7f0a017d;
      button_box = 0x7f0a01b6;
      button_call = 0x7f0a01b7;
      button_center = 0x7f0a01b8;
      button_confirm_appointment = 0x7f0a01bb;
      button_left = 0x7f0a01c5;
      button_ok = 0x7f0a01cb;
      button_one = 0x7f0a01cc;
      button_retry = 0x7f0a01ce;
      button_right = 0x7f0a01cf;
      button_two = 0x7f0a01d4;
      close_button = 0x7f0a0210;
      dialog_message = 0x7f0a029e;
      dialog_title = 0x7f0a029f;
      divider = 0x7f0a02ab;
      divider_get_started = 0x7f0a02b4;
      edit_text_day = 0x7f0a02d3;
      error_screen_appointment = 0x7f0a02f9;
      expand_collapse_times_button = 0x7f0a0359;
      // image_view_pin (0x041f) and image_view_visit (0x0422) are three apart, with no field of
      // this class in between.
      image_view_pin = 0x7f0a041f;
      image_view_visit = 0x7f0a0422;
      layout_address_input = 0x7f0a0450;
      layout_appointment_confirm = 0x7f0a0454;
      layout_available_appointments_view = 0x7f0a0456;
      layout_buttons = 0x7f0a045d;
      layout_contact_input = 0x7f0a0462;
      layout_date_view = 0x7f0a0465;
      layout_extra_content = 0x7f0a046f;
      layout_extra_content_bot = 0x7f0a0470;
      layout_extra_content_top = 0x7f0a0471;
      layout_extra_top_content = 0x7f0a0472;
      layout_gender_input = 0x7f0a047e;
      layout_name_input = 0x7f0a048d;
      layout_patient_info = 0x7f0a0491;
      layout_ssn_input = 0x7f0a04a3;
      login_to_skip = 0x7f0a04de;
      loginseparator = 0x7f0a04df;
      myc_login_button = 0x7f0a059b;
      patient_info_fragment_scroll_view = 0x7f0a05e1;
      text_view_button_action = 0x7f0a074b;
      text_view_email_info = 0x7f0a075e;
      text_view_oops = 0x7f0a0784;
      text_view_question_number = 0x7f0a078b;
      text_view_sub_title = 0x7f0a07a5;
      text_view_title = 0x7f0a07a7;
      text_view_title_2 = 0x7f0a07a8;
      text_view_unable = 0x7f0a07ad;
      text_view_visit = 0x7f0a07af;
      toolbar = 0x7f0a07dc;
      // Last assignment: once it runs, class initialization ends and every blank final holds its
      // value for the rest of the run, since a final field cannot be reassigned.
      view_pager = 0x7f0a082f;
   }

   /**
    * Private and empty, so no code outside the class can create an instance, and nothing inside
    * does. Because the class is final, no subclass can offer a public constructor either.
    */
   private R$id() {
   }
}
