/*
 * Holds one person's pending personalization edits (display name, color and photo) on top of a
 * wrapped IPEPerson. Gson serializes the edits under the annotated names, and the transient person
 * stays out of the payload. A null displayName, colorIndex or photo means that field was not
 * edited, so each getter falls back to the person's current value and hasChanges compares the
 * edits against that person. Callers build one from a person, apply the setters, check hasChanges,
 * then call save to copy the edits onto the person.
 */
package epic.mychart.android.library.personalize;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import com.google.gson.annotations.SerializedName;

import epic.mychart.android.library.utilities.Session;

public class PersonalPreference {

    @SerializedName("PatientIndex")
    private int patientIndex;

    @SerializedName("DisplayName")
    private String displayName;

    @SerializedName("PhotoStatus")
    private PersonalPhotoStatus photoStatus;

    @SerializedName("Photo")
    private PhotoData photo;

    @SerializedName("ColorIndex")
    private Integer colorIndex;

    private transient IPEPerson person;

    /**
     * The patient index is -1 when the person does not implement IPEPatientIndex. The starting
     * photo status only reflects whether the person has a photo now, so a new preference is
     * PHOTO_SET or NO_PHOTO, never PHOTO_DELETED.
     */
    public PersonalPreference(Context applicationContext, IPEPerson person) {
        if (person instanceof IPEPatientIndex) {
            this.patientIndex = ((IPEPatientIndex)person).getPatientIndex();
        } else {
            this.patientIndex = -1;
        }

        this.person = person;

        if (person.getPhoto(applicationContext, false) != null) {
            photoStatus = PersonalPhotoStatus.PHOTO_SET;
        } else {
            photoStatus = PersonalPhotoStatus.NO_PHOTO;
        }
    }

    /**
     * A null name means the name was never set, so it cannot differ. A name set back to the
     * current nickname also counts as unchanged.
     */
    private boolean hasNicknameChanged() {
        if (this.displayName == null) {
            return false;
        }
        return !this.displayName.equals(person.getNickname());
    }

    /**
     * Only a pending new photo or a deletion counts as a change. The PHOTO_SET status that the
     * constructor may assign does not count by itself.
     */
    private boolean hasPhotoChange() {
        boolean newPhoto = photo != null;
        boolean deletedPhoto = photoStatus == PersonalPhotoStatus.PHOTO_DELETED;
        return newPhoto || deletedPhoto;
    }

    public int getColor(Context applicationContext) {
        if (colorIndex != null) {
            return Session.getWebServer().getBrandingConfiguration().getColorForIndex(applicationContext, colorIndex);
        } else {
            return this.person.getColor(applicationContext);
        }
    }

    public Bitmap getPhoto(Context applicationContext) {
        // A deletion wins over everything else. Next comes a pending photo, and only then the
        // person's own photo.
        if (this.photoStatus == PersonalPhotoStatus.PHOTO_DELETED) {
            return null;
        } else if (photo != null) {
            return photo.getBitmap();
        } else {
            return this.person.getPhoto(applicationContext, false);
        }
    }

    public String getDisplayName() {
        if (displayName != null) {
            return displayName;
        } else {
            return person.getNickname();
        }
    }

    public int getPatientIndex() {
        return patientIndex;
    }

    public IPEPerson getPerson() {
        return person;
    }

    public PersonalPhotoStatus getPhotoStatus() {
        return photoStatus;
    }

    public boolean hasChanges(Context applicationContext) {
        return hasNicknameChanged() || hasColorChange(applicationContext) || hasPhotoChange();
    }

    private boolean hasColorChange(Context applicationContext) {
        if (colorIndex == null) {
            return false;
        }
        // Compares the chosen index with the branding index that matches the person's current
        // color, so picking the color already in use reports no change.
        return colorIndex != Session.getWebServer().getBrandingConfiguration().getIndexForColor(applicationContext, this.person.getColor(applicationContext));
    }

    public void setDisplayName(String displayName) {
        // The input must be non-null because it is trimmed before the blank check. Blank input
        // resets the name to the person's full name instead of clearing it, so displayName is
        // never null after this call.
        displayName = displayName.trim();
        if (StringUtils.isNullOrWhiteSpace(displayName)) {
            this.displayName = this.person.getFullname();
        } else {
            this.displayName = displayName;
        }
    }

    /**
     * Drops any pending photo, so save sends a removal rather than an upload.
     */
    public void deletePhoto() {
        photo = null;
        photoStatus = PersonalPhotoStatus.PHOTO_DELETED;
    }

    public void setColorIndex(Integer colorIndex) {
        this.colorIndex = colorIndex;
    }

    public void setPhoto(Bitmap bitmap) {
        this.photo = new PhotoData(bitmap);
        this.photoStatus = PersonalPhotoStatus.PHOTO_SET;
    }

    /**
     * Only edited fields are written back. A pending photo takes precedence over the deleted
     * status, which becomes an update with a null photo.
     */
    public void save() {
        if (displayName != null) {
            person.updateNickname(displayName);
        }
        if (colorIndex != null) {
            person.updateColorIndex(colorIndex);
        }
        if (photo != null) {
            person.updatePhoto(photo.getBitmap());
        } else if (photoStatus == PersonalPhotoStatus.PHOTO_DELETED) {
            person.updatePhoto(null);
        }
    }
}
