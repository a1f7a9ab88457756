/*
 * Holds one loaded list of messages together with its paging state: a cursor string, a flag saying
 * whether more messages exist, and optional incremental-loading trackers. The setters let a later
 * load update the paging state in place. MessageListAdapter reads getMessages and isMore to decide
 * which rows to show.
 */
package epic.mychart.android.library.messages;

import epic.mychart.android.library.sharedmodel.IncrementalLoadingTracker;

import java.util.List;

/**
 * Stores the result of loading a list of messages.
 */
public class MessageListData {
    private String cursor;
    private boolean more;
    private List<Message> messages;
    private List<IncrementalLoadingTracker> incrementalTrackers;

    /**
     * This constructor leaves incrementalTrackers null until a setter or the four-argument
     * constructor supplies them.
     */
    public MessageListData(List<Message> messages, String cursor, boolean more) {
        this.messages = messages;
        this.cursor = cursor;
        this.more = more;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public boolean isMore() {
        return more;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public void setIncrementalTrackers(List<IncrementalLoadingTracker> incrementalTrackers) {
        this.incrementalTrackers = incrementalTrackers;
    }

    public MessageListData(List<Message> messages, String cursor, boolean more, List<IncrementalLoadingTracker>
            incrementalTrackers) {
        // Delegates first, so the three shared fields are set the same way in both constructors.
        this(messages, cursor, more);
        this.incrementalTrackers = incrementalTrackers;
    }
}
