package epic.mychart.android.library.appointments.ViewModels;

/**
 * What a banner tells the patient, which sets how it looks.
 */
public enum BannerPurpose {
    INFORMATIONAL,
    SUCCESS,
    WARNING
}
