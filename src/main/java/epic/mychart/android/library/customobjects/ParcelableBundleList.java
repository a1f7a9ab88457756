package epic.mychart.android.library.customobjects;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that a Parcelable writes into its parcel as a Bundle and reads back from one; its items
 * must be Parcelable to be written.
 */
public class ParcelableBundleList<T> {

    private static final String KEY_ITEMS = "items";

    protected ArrayList<T> list;

    public ParcelableBundleList() {
        list = new ArrayList<>();
    }

    public ParcelableBundleList(int capacity) {
        list = new ArrayList<>(capacity);
    }

    /**
     * The list that toBundle wrote into the bundle (empty for a null bundle).
     */
    @SuppressWarnings("unchecked")
    public ParcelableBundleList(Bundle bundle) {
        ArrayList<Parcelable> items = null;
        if (bundle != null) {
            bundle.setClassLoader(ParcelableBundleList.class.getClassLoader());
            items = bundle.getParcelableArrayList(KEY_ITEMS);
        }
        list = items == null ? new ArrayList<T>() : (ArrayList<T>) (ArrayList<?>) items;
    }

    public ArrayList<T> getList() {
        return list;
    }

    public Bundle toBundle() {
        ArrayList<Parcelable> items = new ArrayList<>(list.size());
        for (T item : list) {
            items.add((Parcelable) item);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_ITEMS, items);
        return bundle;
    }
}
