package epic.mychart.android.library.customobjects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * An array of String objects with ints for indexes.
 */
public class SparseStringArray extends SparseArray<String> implements Parcelable {

    /**
     * Set from the capacity given to the constructor, not from the number of entries; the Parcel
     * constructor relies on it being the written entry count.
     */
    private final int count;

    /**
     * Creates a String array with the specified size (number of elements).
     *
     * @param size The number of elements this array can hold.
     */
    public SparseStringArray(int size){
        super(size);
        count = size;
    }

    /**
     * Creates a SparseStringArray with a default of 10 elements.
     */
    public SparseStringArray(){
        this(10);
    }

    public SparseStringArray(Parcel parcel){
        // The size written first becomes both the capacity and the number of key/value pairs to
        // read back.
        this(parcel.readInt());
        for(int i = 0; i < count; i++) {
            // append is used because writeToParcel emits keys in ascending order.
            append(parcel.readInt(), parcel.readString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Size comes first, then alternating key and value, matching the Parcel constructor's read
        // order.
        dest.writeInt(this.size());
        for(int i = 0; i < this.size(); i++){
            dest.writeInt(this.keyAt(i));
            dest.writeString(this.valueAt(i));
        }
    }

    public static final Creator<SparseStringArray> CREATOR = new Creator<SparseStringArray>() {
        @Override
        public SparseStringArray createFromParcel(Parcel source) {
            return new SparseStringArray(source);
        }

        @Override
        public SparseStringArray[] newArray(int size) {
            return new SparseStringArray[size];
        }
    };

}
