/*
 * Represents a patient health goal read from server XML. parseXml walks the goal element's
 * children and fills the scalar fields directly. Nested Readings and TitleInfo elements go to the
 * Reading and TitleInfo parsers, which consume their own end tags so the loop resumes after them.
 * getDisplayTitle combines the parsed TitleInfo with the GoalType's localized name to build a
 * heading, or falls back to the plain title. GoalType and ComplianceType carry numeric codes used
 * both in the XML and in the parcel, and writeToParcel and the Parcel constructor must keep the
 * same field order for a Goal to be rebuilt correctly.
 */
package epic.mychart.android.library.clinical;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Goal implements IParcelable
{
    /**
     * Empty rather than null when the XML has no GoalID element; the value is parcelled but has no
     * getter here.
     */
    private String goalId = "";
    /**
     * Stays GENERAL when the GoalType element is missing or its text is blank.
     */
    private GoalType goalType = GoalType.GENERAL;
    private List<Reading> readings = new ArrayList<>();
    private String title = "";
    /**
     * Null until a TitleInfo element is parsed; getDisplayTitle checks for this before reading it.
     */
    private TitleInfo titleInfo;
    /**
     * Stays CUSTOM when the ComplianceType element is missing or its text is blank.
     */
    private ComplianceType complianceType = ComplianceType.CUSTOM;
    private List<String> notes = new ArrayList<>();

    public Goal() {}

    @Override
    public void parseXml(XmlPullParser parser, String endName) throws XmlPullParserException, IOException
    {
        // The first next() moves past the start tag of the goal element itself, so only its
        // children reach the switch below.
        int event = parser.next();
        while (XmlParserUtil.shouldContinueParsing(parser, event, endName))
        {
            if (event == XmlPullParser.START_TAG)
            {
                String currentName = XmlParserUtil.getElementName(parser);
                // Names are lowercased before matching, so GoalType, goaltype and GOALTYPE all
                // reach the same case; elements not listed are skipped.
                switch (TextHelper.toLowerCase(currentName))
                {
                    case "goaltype":
                        // nextText leaves the parser on this element's end tag, and the
                        // parser.next() at the bottom of the loop then steps past it; trimming
                        // lets " 3 " parse as 3.
                        final String goalTypeText = parser.nextText().trim();
                        if (!TextHelper.isNullOrEmpty(goalTypeText))
                        {
                            // Integer.valueOf throws NumberFormatException on non-numeric text
                            // such as "x", and nothing here catches it, so the exception leaves
                            // parseXml; a numeric code with no matching constant, such as 12,
                            // becomes GENERAL.
                            goalType = GoalType.toGoalType(Integer.valueOf(goalTypeText));
                        }
                        break;
                    case "readings":
                        // Clearing first means a second Readings element replaces the first one's
                        // items rather than adding to them.
                        readings.clear();
                        readings.addAll(XmlParserUtil.parseList(parser, "Reading", "Readings", Reading.class).getItems());
                        break;
                    case "title":
                        title = parser.nextText();
                        break;
                    case "titleinfo":
                        final TitleInfo tempTitleInfo = new TitleInfo();
                        // The nested parse reads up to the TitleInfo end tag, so its Pattern, Item
                        // and target children are never seen by this loop.
                        tempTitleInfo.parseXml(parser, "TitleInfo");
                        // Assigned only after the nested parse returns, so an exception inside it
                        // keeps any earlier titleInfo.
                        titleInfo = tempTitleInfo;
                        break;
                    case "goalid":
                        goalId = parser.nextText();
                        break;
                    case "compliancetype":
                        final String complianceTypeText = parser.nextText().trim();
                        if (!TextHelper.isNullOrEmpty(complianceTypeText))
                        {
                            // Same rules as for GoalType: non-numeric text throws, and an
                            // unmatched code such as 4 becomes CUSTOM.
                            complianceType = ComplianceType.toComplianceType(Integer.valueOf(complianceTypeText));
                        }
                        break;
                    case "notes":
                        // As with readings, the list is cleared so that only the last Notes
                        // element's strings remain.
                        notes.clear();
                        // Collects the note strings into the notes list in place, stopping at the
                        // Notes end tag.
                        XmlParserUtil.parseStringList(parser, event, notes, "Notes");
                        break;
                }
            }
            event = parser.next();
        }
    }

    /**
     * @return The goal type.
     */
    public GoalType getGoalType()
    {
        return goalType;
    }

    /**
     * @return The readings.
     */
    public List<Reading> getReadings()
    {
        // Returns the field itself, so a caller that changes the list changes this goal and what
        // it later writes to a parcel.
        return readings;
    }

    /**
     * @return The title.
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @return The title info.
     */
    public TitleInfo getTitleInfo()
    {
        return titleInfo;
    }

    public ComplianceType getComplianceType()
    {
        return complianceType;
    }

    /**
     * Builds the localized goal heading from titleInfo; when no TitleInfo element was parsed, or it
     * has no pattern, the plain server title is returned instead.
     */
    public String getDisplayTitle(Context context)
    {
        if (getTitleInfo() == null || getTitleInfo().getPattern() == null)
        {
            return getTitle();
        }
        String item = getTitleInfo().getItem();
        // An empty or missing Item falls back to the goal type's localized name. For example, a
        // WEIGHT goal with no Item, pattern "gtlt", Target1 "150" and Target2 "180" passes the
        // weight type name, "150" and "180" to wp_goal_gtlt.
        if (TextHelper.isNullOrEmpty(item))
        {
            item = getGoalType().getName(context);
        }

        final String pattern = getTitleInfo().getPattern();

        // The null check above also matters here, because a switch on a null String throws
        // NullPointerException.
        switch (pattern)
        {
            case "eq":
                return TextHelper.getRtlString(context, R.string.wp_goal_eq,
                        item, getTitleInfo().getTarget1());

            case "gt":
                return TextHelper.getRtlString(context, R.string.wp_goal_gt,
                        item, getTitleInfo().getTarget1());

            case "gte":
                return TextHelper.getRtlString(context, R.string.wp_goal_gte,
                        item, getTitleInfo().getTarget1());

            // The upper-bound-only patterns lt and lte take target2, while eq, gt, gte and neq
            // take target1; the four range patterns pass target1 and then target2.
            case "lt":
                return TextHelper.getRtlString(context, R.string.wp_goal_lt,
                        item, getTitleInfo().getTarget2());

            case "lte":
                return TextHelper.getRtlString(context, R.string.wp_goal_lte,
                        item, getTitleInfo().getTarget2());

            case "gtlt":
                return TextHelper.getRtlString(context, R.string.wp_goal_gtlt,
                        item, getTitleInfo().getTarget1(), getTitleInfo().getTarget2());

            case "gtelt":
                return TextHelper.getRtlString(context, R.string.wp_goal_gtelt,
                        item, getTitleInfo().getTarget1(), getTitleInfo().getTarget2());

            case "gtlte":
                return TextHelper.getRtlString(context, R.string.wp_goal_gtlte,
                        item, getTitleInfo().getTarget1(), getTitleInfo().getTarget2());

            case "gtelte":
                return TextHelper.getRtlString(context, R.string.wp_goal_gtelte,
                        item, getTitleInfo().getTarget1(), getTitleInfo().getTarget2());

            case "neq":
                return TextHelper.getRtlString(context, R.string.wp_goal_neq,
                        item, getTitleInfo().getTarget1());

            // Any pattern not listed, including one in different case such as "GT", falls back to
            // the plain title.
            default:
                return getTitle();
        }
    }

    /**
     * Defines a final set of possible goal types.
     */
    public enum GoalType
    {
        DIET(1)
                {
                    @Override
                    public String getName(Context context)
                    {
                        return context.getString(R.string.wp_goal_diet);
                    }
                },
        EXERCISE(2)
                {
                    @Override
                    public String getName(Context context)
                    {
                        return context.getString(R.string.wp_goal_type_exercise);
                    }
                },
        WEIGHT(3)
                {
                    @Override
                    public String getName(Context context)
                    {
                        return context.getString(R.string.wp_goal_type_weight);
                    }
                },
        BLOOD_PRESSURE(4)
                {
                    @Override
                    public String getName(Context context)
                    {
                        return context.getString(R.string.wp_goal_type_bloodpressure);
                    }
                },
        RESULT_COMPONENT(5)
                {
                    @Override
                    public String getName(Context context)
                    {
                        return context.getString(R.string.wp_goal_type_resultcomponent);
                    }
                },
        PATIENT_STATED(6)
                {
                    @Override
                    public String getName(Context context)
                    {
                        return context.getString(R.string.wp_goal_type_patientstated);
                    }
                },
        CONTINGENCY(7)
                {
                    @Override
                    public String getName(Context context)
                    {
                        return context.getString(R.string.wp_goal_type_contingency);
                    }
                },
        GENERAL(8)
                {
                    @Override
                    public String getName(Context context)
                    {
                        return context.getString(R.string.wp_goal_type_general);
                    }
                };

        /**
         * The numeric code that toGoalType matches and that is written to the parcel in place of
         * the enum.
         */
        int _value;

        public abstract String getName(Context context);

        public int getValue()
        {
            return _value;
        }

        GoalType(int value)
        {
            _value = value;
        }

        /**
         * Scans all eight constants; codes outside 1 to 8 yield GENERAL, so this never returns
         * null.
         */
        public static GoalType toGoalType(int value)
        {
            for (GoalType goalType : GoalType.values())
            {
                if (goalType.getValue() == value)
                {
                    return goalType;
                }
            }
            return GoalType.GENERAL;
        }
    }

    public enum ComplianceType
    {
        NUMERIC(1),
        TRACK(2),
        IMPROVE(3),
        CUSTOM(99);

        /**
         * Code for this compliance type; the values jump from 3 to 99.
         */
        int _value;

        public int getValue()
        {
            return _value;
        }

        ComplianceType(int value)
        {
            _value = value;
        }

        /**
         * Returns CUSTOM for any code other than 1, 2, 3 or 99, and never returns null.
         */
        public static ComplianceType toComplianceType(int value)
        {
            for (ComplianceType complianceType : ComplianceType.values())
            {
                if (complianceType.getValue() == value)
                {
                    return complianceType;
                }
            }
            return ComplianceType.CUSTOM;
        }
    }

    // <editor-fold desc="IParcelable">

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(goalId);
        // Enums are written as their numeric codes and mapped back through toGoalType and
        // toComplianceType when read.
        dest.writeInt(goalType.getValue());
        dest.writeList(readings);
        dest.writeString(title);
        // titleInfo may be null; writeParcelable records this, and readParcelable in the
        // constructor then returns null.
        dest.writeParcelable(titleInfo, flags);
        dest.writeInt(complianceType.getValue());
        dest.writeStringList(notes);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value.
     */
    public Goal(Parcel source) {
        goalId = source.readString();
        goalType = GoalType.toGoalType(source.readInt());
        // readList appends into the list that the field initializer already created, so readings
        // starts empty here; the Reading class loader lets the list elements be rebuilt.
        source.readList(readings, Reading.class.getClassLoader());
        title = source.readString();
        titleInfo = source.readParcelable(TitleInfo.class.getClassLoader());
        complianceType = ComplianceType.toComplianceType(source.readInt());
                // Likewise fills the already-empty notes list from the strings written by
                // writeStringList.
                source.readStringList(notes);
    }

        /**
         * Android uses this creator to rebuild Goal objects, and arrays of them, from a parcel.
         */
        public static final Parcelable.Creator<Goal> CREATOR = new Parcelable.Creator<Goal>()
    {
        @Override
        public Goal createFromParcel(Parcel source)
        {
            return new Goal(source);
        }

        @Override
        public Goal[] newArray(int size)
        {
            return new Goal[size];
        }
    };

    // </editor-fold>


}
