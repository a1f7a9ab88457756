package epic.mychart.android.library.messages;

import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/**
 * The shared-element transition between a message cell and the message's detail screen: the cell
 * moves and resizes into place.
 */
public class MessageDetailsTransition extends TransitionSet {

    public MessageDetailsTransition() {
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds());
        addTransition(new ChangeTransform());
    }
}
