package epic.mychart.android.library.personalize;

/**
 * Where a person's photo stands while personalizing: none, one set (kept or newly chosen), or one
 * deleted that is still to be removed on the server.
 */
public enum PersonalPhotoStatus {
    NO_PHOTO,
    PHOTO_SET,
    PHOTO_DELETED
}
