/*
 * Renders one menu row from a RowItem: the title, an optional subtitle, an optional icon tinted
 * with the person's color, and a spacer the caller can hide. The child views are looked up lazily
 * on the first bind, once the layout's children exist, and then cached. Because bind can run more
 * than once on the same view, every branch sets visibility explicitly so that state left by an
 * earlier bind never carries over.
 */
package com.brivitra.patientengagement.homepage.menu.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.menu.MenuFeature;

public class MenuRowView extends LinearLayout {

    /**
     * Cached child views, all null until the first bind runs initViews; titleText doubles as the
     * "not yet initialized" marker.
     */
    private TextView titleText;
    private ImageLoaderImageView iconImage;
    private View spacer;
    private TextView subtitleText;

    public MenuRowView(Context context) {
        super(context);
    }

    // called on inflating from xml
    public MenuRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews(){
        titleText = (TextView)findViewById(R.id.wp_menu_row_text);
        iconImage = (ImageLoaderImageView)findViewById(R.id.wp_menu_row_image);
        spacer = findViewById(R.id.wp_menu_row_spacer);
        subtitleText = (TextView)findViewById(R.id.wp_menu_row_subtext);
    }

    // called on inflating from xml
    public MenuRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(RowItem rowItem, boolean hideSpacer, final IPEPerson person){
        // All four fields are assigned together in initViews, so checking one of them is enough to
        // know whether the lookups have happened.
        if(titleText == null){
            // cannot call initViews from constructor because it happens
            // too early. However, we'd rather not call init everytime someone
            // calls bind. So do this.
            initViews();
        }

        titleText.setText(rowItem.getDisplayText());

        // A blank subtitle is removed with GONE so it takes no layout space. The else branch must
        // set VISIBLE again in case an earlier bind hid it.
        if (StringUtils.isNullOrWhiteSpace(rowItem.getSubDisplayText())) {
            subtitleText.setVisibility(GONE);
        }
        else {
            subtitleText.setVisibility(VISIBLE);
            subtitleText.setText(rowItem.getSubDisplayText());
        }

        IImageDataSource image = rowItem.getIcon(iconImage.getContext());
        // INVISIBLE rather than GONE keeps the icon's space, so row text stays aligned whether or
        // not this row has an icon.
        if(image == null){
            iconImage.setVisibility(INVISIBLE);
        }
        else {
            iconImage.setVisibility(VISIBLE);
            // The processor runs on the loaded bitmap and tints it in place with the person's
            // color, read from this view's context at processing time; the same drawable is
            // returned.
            iconImage.setImage(image, null, null, null, new ImageLoaderImageView.IImageProcessor() {
                @Override
                public Drawable processImage(BitmapDrawable drawable) {
                    UiUtil.colorifyDrawable(drawable, person.getColor(MenuRowView.this.getContext()));
                    return drawable;
                }
            });
        }

        // hideSpacer true removes the spacer entirely (GONE); false shows it.
        spacer.setVisibility(hideSpacer ? GONE : VISIBLE);
    }

    /**
     * UI needs these to display row
     */
    public interface RowItem {
        CharSequence getDisplayText();

        IImageDataSource getIcon(Context context);

        CharSequence getSubDisplayText();

        String getMatchedDescription();

        MenuFeature getFeature();
    }
    
}
