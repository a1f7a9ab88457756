/*
 * Holds one test result's details as read from XML. parseXml walks the child elements up to the
 * closing tag it is given, hands each list element to XmlParserUtil.parseList with its item and
 * closing tag names, and lets OrganizationInfo parse its own element; the getters and has* checks
 * then read the stored values.
 */
package epic.mychart.android.library.testresults;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.messages.MessageRecipient;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The details of one test result that its sections show: its components, the impression, the providers' comments,
 * the addenda (narrative or flowsheet), the organization that resulted it and whom a question about
 * it can be sent to.
 */
public class TestResultDetail implements XmlParseable {
    private String impression;
    /**
     * The lists start empty, so a reply without one of these elements still leaves an empty list
     * rather than null; impression and organization stay null when absent.
     */
    private ArrayList<TestComponent> components = new ArrayList<>();
    private ResultList<TestComment> comments = new ResultList<>();
    private ResultList<TestResultAddenda> narrativeAddenda = new ResultList<>();
    private ResultList<TestResultAddenda> flowsheetAddenda = new ResultList<>();
    private ResultList<MessageRecipient> messageRecipients = new ResultList<>();
    private OrganizationInfo organization;

    public String getImpression() {
        return impression;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this object.
     */
    public ArrayList<TestComponent> getComponents() {
        return components;
    }

    public ResultList<TestComment> getComments() {
        return comments;
    }

    public ResultList<TestResultAddenda> getNarrativeAddenda() {
        return narrativeAddenda;
    }

    public ResultList<TestResultAddenda> getFlowsheetAddenda() {
        return flowsheetAddenda;
    }

    public boolean hasNarrativeAddenda() {
        return !narrativeAddenda.getList().isEmpty();
    }

    public boolean hasFlowsheetAddenda() {
        return !flowsheetAddenda.getList().isEmpty();
    }

    public ResultList<MessageRecipient> getMessageRecipients() {
        return messageRecipients;
    }

    public OrganizationInfo getOrganization() {
        return organization;
    }

    @Override
    public void parseXml(XmlPullParser parser, String closingTag) throws XmlPullParserException, IOException {
        // next() first moves past the current event, so the parser is expected to sit on the
        // details' start tag; names match in any case and other elements are skipped.
        int eventType = parser.next();
        while (XmlParserUtil.shouldContinueParsing(parser, eventType, closingTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = XmlParserUtil.getElementName(parser);
                if (name.equalsIgnoreCase("Impression")) {
                    impression = parser.nextText();
                } else if (name.equalsIgnoreCase("Components")) {
                    // The parsed items are copied into an ArrayList because this field is an
                    // ArrayList, not a ResultList.
                    components = new ArrayList<>(XmlParserUtil.parseList(parser, "Component", "Components", TestComponent.class).getList());
                } else if (name.equalsIgnoreCase("Comments")) {
                    comments = XmlParserUtil.parseList(parser, "Comment", "Comments", TestComment.class);
                } else if (name.equalsIgnoreCase("NarrativeAddenda")) {
                    // Narrative and flowsheet addenda share the item tag Addendum and differ only
                    // in the closing tag, which is what keeps the two lists apart.
                    narrativeAddenda = XmlParserUtil.parseList(parser, "Addendum", "NarrativeAddenda", TestResultAddenda.class);
                } else if (name.equalsIgnoreCase("FlowsheetAddenda")) {
                    flowsheetAddenda = XmlParserUtil.parseList(parser, "Addendum", "FlowsheetAddenda", TestResultAddenda.class);
                } else if (name.equalsIgnoreCase("MessageRecipients")) {
                    messageRecipients = XmlParserUtil.parseList(parser, "MessageRecipient", "MessageRecipients", MessageRecipient.class);
                } else if (name.equalsIgnoreCase("Organization")) {
                    // A new OrganizationInfo is made for each Organization element, so a repeated
                    // element replaces the earlier one, as a repeated list element does.
                    organization = new OrganizationInfo();
                    organization.parseXml(parser, "Organization");
                }
            }
            eventType = parser.next();
        }
    }
}
