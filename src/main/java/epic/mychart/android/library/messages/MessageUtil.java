package epic.mychart.android.library.messages;

import android.content.Context;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.general.CustomStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * A general utility to use for tasks involving Message and MessageRecipient objects
 */
public final class MessageUtil
{
    /**
     * Returns the UI-appropriate display name for a given MessageRecipient object
     * @param recipient The recipient to get the display name from
     * @return The display name
     */
    public static String getDisplayName(MessageRecipient recipient)
    {
        // Prefers the legal name and falls back to the plain name when the legal name is null or
        // blank; the result may still be null.
        String name = recipient.getLegalName();
        if (StringUtils.isNullOrWhiteSpace(name))
        {
            name = recipient.getName();
        }

        return name;
    }



    /**
     * Join an ArrayList of MessageViewers into a a displayable string with the proper separators.
     * @param viewerList the viewers whose names are joined
     * @return the string of viewer names separated
     */
    public static String joinViewerNames(Context context, ArrayList<MessageViewer> viewerList)
    {
        String listSeparator = CustomStrings.getString(context, CustomStrings.StringType
                        .LIST_SEPARATOR_PRIMARY);
        StringBuilder names = new StringBuilder();
        boolean isFirstName = true;
        // Blank names are skipped without a separator. For example, ["A", " ", "B"] gives "A" +
        // separator + "B", and an empty list gives "".
        for (MessageViewer viewer : viewerList)
        {
            if (!StringUtils.isNullOrWhiteSpace(viewer.getName()))
            {
                if (!isFirstName)
                {
                    names.append(listSeparator);
                }
                names.append(viewer.getName());
                isFirstName = false;
            }
        }
        return names.toString();

    }

    /**
     * Turn an ArrayList of MessageViewers into an array of their names
     * @param viewerList The list of MessageViewers to expand
     * @return An array of CharSequences representing the names belonging to the MessageViewers
     */
    public static CharSequence[] getViewerNames(List<MessageViewer> viewerList)
    {
        // Unlike joinViewerNames, this keeps null or blank names, so the array length always
        // equals the list size.
        CharSequence[] items = new CharSequence[viewerList.size()];
        for(int i = 0; i < viewerList.size(); i++)
        {
            items[i] = viewerList.get(i).getName();
        }

        return items;
    }
}
