/*
 * Declares a holder of named int constants that other code reads by name; nothing here computes,
 * stores or changes anything at run time. Every field is public, static, final and set from a
 * literal, so each is a compile-time constant that javac copies into every class that reads it,
 * and a changed value reaches those readers only after they are recompiled. The values share the
 * upper half 0x7f0a and differ in the low sixteen bits. They start at 0x7f0a0000 and mostly climb
 * one step per field, in the order of the field names sorted by character code. The literals
 * switch from hexadecimal to decimal partway down, but both forms spell the same int range, so
 * only the number matters.
 */
package com.melveria.guestschedule;

/**
 * Being final, the class cannot be subclassed, and callers reach its members only through static
 * references such as R$id.ALT. The dollar sign is a legal Java identifier character, so source
 * code writes the type name exactly as R$id. Every member is a plain int rather than an enum
 * constant, so a caller receives a bare number. The type system will not stop that number from
 * being mixed up with any other int, and only comparison with these named constants tells them
 * apart.
 */
public final class R$id {
    /**
     * 0x7f0a0000 is 2131361792 in decimal and is the smallest value in the class, so it serves as
     * the base for reading the decimal literals further down: subtract 2131361792 and write the
     * rest in hex to get the low half. For example, wp_tab_bar's 2131365480 minus 2131361792 is
     * 3688, which is 0xe68, so wp_tab_bar equals 0x7f0a0e68. The top byte 0x7f is below 0x80, so
     * every value here is a positive int, comfortably under Integer.MAX_VALUE of 2147483647.
     */
    public static final int ALT = 0x7f0a0000;
    /**
     * These values step by one from ALT, so they are distinct but are not separate bits.
     * BOTTOM_END | BOTTOM_START is 0x7f0a0001 | 0x7f0a0002 = 0x7f0a0003, which is the value of
     * CTRL. OR-ing two of these constants therefore yields another constant rather than a set
     * holding both, so compare them only with == or use them as switch labels.
     */
    public static final int BOTTOM_END = 0x7f0a0001;
    public static final int BOTTOM_START = 0x7f0a0002;
    /**
     * CTRL comes before CancelAppt_ApptTitle because names here are ordered by character code, and
     * the capital T (0x54) ranks below the lowercase a (0x61). The values follow that order:
     * 0x7f0a0003, then 0x7f0a0004. The same rule places all-capital names such as FUNCTION, META
     * and SHIFT among the other names that begin with the same capital letter, rather than in a
     * separate group.
     */
    public static final int CTRL = 0x7f0a0003;
    /**
     * The ten CancelAppt_ constants run without a gap from 0x7f0a0004 to 0x7f0a000d, one per name
     * in sorted order, so the last of them, CancelAppt_TimeLabel, is 0x7f0a0004 + 9. A name added
     * among them needs a value of its own. If it reused a neighbour's number, the two names would
     * compare equal, and a switch listing both would fail to compile with a duplicate case label.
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
     * ComposeMenu_Send comes before the Compose_ names because M (0x4D) has a lower character code
     * than the underscore (0x5F). Its value, 0x7f0a000e, is one below Compose_AttachmentGroup at
     * 0x7f0a000f. The underscore ranks above every capital and below every lowercase letter, which
     * also explains orderings further down, such as wp_noCoveragesView placed ahead of
     * wp_no_results_image.
     */
    public static final int ComposeMenu_Send = 0x7f0a000e;
    /**
     * Twenty-nine Compose_ constants occupy 0x7f0a000f through 0x7f0a002b with no gaps. Names
     * whose next letter is a capital, such as Compose_ViewerParent, come before names whose next
     * letter is lowercase, such as Compose_external_data_icon, because uppercase letters have
     * lower character codes. For the same reason Compose_h2g_view lands last, at 0x7f0a002b.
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
    public static final int Compose_external_data_icon = 0x7f0a0029;
    public static final int Compose_external_org = 0x7f0a002a;
    public static final int Compose_h2g_view = 0x7f0a002b;
    /**
     * EULA_Accept and EULA_Text take 0x7f0a002c and 0x7f0a002d, which are 2131361836 and
     * 2131361837 in decimal. To match a value logged as a plain decimal number to a name here,
     * subtract 2131361792 (the value of ALT) and read the remainder in hex. For example,
     * 2131361836 leaves 44, which is 0x2c, the low half of EULA_Accept.
     */
    public static final int EULA_Accept = 0x7f0a002c;
    public static final int EULA_Text = 0x7f0a002d;
    public static final int ExpandableListGroup_Title = 0x7f0a002e;
    public static final int FUNCTION = 0x7f0a002f;
    /**
     * GrowableFooterProgress sorts ahead of GrowableFooter_LoadingDialog because P ranks below the
     * underscore. Its value, 0x7f0a0030, is therefore the lowest of the four GrowableFooter
     * constants, which end at 0x7f0a0033.
     */
    public static final int GrowableFooterProgress = 0x7f0a0030;
    public static final int GrowableFooter_LoadingDialog = 0x7f0a0031;
    public static final int GrowableFooter_PostText = 0x7f0a0032;
    public static final int GrowableFooter_Text = 0x7f0a0033;
    /**
     * The six ListItem_ constants, 0x7f0a0034 to 0x7f0a0039, are ordered Banner, Date, Draggable,
     * SubTitle, Text, Title. SubTitle comes before Text because S ranks below T, and Text comes
     * before Title because e ranks below i.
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
     * LoginMenu_ServerSelect, at 0x7f0a003d, comes before the five Login_ constants (0x7f0a003e to
     * 0x7f0a0042) because M sorts before the underscore. LocationAndProvider_List sits one below
     * it, at 0x7f0a003c, because c ranks below g. Login_Pager, the middle Login_ constant, is
     * 0x7f0a0041, or 2131361857 in decimal.
     */
    public static final int LoginMenu_ServerSelect = 0x7f0a003d;
    public static final int Login_FrameParent = 0x7f0a003e;
    public static final int Login_IndicatorContainer = 0x7f0a003f;
    public static final int Login_LeftArrow = 0x7f0a0040;
    public static final int Login_Pager = 0x7f0a0041;
    public static final int Login_RightArrow = 0x7f0a0042;
    public static final int META = 0x7f0a0043;
    /**
     * The three MainMenuButton_ constants take 0x7f0a0044 to 0x7f0a0046 and sit just after META at
     * 0x7f0a0043. META comes first because its capital E ranks below the lowercase a in Main.
     */
    public static final int MainMenuButton_Badge = 0x7f0a0044;
    public static final int MainMenuButton_Image = 0x7f0a0045;
    public static final int MainMenuButton_Text = 0x7f0a0046;
    /**
     * Seven Medications_ constants occupy 0x7f0a0047 through 0x7f0a004d; the last,
     * Medications_Refill, is 2131361869 in decimal. The separate constant RequestRefill holds
     * 0x7f0a00ab, a different number, so the two names are not interchangeable even though both
     * end in Refill.
     */
    public static final int Medications_AdmittedBanner = 0x7f0a0047;
    public static final int Medications_Container = 0x7f0a0048;
    public static final int Medications_EmptyView = 0x7f0a0049;
    public static final int Medications_FilterWarning = 0x7f0a004a;
    public static final int Medications_Loading = 0x7f0a004b;
    public static final int Medications_MedicationHeadersList = 0x7f0a004c;
    public static final int Medications_Refill = 0x7f0a004d;
    /**
     * Menu_Preferences (0x7f0a004e) sorts before MessageBodyMenu_Delete because n ranks below s.
     * MessageBodyMenu_Delete (0x7f0a004f) in turn comes before the seven MessageBody_ names,
     * 0x7f0a0050 through 0x7f0a0056, since M ranks below the underscore.
     */
    public static final int Menu_Preferences = 0x7f0a004e;
    public static final int MessageBodyMenu_Delete = 0x7f0a004f;
    public static final int MessageBody_BodyContainer = 0x7f0a0050;
    public static final int MessageBody_Date = 0x7f0a0051;
    public static final int MessageBody_LinkText = 0x7f0a0052;
    public static final int MessageBody_Links = 0x7f0a0053;
    public static final int MessageBody_MessageScroll = 0x7f0a0054;
    public static final int MessageBody_Sender = 0x7f0a0055;
    public static final int MessageBody_Subject = 0x7f0a0056;
    /**
     * NO_DEBUG holds 0x7f0a0057, or 2131361879 in decimal. It is an ordinary distinct number like
     * its neighbours, not zero and not a single bit. It shares all its high bits with every other
     * constant here, so a test for it must compare for equality rather than mask.
     */
    public static final int NO_DEBUG = 0x7f0a0057;
    /**
     * PaperlessBilling_Terms precedes PaperlessBilling_TermsAndConditions, which precedes
     * PaperlessBilling_TermsAndConditionsText, because a name that is a prefix of another always
     * sorts first. Their values are 0x7f0a0059, 0x7f0a005a and 0x7f0a005b, within a run of five
     * PaperlessBilling_ constants that starts at 0x7f0a0058.
     */
    public static final int PaperlessBilling_EmailNotifyLayout = 0x7f0a0058;
    public static final int PaperlessBilling_Terms = 0x7f0a0059;
    public static final int PaperlessBilling_TermsAndConditions = 0x7f0a005a;
    public static final int PaperlessBilling_TermsAndConditionsText = 0x7f0a005b;
    public static final int PaperlessBilling_TextNotifyLayout = 0x7f0a005c;
    /**
     * PaperlessSignUp_Root, with a capital U, sorts before the eight PaperlessSignup_ names
     * (0x7f0a005e to 0x7f0a0065) because U (0x55) ranks below u (0x75). To Java the two spellings
     * are different identifiers, so each must be typed exactly as declared here.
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
     * Passcode_Button0 to Passcode_Button9 are ten consecutive values, 0x7f0a0066 to 0x7f0a006f.
     * Within this range, Passcode_Button0 + n equals the constant for digit n; for n = 7 that
     * gives 0x7f0a006d, which is Passcode_Button7. The arithmetic holds only while the ten names
     * keep single-digit suffixes and consecutive values. Passcode_Button_Clear follows at
     * 0x7f0a0070 because the underscore ranks above every digit.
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
    public static final int Passcode_Button_Clear = 0x7f0a0070;
    public static final int Passcode_Button_FingerPrint = 0x7f0a0071;
    public static final int Passcode_Button_Keyboard = 0x7f0a0072;
    /**
     * Passcode_EditTexts, at 0x7f0a0073, comes after all the Passcode_Button names because E sorts
     * after B. The Passcode_ block ends with Passcode_Text at 0x7f0a0077, eighteen constants in
     * all starting from 0x7f0a0066.
     */
    public static final int Passcode_EditTexts = 0x7f0a0073;
    public static final int Passcode_Layout = 0x7f0a0074;
    public static final int Passcode_Prompt = 0x7f0a0075;
    public static final int Passcode_Setting_Root = 0x7f0a0076;
    public static final int Passcode_Text = 0x7f0a0077;
    /**
     * PastAppointment_BPLabel and PastAppointment_BPText come first because B is the lowest
     * initial letter in this group. In each Label/Text pair the Label constant is one below its
     * Text partner because L sorts before T; for example, PulseLabel is 0x7f0a007e and PulseText
     * is 0x7f0a007f. The nineteen PastAppointment_ values run unbroken from 0x7f0a0078 to
     * 0x7f0a008a.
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
    /**
     * PastAppointment_VSSection and PastAppointment_VSVitals (0x7f0a0085, 0x7f0a0086) precede
     * PastAppointment_Vitals (0x7f0a0087) because the capital S in VS ranks below the lowercase i.
     * VitalsNoData comes right after Vitals because a shorter prefix always sorts first.
     */
    public static final int PastAppointment_VSVitals = 0x7f0a0086;
    public static final int PastAppointment_Vitals = 0x7f0a0087;
    public static final int PastAppointment_VitalsNoData = 0x7f0a0088;
    public static final int PastAppointment_WeightLabel = 0x7f0a0089;
    public static final int PastAppointment_WeightText = 0x7f0a008a;
    /**
     * PaymentConfirmation_doneButton is last, at 0x7f0a00a1 (2131361953 in decimal), because its
     * lowercase d ranks after every capital letter. The other twenty-two names start with capitals
     * and run from 0x7f0a008b. Since every number is written out explicitly, renaming a constant
     * changes only where it would sort, not its value.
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
    /**
     * The two PreferredProviders_ constants (0x7f0a00a2, 0x7f0a00a3) come before the four
     * ReasonForVisit_ constants (0x7f0a00a4 to 0x7f0a00a7) because P ranks below R. Each group is
     * a short unbroken run.
     */
    public static final int PreferredProviders_List = 0x7f0a00a2;
    public static final int PreferredProviders_Loading = 0x7f0a00a3;
    public static final int ReasonForVisit_InstructionLine = 0x7f0a00a4;
    public static final int ReasonForVisit_Instructions = 0x7f0a00a5;
    public static final int ReasonForVisit_Parent = 0x7f0a00a6;
    public static final int ReasonForVisit_Reasons = 0x7f0a00a7;
    public static final int RecentStatements_Container = 0x7f0a00a8;
    public static final int RecentStatements_NonPDFAvailable = 0x7f0a00a9;
    /**
     * RecentStatments_HeaderList sorts after RecentStatements_NonPDFAvailable because, where the
     * two spellings first differ, e ranks below m. Their values follow that order: 0x7f0a00a9,
     * then 0x7f0a00aa. The compiler treats the spellings as unrelated names, so each must be used
     * exactly as written.
     */
    public static final int RecentStatments_HeaderList = 0x7f0a00aa;
    public static final int RequestRefill = 0x7f0a00ab;
    /**
     * SHIFT, SHOW_ALL, SHOW_PATH, SHOW_PROGRESS and SYM take five consecutive values, 0x7f0a00ac
     * to 0x7f0a00b0. Like ALT and CTRL they are one apart, not distinct bits. SHOW_ALL & SHOW_PATH
     * is 0x7f0a00ad & 0x7f0a00ae = 0x7f0a00ac, which equals SHIFT, so a bit-mask membership test
     * would match constants that were never combined.
     */
    public static final int SHIFT = 0x7f0a00ac;
    public static final int SHOW_ALL = 0x7f0a00ad;
    public static final int SHOW_PATH = 0x7f0a00ae;
    public static final int SHOW_PROGRESS = 0x7f0a00af;
    public static final int SYM = 0x7f0a00b0;
    /**
     * The fifteen ScheduleStart_ constants run from 0x7f0a00b1 to 0x7f0a00bf.
     * ScheduleStart_LocationProvider comes before LocationProviderContainer,
     * LocationProviderHeader and the other names it prefixes, since a name sorts before the longer
     * names that begin with it. ScheduleStart_ProviderImageContainer then falls by its P between
     * that group and the ReasonForVisit names.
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
    /**
     * ShowDetails (0x7f0a00c0) follows ScheduleStart_ReasonForVisitValue because h ranks after c
     * in the second letter. It sits one below Simple_List at 0x7f0a00c1; in decimal these two are
     * 2131361984 and 2131361985.
     */
    public static final int ShowDetails = 0x7f0a00c0;
    public static final int Simple_List = 0x7f0a00c1;
    /**
     * SlotReview_phoneTextButton, at 0x7f0a00d4, is the last of the nineteen SlotReview_ constants
     * (0x7f0a00c2 to 0x7f0a00d4) because its lowercase p follows every capital. It is six above
     * SlotReview_Phone_Text at 0x7f0a00ce, so names that read alike can be far apart in value.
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
     * Slot_Cell through Slot_Time (0x7f0a00d5 to 0x7f0a00d8) fall between the SlotReview_ and
     * SlotsView_ blocks because the underscore ranks above the capital R and below the lowercase
     * s. The nine SlotsView_ values then run up to 0x7f0a00e1, ending with SlotsView_dateRecycle
     * because of its lowercase d.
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
     * TOP_END and TOP_START (0x7f0a00e8, 0x7f0a00e9) match BOTTOM_END and BOTTOM_START
     * (0x7f0a0001, 0x7f0a0002) only in name. Numerically, TOP_END - BOTTOM_END is 0xe7, or 231, a
     * distance set by how many names sort between them. No fixed offset turns a bottom constant
     * into its top partner.
     */
    public static final int TOP_END = 0x7f0a00e8;
    public static final int TOP_START = 0x7f0a00e9;
    public static final int TermsConditions_Accept = 0x7f0a00ea;
    public static final int TermsConditions_Decline = 0x7f0a00eb;
    public static final int TermsConditions_Scroll = 0x7f0a00ec;
    public static final int TermsConditions_Text = 0x7f0a00ed;
    public static final int Visit_Guide_Appointments_Cell = 0x7f0a00ee;
    /**
     * The three WP_WaitRoom_ constants (0x7f0a00ef to 0x7f0a00f1) start with capital WP, so they
     * belong to the capital-first part of the listing. They are far from the lowercase wp_
     * constants, which begin at 0x7f0a08ab, and the two prefixes have no numeric relation.
     */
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
     * accelerate, at 0x7f0a00f8, is the first name that starts with a lowercase letter, and it
     * comes directly after WebView_WebView (0x7f0a00f7), the last capital-initial name. The whole
     * capital-first group therefore spans 0x7f0a0000 to 0x7f0a00f7, which is 2131361792 to
     * 2131362039 in decimal.
     */
    public static final int accelerate = 0x7f0a00f8;
    /**
     * accessibility_action_clickable_span holds 0x7f0a00fc, four above accelerate at 0x7f0a00f8.
     * Values here are distinct but not always contiguous across the class, so counting fields from
     * ALT does not give a field's value. Always refer to a constant by name.
     */
    public static final int accessibility_action_clickable_span = 0x7f0a00fc;
    /**
     * The thirty-two accessibility_custom_action_ constants are ordered as text, not as numbers.
     * After _0 (0x7f0a00fd) and _1 (0x7f0a00fe) come _10 through _19, and only then _2, at
     * 0x7f0a0109. So _0 + 2 gives 0x7f0a00ff, which is _10, not _2. Mapping an index n to its
     * constant needs an explicit table rather than addition.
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
     * _3 is 0x7f0a0114 because the ten names _20 to _29 sit between _2 (0x7f0a0109) and it,
     * followed by _30 and _31. From _4 (0x7f0a0117) to _9 (0x7f0a011c) no two-digit names come
     * between, so those six values are consecutive and _4 + k gives _(4+k) only within that span.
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
     * action0 comes before actionDown because the digit 0 ranks below every letter. actionUp comes
     * before action_bar because capitals rank below the underscore. So 0x7f0a0122 to 0x7f0a0125
     * belong to names with no separator, and action_bar starts the underscore names at 0x7f0a0126.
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
     * The four action_nav_ constants take 0x7f0a0136 to 0x7f0a0139, which is 2131362102 to
     * 2131362105 in decimal. They are adjacent only because their names sort together; the numbers
     * carry no meaning of their own.
     */
    public static final int action_nav_care_now = 0x7f0a0136;
    public static final int action_nav_home = 0x7f0a0137;
    public static final int action_nav_mychart = 0x7f0a0138;
    public static final int action_nav_scheduling = 0x7f0a0139;
    public static final int action_strip = 0x7f0a013a;
    public static final int action_strip_button = 0x7f0a013b;
    public static final int action_text = 0x7f0a013c;
    /**
     * actions comes after every action_ name, at 0x7f0a013d, because the underscore ranks below
     * the lowercase s. This holds even though actions is shorter than most of those names, since
     * comparison stops at the first differing character.
     */
    public static final int actions = 0x7f0a013d;
    public static final int activity_chooser_view_content = 0x7f0a013e;
    public static final int activity_fragment_holder = 0x7f0a013f;
    public static final int add = 0x7f0a0140;
    public static final int address = 0x7f0a0141;
    public static final int adjust_height = 0x7f0a0143;
    public static final int adjust_width = 0x7f0a0144;
    /**
     * alertTitle (0x7f0a0147) comes before alert_detail_text_view (0x7f0a0148) because T ranks
     * below the underscore. alert_title_text_view follows at 0x7f0a014b, so the two similarly
     * named title constants differ by 4 and cannot stand in for each other.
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
    /**
     * antiClockwise (0x7f0a0158) comes before anticipate (0x7f0a0159) because the capital C ranks
     * below the lowercase c. Names that differ only in letter case are distinct identifiers and
     * are placed by that rule.
     */
    public static final int antiClockwise = 0x7f0a0158;
    public static final int anticipate = 0x7f0a0159;
    public static final int appBarLayout = 0x7f0a015a;
    public static final int appointment_details = 0x7f0a015e;
    /**
     * appointment_details_cardio_1 and _2 are 0x7f0a015f and 0x7f0a0160. They are consecutive only
     * because no other name sorts between them. appointment_details_phone follows at 0x7f0a0161,
     * because p ranks above c.
     */
    public static final int appointment_details_cardio_1 = 0x7f0a015f;
    public static final int appointment_details_cardio_2 = 0x7f0a0160;
    public static final int appointment_details_phone = 0x7f0a0161;
    public static final int appointments_list_recycler_view = 0x7f0a0164;
    public static final int arc = 0x7f0a0166;
    public static final int asConfigured = 0x7f0a016b;
    public static final int assigned_date_label = 0x7f0a016c;
    public static final int async = 0x7f0a016d;
    public static final int audioTracksGroup = 0x7f0a016e;
    public static final int audioTracksTitle = 0x7f0a016f;
    public static final int audio_tracks = 0x7f0a0170;
    /**
     * auto, autoComplete, autoCompleteToEnd and autoCompleteToStart (0x7f0a0171 to 0x7f0a0174)
     * show the prefix rule: each name sorts directly before the longer names that begin with it.
     * That is why these four hold consecutive values.
     */
    public static final int auto = 0x7f0a0171;
    public static final int autoComplete = 0x7f0a0172;
    public static final int autoCompleteToEnd = 0x7f0a0173;
    public static final int autoCompleteToStart = 0x7f0a0174;
    /**
     * available_appointments_date_text_input_layout, at 0x7f0a0177, is 2131362167 in decimal. The
     * five available_appointments_ constants end at 0x7f0a017c, and available_time_button follows
     * at 0x7f0a017d because appointments sorts before time.
     */
    public static final int available_appointments_date_text_input_layout = 0x7f0a0177;
    public static final int available_appointments_divider = 0x7f0a0178;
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
     * The five biometric_promo_ constants are consecutive, 0x7f0a0186 to 0x7f0a018a. Their order
     * (description, enable, later, never, title) comes from spelling alone.
     */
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
    /**
     * button (0x7f0a01a3) precedes buttonBadge and the other button-prefixed names, up to
     * buttonLabel at 0x7f0a01ab (2131362219 in decimal). buttonGroup1 to buttonGroup4 are
     * 0x7f0a01a6 to 0x7f0a01a9, so here suffix n maps to 0x7f0a01a5 + n. That works only because
     * these suffixes are single digits, unlike the accessibility_custom_action_ names.
     */
    public static final int button = 0x7f0a01a3;
    public static final int buttonBadge = 0x7f0a01a4;
    public static final int buttonContainer = 0x7f0a01a5;
    public static final int buttonGroup1 = 0x7f0a01a6;
    public static final int buttonGroup2 = 0x7f0a01a7;
    public static final int buttonGroup3 = 0x7f0a01a8;
    public static final int buttonGroup4 = 0x7f0a01a9;
    public static final int buttonImage = 0x7f0a01aa;
    public static final int buttonLabel = 0x7f0a01ab;

    /**
     * wp_advisory_mark_complete_root holds 0x7f0a08ab, which is 2131364011 in decimal. From here
     * down to wp_covid_status_detail_row_toggle (0x7f0a09f5, or 2131364341) there are 331 names
     * holding 331 consecutive values, one per field in sorted order.
     */
    public static final int wp_advisory_mark_complete_root=0x7f0a08ab;
    public static final int wp_advisory_overdue_status=0x7f0a08ac;
    public static final int wp_advisory_separator=0x7f0a08ad;
    public static final int wp_advisory_title=0x7f0a08ae;
    /**
     * The five wp_alert_when_time_zone_differs_ constants sit at 0x7f0a08af through 0x7f0a08b3.
     * switch comes before switch_icon and switch_loading_icon by the prefix rule, and icon comes
     * before loading because i ranks below l.
     */
    public static final int wp_alert_when_time_zone_differs_label=0x7f0a08af;
    public static final int wp_alert_when_time_zone_differs_row=0x7f0a08b0;
    public static final int wp_alert_when_time_zone_differs_switch=0x7f0a08b1;
    public static final int wp_alert_when_time_zone_differs_switch_icon=0x7f0a08b2;
    public static final int wp_alert_when_time_zone_differs_switch_loading_icon=0x7f0a08b3;
    public static final int wp_amount=0x7f0a08b4;
    public static final int wp_app_icon=0x7f0a08b5;
    /**
     * Thirty-five wp_appointment_ constants run unbroken from 0x7f0a08b6 to 0x7f0a08d8, which is
     * 2131364022 to 2131364056 in decimal.
     */
    public static final int wp_appointment_arrival_location_label=0x7f0a08b6;
    public static final int wp_appointment_arrival_setting_description=0x7f0a08b7;
    public static final int wp_appointment_arrival_time_label=0x7f0a08b8;
    public static final int wp_appointment_cancel_icon_text_button=0x7f0a08b9;
    public static final int wp_appointment_department_address_label=0x7f0a08ba;
    public static final int wp_appointment_detail_item_container=0x7f0a08bb;
    public static final int wp_appointment_details_recyclerview=0x7f0a08bc;
    public static final int wp_appointment_discharge_date_label=0x7f0a08bd;
    public static final int wp_appointment_duration_label=0x7f0a08be;
    public static final int wp_appointment_echeckin_icon_text_button=0x7f0a08bf;
    public static final int wp_appointment_icon_linear_layout=0x7f0a08c0;
    public static final int wp_appointment_info_linear_layout=0x7f0a08c1;
    public static final int wp_appointment_loading=0x7f0a08c2;
    public static final int wp_appointment_meds_item_container=0x7f0a08c3;
    public static final int wp_appointment_number_upcoming_procedures=0x7f0a08c4;
    public static final int wp_appointment_past_vitals_header=0x7f0a08c5;
    /**
     * The twelve wp_appointment_request_ constants, 0x7f0a08c6 to 0x7f0a08d1, fall inside the
     * wp_appointment_ run. They sit between past_vitals_header and schedule_bottom_button because
     * r falls between p and s.
     */
    public static final int wp_appointment_request_additional_actions=0x7f0a08c6;
    public static final int wp_appointment_request_additional_actions_info=0x7f0a08c7;
    public static final int wp_appointment_request_approved_layout=0x7f0a08c8;
    public static final int wp_appointment_request_calendar_image=0x7f0a08c9;
    public static final int wp_appointment_request_card_view=0x7f0a08ca;
    public static final int wp_appointment_request_date=0x7f0a08cb;
    public static final int wp_appointment_request_pending_layout=0x7f0a08cc;
    public static final int wp_appointment_request_phone_text=0x7f0a08cd;
    public static final int wp_appointment_request_schedule_button=0x7f0a08ce;
    public static final int wp_appointment_request_schedule_text=0x7f0a08cf;
    public static final int wp_appointment_request_status=0x7f0a08d0;
    public static final int wp_appointment_request_title=0x7f0a08d1;
    public static final int wp_appointment_schedule_bottom_button=0x7f0a08d2;
    public static final int wp_appointment_start_date_label=0x7f0a08d3;
    public static final int wp_appointment_start_time_label=0x7f0a08d4;
    public static final int wp_appointment_view_pager=0x7f0a08d5;
    public static final int wp_appointment_visit_name_label=0x7f0a08d6;
    public static final int wp_appointment_visit_status_label=0x7f0a08d7;
    public static final int wp_appointment_visit_title=0x7f0a08d8;
    /**
     * wp_apt_ sorts after every wp_appointment_ name because the t in apt ranks above the p in
     * app. Its six constants occupy 0x7f0a08d9 to 0x7f0a08de.
     */
    public static final int wp_apt_arrival_setting_container=0x7f0a08d9;
    public static final int wp_apt_arrival_setting_switch=0x7f0a08da;
    public static final int wp_apt_arrival_setting_switch_icon=0x7f0a08db;
    public static final int wp_apt_monitoring_activity_container=0x7f0a08dc;
    public static final int wp_apt_monitoring_activity_emptystate=0x7f0a08dd;
    public static final int wp_apt_monitoring_activity_recyclerview=0x7f0a08de;
    public static final int wp_arrival_info_container=0x7f0a08df;
    public static final int wp_arrival_instructions_label=0x7f0a08e0;
    public static final int wp_arrival_instructions_showmorebutton=0x7f0a08e1;
    public static final int wp_arrival_location_label=0x7f0a08e2;
    public static final int wp_arrival_time_label=0x7f0a08e3;
    public static final int wp_arrive_time_label=0x7f0a08e4;
    public static final int wp_attachment_icon_view=0x7f0a08e5;
    public static final int wp_authenticate_code_button=0x7f0a08e6;
    public static final int wp_avs_warning_message=0x7f0a08e7;
    public static final int wp_back_button=0x7f0a08e8;
    /**
     * wp_banner_text, wp_banner_text_large_font, wp_banner_text_large_font_container and
     * wp_banner_text_tap_for_detail take 0x7f0a08f2 to 0x7f0a08f5 in that order. Each shorter name
     * comes first, and large sorts before tap. The fourteen wp_banner_ constants span 0x7f0a08e9
     * to 0x7f0a08f6.
     */
    public static final int wp_banner_action_button=0x7f0a08e9;
    public static final int wp_banner_back_card_view=0x7f0a08ea;
    public static final int wp_banner_body_constraint_layout=0x7f0a08eb;
    public static final int wp_banner_card_view=0x7f0a08ec;
    public static final int wp_banner_content_label=0x7f0a08ed;
    public static final int wp_banner_header=0x7f0a08ee;
    public static final int wp_banner_icon=0x7f0a08ef;
    public static final int wp_banner_root=0x7f0a08f0;
    public static final int wp_banner_subtext=0x7f0a08f1;
    public static final int wp_banner_text=0x7f0a08f2;
    public static final int wp_banner_text_large_font=0x7f0a08f3;
    public static final int wp_banner_text_large_font_container=0x7f0a08f4;
    public static final int wp_banner_text_tap_for_detail=0x7f0a08f5;
    public static final int wp_banner_title=0x7f0a08f6;
    public static final int wp_bar_graph=0x7f0a08f7;
    public static final int wp_barcode_detail_label=0x7f0a08f8;
    public static final int wp_barcode_header_label=0x7f0a08f9;
    public static final int wp_barcode_holder=0x7f0a08fa;
    public static final int wp_barcode_image_view=0x7f0a08fb;
    public static final int wp_barcode_key_label=0x7f0a08fc;
    public static final int wp_barcode_root_view=0x7f0a08fd;
    public static final int wp_begin_enrollment_button=0x7f0a08fe;
    public static final int wp_billing_system=0x7f0a08ff;
    /**
     * wp_biometric_row is 0x7f0a0900, or 2131364096 in decimal. wp_begin_enrollment_button
     * (0x7f0a08fe) and wp_billing_system (0x7f0a08ff) come just before it, so the hex form shows
     * the carry into the third digit that the decimal form hides.
     */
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
    /**
     * wp_campaigncardlistitem_actionStatus and its Icon and Text variants (0x7f0a091c to
     * 0x7f0a091e) come before wp_campaigncardlistitem_action_link because a capital S ranks below
     * the underscore. All thirteen of these constants lie between 0x7f0a091c and 0x7f0a0928.
     */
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
    /**
     * wp_cancelAppt_loadingDialog (0x7f0a092a) comes before wp_cancel_appt_reasons_chevron
     * (0x7f0a092b) because the capital A ranks below the underscore. The two spellings are
     * separate identifiers with different values.
     */
    public static final int wp_cancelAppt_loadingDialog=0x7f0a092a;
    public static final int wp_cancel_appt_reasons_chevron=0x7f0a092b;
    public static final int wp_cancel_button=0x7f0a092c;
    public static final int wp_cancel_button_top_separator=0x7f0a092d;
    public static final int wp_cancel_label=0x7f0a092e;
    public static final int wp_cancel_root=0x7f0a092f;
    public static final int wp_cancel_views=0x7f0a0930;
    public static final int wp_card_content=0x7f0a0931;
    public static final int wp_card_view=0x7f0a0932;
    /**
     * From wp_careteam_filter_spinner (0x7f0a0933) to wp_careteam_widget_no_member_label
     * (0x7f0a0985), the eighty-three wp_careteam_ constants are consecutive. That is 2131364147 to
     * 2131364229 in decimal, one value for each name in between.
     */
    public static final int wp_careteam_filter_spinner=0x7f0a0933;
    public static final int wp_careteam_filter_spinner_label=0x7f0a0934;
    public static final int wp_careteam_h2g_banner=0x7f0a0935;
    public static final int wp_careteam_hidden_providers_checkbox=0x7f0a0936;
    public static final int wp_careteam_inactive_members_checkbox=0x7f0a0937;
    /**
     * The twelve wp_careteam_outpatient_providerdetail_fragment_ names share one long prefix, so
     * only their final words decide the order. cant_hide_provider comes first at 0x7f0a0938 and
     * viewdetailsbutton last at 0x7f0a0943.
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
    /**
     * wp_careteam_providerbio_header comes before the twelve names that extend it (0x7f0a0945 to
     * 0x7f0a0950). Those are followed by providerbio_loadingview at 0x7f0a0951, because the l in
     * loadingview ranks above the h in header.
     */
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
    public static final int wp_careteam_providerlist_filter_menu=0x7f0a0959;
    public static final int wp_careteam_providerlist_filter_menu_showhidden_item=0x7f0a095a;
    public static final int wp_careteam_providerlist_filter_menu_showinactive_item=0x7f0a095b;
    public static final int wp_careteam_providerlist_filter_menu_sortby_group=0x7f0a095c;
    /**
     * sortby_item (0x7f0a095d) sorts before the specific sortby_ items, such as
     * sortby_most_recently_visited_item (0x7f0a095e) and sortby_name_item (0x7f0a095f), because i
     * ranks below m and n. sortby_group sits just before them all, at 0x7f0a095c.
     */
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
    /**
     * The eleven wp_careteam_widget_encounter_ constants run from 0x7f0a0975 to 0x7f0a097f. The
     * four manage_all names (0x7f0a0981 to 0x7f0a0984) come after them because e ranks below m.
     */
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
    /**
     * The five wp_check_in_status_ constants (0x7f0a098b to 0x7f0a098f) come before
     * wp_checked_textview (0x7f0a0990) because the underscore after check ranks below the e of
     * checked.
     */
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
    /**
     * wp_coverage is followed by wp_coverageDetailsPager, wp_coverageName and wp_coveragesList
     * (0x7f0a09c2 to 0x7f0a09c4). The capitals D and N rank below the lowercase s, so the plural
     * form comes last.
     */
    public static final int wp_coverageDetailsPager=0x7f0a09c2;
    public static final int wp_coverageName=0x7f0a09c3;
    public static final int wp_coveragesList=0x7f0a09c4;
    /**
     * The forty-nine wp_covid_ constants span 0x7f0a09c5 to 0x7f0a09f5 without a break. The
     * quick_access, resource_link, screenings and status groups inside them follow letter order.
     */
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
    /**
     * Twenty wp_covid_status_detail_row_ constants take 0x7f0a09e2 to 0x7f0a09f5. The nine
     * info_banner names (0x7f0a09e5 to 0x7f0a09ed) sit in the middle, after icon and before
     * primary_content, because in sorts after ic and before pr.
     */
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

    /**
     * wp_message_body_viewers, at 0x7f0a0ca8 (2131365032 in decimal), starts a run of 361
     * consecutive values. The run ends with wp_search_icon at 0x7f0a0e10, which is 2131365392.
     */
    public static final int wp_message_body_viewers = 0x7f0a0ca8; // id
    public static final int wp_message_body_viewers_text = 0x7f0a0ca9; // id
    public static final int wp_message_cell_root = 0x7f0a0caa; // id
    public static final int wp_message_delete_cell_left = 0x7f0a0cab; // id
    public static final int wp_message_delete_cell_right = 0x7f0a0cac; // id
    public static final int wp_message_fragment_container = 0x7f0a0cad; // id
    public static final int wp_message_layout_root = 0x7f0a0cae; // id
    public static final int wp_message_new = 0x7f0a0caf; // id
    public static final int wp_message_preview = 0x7f0a0cb0; // id
    public static final int wp_message_reply = 0x7f0a0cb1; // id
    public static final int wp_message_stack = 0x7f0a0cb2; // id
    public static final int wp_message_tail = 0x7f0a0cb3; // id
    public static final int wp_message_tail_border = 0x7f0a0cb4; // id
    public static final int wp_message_task_button_text = 0x7f0a0cb5; // id
    public static final int wp_message_task_icon = 0x7f0a0cb6; // id
    /**
     * wp_messages_Loading (0x7f0a0cb7) comes before wp_messages_bottom_navigation_layout even
     * though L follows b in the alphabet, because capitals rank below lowercase letters. The five
     * wp_messages_ constants run up to wp_messages_root at 0x7f0a0cbb.
     */
    public static final int wp_messages_Loading = 0x7f0a0cb7; // id
    public static final int wp_messages_bottom_navigation_layout = 0x7f0a0cb8; // id
    public static final int wp_messages_bottom_navigation_layout_parent = 0x7f0a0cb9; // id
    public static final int wp_messages_navigation = 0x7f0a0cba; // id
    public static final int wp_messages_root = 0x7f0a0cbb; // id
    public static final int wp_method_content = 0x7f0a0cbc; // id
    public static final int wp_middle_entry = 0x7f0a0cbd; // id
    public static final int wp_middle_label_group = 0x7f0a0cbe; // id
    public static final int wp_middle_percentage = 0x7f0a0cbf; // id
    public static final int wp_more_info = 0x7f0a0cc0; // id
    /**
     * The wp_msg_ constants (0x7f0a0cc1 to 0x7f0a0cc4) sort before the names beginning wp_my
     * because s ranks below y.
     */
    public static final int wp_msg_h2g_error_banner = 0x7f0a0cc1; // id
    public static final int wp_msg_h2g_error_banner_container = 0x7f0a0cc2; // id
    public static final int wp_msg_h2g_error_icon = 0x7f0a0cc3; // id
    public static final int wp_msg_list_container = 0x7f0a0cc4; // id
    public static final int wp_mychart_header_icon = 0x7f0a0cc5; // id
    public static final int wp_mychart_loading = 0x7f0a0cc6; // id
    public static final int wp_mychart_now_activities_header = 0x7f0a0cc7; // id
    public static final int wp_mychart_now_activity_grid = 0x7f0a0cc8; // id
    public static final int wp_mychart_now_activity_list = 0x7f0a0cc9; // id
    public static final int wp_mychart_now_close_menu_item = 0x7f0a0cca; // id
    public static final int wp_mychart_now_fullscreen_appBarLayout = 0x7f0a0ccb; // id
    public static final int wp_mychart_now_fullscreen_close_button = 0x7f0a0ccc; // id
    public static final int wp_mychart_now_fullscreen_main_content = 0x7f0a0ccd; // id
    public static final int wp_mychart_now_fullscreen_scrollview = 0x7f0a0cce; // id
    public static final int wp_mychart_now_fullscreen_toolbar = 0x7f0a0ccf; // id
    public static final int wp_mychart_now_fullscreen_toolbar_container = 0x7f0a0cd0; // id
    public static final int wp_mychart_now_fullscreen_toolbar_profileImage = 0x7f0a0cd1; // id
    public static final int wp_mychart_now_fullscreen_toolbar_title = 0x7f0a0cd2; // id
    public static final int wp_mychart_now_widget_header = 0x7f0a0cd3; // id
    public static final int wp_mychart_now_widget_holder = 0x7f0a0cd4; // id
    public static final int wp_mychart_orgIcon = 0x7f0a0cd5; // id
    public static final int wp_mychart_orgInfoView = 0x7f0a0cd6; // id
    public static final int wp_mychart_orgName = 0x7f0a0cd7; // id
    public static final int wp_mychart_pdfholder = 0x7f0a0cd8; // id
    public static final int wp_mychart_webview = 0x7f0a0cd9; // id
    public static final int wp_mychartweb_close = 0x7f0a0cda; // id
    public static final int wp_mychartweb_finishlater = 0x7f0a0cdb; // id
    public static final int wp_name_text_view = 0x7f0a0cdc; // id
    public static final int wp_need_help_email = 0x7f0a0cdd; // id
    public static final int wp_need_help_email_view = 0x7f0a0cde; // id
    /**
     * wp_negative_button (0x7f0a0cdf) and wp_neutral_button (0x7f0a0ce0) are adjacent, but
     * wp_positive_button sits 197 higher, at 0x7f0a0da4, because p sorts well after n. The three
     * button constants share no fixed arithmetic relation.
     */
    public static final int wp_negative_button = 0x7f0a0cdf; // id
    public static final int wp_neutral_button = 0x7f0a0ce0; // id
    public static final int wp_new_offer_container = 0x7f0a0ce1; // id
    public static final int wp_new_offer_header = 0x7f0a0ce2; // id
    public static final int wp_new_password_edittext = 0x7f0a0ce3; // id
    public static final int wp_new_password_header = 0x7f0a0ce4; // id
    public static final int wp_next_button = 0x7f0a0ce5; // id
    public static final int wp_nickname_edit_text = 0x7f0a0ce6; // id
    public static final int wp_nickname_text_view = 0x7f0a0ce7; // id
    public static final int wp_noCoveragesView = 0x7f0a0ce8; // id
    public static final int wp_no_results_image = 0x7f0a0ce9; // id
    public static final int wp_no_results_paragraph_1 = 0x7f0a0cea; // id
    public static final int wp_no_results_paragraph_2 = 0x7f0a0ceb; // id
    public static final int wp_no_results_textview = 0x7f0a0cec; // id
    public static final int wp_no_results_view = 0x7f0a0ced; // id
    public static final int wp_no_tasks_text = 0x7f0a0cee; // id
    public static final int wp_no_todo_changes = 0x7f0a0cef; // id
    /**
     * wp_notificationGroupsContainer (0x7f0a0cf0) and the four wp_notificationgroups_ constants
     * (0x7f0a0d35 to 0x7f0a0d38) differ in the case of one letter, yet they are 69 values apart.
     * The capital G ranks below the underscore that starts wp_notification_, while the lowercase g
     * ranks above it, so all the wp_notification_ names fall between them.
     */
    public static final int wp_notificationGroupsContainer = 0x7f0a0cf0; // id
    public static final int wp_notification_savebutton = 0x7f0a0cf1; // id
    /**
     * Each wp_notification_settings_ task type (appointment, education, flowsheet, general,
     * medication, questionnaire) uses the same five suffixes, label, loading_icon, row, toggle and
     * watermark, in that order on five consecutive values; appointment_task takes 0x7f0a0cf2 to
     * 0x7f0a0cf6. The blocks are not evenly spaced: education_task_label is 0x7f0a0cfd but
     * flowsheet_task_label is 0x7f0a0d02. A suffix offset such as label + 3 = toggle therefore
     * works within one block but not across blocks.
     */
    public static final int wp_notification_settings_appointment_task_label = 0x7f0a0cf2; // id
    public static final int wp_notification_settings_appointment_task_loading_icon = 0x7f0a0cf3; // id
    public static final int wp_notification_settings_appointment_task_row = 0x7f0a0cf4; // id
    public static final int wp_notification_settings_appointment_task_toggle = 0x7f0a0cf5; // id
    public static final int wp_notification_settings_appointment_task_watermark = 0x7f0a0cf6; // id
    /**
     * daily_digest and when_due share the suffixes checkmark, label, loading_icon and row, each
     * set on four consecutive values (0x7f0a0cf7 to 0x7f0a0cfa and 0x7f0a0d2b to 0x7f0a0d2e).
     * Within either group, row equals checkmark + 3.
     */
    public static final int wp_notification_settings_daily_digest_checkmark = 0x7f0a0cf7; // id
    public static final int wp_notification_settings_daily_digest_label = 0x7f0a0cf8; // id
    public static final int wp_notification_settings_daily_digest_loading_icon = 0x7f0a0cf9; // id
    public static final int wp_notification_settings_daily_digest_row = 0x7f0a0cfa; // id
    public static final int wp_notification_settings_daily_time_detail_label = 0x7f0a0cfb; // id
    public static final int wp_notification_settings_daily_time_label = 0x7f0a0cfc; // id
    public static final int wp_notification_settings_education_task_label = 0x7f0a0cfd; // id
    public static final int wp_notification_settings_education_task_loading_icon = 0x7f0a0cfe; // id
    public static final int wp_notification_settings_education_task_row = 0x7f0a0cff; // id
    public static final int wp_notification_settings_education_task_toggle = 0x7f0a0d00; // id
    public static final int wp_notification_settings_education_task_watermark = 0x7f0a0d01; // id
    public static final int wp_notification_settings_flowsheet_task_label = 0x7f0a0d02; // id
    public static final int wp_notification_settings_flowsheet_task_loading_icon = 0x7f0a0d03; // id
    public static final int wp_notification_settings_flowsheet_task_row = 0x7f0a0d04; // id
    public static final int wp_notification_settings_flowsheet_task_toggle = 0x7f0a0d05; // id
    public static final int wp_notification_settings_flowsheet_task_watermark = 0x7f0a0d06; // id
    public static final int wp_notification_settings_frequency_footer = 0x7f0a0d07; // id
    public static final int wp_notification_settings_frequency_header = 0x7f0a0d08; // id
    public static final int wp_notification_settings_frequency_section = 0x7f0a0d09; // id
    public static final int wp_notification_settings_general_task_label = 0x7f0a0d0a; // id
    public static final int wp_notification_settings_general_task_loading_icon = 0x7f0a0d0b; // id
    public static final int wp_notification_settings_general_task_row = 0x7f0a0d0c; // id
    public static final int wp_notification_settings_general_task_toggle = 0x7f0a0d0d; // id
    public static final int wp_notification_settings_general_task_watermark = 0x7f0a0d0e; // id
    public static final int wp_notification_settings_medication_task_label = 0x7f0a0d0f; // id
    public static final int wp_notification_settings_medication_task_loading_icon = 0x7f0a0d10; // id
    public static final int wp_notification_settings_medication_task_row = 0x7f0a0d11; // id
    public static final int wp_notification_settings_medication_task_toggle = 0x7f0a0d12; // id
    public static final int wp_notification_settings_medication_task_watermark = 0x7f0a0d13; // id
    /**
     * The seven onoff constants (footer, icon, label, loading_icon, row, section, toggle) take
     * 0x7f0a0d14 to 0x7f0a0d1a in letter order. They sit between medication_task and
     * questionnaire_task because o falls between m and q.
     */
    public static final int wp_notification_settings_onoff_footer = 0x7f0a0d14; // id
    public static final int wp_notification_settings_onoff_icon = 0x7f0a0d15; // id
    public static final int wp_notification_settings_onoff_label = 0x7f0a0d16; // id
    public static final int wp_notification_settings_onoff_loading_icon = 0x7f0a0d17; // id
    public static final int wp_notification_settings_onoff_row = 0x7f0a0d18; // id
    public static final int wp_notification_settings_onoff_section = 0x7f0a0d19; // id
    public static final int wp_notification_settings_onoff_toggle = 0x7f0a0d1a; // id
    public static final int wp_notification_settings_questionnaire_task_label = 0x7f0a0d1b; // id
    public static final int wp_notification_settings_questionnaire_task_loading_icon = 0x7f0a0d1c; // id
    public static final int wp_notification_settings_questionnaire_task_row = 0x7f0a0d1d; // id
    public static final int wp_notification_settings_questionnaire_task_toggle = 0x7f0a0d1e; // id
    public static final int wp_notification_settings_questionnaire_task_watermark = 0x7f0a0d1f; // id
    public static final int wp_notification_settings_root = 0x7f0a0d20; // id
    public static final int wp_notification_settings_schedule_footer = 0x7f0a0d21; // id
    public static final int wp_notification_settings_schedule_icon = 0x7f0a0d22; // id
    public static final int wp_notification_settings_schedule_link_label = 0x7f0a0d23; // id
    public static final int wp_notification_settings_schedule_link_row = 0x7f0a0d24; // id
    public static final int wp_notification_settings_schedule_section = 0x7f0a0d25; // id
    public static final int wp_notification_settings_task_type_footer = 0x7f0a0d26; // id
    public static final int wp_notification_settings_task_type_header = 0x7f0a0d27; // id
    public static final int wp_notification_settings_task_type_section = 0x7f0a0d28; // id
    public static final int wp_notification_settings_time_loading_icon = 0x7f0a0d29; // id
    public static final int wp_notification_settings_time_row = 0x7f0a0d2a; // id
    public static final int wp_notification_settings_when_due_checkmark = 0x7f0a0d2b; // id
    public static final int wp_notification_settings_when_due_label = 0x7f0a0d2c; // id
    public static final int wp_notification_settings_when_due_loading_icon = 0x7f0a0d2d; // id
    public static final int wp_notification_settings_when_due_row = 0x7f0a0d2e; // id
    public static final int wp_notification_time_zone_footer = 0x7f0a0d2f; // id
    public static final int wp_notification_time_zone_label_textview = 0x7f0a0d30; // id
    public static final int wp_notification_time_zone_loading_icon = 0x7f0a0d31; // id
    public static final int wp_notification_time_zone_row = 0x7f0a0d32; // id
    public static final int wp_notification_time_zone_textview = 0x7f0a0d33; // id
    public static final int wp_notification_update_root = 0x7f0a0d34; // id
    public static final int wp_notificationgroups_emptyView = 0x7f0a0d35; // id
    public static final int wp_notificationgroups_list = 0x7f0a0d36; // id
    public static final int wp_notificationgroups_loading = 0x7f0a0d37; // id
    public static final int wp_notificationgroups_root = 0x7f0a0d38; // id
    public static final int wp_now_activity_button_badge = 0x7f0a0d39; // id
    public static final int wp_now_activity_button_image = 0x7f0a0d3a; // id
    public static final int wp_now_activity_button_spacer = 0x7f0a0d3b; // id
    public static final int wp_now_activity_button_title = 0x7f0a0d3c; // id
    public static final int wp_now_home_desc = 0x7f0a0d3d; // id
    public static final int wp_offer_date_view = 0x7f0a0d3e; // id
    /**
     * wp_offer_date_view (0x7f0a0d3e) and the six wp_offer_info_ constants (0x7f0a0d3f to
     * 0x7f0a0d44) come before wp_offered_appointment_info_view (0x7f0a0d45) because the underscore
     * after offer ranks below the e of offered.
     */
    public static final int wp_offer_info_department_address_label = 0x7f0a0d3f; // id
    public static final int wp_offer_info_department_label = 0x7f0a0d40; // id
    public static final int wp_offer_info_header = 0x7f0a0d41; // id
    public static final int wp_offer_info_provider_label = 0x7f0a0d42; // id
    public static final int wp_offer_info_time_label = 0x7f0a0d43; // id
    public static final int wp_offer_info_visit_type_label = 0x7f0a0d44; // id
    public static final int wp_offered_appointment_info_view = 0x7f0a0d45; // id
    public static final int wp_old_password_edittext = 0x7f0a0d46; // id
    public static final int wp_old_password_header = 0x7f0a0d47; // id
    public static final int wp_old_password_section = 0x7f0a0d48; // id
    /**
     * The nine wp_onboarding_ constants are consecutive, from 0x7f0a0d49 to 0x7f0a0d51. The prefix
     * rule puts wp_onboarding_text directly before wp_onboarding_text_content.
     */
    public static final int wp_onboarding_bottom_buttons = 0x7f0a0d49; // id
    public static final int wp_onboarding_button = 0x7f0a0d4a; // id
    public static final int wp_onboarding_container = 0x7f0a0d4b; // id
    public static final int wp_onboarding_header = 0x7f0a0d4c; // id
    public static final int wp_onboarding_item_root = 0x7f0a0d4d; // id
    public static final int wp_onboarding_navigation_control = 0x7f0a0d4e; // id
    public static final int wp_onboarding_pager = 0x7f0a0d4f; // id
    public static final int wp_onboarding_text = 0x7f0a0d50; // id
    public static final int wp_onboarding_text_content = 0x7f0a0d51; // id
    public static final int wp_option_main_patient_personalize = 0x7f0a0d52; // id
    public static final int wp_options_apt_monitoring_debug = 0x7f0a0d53; // id
    public static final int wp_options_main_settings = 0x7f0a0d54; // id
    /**
     * The twelve wp_org_ constants run from 0x7f0a0d55 to 0x7f0a0d60. wp_org_indicator_dots, at
     * 0x7f0a0d58, comes directly before its four extensions (click_controls, click_decrement,
     * click_increment, parent), which end at 0x7f0a0d5c.
     */
    public static final int wp_org_background = 0x7f0a0d55; // id
    public static final int wp_org_backup_name = 0x7f0a0d56; // id
    public static final int wp_org_card = 0x7f0a0d57; // id
    public static final int wp_org_indicator_dots = 0x7f0a0d58; // id
    public static final int wp_org_indicator_dots_click_controls = 0x7f0a0d59; // id
    public static final int wp_org_indicator_dots_click_decrement = 0x7f0a0d5a; // id
    public static final int wp_org_indicator_dots_click_increment = 0x7f0a0d5b; // id
    public static final int wp_org_indicator_dots_parent = 0x7f0a0d5c; // id
    public static final int wp_org_info = 0x7f0a0d5d; // id
    public static final int wp_org_logo = 0x7f0a0d5e; // id
    public static final int wp_org_pager = 0x7f0a0d5f; // id
    public static final int wp_org_scroll_view = 0x7f0a0d60; // id
    public static final int wp_overdue_container = 0x7f0a0d61; // id
    public static final int wp_overlay_image = 0x7f0a0d62; // id
    public static final int wp_pager_image = 0x7f0a0d63; // id
    public static final int wp_pager_page_indicator = 0x7f0a0d64; // id
    public static final int wp_pager_recyclerview = 0x7f0a0d65; // id
    public static final int wp_pager_title = 0x7f0a0d66; // id
    public static final int wp_parent = 0x7f0a0d67; // id
    public static final int wp_passcode_change = 0x7f0a0d68; // id
    public static final int wp_passcode_change_group = 0x7f0a0d69; // id
    public static final int wp_passcode_check = 0x7f0a0d6a; // id
    public static final int wp_passcode_container = 0x7f0a0d6b; // id
    public static final int wp_passcode_image = 0x7f0a0d6c; // id
    public static final int wp_passcode_toggle = 0x7f0a0d6d; // id
    public static final int wp_password = 0x7f0a0d6e; // id
    public static final int wp_password_change_password_subtitle = 0x7f0a0d6f; // id
    public static final int wp_password_change_root_view = 0x7f0a0d70; // id
    public static final int wp_password_change_row = 0x7f0a0d71; // id
    public static final int wp_password_change_submit_button = 0x7f0a0d72; // id
    public static final int wp_password_edit_text = 0x7f0a0d73; // id
    public static final int wp_password_labels = 0x7f0a0d74; // id
    public static final int wp_password_text_view = 0x7f0a0d75; // id
    /**
     * The five wp_past_appointment_ constants (0x7f0a0d76 to 0x7f0a0d7a) come before
     * wp_pastappointment_header and wp_pastappointment_warningsholder (0x7f0a0d7b, 0x7f0a0d7c)
     * because the underscore ranks below a. The two spellings are separate identifiers, and each
     * must be used exactly as declared.
     */
    public static final int wp_past_appointment_avs_icon_text_button = 0x7f0a0d76; // id
    public static final int wp_past_appointment_card_view = 0x7f0a0d77; // id
    public static final int wp_past_appointment_clickable_view = 0x7f0a0d78; // id
    public static final int wp_past_appointment_date_view = 0x7f0a0d79; // id
    public static final int wp_past_appointment_notes_icon_text_button = 0x7f0a0d7a; // id
    public static final int wp_pastappointment_header = 0x7f0a0d7b; // id
    public static final int wp_pastappointment_warningsholder = 0x7f0a0d7c; // id
    public static final int wp_patient_access_error_image = 0x7f0a0d7d; // id
    public static final int wp_patient_access_expires_text = 0x7f0a0d7e; // id
    public static final int wp_patient_access_warning = 0x7f0a0d7f; // id
    public static final int wp_patient_full_name = 0x7f0a0d80; // id
    public static final int wp_patient_name = 0x7f0a0d81; // id
    public static final int wp_patient_view_pager = 0x7f0a0d82; // id
    /**
     * wp_pctSubmitButton (0x7f0a0d83) comes before wp_pct_create_button (0x7f0a0d84) because the
     * capital S ranks below the underscore. The seven wp_pct constants run to 0x7f0a0d89.
     */
    public static final int wp_pctSubmitButton = 0x7f0a0d83; // id
    public static final int wp_pct_create_button = 0x7f0a0d84; // id
    public static final int wp_pct_emptyView = 0x7f0a0d85; // id
    public static final int wp_pct_list_container = 0x7f0a0d86; // id
    public static final int wp_pct_loadingView = 0x7f0a0d87; // id
    public static final int wp_pct_recycler_view = 0x7f0a0d88; // id
    public static final int wp_pct_recycler_view_container = 0x7f0a0d89; // id
    public static final int wp_pdf_display_loading = 0x7f0a0d8a; // id
    public static final int wp_pdf_viewer = 0x7f0a0d8b; // id
    public static final int wp_person_icon = 0x7f0a0d8c; // id
    public static final int wp_person_image = 0x7f0a0d8d; // id
    public static final int wp_person_label = 0x7f0a0d8e; // id
    public static final int wp_person_list = 0x7f0a0d8f; // id
    public static final int wp_person_name = 0x7f0a0d90; // id
    public static final int wp_person_photo = 0x7f0a0d91; // id
    public static final int wp_person_view = 0x7f0a0d92; // id
    public static final int wp_personalize_icon = 0x7f0a0d93; // id
    public static final int wp_personalize_root = 0x7f0a0d94; // id
    public static final int wp_personalize_row = 0x7f0a0d95; // id
    public static final int wp_personalize_textview = 0x7f0a0d96; // id
    /**
     * wp_phone_edit_text (0x7f0a0d97) and wp_phone_edittext (0x7f0a0d98) are two different
     * constants, one apart. The first sorts earlier because the underscore ranks below t. Their
     * values are not equal, so putting one name in place of the other changes which number is
     * passed.
     */
    public static final int wp_phone_edit_text = 0x7f0a0d97; // id
    public static final int wp_phone_edittext = 0x7f0a0d98; // id
    public static final int wp_phone_header = 0x7f0a0d99; // id
    public static final int wp_phone_information_container = 0x7f0a0d9a; // id
    public static final int wp_phone_text_view = 0x7f0a0d9b; // id
    public static final int wp_photo_button = 0x7f0a0d9c; // id
    public static final int wp_photo_image_view = 0x7f0a0d9d; // id
    public static final int wp_photo_viewer_container = 0x7f0a0d9e; // id
    public static final int wp_photo_viewer_imageview = 0x7f0a0d9f; // id
    public static final int wp_plain_header = 0x7f0a0da0; // id
    public static final int wp_plain_text_instructions_text_view = 0x7f0a0da1; // id
    public static final int wp_play_button = 0x7f0a0da2; // id
    public static final int wp_point_graph = 0x7f0a0da3; // id
    public static final int wp_positive_button = 0x7f0a0da4; // id
    public static final int wp_powered_by_epic = 0x7f0a0da5; // id
    public static final int wp_pregnancy_hub_progress_due_date_formatted = 0x7f0a0da6; // id
    public static final int wp_pregnancy_hub_progress_gestation_age = 0x7f0a0da7; // id
    public static final int wp_pregnancy_hub_progress_size_icon = 0x7f0a0da8; // id
    public static final int wp_prelogin_covid_check = 0x7f0a0da9; // id
    public static final int wp_prelogin_covid_checkcontainer = 0x7f0a0daa; // id
    public static final int wp_prelogin_covid_name_text = 0x7f0a0dab; // id
    public static final int wp_prelogin_covid_show_barcodes_button = 0x7f0a0dac; // id
    public static final int wp_prelogin_covid_show_details_button = 0x7f0a0dad; // id
    public static final int wp_prelogin_covid_status_content = 0x7f0a0dae; // id
    public static final int wp_prelogin_covid_status_errortext = 0x7f0a0daf; // id
    public static final int wp_prelogin_covid_status_icon = 0x7f0a0db0; // id
    public static final int wp_prelogin_covid_status_text = 0x7f0a0db1; // id
    public static final int wp_prelogin_webview_container = 0x7f0a0db2; // id
    public static final int wp_premium_amount = 0x7f0a0db3; // id
    public static final int wp_primary_time_label = 0x7f0a0db4; // id
    /**
     * The ten wp_problemlist_ constants run unbroken from 0x7f0a0db5 to 0x7f0a0dbe. The three
     * parent_fragment names come between inlineeducation and recyclerview because p falls between
     * i and r.
     */
    public static final int wp_problemlist_cell = 0x7f0a0db5; // id
    public static final int wp_problemlist_emptylist_textview = 0x7f0a0db6; // id
    public static final int wp_problemlist_encounterspecific_loading = 0x7f0a0db7; // id
    public static final int wp_problemlist_encounterspecific_problemtext = 0x7f0a0db8; // id
    public static final int wp_problemlist_inlineeducation = 0x7f0a0db9; // id
    public static final int wp_problemlist_parent_fragment_content_layout = 0x7f0a0dba; // id
    public static final int wp_problemlist_parent_fragment_switcher_layout = 0x7f0a0dbb; // id
    public static final int wp_problemlist_parent_fragment_view = 0x7f0a0dbc; // id
    public static final int wp_problemlist_recyclerview = 0x7f0a0dbd; // id
    public static final int wp_problemlist_sectionheader_textview = 0x7f0a0dbe; // id
    public static final int wp_procedures_container = 0x7f0a0dbf; // id
    public static final int wp_profile_image = 0x7f0a0dc0; // id
    public static final int wp_profile_name_label = 0x7f0a0dc1; // id
    public static final int wp_progress_bar_background_view = 0x7f0a0dc2; // id
    public static final int wp_progress_bar_filler_view = 0x7f0a0dc3; // id
    public static final int wp_progress_bar_progress_view = 0x7f0a0dc4; // id
    public static final int wp_progress_cell_due_today_text = 0x7f0a0dc5; // id
    public static final int wp_prompt_text_view = 0x7f0a0dc6; // id
    /**
     * wp_provider_image, wp_provider_image_name_alignment_barrier and wp_provider_image_view take
     * 0x7f0a0dca to 0x7f0a0dcc, in prefix order. The fifteen wp_provider_ constants span
     * 0x7f0a0dc7 to 0x7f0a0dd5, which is 2131365319 to 2131365333 in decimal.
     */
    public static final int wp_provider_container = 0x7f0a0dc7; // id
    public static final int wp_provider_department_view = 0x7f0a0dc8; // id
    public static final int wp_provider_external_label = 0x7f0a0dc9; // id
    public static final int wp_provider_image = 0x7f0a0dca; // id
    public static final int wp_provider_image_name_alignment_barrier = 0x7f0a0dcb; // id
    public static final int wp_provider_image_view = 0x7f0a0dcc; // id
    public static final int wp_provider_label = 0x7f0a0dcd; // id
    public static final int wp_provider_name = 0x7f0a0dce; // id
    public static final int wp_provider_name_label = 0x7f0a0dcf; // id
    public static final int wp_provider_name_linear_layout = 0x7f0a0dd0; // id
    public static final int wp_provider_photo = 0x7f0a0dd1; // id
    public static final int wp_provider_root = 0x7f0a0dd2; // id
    public static final int wp_provider_type_label = 0x7f0a0dd3; // id
    public static final int wp_provider_unread_imageview = 0x7f0a0dd4; // id
    public static final int wp_provider_unread_view = 0x7f0a0dd5; // id
    public static final int wp_proxy_patient_label = 0x7f0a0dd6; // id
    public static final int wp_proxy_selection_content = 0x7f0a0dd7; // id
    public static final int wp_proxy_stack = 0x7f0a0dd8; // id
    public static final int wp_pt_providers_h2g_error_icon = 0x7f0a0dd9; // id
    public static final int wp_push_check = 0x7f0a0dda; // id
    public static final int wp_push_checkcontainer = 0x7f0a0ddb; // id
    public static final int wp_pvg_cell_icon = 0x7f0a0ddc; // id
    public static final int wp_queued_time_label = 0x7f0a0ddd; // id
    public static final int wp_quick_access_menu_divider = 0x7f0a0dde; // id
    /**
     * The five wp_quicklink_ constants (0x7f0a0ddf to 0x7f0a0de3) come before wp_quicklinks
     * (0x7f0a0de4) because the underscore ranks below s.
     */
    public static final int wp_quicklink_circle = 0x7f0a0ddf; // id
    public static final int wp_quicklink_container = 0x7f0a0de0; // id
    public static final int wp_quicklink_icon = 0x7f0a0de1; // id
    public static final int wp_quicklink_secondary_icon = 0x7f0a0de2; // id
    public static final int wp_quicklink_text = 0x7f0a0de3; // id
    public static final int wp_quicklinks = 0x7f0a0de4; // id
    public static final int wp_reason_root = 0x7f0a0de5; // id
    public static final int wp_recent_payment = 0x7f0a0de6; // id
    public static final int wp_recycler_view = 0x7f0a0de7; // id
    public static final int wp_recyclerview = 0x7f0a0de8; // id
    public static final int wp_refusal_message_text_view = 0x7f0a0de9; // id
    /**
     * wp_regionmonitor_CSN_value (0x7f0a0dea) leads its eleven-name group because capitals rank
     * below lowercase letters. In the first, second and third identifier pairs, label is one below
     * value, because l ranks below v. For example, secondidentifier_label is 0x7f0a0def and
     * secondidentifier_value is 0x7f0a0df0.
     */
    public static final int wp_regionmonitor_CSN_value = 0x7f0a0dea; // id
    public static final int wp_regionmonitor_firstidentifier_label = 0x7f0a0deb; // id
    public static final int wp_regionmonitor_firstidentifier_value = 0x7f0a0dec; // id
    public static final int wp_regionmonitor_orgid_value = 0x7f0a0ded; // id
    public static final int wp_regionmonitor_regiontypeicon = 0x7f0a0dee; // id
    public static final int wp_regionmonitor_secondidentifier_label = 0x7f0a0def; // id
    public static final int wp_regionmonitor_secondidentifier_value = 0x7f0a0df0; // id
    public static final int wp_regionmonitor_thirdidentifier_label = 0x7f0a0df1; // id
    public static final int wp_regionmonitor_thirdidentifier_value = 0x7f0a0df2; // id
    public static final int wp_regionmonitor_windowendime_value = 0x7f0a0df3; // id
    public static final int wp_regionmonitor_windowstarttime_value = 0x7f0a0df4; // id
    public static final int wp_remember_container = 0x7f0a0df5; // id
    public static final int wp_remember_description = 0x7f0a0df6; // id
    public static final int wp_remember_my_choice = 0x7f0a0df7; // id
    public static final int wp_remember_switch = 0x7f0a0df8; // id
    public static final int wp_remember_username_checkbox = 0x7f0a0df9; // id
    public static final int wp_remember_username_group = 0x7f0a0dfa; // id
    public static final int wp_remember_username_linear_layout = 0x7f0a0dfb; // id
    public static final int wp_remember_username_text = 0x7f0a0dfc; // id
    public static final int wp_reminder_schedule_bucket_description = 0x7f0a0dfd; // id
    public static final int wp_reminder_schedule_bucket_icon = 0x7f0a0dfe; // id
    public static final int wp_reminder_schedule_bucket_loading_icon = 0x7f0a0dff; // id
    public static final int wp_reminder_schedule_bucket_name = 0x7f0a0e00; // id
    public static final int wp_reminder_schedule_bucket_time = 0x7f0a0e01; // id
    public static final int wp_reminder_schedule_info_header = 0x7f0a0e02; // id
    public static final int wp_reminder_text_view = 0x7f0a0e03; // id
    public static final int wp_reminder_time_zone_container = 0x7f0a0e04; // id
    public static final int wp_resend_code_button = 0x7f0a0e05; // id
    public static final int wp_resend_code_text_view = 0x7f0a0e06; // id
    public static final int wp_root = 0x7f0a0e07; // id
    public static final int wp_row_linear_layout = 0x7f0a0e08; // id
    public static final int wp_row_readings_root = 0x7f0a0e09; // id
    public static final int wp_schedule_arrow = 0x7f0a0e0a; // id
    public static final int wp_schedule_fragment_container = 0x7f0a0e0b; // id
    public static final int wp_scheduled_appointment_info_view = 0x7f0a0e0c; // id
    public static final int wp_screening_action_button = 0x7f0a0e0d; // id
    public static final int wp_scroll_view = 0x7f0a0e0e; // id
    public static final int wp_scrollview_bottom_spacer = 0x7f0a0e0f; // id
    public static final int wp_search_icon = 0x7f0a0e10; // id

    /**
     * From here on the literals are decimal. 2131365393 minus 2131361792 (the value of ALT) is
     * 3601, which is 0xe11, so this constant is 0x7f0a0e11, exactly one above wp_search_icon at
     * 0x7f0a0e10. The numbering continues across the change of notation without a break, and
     * mixing the two styles has no effect on the values.
     */
    public static final int wp_sec_login_divider = 2131365393;
    public static final int wp_secondary_login_group = 2131365394;
    public static final int wp_secondary_login_list = 2131365395;
    public static final int wp_secondary_time_label = 2131365396;
    public static final int wp_secondarylogin_btn_group = 2131365397;
    public static final int wp_secondaryloginalert_message = 2131365398;
    /**
     * wp_sectionheader_textview (2131365404, or 0x7f0a0e1c) follows the five wp_section_header
     * names (2131365399 to 2131365403) because the underscore ranks below h. So the header
     * constants with and without the underscore are not interchangeable.
     */
    public static final int wp_section_header = 2131365399;
    public static final int wp_section_header_icon = 2131365400;
    public static final int wp_section_header_title = 2131365401;
    public static final int wp_section_header_view = 2131365402;
    public static final int wp_section_header_view_holder = 2131365403;
    public static final int wp_sectionheader_textview = 2131365404;
    public static final int wp_select_patient_label = 2131365405;
    public static final int wp_select_patient_sublabel = 2131365406;
    /**
     * wp_send_code_email_button and wp_send_code_sms_button are 2131365407 and 2131365408, which
     * is 0x7f0a0e1f and 0x7f0a0e20 in hex. Converting with the ALT base before comparing them
     * against the hex literals above keeps mismatched notation from hiding an equal or adjacent
     * value.
     */
    public static final int wp_send_code_email_button = 2131365407;
    public static final int wp_send_code_sms_button = 2131365408;
    public static final int wp_separator_for_attachement = 2131365409;
    public static final int wp_separator_for_recipient = 2131365410;
    public static final int wp_separator_for_topic = 2131365411;
    public static final int wp_separator_for_viewers = 2131365412;
    public static final int wp_service_area_icon = 2131365413;
    public static final int wp_service_area_name = 2131365414;
    public static final int wp_setting_loading = 2131365415;
    /**
     * The eighteen wp_share_everywhere_ constants are consecutive, 2131365416 to 2131365433, which
     * is 0x7f0a0e28 to 0x7f0a0e39 in hex. The three dismiss_token_button names (2131365421 to
     * 2131365423) fall between description_title and feature_columns, because di ranks after de
     * and before f.
     */
    public static final int wp_share_everywhere_alert_edittext = 2131365416;
    public static final int wp_share_everywhere_container = 2131365417;
    public static final int wp_share_everywhere_description = 2131365418;
    public static final int wp_share_everywhere_description_text = 2131365419;
    public static final int wp_share_everywhere_description_title = 2131365420;
    public static final int wp_share_everywhere_dismiss_token_button = 2131365421;
    public static final int wp_share_everywhere_dismiss_token_button_icon = 2131365422;
    public static final int wp_share_everywhere_dismiss_token_button_title = 2131365423;
    public static final int wp_share_everywhere_feature_columns = 2131365424;
    public static final int wp_share_everywhere_logo = 2131365425;
    public static final int wp_share_everywhere_request_token_button = 2131365426;
    public static final int wp_share_everywhere_scroll_view = 2131365427;
    public static final int wp_share_everywhere_scroll_view_content = 2131365428;
    public static final int wp_share_everywhere_share_token = 2131365429;
    public static final int wp_share_everywhere_share_token_expiration = 2131365430;
    public static final int wp_share_everywhere_token_fragment_container = 2131365431;
    public static final int wp_share_everywhere_token_instructions = 2131365432;
    public static final int wp_share_everywhere_token_title = 2131365433;
    public static final int wp_shortcut_circle = 2131365434;
    public static final int wp_shortcut_icon = 2131365435;
    public static final int wp_shortcut_text = 2131365436;
    public static final int wp_show_password = 2131365437;
    public static final int wp_simplewebviewhost_webview = 2131365438;
    public static final int wp_skip_button = 2131365439;
    public static final int wp_skip_enrollment_button = 2131365440;
    /**
     * wp_slotdate_horizontal_dateinmonth and wp_slotdate_horizontal_indicator (2131365441,
     * 2131365442) come before wp_slotdatehorizonta_dayofweek (2131365443) because the underscore
     * after slotdate ranks below h. That name in turn comes before the wp_slotdatehorizontal_
     * names because, where those spellings part, the underscore ranks below l.
     */
    public static final int wp_slotdate_horizontal_dateinmonth = 2131365441;
    public static final int wp_slotdate_horizontal_indicator = 2131365442;
    public static final int wp_slotdatehorizonta_dayofweek = 2131365443;
    public static final int wp_slotdatehorizontal_container = 2131365444;
    public static final int wp_slotdatehorizontal_dateLayout = 2131365445;
    public static final int wp_slotdatehorizontal_progressView = 2131365446;
    public static final int wp_splash_screen = 2131365447;
    public static final int wp_splash_screen_selection = 2131365448;
    public static final int wp_spr_non_prd_warning = 2131365449;
    public static final int wp_springboard_alert = 2131365450;
    public static final int wp_springboard_header = 2131365451;
    public static final int wp_standard_cell_details = 2131365452;
    public static final int wp_standard_cell_title = 2131365453;
    public static final int wp_start_time_label = 2131365454;
    public static final int wp_start_video = 2131365455;
    public static final int wp_start_video_button = 2131365456;
    public static final int wp_starts_at = 2131365457;
    public static final int wp_starts_at_container = 2131365458;
    public static final int wp_status_view = 2131365459;
    /**
     * The step constants sort as one, three, two, because o ranks below t and h ranks below w. So
     * wp_step_two_badge (2131365464) is higher than wp_step_three_badge (2131365462), and the
     * numbers in the names do not give the order of the values.
     */
    public static final int wp_step_one_badge = 2131365460;
    public static final int wp_step_one_text_view = 2131365461;
    public static final int wp_step_three_badge = 2131365462;
    public static final int wp_step_three_text_view = 2131365463;
    public static final int wp_step_two_badge = 2131365464;
    public static final int wp_step_two_text_view = 2131365465;
    public static final int wp_subject_view = 2131365466;
    public static final int wp_subtitle_label = 2131365467;
    public static final int wp_subtitle_text_view = 2131365468;
    public static final int wp_subtitle_view = 2131365469;
    public static final int wp_subway_circle_stop_view = 2131365470;
    public static final int wp_subway_line_view = 2131365471;
    public static final int wp_support_options_container = 2131365472;
    public static final int wp_support_options_subtext = 2131365473;
    public static final int wp_support_options_text = 2131365474;
    public static final int wp_support_options_title = 2131365475;
    public static final int wp_switch_organizations_onboarding_root = 2131365476;
    public static final int wp_switcher_layout = 2131365477;
    public static final int wp_switchorganization_button = 2131365478;
    public static final int wp_switchorganization_button_for_onboarding = 2131365479;
    public static final int wp_tab_bar = 2131365480;
    public static final int wp_tap_target_proxy = 2131365481;
    /**
     * Each wp_task_ type pairs a container constant with a text constant one above it, because
     * container sorts before text; for example, wp_task_med_container is 2131365492 and
     * wp_task_med_text is 2131365493. wp_task_icon_view (2131365491) falls between the genpat and
     * med pairs by its i.
     */
    public static final int wp_task_appointment_background = 2131365482;
    public static final int wp_task_appt_container = 2131365483;
    public static final int wp_task_appt_text = 2131365484;
    public static final int wp_task_edu_container = 2131365485;
    public static final int wp_task_edu_text = 2131365486;
    public static final int wp_task_flowsheet_container = 2131365487;
    public static final int wp_task_flowsheet_text = 2131365488;
    public static final int wp_task_genpat_container = 2131365489;
    public static final int wp_task_genpat_text = 2131365490;
    public static final int wp_task_icon_view = 2131365491;
    public static final int wp_task_med_container = 2131365492;
    public static final int wp_task_med_text = 2131365493;
    public static final int wp_task_quest_container = 2131365494;
    public static final int wp_task_quest_text = 2131365495;
    /**
     * The forty-one wp_testdetail_ constants run unbroken from 2131365496 (0x7f0a0e78) to
     * 2131365536 (0x7f0a0ea0).
     */
    public static final int wp_testdetail_abnormal_icon = 2131365496;
    public static final int wp_testdetail_action_button = 2131365497;
    public static final int wp_testdetail_base_card_view = 2131365498;
    public static final int wp_testdetail_body = 2131365499;
    public static final int wp_testdetail_collection_info = 2131365500;
    public static final int wp_testdetail_commentscontainer = 2131365501;
    /**
     * Within wp_testdetail_component_, stdrange and stdrange_label are 2131365504 and 2131365505,
     * and value and value_label are 2131365506 and 2131365507. Each base name sorts directly
     * before its _label form. The label constant equals the base plus one only while no other name
     * sorts between them.
     */
    public static final int wp_testdetail_component_graph = 2131365502;
    public static final int wp_testdetail_component_name_units = 2131365503;
    public static final int wp_testdetail_component_stdrange = 2131365504;
    public static final int wp_testdetail_component_stdrange_label = 2131365505;
    public static final int wp_testdetail_component_value = 2131365506;
    public static final int wp_testdetail_component_value_label = 2131365507;
    public static final int wp_testdetail_container = 2131365508;
    public static final int wp_testdetail_content_linearlayout = 2131365509;
    public static final int wp_testdetail_dxr_received_from = 2131365510;
    public static final int wp_testdetail_dxr_warning = 2131365511;
    public static final int wp_testdetail_footer = 2131365512;
    public static final int wp_testdetail_graphview_acc_disclaimer = 2131365513;
    public static final int wp_testdetail_graphview_acc_icon = 2131365514;
    public static final int wp_testdetail_graphview_acc_label = 2131365515;
    public static final int wp_testdetail_header = 2131365516;
    public static final int wp_testdetail_info = 2131365517;
    public static final int wp_testdetail_inlineeducation = 2131365518;
    public static final int wp_testdetail_name = 2131365519;
    public static final int wp_testdetail_name_container = 2131365520;
    public static final int wp_testdetail_ordered_by = 2131365521;
    public static final int wp_testdetail_pretext = 2131365522;
    public static final int wp_testdetail_pretext_container = 2131365523;
    public static final int wp_testdetail_pretext_showmorebutton = 2131365524;
    public static final int wp_testdetail_provider_image = 2131365525;
    public static final int wp_testdetail_received_from = 2131365526;
    public static final int wp_testdetail_resulted_on = 2131365527;
    public static final int wp_testdetail_root = 2131365528;
    public static final int wp_testdetail_row_linearlayout = 2131365529;
    public static final int wp_testdetail_scrollview = 2131365530;
    public static final int wp_testdetail_section_name = 2131365531;
    public static final int wp_testdetail_section_units = 2131365532;
    public static final int wp_testdetail_status = 2131365533;
    public static final int wp_testdetail_stdrange_container = 2131365534;
    public static final int wp_testdetail_stickyheader = 2131365535;
    public static final int wp_testdetail_value_container = 2131365536;
    /**
     * The wp_testresult_scan_ names (2131365537 to 2131365541) come before the wp_testresults_
     * names because the underscore ranks below s. For the same reason, the sixteen wp_testresults_
     * names come before the thirteen wp_testresultslistitem_ names, which end at 2131365570.
     */
    public static final int wp_testresult_scan_image = 2131365537;
    public static final int wp_testresult_scan_image_arrow = 2131365538;
    public static final int wp_testresult_scan_image_root = 2131365539;
    public static final int wp_testresult_scan_image_separator = 2131365540;
    public static final int wp_testresult_scan_on = 2131365541;
    public static final int wp_testresults_empty_view = 2131365542;
    public static final int wp_testresults_h2g_error_banner = 2131365543;
    public static final int wp_testresults_h2g_error_banner_container = 2131365544;
    public static final int wp_testresults_h2g_error_icon = 2131365545;
    public static final int wp_testresults_loading = 2131365546;
    public static final int wp_testresults_parent = 2131365547;
    public static final int wp_testresults_parent_fragment_content_layout = 2131365548;
    public static final int wp_testresults_parent_fragment_switcher_layout = 2131365549;
    public static final int wp_testresults_posttext = 2131365550;
    public static final int wp_testresults_posttext_view = 2131365551;
    public static final int wp_testresults_pretext = 2131365552;
    public static final int wp_testresults_pretext_container = 2131365553;
    public static final int wp_testresults_pretext_showmorebutton = 2131365554;
    public static final int wp_testresults_pretext_view = 2131365555;
    public static final int wp_testresults_results_list = 2131365556;
    public static final int wp_testresults_root = 2131365557;
    public static final int wp_testresultslistitem_abnormal = 2131365558;
    public static final int wp_testresultslistitem_abnormal_indicator = 2131365559;
    public static final int wp_testresultslistitem_content = 2131365560;
    public static final int wp_testresultslistitem_date = 2131365561;
    public static final int wp_testresultslistitem_indicator_group = 2131365562;
    public static final int wp_testresultslistitem_label_group = 2131365563;
    public static final int wp_testresultslistitem_photo = 2131365564;
    public static final int wp_testresultslistitem_previewbody = 2131365565;
    public static final int wp_testresultslistitem_read = 2131365566;
    public static final int wp_testresultslistitem_separator = 2131365567;
    public static final int wp_testresultslistitem_subtitle = 2131365568;
    public static final int wp_testresultslistitem_title = 2131365569;
    public static final int wp_testresultslistitem_unread_indicator = 2131365570;
    /**
     * wp_testreults_recyclerview sorts after every name beginning wp_testresult, because where the
     * spellings part, u ranks above s. Its value, 2131365571, is one above
     * wp_testresultslistitem_unread_indicator.
     */
    public static final int wp_testreults_recyclerview = 2131365571;
    public static final int wp_text = 2131365572;
    public static final int wp_text_bubble_control = 2131365573;
    public static final int wp_thumbs_up = 2131365574;
    public static final int wp_time_view = 2131365575;
    /**
     * The eleven wp_time_zone_ constants span 2131365576 to 2131365586.
     * wp_timepickerdialog_timepicker follows them at 2131365587 because the underscore ranks below
     * p.
     */
    public static final int wp_time_zone_checkmark_imageView = 2131365576;
    public static final int wp_time_zone_city_name_textview = 2131365577;
    public static final int wp_time_zone_emptyView = 2131365578;
    public static final int wp_time_zone_info = 2131365579;
    public static final int wp_time_zone_list = 2131365580;
    public static final int wp_time_zone_list_container = 2131365581;
    public static final int wp_time_zone_list_loading = 2131365582;
    public static final int wp_time_zone_offset_textview = 2131365583;
    public static final int wp_time_zone_row_header = 2131365584;
    public static final int wp_time_zone_searchbox = 2131365585;
    public static final int wp_time_zone_standard_name_textview = 2131365586;
    public static final int wp_timepickerdialog_timepicker = 2131365587;
    public static final int wp_title_container = 2131365588;
    public static final int wp_title_label = 2131365589;
    public static final int wp_title_screening = 2131365590;
    public static final int wp_title_text_view = 2131365591;
    public static final int wp_title_view = 2131365592;
    /**
     * wp_tmh_last_reading2 (2131365594) sorts after wp_tmh_last_reading, which is its prefix, and
     * before wp_tmh_last_reading_date, because the digit 2 ranks below the underscore. The nine
     * wp_tmh_ constants end at 2131365601.
     */
    public static final int wp_tmh_last_reading = 2131365593;
    public static final int wp_tmh_last_reading2 = 2131365594;
    public static final int wp_tmh_last_reading_date = 2131365595;
    public static final int wp_tmh_last_reading_root = 2131365596;
    public static final int wp_tmh_last_reading_unit = 2131365597;
    public static final int wp_tmh_left_empty = 2131365598;
    public static final int wp_tmh_right_empty = 2131365599;
    public static final int wp_tmh_save_readings = 2131365600;
    public static final int wp_tmh_slash = 2131365601;
    /**
     * The sixty-six wp_todo_ constants are consecutive, from 2131365602 to 2131365667, which is
     * 0x7f0a0ee2 to 0x7f0a0f23 in hex. wp_todo_fragment, for instance, is 2131365637, or
     * 0x7f0a0f05.
     */
    public static final int wp_todo_added_tasks_container = 2131365602;
    public static final int wp_todo_added_tasks_text = 2131365603;
    /**
     * wp_todo_bottom_sheet and its two extensions (2131365604 to 2131365606) come before the
     * wp_todo_bottomsheet_ names (2131365607 to 2131365611) because the underscore ranks below s.
     * The two spellings are distinct identifiers.
     */
    public static final int wp_todo_bottom_sheet = 2131365604;
    public static final int wp_todo_bottom_sheet_recycler_view = 2131365605;
    public static final int wp_todo_bottom_sheet_scrim = 2131365606;
    public static final int wp_todo_bottomsheet_item_header_text = 2131365607;
    public static final int wp_todo_bottomsheet_item_helper_text = 2131365608;
    public static final int wp_todo_bottomsheet_item_icon = 2131365609;
    public static final int wp_todo_bottomsheet_link_arrow_icon = 2131365610;
    public static final int wp_todo_bottomsheet_switch = 2131365611;
    public static final int wp_todo_care_team_contacted_text = 2131365612;
    public static final int wp_todo_change_container = 2131365613;
    public static final int wp_todo_change_detail_message_sent = 2131365614;
    public static final int wp_todo_change_detail_message_sent_container = 2131365615;
    public static final int wp_todo_change_detail_message_sent_recipient = 2131365616;
    public static final int wp_todo_change_detail_message_sent_recipient_frame = 2131365617;
    public static final int wp_todo_change_detail_task_container = 2131365618;
    public static final int wp_todo_change_detail_tasks = 2131365619;
    public static final int wp_todo_change_detail_why_the_change_details = 2131365620;
    public static final int wp_todo_change_details = 2131365621;
    public static final int wp_todo_change_details_fragment_layout = 2131365622;
    public static final int wp_todo_change_icon = 2131365623;
    public static final int wp_todo_change_name = 2131365624;
    public static final int wp_todo_change_next_steps = 2131365625;
    public static final int wp_todo_change_why_change = 2131365626;
    public static final int wp_todo_changes_fragment = 2131365627;
    public static final int wp_todo_changes_info_header = 2131365628;
    public static final int wp_todo_changes_recycler_view = 2131365629;
    public static final int wp_todo_clinician_contacted_container = 2131365630;
    public static final int wp_todo_container = 2131365631;
    public static final int wp_todo_empty_all_set_text_view = 2131365632;
    public static final int wp_todo_empty_create_task_text_view = 2131365633;
    public static final int wp_todo_empty_no_tasks_text_view = 2131365634;
    public static final int wp_todo_empty_view = 2131365635;
    public static final int wp_todo_empty_wand_icon = 2131365636;
    public static final int wp_todo_fragment = 2131365637;
    public static final int wp_todo_future_recycler_view = 2131365638;
    public static final int wp_todo_loadingView = 2131365639;
    public static final int wp_todo_medbucket_details_fragment = 2131365640;
    public static final int wp_todo_message_button = 2131365641;
    public static final int wp_todo_overdue_recycler_view = 2131365642;
    public static final int wp_todo_progress = 2131365643;
    public static final int wp_todo_progress_bar_checkmark = 2131365644;
    public static final int wp_todo_progress_category_watermark_image = 2131365645;
    public static final int wp_todo_progress_cell_due_today = 2131365646;
    public static final int wp_todo_progress_cell_progress_bar = 2131365647;
    public static final int wp_todo_progress_fraction_text = 2131365648;
    public static final int wp_todo_progress_fragment = 2131365649;
    public static final int wp_todo_progress_header_arc = 2131365650;
    public static final int wp_todo_progress_header_container = 2131365651;
    public static final int wp_todo_progress_progress_bar = 2131365652;
    public static final int wp_todo_progress_recycler_view = 2131365653;
    public static final int wp_todo_progress_title_category = 2131365654;
    public static final int wp_todo_questionnaires_list_chevron_icon = 2131365655;
    public static final int wp_todo_questionnaires_list_empty_text = 2131365656;
    public static final int wp_todo_questionnaires_list_recycler_view = 2131365657;
    public static final int wp_todo_questionnaires_list_task_title_text = 2131365658;
    public static final int wp_todo_recycler_container = 2131365659;
    public static final int wp_todo_recycler_view = 2131365660;
    public static final int wp_todo_reload_button = 2131365661;
    public static final int wp_todo_summary_card = 2131365662;
    public static final int wp_todo_summary_card_item_list = 2131365663;
    public static final int wp_todo_summary_card_layout = 2131365664;
    public static final int wp_todo_summary_progress_arc = 2131365665;
    public static final int wp_todo_summary_task_layout = 2131365666;
    public static final int wp_todo_toggle_alertwhentimezonediffers_footer = 2131365667;
    public static final int wp_toggle_details_button = 2131365668;
    public static final int wp_toggle_details_button_container = 2131365669;
    public static final int wp_token_loading_message = 2131365670;
    public static final int wp_token_loading_name = 2131365671;
    public static final int wp_token_loading_org = 2131365672;
    public static final int wp_token_loading_view = 2131365673;
    /**
     * wp_toolbarfooter (2131365674) comes before wp_top_entry (2131365675) because the second o of
     * too ranks below the p of top. The four wp_top_ constants end at 2131365678.
     */
    public static final int wp_toolbarfooter = 2131365674;
    public static final int wp_top_entry = 2131365675;
    public static final int wp_top_heading = 2131365676;
    public static final int wp_top_label_group = 2131365677;
    public static final int wp_top_level = 2131365678;
    /**
     * The three wp_tr_h2g_error_ constants (2131365679 to 2131365681) come before the
     * wp_trust_device_ constants (2131365682 to 2131365684) because the underscore ranks below u.
     */
    public static final int wp_tr_h2g_error_banner = 2131365679;
    public static final int wp_tr_h2g_error_banner_container = 2131365680;
    public static final int wp_tr_h2g_error_icon = 2131365681;
    public static final int wp_trust_device_switch = 2131365682;
    public static final int wp_trust_device_switch_container = 2131365683;
    public static final int wp_trust_device_text_view = 2131365684;
    public static final int wp_turn_on_bluetooth_button = 2131365685;
    public static final int wp_turn_on_exact_alarm_button = 2131365686;
    public static final int wp_turn_on_location_button = 2131365687;
    /**
     * The eight wp_two_factor_ constants are consecutive, from 2131365688 (0x7f0a0f38) to
     * 2131365695 (0x7f0a0f3f).
     */
    public static final int wp_two_factor_onboarding_button = 2131365688;
    public static final int wp_two_factor_opt_in_setting_container = 2131365689;
    public static final int wp_two_factor_opt_in_setting_description = 2131365690;
    public static final int wp_two_factor_opt_in_setting_switch = 2131365691;
    public static final int wp_two_factor_sms_consent_container = 2131365692;
    public static final int wp_two_factor_sms_privacy_policy_button = 2131365693;
    public static final int wp_two_factor_sms_terms_and_conditions_button = 2131365694;
    public static final int wp_two_factor_sms_text_view = 2131365695;
    public static final int wp_unread_accessibility_view = 2131365696;
    public static final int wp_unread_view = 2131365697;
    public static final int wp_upcoming_appointment_item_date_view = 2131365698;
    public static final int wp_upcoming_appointment_item_evisit_icon = 2131365699;
    public static final int wp_upcoming_appointment_item_group = 2131365700;
    public static final int wp_update_container = 2131365701;
    public static final int wp_update_email_and_phone_preview = 2131365702;
    public static final int wp_update_textview = 2131365703;
    public static final int wp_upper_view = 2131365704;
    public static final int wp_user_initiated_arrival_group = 2131365705;
    public static final int wp_username = 2131365706;
    public static final int wp_username_labels = 2131365707;
    public static final int wp_username_password = 2131365708;
    /**
     * The eighteen wp_video_ constants run from 2131365709 to 2131365726. The three
     * wp_video_visit_ names fall among them by letter order rather than forming a separate block.
     */
    public static final int wp_video_card_container = 2131365709;
    public static final int wp_video_card_view = 2131365710;
    public static final int wp_video_close_button = 2131365711;
    public static final int wp_video_collapse_container = 2131365712;
    public static final int wp_video_collapse_row = 2131365713;
    public static final int wp_video_connecting_view = 2131365714;
    public static final int wp_video_container = 2131365715;
    public static final int wp_video_description = 2131365716;
    public static final int wp_video_icon_image = 2131365717;
    public static final int wp_video_thumbnail = 2131365718;
    public static final int wp_video_title = 2131365719;
    public static final int wp_video_view = 2131365720;
    public static final int wp_video_view_container = 2131365721;
    public static final int wp_video_visit_indicator_label = 2131365722;
    public static final int wp_video_visit_queue_time_card_view = 2131365723;
    public static final int wp_video_visit_queue_time_root = 2131365724;
    public static final int wp_video_watch_more_container = 2131365725;
    public static final int wp_video_watch_more_text = 2131365726;
    public static final int wp_view_attachments_label = 2131365727;
    public static final int wp_view_attachments_thumbnail = 2131365728;
    public static final int wp_visit_guide_view_main_label = 2131365729;
    public static final int wp_visit_title_label = 2131365730;
    public static final int wp_vv_participants_detail_view = 2131365731;
    public static final int wp_wait_list_detail_view = 2131365732;
    public static final int wp_wait_list_offer_prompt_label = 2131365733;
    public static final int wp_warning_image = 2131365734;
    public static final int wp_warningview = 2131365735;
    public static final int wp_watermark = 2131365736;
    /**
     * wp_web_view_container, wp_webserversearch_searchbox and wp_webview take 2131365737 to
     * 2131365739 in that order, because the underscore ranks below s and s ranks below v. The six
     * wp_webview_ names follow wp_webview directly, up to wp_webview_overlay at 2131365745
     * (0x7f0a0f71).
     */
    public static final int wp_web_view_container = 2131365737;
    public static final int wp_webserversearch_searchbox = 2131365738;
    public static final int wp_webview = 2131365739;
    public static final int wp_webview_back = 2131365740;
    public static final int wp_webview_close = 2131365741;
    public static final int wp_webview_finishlater = 2131365742;
    public static final int wp_webview_help = 2131365743;
    public static final int wp_webview_home = 2131365744;
    public static final int wp_webview_overlay = 2131365745;
    /**
     * wrap (2131365746, or 0x7f0a0f72) follows every wp_ name because p ranks below r.
     * wrap_button_one and wrap_button_two sit one and two above it, and wrap_content and
     * wrap_content_constrained end that run at 2131365750.
     */
    public static final int wrap = 2131365746;
    public static final int wrap_button_one = 2131365747;
    public static final int wrap_button_two = 2131365748;
    public static final int wrap_content = 2131365749;
    public static final int wrap_content_constrained = 2131365750;
    /**
     * x_left and x_right are 2131365752 and 2131365753, two above wrap_content_constrained rather
     * than one. Counting fields from a known constant therefore does not give a field's value.
     */
    public static final int x_left = 2131365752;
    public static final int x_right = 2131365753;
    public static final int zero_corner_chip = 2131365754;
    /**
     * zoom, at 2131365756 (0x7f0a0f7c), holds the largest value in the class, 16117891 below
     * Integer.MAX_VALUE, so no arithmetic on these constants near that size can overflow.
     */
    public static final int zip = 2131365755;
    public static final int zoom = 2131365756;
    /**
     * This name sits out of sort order and holds 2131363670, which is 0x7f0a0756, well below its
     * neighbours near 0x7f0a0f7c. The position of a field in this class does not predict its
     * value. Look values up by name, and when converting a raw number back to a name, check the
     * whole class.
     */
    public static final int text_view_description = 2131363670;

    /**
     * The private constructor replaces the public no-argument constructor javac would otherwise
     * add, so code outside this class cannot write new R$id(). The class declares no instance
     * fields, so an instance would hold no data anyway.
     */
    private R$id() {}
}
