/*
 * A dialog that lists the people who can view a message and, unless the confidentiality setting is
 * NO, lets the user tick which of them are chosen. newInstance packs the viewer lists and the
 * setting into arguments. onCreateDialog unpacks them into parallel arrays: viewers, their display
 * names and a boolean selection flag for each index. Row clicks toggle those flags. OK rebuilds
 * the chosen viewers from the flags and passes them to the host activity, which onAttach requires
 * to implement ViewersSelectionListener.
 */
package epic.mychart.android.library.messages;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import epic.mychart.android.library.R;

import java.util.ArrayList;

/**
 * DialogFragment to display a multi-selectable dialog of message viewers
 */
public class ViewersDialogFragment extends DialogFragment
{
    /**
     * Interface that must be implemented by the Context that creates the ViewersDialogFragment.
     * This is used to pass the user's selected message viewers to the creating Context.
     */
    public interface ViewersSelectionListener
    {
        /**
         * Receives the viewers whose flags were set when OK was pressed, in the order they were
         * displayed.
         */
        void onViewersSelected(ArrayList<MessageViewer> selectedViewers);
    }

    /**
     * Creates a new instance of the ViewersDialogFragment.
     * @param displayableViewers ArrayList of MessageViewers to display to the user
     * @param selectedViewers ArrayList of MessageViewers already selected for the message
     * @param setting Confidentiality setting that decides whether the viewers can be selected
     * @return New instance of a ViewersDialogFragment.
     */
    public static ViewersDialogFragment newInstance(ArrayList<MessageViewer> displayableViewers, ArrayList<MessageViewer> selectedViewers, GetMessageViewersResponse.ConfidentialitySetting setting)
    {
        ViewersDialogFragment fragment = new ViewersDialogFragment();
        Bundle args = new Bundle();
        // These argument keys must match the ones read back in onCreateDialog. The setting is
        // stored as its int type and converted back there.
        args.putParcelableArrayList("displayableViewers", displayableViewers);
        args.putParcelableArrayList("selectedViewers", selectedViewers);
        args.putInt("confidentialitySetting", setting.getType());
        fragment.setArguments(args);
        return fragment;
    }

    private ViewersSelectionListener listener;
    private ArrayList<MessageViewer> viewers;
    private boolean[] selected;
    private CharSequence[] items;
    private GetMessageViewersResponse.ConfidentialitySetting setting;

    @Override
    public void onAttach(Context context)
    {
        // A host that does not implement the listener fails here, at attach time, rather than
        // later when OK is pressed.
        if (!(context instanceof ViewersDialogFragment.ViewersSelectionListener))
        {
            throw new ClassCastException(context.toString()
                    + " must implement " + ViewersSelectionListener.class.getName());
        }

        listener = (ViewersSelectionListener) context;
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Get the list of viewers to display
        viewers = getArguments().getParcelableArrayList("displayableViewers");
        setting = GetMessageViewersResponse.ConfidentialitySetting.toConfidentialitySetting(getArguments().getInt("confidentialitySetting"));

        // Populate the array of selected items from the list of selected viewers
        ArrayList<MessageViewer> selectedViewers = getArguments().getParcelableArrayList("selectedViewers");
        selected = buildSelectionArray(selectedViewers, viewers);
        items = MessageUtil.getViewerNames(viewers);

        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // With setting NO the rows are plain, uncheckable items. Pressing OK then reports the
        // viewers exactly as they were preselected.
        if (setting == GetMessageViewersResponse.ConfidentialitySetting.NO) {
            builder.setTitle(getString(R.string.wp_messages_viewers_title_non_selectable));
            builder.setItems(items, null);
        } else {
            builder.setTitle(getString(R.string.wp_message_viewers_alert_title));
            ListView listView = new ListView(getActivity());
            final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
                    getActivity(), android.R.layout.simple_list_item_multiple_choice, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The stock multiple-choice layout's root view is the CheckedTextView with id
                    // text1, so findViewById returns the inflated root itself. A recycled
                    // convertView is the same kind of view and is reused directly.
                    CheckedTextView textView = (CheckedTextView) (convertView == null
                            ? getActivity().getLayoutInflater().inflate(
                            android.R.layout.simple_list_item_multiple_choice, null).findViewById(android.R.id.text1)
                            : convertView);

                    // The first viewer cannot be deselected
                    if (position == 0) {
                        textView.setEnabled(false);
                    } else {
                        textView.setEnabled(true);
                    }
                    // Text and check state are read from the fragment's current arrays on every
                    // call. This is how a toggle in onViewerItemClick shows up once the data
                    // change has been announced.
                    textView.setText(getItemsArray(ViewersDialogFragment.this)[position]);
                    textView.setChecked(getSelectedArray(ViewersDialogFragment.this)[position]);
                    return textView;
                }
            };
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) -> onViewerItemClick(adapter, parent, view, position, id));
            builder.setView(listView);
        }

        // Both modes share this button. It reads the selection through the host activity cast, not
        // through the listener field.
        builder.setPositiveButton(R.string.wp_generic_ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                ((ViewersSelectionListener)getActivity()).onViewersSelected(getSelectedViewers(ViewersDialogFragment.this));
                dismiss();
            }
        });

        // Return the created dialog
        return builder.create();
    }

    private void onViewerItemClick(ArrayAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is shown disabled and its click is ignored, so its preselected state never
        // changes.
        if (position == 0) {
            return;
        }

        view.setSelected(!selected[position]);
        selected[position] = !selected[position];
        // Notifying the adapter makes the list call getView again, which redraws each checkmark
        // from the selected array.
        adapter.notifyDataSetChanged();
    }

    static boolean[] getSelectedArray(ViewersDialogFragment fragment) {
        return fragment.selected;
    }

    static CharSequence[] getItemsArray(ViewersDialogFragment fragment) {
        return fragment.items;
    }

    static ArrayList getSelectedViewers(ViewersDialogFragment fragment) {
        return fragment.collectSelectedViewers();
    }

    private boolean[] buildSelectionArray(ArrayList<MessageViewer> selectedViewers, ArrayList<MessageViewer> displayableViewers)
    {
        // The array has one slot per displayable viewer, so index i lines up with items[i] and
        // viewers.get(i). Matching uses MessageViewer's contains/equals. For example, displayable
        // [A, B, C] with selected [C] gives [false, false, true]. A selected viewer that is not
        // displayed is dropped.
        boolean[] selection = new boolean[displayableViewers.size()];

        for (int i = 0; i < displayableViewers.size(); ++i)
        {
            if (selectedViewers.contains(displayableViewers.get(i)))
            {
                selection[i] = true;
            }
            else
            {
                selection[i] = false;
            }
        }

        return selection;
    }

    private ArrayList<MessageViewer> collectSelectedViewers()
    {
        ArrayList<MessageViewer> selectedViewers = new ArrayList<>();
        // Output follows display order, not the order of the original selection. For example,
        // flags [true, false, true] over [A, B, C] give [A, C].
        for (int i = 0; i < viewers.size(); ++i)
        {
            if (selected[i])
            {
                selectedViewers.add(viewers.get(i));
            }
        }

        return selectedViewers;
    }
}
