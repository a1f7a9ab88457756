/*
 * Reads the flag from the text right after the start tag and carries it through a Parcel as a
 * one-element boolean array.
 */
package epic.mychart.android.library.appointments.Services;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * CancelAppointmentResponse represents the response to a request to cancel an appointment, detailing
 * whether the request succeeded.
 */
public class CancelAppointmentResponse implements IParcelable {
	private boolean success;

	public CancelAppointmentResponse() {
	}

	@Override
	public void parseXml(XmlPullParser xpp, String endTag) throws XmlPullParserException, IOException {
		// Reads just one event instead of looping to endTag. If that event is text,
		// Boolean.parseBoolean sets the flag, true only for true in any case; otherwise success
		// stays false. Either way the parser is left after that event.
		int event = xpp.next();
		if (event == XmlPullParser.TEXT) {
			setSuccess(Boolean.parseBoolean(xpp.getText()));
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

	public static final Parcelable.Creator<CancelAppointmentResponse> CREATOR
			= new Parcelable.Creator<CancelAppointmentResponse>() {
		@Override
		public CancelAppointmentResponse createFromParcel(Parcel parcel) {
			return new CancelAppointmentResponse(parcel);
		}

		@Override
		public CancelAppointmentResponse[] newArray(int size) {
			return new CancelAppointmentResponse[size];
		}
	};

	public CancelAppointmentResponse(Parcel parcel) {
		boolean[] boolArray = new boolean[1];
		parcel.readBooleanArray(boolArray);
		success = boolArray[0];
	}

	public boolean isSuccess() {
		return success;
	}

	/**
	 * Private, so the flag can only be set by parsing or unparcelling.
	 */
	private void setSuccess(boolean success) {
		this.success = success;
	}
}
