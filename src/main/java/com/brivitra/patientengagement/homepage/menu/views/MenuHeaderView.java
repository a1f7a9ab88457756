package com.brivitra.patientengagement.homepage.menu.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.homepage.R;

/**
 * Basic Menu Header showing a title
 */
public class MenuHeaderView extends LinearLayout {

    /**
     * Null until the first bind, which looks it up along with contentHeader.
     */
    private TextView headerText;
    private View contentHeader;

    public MenuHeaderView(Context context) {
        super(context);

    }

    // called on inflating from xml
    public MenuHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews(){
        headerText = (TextView)findViewById(R.id.wp_menu_header_text);
        contentHeader = findViewById(R.id.wp_content_header);
    }

    // called on inflating from xml
    public MenuHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks the child views up on the first call only, then tints the header for the given person
     * and sets the title and its accessibility label.
     */
    public void bind(HeaderItem headerItem, IPEPerson person){
        if (headerText == null) {
            // cannot call initViews from constructor because it happens
            // too early. However, we'd rather not call init everytime someone
            // calls bind. So do this.
            initViews();
        }

        // Reduce alpha to 30%
        int intColor = person.getColor(getContext());
        // 76 of 255 is the 30% alpha; the person's red, green and blue are kept, so the header is
        // a faint tint of that person's colour.
        contentHeader.setBackgroundColor(Color.argb(76,Color.red(intColor), Color.green(intColor), Color.blue(intColor)));

        headerText.setText(headerItem.getDisplayText());
        headerText.setTextColor(headerText.getContext().getResources().getColor(R.color.wp_Black));
        // The label is built from the text just set, so it has to come after setText.
        headerText.setContentDescription(headerText.getContext().getResources().getString(R.string.wp_homepage_accessibility_menu_group, headerText.getText()));
    }

    /**
     * Supplies the title shown in a menu header.
     */
    public interface HeaderItem{
        CharSequence getDisplayText();
    }
}
