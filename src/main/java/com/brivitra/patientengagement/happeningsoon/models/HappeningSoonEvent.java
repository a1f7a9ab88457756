/*
 * Groups a list of happening-soon items under a section name with a past flag, and makes the group
 * Parcelable so it can be passed through a Bundle or Intent. writeToParcel writes the items, the
 * name, then the flag, and the private Parcel constructor reads them back in that same order, so
 * the two must change together.
 */
package com.brivitra.patientengagement.happeningsoon.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.happeningsoon.interfaces.HappeningSoonItem;

import java.util.ArrayList;

public class HappeningSoonEvent implements Parcelable {
    private ArrayList<? extends HappeningSoonItem> items;
    private String sectionName;
    private Boolean past;

    public HappeningSoonEvent(ArrayList<? extends HappeningSoonItem> items, String sectionName, Boolean past) {
        this.items = items;
        this.sectionName = sectionName;
        this.past = past;
    }

    private HappeningSoonEvent(Parcel in) {
        items = new ArrayList<HappeningSoonItem>();
        // Reads into a fresh list; the interface's class loader is used to load the concrete item
        // classes, which are Parcelable because HappeningSoonItem extends Parcelable.
        in.readList(items, HappeningSoonItem.class.getClassLoader());
        sectionName = in.readString();
        // Any nonzero byte reads back as true, matching the 1 or 0 written by writeToParcel.
        past = in.readByte() != 0;
    }

    public static final Creator<HappeningSoonEvent> CREATOR = new Creator<HappeningSoonEvent>() {
        @Override
        public HappeningSoonEvent createFromParcel(Parcel in) {
            return new HappeningSoonEvent(in);
        }

        @Override
        public HappeningSoonEvent[] newArray(int size) {
            return new HappeningSoonEvent[size];
        }
    };

    public ArrayList<? extends HappeningSoonItem> getItems() {
        return items;
    }

    public Boolean isPast() {
        return past;
    }

    public String getSectionName() {
        return sectionName;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(items);
        dest.writeString(sectionName);
        // The ternary unboxes past, so the flag must be non-null when the event is written.
        dest.writeByte((byte) (past ? 1 : 0));
    }
}
