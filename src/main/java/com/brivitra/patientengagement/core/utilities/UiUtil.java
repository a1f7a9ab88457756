package com.brivitra.patientengagement.core.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.brivitra.patientengagement.core.images.ICacheableImageDataSource;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.LocalImageDataSource;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Utility methods for color conversions, platform specific calculations, or any features that requires fumbling
 *
 * with context.
 */
public class UiUtil {
    private static final char UTF_CNTRL_1 = '\u0001';

    /**
     * Applies a branded color to a checkbox.
     *
     * @param checkbox the checkbox to color.
     * @param brandedColor the branded color to apply.
     */
    public static void applyColorToCheckbox(CheckBox checkbox, int brandedColor) {
        if (checkbox == null) {
            return;
        }

        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_enabled },
                new int[] { android.R.attr.state_checked },
                new int[] {}
        };

        int[] colors = new int[] {
                Color.LTGRAY,
                brandedColor,
                Color.LTGRAY
        };

        checkbox.setButtonTintList(new ColorStateList(states, colors));
    }

    /**
     * Applies a branded color to a SwitchCompat.
     * @param switchCompat the switchcompat to color.
     * @param brandedColor the branded color to apply.
     */
    public static void applyColorToSwitch(SwitchCompat switchCompat, int brandedColor) {
        if (switchCompat == null) {
            return;
        }

        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_enabled },
                new int[] { android.R.attr.state_checked },
                new int[] {}
        };
        int[] thumbColors = new int[] {
                Color.LTGRAY,
                brandedColor,
                Color.LTGRAY
        };
        int[] trackColors = new int[] {
                ColorUtils.setAlphaComponent(Color.LTGRAY, 128),
                ColorUtils.setAlphaComponent(brandedColor, 64),
                ColorUtils.setAlphaComponent(Color.LTGRAY, 128)
        };
        ColorStateList tintColorStates = new ColorStateList(states, thumbColors);
        DrawableCompat.setTintList(switchCompat.getThumbDrawable(), tintColorStates);
        tintColorStates = new ColorStateList(states, trackColors);
        DrawableCompat.setTintList(switchCompat.getTrackDrawable(), tintColorStates);
    }

    /**
     * Apply the color for a given {@link IPETheme} to the icons in a {@link Menu}.
     *
     * @param activity the {@link Activity} used to retrieve colors from the {@link IPETheme}.
     * @param menu the {@link Menu}.
     * @param theme the {@link IPETheme} to parse colors from.
     */
    public static void applyThemeToMenuItems(Context activity, Menu menu, IPETheme theme) {
        if (activity == null || menu == null || theme == null) {
            return;
        }

        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            @ColorInt int color = theme.getBrandedColor(activity, IPETheme.BrandedColor.BAR_BUTTON_COLOR);
            if (item.getIcon() != null) {
                colorifyDrawable(item.getIcon(), color);

                if (!item.isEnabled()) {
                    item.getIcon().setAlpha(85);
                }
            }
        }
    }

    /**
     * Converts a {@link Drawable} to a different color, using the images alpha.
     *
     * @param drawable the {@link Drawable} image to convert.
     * @param color the color to convert the image to.
     */
    public static void colorifyDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return;
        }

        ColorFilter cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        drawable.mutate(); //ensures that this drawable does not affect any other Drawable instances when the color is applied
        drawable.setColorFilter(cf);
    }

    /**
     * Colorifies the calling drawable using the tintColor branded color from the current theme.
     *
     * @param activity the current activity; primarily used for accessing device-specific resources
     * @param drawable the drawable to colorify
     */
    public static void colorifyDrawable(Context activity, Drawable drawable) {
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();

        if (theme != null) {
            colorifyDrawable(drawable, theme.getBrandedColor(activity, IPETheme.BrandedColor.TINT_COLOR));
        }
    }

    /**
     * Converts a dp value to px based on the DisplayMetrics of the passed context. If context is null, the DisplayMetrics will not be used to calculate
     * pixel value, and the pixel value will be calculated as if the device has 2x resolution.
     *
     * @param context        the context on which the DisplayMetrics will be applied
     * @param desiredDpValue the dp value that needs to be converted to a pixel value
     * @return the pixel value of the specified dp value
     */
    public static float convertDPtoPX(final Context context, final float desiredDpValue) {
        if (context != null) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, desiredDpValue, context.getResources().getDisplayMetrics());
        }
        return desiredDpValue * 2; //if context is null, and DisplayMetrics cannot be used, then assume density of 2
    }

    /**
     * Converts a px value to dp based on the DisplayMetrics of the passed context. Note that unlike {@link #convertDPtoPX}, if context is null, it returns dp as half of px.
     *
     * @param context        the context on which the DisplayMetrics will be applied
     * @param desiredPxValue the px value that needs to be converted to a dp value
     * @return the dp value of the specified px value
     */
    public static float convertPXtoDP(final Context context, final float desiredPxValue) {
        if (context != null) {
            return desiredPxValue / context.getResources().getDisplayMetrics().density;
        }
        return desiredPxValue / 2;//if context is null, and DisplayMetrics cannot be used, then assume density of 2
    }

    /**
     * Converts a {@link Drawable} into a {@link BitmapDrawable} given the Resource ID.
     *
     * @param context    the current activity; primarily used for accessing device-specific resources
     * @param resourceId the resource ID
     * @return the {@link BitmapDrawable} or null if it is not found
     */
    public static BitmapDrawable drawableToBitmapDrawable(Context context, int resourceId) {
        BitmapDrawable drawable = null;
        try {
            drawable = drawableToBitmapDrawable(context, context.getResources().getDrawable(resourceId));
        } catch (Resources.NotFoundException ignored) {
        }

        return drawable;
    }

    /**
     * Formats the provided strings into a resource string. Each non-blank string is wrapped in its
     * own control character (U+0001 for the first string, U+0002 for the second, and so on) so that
     * the matching spans can be applied to it, after which the control characters are removed.
     *
     * @param context The context that will be used to retrieve the string. This should be the
     *                context that is going to display the output.
     * @param strings The strings that will be formatted into the resource string.
     * @param stringResourceId The id of the resource to format the strings into.
     * @param spans   The colors/spans to apply to the text blocks in the text view for each piece
     *                of the
     *                formatted string.
     * @return The formatted string builder
     */
    public static CharSequence formatStrings(Context context, String[] strings, int stringResourceId, CharacterStyle[][] spans) {
        String[] formatStrings = new String[strings.length];
        char[] keys = new char[strings.length];

        for (int index = 0; index < formatStrings.length; index++) {
            if (!StringUtils.isNullOrWhiteSpace(strings[index])) {
                keys[index] = (char) (UTF_CNTRL_1 + index);
                formatStrings[index] = Character.toString(keys[index]) + strings[index] + Character.toString(keys[index]);
            } else {
                formatStrings[index] = strings[index] != null ? strings[index] : "";
            }
        }

        return formatStringsWithControlChars(keys, context.getString(stringResourceId, (Object[]) formatStrings), spans);
    }

    /**
     * Applies spans to the tagged positions in a string and removes the tags.
     * When the key is used twice in the string, the text between those positions receives the
     * spans for that key. There does not need to be a key in the text at every position.
     *
     * @param keys An array of keys to look for in the text.
     * @param text A string containing the location of the passed keys to format.
     * @param spans Optional array of CharacterStyles to apply to the start and end of each section
     *              formatted. Pass null to exclude.
     * @return The text with the spans applied and the keys removed.
     */
    public static CharSequence formatStringsWithControlChars(char[] keys, CharSequence text, CharacterStyle[][] spans) {
        int count = keys.length;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String string = text.toString();
        List<Pair<Integer, Integer>> offsets = new ArrayList<>(count);

        //Determine where each of the formatted strings begins and ends. Add them to the list to be
        //sorted.
        for (int i = 0; i < count; i++) {
            char key = keys[i];
            int start = string.indexOf(key);
            int end = string.indexOf(key, start + 1);

            if (start < 0 || end < 0) {
                continue;
            }

            offsets.add(new Pair<>(start, end));

            if (spans != null && i < spans.length && spans[i] != null) {
                for (CharacterStyle span : spans[i]) {
                    builder.setSpan(span, start, end, 0);
                }
            }
        }

        //Sort the inserts(this list can be unordered)
        Collections.sort(offsets, new Comparator<Pair<Integer, Integer>>() {
            @Override
            public int compare(Pair<Integer, Integer> lhs, Pair<Integer, Integer> rhs) {
                if (lhs.equals(rhs)) {
                    return 0;
                }

                if (lhs.second > rhs.second) {
                    return -1;
                }

                return 1;
            }
        });

        //Remove the keys, starting from the end of the string so the earlier offsets stay valid.
        for (Pair<Integer, Integer> offset : offsets) {
            builder.delete(offset.second, offset.second + 1);
            builder.delete(offset.first, offset.first + 1);
        }

        return builder;
    }

    /**
     * Searches the current theme for an attribute.
     *
     * @param context the current context.
     * @param attr    the attribute to search for.
     * @return a TypedValue for the attribute.
     */
    public static TypedValue getAttributeTypedValue(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);

        return value;
    }

    /**
     * Returns the color from the attribute. If it is a ColorStateList, returns the default color.
     *
     * @param context the activity that can look up the color state list.
     * @param attr the attribute id to get the color for.
     *
     * @return the color.
     */
    public static int getColorFromAttribute(Context context, @AttrRes int attr) {
        ColorOrStateList colorOrList = new ColorOrStateList();
        getColorOrListFromAttribute(context, attr, colorOrList);
        return colorOrList.getColorStateList() != null ? colorOrList.getColorStateList().getDefaultColor() : colorOrList.getColor();
    }

    /**
     * Returns the color or ColorStateList from an attribute.
     *
     * @param context the activity that can look up the color state list.
     * @param attr the attribute id to get the color for.
     * @param returnValue the ColorStateList or color to return. One of the two will be null.
     */
    private static void getColorOrListFromAttribute(Context context, @AttrRes int attr, @NonNull ColorOrStateList returnValue) {
        if (returnValue == null) {
            return;
        }

        TypedValue value = getAttributeTypedValue(context, attr);

        if (value.type == TypedValue.TYPE_STRING) {
            returnValue.setColorStateList(getColorStateList(context, value.resourceId));
        } else {
            returnValue.setColor(value.data);
        }
    }

    /**
     * Retrieve the color state list for the resource.
     *
     * @param context the current activity.
     * @param resourceId the resource ID for the color state list.
     *
     * @return the color state list.
     */
    public static ColorStateList getColorStateList(Context context, @ColorRes int resourceId) {
        return context.getColorStateList(resourceId);
    }

    /**
     * Get an icon from the app drawable resources based on the image key(name).
     * @param context Can be the application context or activity context, doesn't matter
     * @param iconKey Will correspond to the name of a drawable resource element in the app. Only extract the image name. No pngs.
     * @return The {@link BitmapDrawable} resource or null if not found
     */
    private static BitmapDrawable getIconFromImageKey(Context context, String iconKey) {
        if (!StringUtils.isNullOrWhiteSpace(iconKey) && context != null) {
            int resourceId = context.getResources().getIdentifier(iconKey, "drawable", context.getPackageName());
            if (resourceId != 0) {
                return drawableToBitmapDrawable(context, resourceId);
            }
        }
        return null;
    }

    /**
     * Returns a {@link IImageDataSource} from the screen response image descriptor type. This will basically either resolve the resource into a
     * {@link LocalImageDataSource} or a {@link ICacheableImageDataSource}.
     * @param context activity context or app context is ok
     * @param resource the image descriptor: a drawable name, an http URL, or an app-relative path starting with "~/"
     * @param imageBaseUrl the base URL prepended to an app-relative ("~/") resource.
     * @param fallbackResource When the returned drawable is null, this should get picked up. Unless its also null.
     * @param iconTint If there is a color chosen for this icon you can pass that in. Otherwise you can pass in 0.
     * @return the image data source, or null if it couldn't be resolved
     */
    public static IImageDataSource getImageDataSourceFromImageDescriptor(final Context context, final String resource, final String imageBaseUrl, final String fallbackResource, final int iconTint) {
        if (!StringUtils.isNullOrWhiteSpace(resource) && context != null) {
            if (resource.length() > 4
                    && resource.substring(0, 4).equalsIgnoreCase("http")) {
                // Handle the case where the icon spec is an http
                // URL
                String imageUrl = !resource.substring(resource.length() - 4, resource.length()).equalsIgnoreCase(".png") ? resource +
                        ".png" : resource;

                return new ICacheableImageDataSource() {
                    @Override
                    public String getImageURL() {
                        return imageUrl;
                    }
                };
            } else if (resource.length() > 2
                    && resource.substring(0, 2).equalsIgnoreCase("~/")) {
                // Handle the case where the icon spec is an app-relative
                // reference
                if (imageBaseUrl == null) {
                    return null;
                }
                String imageUrl = !resource.regionMatches(true, resource.length() - 4, ".png", 0, 4) ? imageBaseUrl + resource
                        .substring(2) + ".png" : imageBaseUrl + resource
                        .substring(2);
                return new ICacheableImageDataSource() {
                    @Override
                    public String getImageURL() {
                        return imageUrl;
                    }
                };
            } else {
                // As a fallback, try to find a local icon key based
                // on the icon spec
                BitmapDrawable drawable = getIconFromImageKey(context, resource);
                if (drawable != null) {
                    if (iconTint != 0) {
                        drawable.setTint(context.getResources().getColor(iconTint));
                    }
                    return new LocalImageDataSource(drawable);
                } else if (fallbackResource != null) {
                    drawable = getIconFromImageKey(context, fallbackResource); //Try again with the fallback resource
                    if (drawable != null) {
                        if (iconTint != 0) {
                            drawable.setTint(context.getResources().getColor(iconTint));
                        }
                        return new LocalImageDataSource(drawable);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Creates a user icon from the picture provided in the Bitmap parameter.
     *
     * @param context the context which owns the view which will display the image
     * @param userPicture the picture of the user
     * @param backgroundColor the color behind the icon (displayed if the icon does not have an alpha channel)
     * @param userInitials the user's initials; the first one is drawn centered when there is no picture
     * @param iconSize the size of the icon
     *
     * @return the formatted image icon
     */
    public static Bitmap getImageWithInitials(
            @NonNull Context context,
            @Nullable Bitmap userPicture,
            @ColorInt int backgroundColor,
            @Nullable CharSequence userInitials,
            final int iconSize) {
        Bitmap image = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(backgroundColor);
        if (userPicture != null) {
            RectF destination = new RectF(0, 0, iconSize, iconSize);
            int smallestSide = Math.min(userPicture.getWidth(), userPicture.getHeight());
            int xOffset = (userPicture.getWidth() - smallestSide) / 2;
            int yOffset = (userPicture.getHeight() - smallestSide) / 2;
            Rect source = new Rect(xOffset, yOffset, userPicture.getWidth() - xOffset, userPicture.getHeight() - yOffset);
            canvas.drawBitmap(userPicture, source, destination, null);
        } else if (!StringUtils.isNullOrWhiteSpace(userInitials)) {
            Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
            text.setTextAlign(Paint.Align.CENTER);
            text.setColor(0xeeffffff);

            //Render the first character in the center of the icon rect
            text.setTextSize(image.getHeight() / 2);
            Rect bounds = new Rect();
            String singleChar = userInitials.charAt(0) + "";
            text.getTextBounds(singleChar, 0, 1, bounds);
            canvas.drawText(singleChar, 0, 1, image.getWidth() / 2, image.getHeight() / 2 + bounds.height() / 2.0F, text);
        }

        return image;
    }

    /**
     * Finds a drawable that can be used for an activity window's background. The bitmap provided will be scaled to fit
     * the resolution of the screen and then composited on a colored background. This will be returned as a drawable.
     * @param activity activity where the generated drawable will be used
     * @param original bitmap to be formatted
     * @param backgroundColor color behind the bitmap
     * @return the formatted background drawable
     */
    public static Drawable getWindowDrawableForImage(Activity activity, Bitmap original, int backgroundColor) {
        if (activity != null && original != null) {

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            int height = dm.heightPixels;
            int width = dm.widthPixels;
            Bitmap bitmap = Bitmap.createBitmap(width, height, original.getConfig());
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(backgroundColor);
            double scaling = Math.max((double)width / (double)original.getWidth(), (double)height / (double)original.getHeight());

            int scaledBitmapWidth  = (int)Math.round(original.getWidth() * scaling);
            int scaledBitmapHeight = (int)Math.round(original.getHeight() * scaling);
            Bitmap.createScaledBitmap(original, scaledBitmapWidth, scaledBitmapHeight, false);

            int left = (width - scaledBitmapWidth) / 2;
            int top = (height - scaledBitmapHeight) / 2;
            Rect targetRect = new Rect(left, top, left + scaledBitmapWidth, top + scaledBitmapHeight);
            canvas.drawBitmap(original, null, targetRect, null);

            Resources resources = activity.getResources();
            return new BitmapDrawable(resources, bitmap);
        } else {
            return null;
        }
    }

    /**
     * Determines if a textview is truncated or not.
     *
     * @param textView the text view to check for truncation
     * @return true if the textview was truncated, false otherwise.
     */
    public static boolean isTextViewTruncated(TextView textView) {

        Layout layout = textView.getLayout();
        if (layout == null) {
            return false;
        }

        int lines = layout.getLineCount();
        if (lines == 0) {
            return false;
        }

        // Truncated if the last line has an ellipsis.
        return layout.getEllipsisCount(lines - 1) > 0;
    }

    /**
     * Generates a grayscale variant of <code>sourceImage</code>.
     *
     * @param sourceImage
     *            the original color image
     * @return the new grayscale image
     */
    public static Bitmap toGrayscale(Bitmap sourceImage) {
        int height = sourceImage.getHeight();
        Bitmap grayscaleImage = Bitmap.createBitmap(sourceImage.getWidth(),
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayscaleImage);
        Paint grayscalePaint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        float saturation = 0.0F; // no color
        colorMatrix.setSaturation(saturation);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        grayscalePaint.setColorFilter(filter);
        canvas.drawBitmap(sourceImage, 0, 0, grayscalePaint);
        return grayscaleImage;
    }

    /**
     * Converts a {@link Drawable} into a {@link BitmapDrawable}.
     *
     * @param context  the current activity; primarily used for accessing device-specific resources
     * @param drawable the drawable
     * @return the converted BitmapDrawable
     */
    public static BitmapDrawable drawableToBitmapDrawable(Context context, Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return (BitmapDrawable) drawable;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return new BitmapDrawable(context.getResources(), bitmap);
        }
    }

    /**
     * Util class that combines color (no-state) and color list (multiple states).
     **/
    public static class ColorOrStateList {
        private int _color;
        private ColorStateList _colorStateList;

        public ColorOrStateList() {
            _color = 0;
            _colorStateList = null;
        }

        /**
         * @return The color set to this
         */
        public int getColor() {
            return _color;
        }

        /**
         * Get this color state list.
         *
         * @return the color state list.
         */
        public ColorStateList getColorStateList() {
            return _colorStateList;
        }

        /**
         * Sets an immutable color
         *
         * @param color The color value in the form 0xAARRGGBB. Do not pass a resource ID of a color as it won't yield the correct result!!
         */
        public void setColor(int color) {
            _color = color;
        }

        /**
         * Sets a color state list
         *
         * @param colorStateList The color state list to set
         */
        public void setColorStateList(ColorStateList colorStateList) {
            _colorStateList = colorStateList;
        }
    }

    private UiUtil() {
    }
}
