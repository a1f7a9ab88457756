package epic.mychart.android.library.customobjects;

import android.content.Context;

import java.util.Arrays;

import epic.mychart.android.library.general.CustomStrings;

/**
 * Text that a view model hands to a view without holding a Context: the view resolves it with
 * getText(context) when it binds.
 */
public abstract class DisplayText {

    public abstract String getText(Context context);

    /**
     * A string resource, formatted with the given arguments.
     */
    public static class LocalizedString extends DisplayText {
        private final int resId;
        private final Object[] formatArgs;

        public LocalizedString(int resId, Object... formatArgs) {
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public String getText(Context context) {
            if (formatArgs == null || formatArgs.length == 0) {
                return context.getString(resId);
            }
            return context.getString(resId, formatArgs);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof LocalizedString && ((LocalizedString) o).resId == resId
                    && Arrays.equals(((LocalizedString) o).formatArgs, formatArgs);
        }

        @Override
        public int hashCode() {
            return resId * 31 + Arrays.hashCode(formatArgs);
        }
    }

    /**
     * Text that is already known, such as a name read from the server.
     */
    public static class LiteralText extends DisplayText {
        private final String text;

        public LiteralText(String text) {
            this.text = text;
        }

        @Override
        public String getText(Context context) {
            return text;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof LiteralText && (text == null ? ((LiteralText) o).text == null : text.equals(((LiteralText) o).text));
        }

        @Override
        public int hashCode() {
            return text == null ? 0 : text.hashCode();
        }
    }

    /**
     * Text worked out from the Context each time it is shown.
     */
    public static class ComputedText extends DisplayText {

        public interface ContextStringSource {
            String getString(Context context);
        }

        private final ContextStringSource source;

        public ComputedText(ContextStringSource source) {
            this.source = source;
        }

        @Override
        public String getText(Context context) {
            return source.getString(context);
        }
    }

    /**
     * One of the organization's custom strings.
     */
    public static class CustomStringText extends DisplayText {
        private final CustomStrings.StringType type;

        public CustomStringText(CustomStrings.StringType type) {
            this.type = type;
        }

        @Override
        public String getText(Context context) {
            return CustomStrings.getString(context, type);
        }
    }
}
