/*
 * Holds the success flag of a confirmation reply. The flag is parsed from a Success element and
 * carried through a Parcel as a one-element boolean array.
 */
package epic.mychart.android.library.appointments.Services;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfirmAppointmentResponse implements IParcelable {
	private boolean success;

	public ConfirmAppointmentResponse() {
	}

	@Override
	public void parseXml(XmlPullParser xpp, String endTag) throws XmlPullParserException, IOException {
		// Begins with the current event instead of calling next(), so the tag the parser already
		// sits on is examined too; a Success tag there is read.
		int event = xpp.getEventType();
		while (XmlParserUtil.shouldContinueParsing(xpp, event, endTag)) {
			if (event == XmlPullParser.START_TAG) {
				String name = XmlParserUtil.getTagName(xpp).toLowerCase(Locale.US);
				// Lowercased with Locale.US, so Success matches in any case; other tags are
				// skipped.
				switch (name) {
					case "success":
						// Boolean.valueOf gives true only for true in any case; other text sets
						// false.
						success = Boolean.valueOf(xpp.nextText());
						break;
				}
			}
			event = xpp.next();
		}
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeBooleanArray(new boolean[]{success});
	}

	public static final Parcelable.Creator<ConfirmAppointmentResponse> CREATOR
			= new Parcelable.Creator<ConfirmAppointmentResponse>() {
		@Override
		public ConfirmAppointmentResponse createFromParcel(Parcel parcel) {
			return new ConfirmAppointmentResponse(parcel);
		}

		@Override
		public ConfirmAppointmentResponse[] newArray(int size) {
			return new ConfirmAppointmentResponse[size];
		}
	};

	public ConfirmAppointmentResponse(Parcel parcel) {
		boolean[] boolArray = new boolean[1];
		parcel.readBooleanArray(boolArray);
		success = boolArray[0];
	}

	public boolean isSuccess() {
		return success;
	}
}
