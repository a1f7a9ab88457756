/*
 * Holds the display text, icon and unread state for an icon-and-text button, and resolves the text
 * and drawable against a Context only when they are asked for.
 */
package epic.mychart.android.library.shared.ViewModels;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.brivitra.patientengagement.core.ui.UnreadIndicatorView;

import epic.mychart.android.library.customobjects.DisplayText;

/**
 * Base class used for View Models that support a simple set of UI operations.
 */
public class IconTextButtonViewModel {
    private DisplayText displayItem;
    /**
     * Null means there is no resource icon; getIconDrawable then returns null and the bitmap can
     * be used instead.
     */
    private Integer iconResId;
    private Bitmap iconBitmap;
    private boolean unread = false;
    private UnreadIndicatorView.UnreadIndicatorStyle unreadStyle;

    public void setDisplayItem(DisplayText displayItem) {
        this.displayItem = displayItem;
    }

    public String getText(Context context) {
        // With no display item this returns null rather than throwing.
        return displayItem == null ? null : displayItem.getText(context);
    }

    public UnreadIndicatorView.UnreadIndicatorStyle getUnreadStyle() {
        return unreadStyle;
    }

    public Drawable getIconDrawable(Context context) {
        return iconResId == null ? null : context.getDrawable(iconResId);
    }

    public boolean isUnread() {
        return unread;
    }

    public IconTextButtonViewModel () {}

    public IconTextButtonViewModel(DisplayText displayItem, Integer iconResId) {
        setDisplayItem(displayItem);
        setIconResId(iconResId);
    }

    public void setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * Each constructor fills a different subset: a resource icon, a bitmap with the unread flag,
     * or an unread style. Fields a constructor leaves out keep their defaults, null or false for
     * unread.
     */
    public IconTextButtonViewModel(DisplayText displayItem, Bitmap iconBitmap, boolean isUnread) {
        setDisplayItem(displayItem);
        setIconBitmap(iconBitmap);
        setUnread(isUnread);
    }

    /**
     * The style is stored directly because this field has no setter.
     */
    public IconTextButtonViewModel(DisplayText displayItem, UnreadIndicatorView.UnreadIndicatorStyle unreadIndicatorStyle) {
        setDisplayItem(displayItem);
        this.unreadStyle = unreadIndicatorStyle;
    }
}
