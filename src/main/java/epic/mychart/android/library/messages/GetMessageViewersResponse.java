/*
 * Collects the viewers of a message and two yes/no settings from an XML reply. parseXml walks the
 * child elements inside scopeTag. For each messageviewer element it hands control to a new
 * MessageViewer and appends the result. The two setting elements are mapped through the enums' int
 * lookups. Each setting stays UNSPECIFIED only when its element never appears.
 */
package epic.mychart.android.library.messages;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The messages/getViewers reply: who can see a message, whether the sender may change that, and
 * whether the viewers are shown at all.
 */
public class GetMessageViewersResponse implements XmlParseable {

    /**
     * Whether the viewers of a message can be chosen (YES) or are fixed (NO).
     */
    public enum ConfidentialitySetting {
        UNSPECIFIED(-1), NO(0), YES(1);

        private final int type;

        ConfidentialitySetting(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Scans the constants for a matching code. Any code with no constant, such as 5, returns
         * UNSPECIFIED instead of throwing.
         */
        public static ConfidentialitySetting toConfidentialitySetting(int type) {
            for (ConfidentialitySetting setting : values()) {
                if (setting.type == type) {
                    return setting;
                }
            }
            return UNSPECIFIED;
        }
    }

    /**
     * Whether the viewers of a message are shown (SHOW) or hidden (HIDE).
     */
    public enum MessageViewerSetting {
        UNSPECIFIED(-1), HIDE(0), SHOW(1);

        private final int type;

        MessageViewerSetting(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public static MessageViewerSetting toMessageViewerSetting(int type) {
            for (MessageViewerSetting setting : values()) {
                if (setting.type == type) {
                    return setting;
                }
            }
            return UNSPECIFIED;
        }
    }

    /**
     * The getter returns this same list. Repeated parseXml calls append to it without clearing, so
     * viewers from both replies accumulate.
     */
    private final List<MessageViewer> viewers = new ArrayList<>();
    private ConfidentialitySetting confidentialitySetting = ConfidentialitySetting.UNSPECIFIED;
    private MessageViewerSetting viewerSetting = MessageViewerSetting.UNSPECIFIED;

    public List<MessageViewer> getViewers() {
        return viewers;
    }

    public ConfidentialitySetting getConfidentialitySetting() {
        return confidentialitySetting;
    }

    public MessageViewerSetting getViewerSetting() {
        return viewerSetting;
    }

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideElement(parser, event, scopeTag)) {
            if (event == XmlPullParser.START_TAG) {
                // Tags are matched at any depth inside the scope, not only among direct children.
                // Elements with other names are stepped over event by event.
                String tag = XmlParserUtil.getElementName(parser);
                switch (tag.toLowerCase(Locale.US)) {
                    case "messageviewer":
                        MessageViewer viewer = new MessageViewer();
                        // The tag in its original case is passed as the viewer's end tag. The
                        // viewer then consumes events up to its own closing element before control
                        // returns here.
                        viewer.parseXml(parser, tag);
                        viewers.add(viewer);
                        break;
                    case "confidentialmessagingsetting":
                        // Boolean.parseBoolean gives true only for "true" in any case. So "TRUE"
                        // maps to 1 and YES. Any other text, including "yes", "1" or an empty
                        // element, maps to 0 and NO.
                        confidentialitySetting = ConfidentialitySetting.toConfidentialitySetting(Boolean.parseBoolean(parser.nextText()) ? 1 : 0);
                        break;
                    case "showviewerssetting":
                        viewerSetting = MessageViewerSetting.toMessageViewerSetting(Boolean.parseBoolean(parser.nextText()) ? 1 : 0);
                        break;
                }
            }
            event = parser.next();
        }
    }
}
