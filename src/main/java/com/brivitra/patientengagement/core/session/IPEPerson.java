/*
 * Identity, display and update contract shared by users and patients. ContextProvider matches
 * cached people by getIdentifier, and text color is black unless overridden.
 */
package com.brivitra.patientengagement.core.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

public interface IPEPerson {
	String getIdentifier();
	Bitmap getPhoto(Context context);
	Bitmap getPhoto(Context context, boolean includeDefault);
	String getFullname();
	String getNickname();
	String getNickname(Context context, boolean useShortCopy);
	int getColor(Context context);

	default int getTextColor(Context context) { return Color.BLACK; }

	void updatePhoto(Bitmap bitmap);
	void updateNickname(String nickname);
	void updateColorIndex(int index);

	String getWebServiceUrl(UrlType uType);
}
