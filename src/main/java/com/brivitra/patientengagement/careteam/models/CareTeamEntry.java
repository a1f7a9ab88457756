/*
 * Contract for one entry in the care team list: it can be parceled, supplies provider image data,
 * and gives its name, roles text and sort options.
 */
package com.brivitra.patientengagement.careteam.models;

import android.content.Context;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.images.IProviderImageDataSource;

import java.util.ArrayList;

public interface CareTeamEntry extends Parcelable, IProviderImageDataSource {
    ArrayList<CareTeamList.SortOption> getSortOptions(Context context);
    String getRolesText(Context context);
    String getName();
}
