package epic.mychart.android.library.customadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * ArrayAdapter which uses LayoutInflater to inflate simple layouts and uses ViewHolder
 *
 * @param <T> the type of the list items.
 */
public abstract class InflatingArrayAdapter<T> extends ArrayAdapter<T> {

    // List of items and Context. We need to hold on to this because the parent
    // ArrayAdapter doesn't expose it.
    protected List<T> items;
    protected Context context;
    private int layoutResId;
    /**
     * Holds the tag of the most recent getView call only; it is overwritten on every call.
     */
    private Object holder;

    public InflatingArrayAdapter(Context context, int layoutResId, List<T> items) {
        super(context, layoutResId, items);
        this.items = items;
        this.context = context;
        this.layoutResId = layoutResId;
    }

     /** Creates an object to use as tag for holding the ViewElements*/
     @SuppressWarnings({"SameReturnValue", "UnusedParameters"})
    protected Object createTag(View v) {
         return null;
     }

    /**
     * Binds item object with holder*/
    protected void bindViewWithTag(int position, T item, Object holder, Context context) {
        // Derived class is responsible for factoring out bind item into view method.
    }

    /**
     * Binds item object with convertView*/
    @Deprecated
    protected void bindView(int position, T item, View contentView) {
        // Derived class is responsible for factoring out bind item into view method.
    }

    @Override
    @SuppressWarnings({"MethodWithMultipleReturnPoints", "ConstantConditions"})
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View theView = inflater.inflate(layoutResId, parent, false);
            // The tag is created only for freshly inflated views; recycled views reuse the tag
            // stored here, so createTag runs once per row view, not once per bind.
            holder = createTag(theView);
            if (holder != null) {
                theView.setTag(holder);
            }
            convertView = theView;
        } else {
            // A recycled view keeps whatever tag it got when inflated, so a null tag routes it to
            // bindView again below.
            holder = convertView.getTag();
        }

        // A non-null tag selects bindViewWithTag; otherwise the deprecated bindView path runs.
        // Subclasses that override createTag must therefore override bindViewWithTag.
        if(holder != null) {
            bindViewWithTag(position, items.get(position), holder, convertView.getContext());
        }
        else {
            bindView(position, items.get(position), convertView);
        }
        return convertView;
    }
}
