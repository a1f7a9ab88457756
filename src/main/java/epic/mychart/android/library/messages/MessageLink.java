package epic.mychart.android.library.messages;

/**
 * A link found in a message body: where its text sits in the rewritten body, its target, and
 * whether it is an in-app (epichttp) link rather than a web address.
 */
class MessageLink {

    private final int start;
    private final int end;
    private final String url;
    private final boolean epic;

    MessageLink(int start, int end, String url, boolean epic) {
        this.start = start;
        this.end = end;
        this.url = url;
        this.epic = epic;
    }

    int getStart() {
        return start;
    }

    int getEnd() {
        return end;
    }

    String getUrl() {
        return url;
    }

    boolean isEpic() {
        return epic;
    }
}
