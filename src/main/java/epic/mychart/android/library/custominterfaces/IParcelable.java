package epic.mychart.android.library.custominterfaces;

import android.os.Parcelable;

/**
 * An object that is read from the web services' XML and handed between screens as a Parcelable.
 */
public interface IParcelable extends XmlParseable, Parcelable {
}
