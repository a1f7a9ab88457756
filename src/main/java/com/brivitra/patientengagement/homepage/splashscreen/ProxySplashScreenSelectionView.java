/*
 * Shows a grid of the people in the user context so the user can pick one, centering as many per
 * row as fit the measured width. Layout runs only once setUp has supplied a user context and a
 * layout pass has measured a nonzero width, and it runs again whenever the width changes. A tap
 * fades out every person and both labels, blocks further scrolling and taps, and reports the
 * chosen person and its view to the listener.
 */
package com.brivitra.patientengagement.homepage.splashscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.PersonImageView;
import com.brivitra.patientengagement.homepage.HomePageConfig;
import com.brivitra.patientengagement.homepage.R;

import java.util.ArrayList;
import java.util.List;

public class ProxySplashScreenSelectionView extends FrameLayout {
    protected FrameLayout contentView;
    protected LinearLayout personListLayout;
    protected TextView titleLabel;
    protected TextView subtitleLabel;
    /**
     * Rebuilt on each layout so that a selection can fade every person on screen.
     */
    protected List<PersonViewHolder> personViewHolders = new ArrayList<>();
    /**
     * Last measured width. It stays zero until the first layout pass, which keeps layoutPersons
     * from running early.
     */
    protected int screenWidth;
    protected UserContext userContext;

    private ScrollView scrollView;
    private SelectionListener selectionListener;
    /**
     * Set on the first tap and never cleared here, so later taps are ignored for the life of the
     * view.
     */
    private IPEPerson selectedPerson;

    public ProxySplashScreenSelectionView(Context context) {
        super(context);
        initView();
    }

    public ProxySplashScreenSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProxySplashScreenSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent, then added at fill-parent size so the content fills this
        // frame.
        contentView = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.wp_hmp_proxy_splash_screen_selection_view, null);
        addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The listener stays registered, so every layout pass checks the width and rebuilds the
        // grid only when the width has changed.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int measuredWidth = getMeasuredWidth();
                // Zero widths from passes made before measuring are skipped.
                if (measuredWidth > 0 && measuredWidth != screenWidth) {
                    screenWidth = measuredWidth;
                    layoutPersons();
                }
            }
        });
    }

    protected void findViews() {
        titleLabel = findViewById(R.id.wp_select_patient_label);
        subtitleLabel = findViewById(R.id.wp_select_patient_sublabel);
        personListLayout = findViewById(R.id.wp_person_list);
        scrollView = findViewById(R.id.wp_scroll_view);
    }

    protected void updateLabels() {
        titleLabel.setText(R.string.wp_home_choose_someone_to_begin);
        titleLabel.setTextColor(userContext.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));

        // The subtitle word comes from the organization in the global ContextProvider, while the
        // title color uses the organization of this view's user context.
        String patients = ContextProvider.get().getContext().getOrganization().getCustomString(getContext(), IPEOrganization.OrganizationCustomString.SWITCH_PATIENTS);
        String accounts = getContext().getString(R.string.wp_home_header_switch_accounts);
        // When the user has no patient record, the generic switch-accounts text replaces the
        // organization's wording.
        if (userContext.getUser().getPatient() == null) {
            patients = accounts;
        }
        String subheader = this.getContext().getString(R.string.wp_home_select_patient_subheader, patients);
        subtitleLabel.setText(subheader);
    }

    protected void layoutPersons() {
        // Any of these three guards may stop the first call. The other trigger, either setUp or
        // the layout listener, retries later.
        if (userContext == null) {
            return;
        }
        if (titleLabel == null) {
            // Views are looked up lazily, the first time layout gets this far.
            findViews();
        }
        if (screenWidth == 0) {
            return;
        }
        updateLabels();

        final int personWidth = HomePageConfig.getPersonItemWidth(getContext());
        final int defaultSpacing = HomePageConfig.getStandardSpacing(getContext()) * 3;
        // Evenly divide horizontal space across as many people as possible
        int personCount = (int) Math.floor(screenWidth / personWidth);
        // If we have fewer people than fit on a line, reduce the number we lay out per-line
        personCount = Math.min(personCount, userContext.getPersonList().size());
        // Holds the width left over after placing personCount people.
        int horizontalSpaceUsed = screenWidth - (personCount * personWidth);
        int spacingRemaining = horizontalSpaceUsed - (defaultSpacing * (personCount - 1));
        // Keep at least twice the default spacing as outer margins, dropping one person per line if needed
        if (spacingRemaining < (defaultSpacing * 2)) {
            // For example, a width of 1080, a person width of 300 and a defaultSpacing of 48 give
            // 3 per row, with 180 left over and 84 after two gaps. Since 84 is under 96, the count
            // drops to 2 and 480 is left.
            personCount--;
            horizontalSpaceUsed = screenWidth - (personCount * personWidth);
        }
        // Continuing the example, spacing is 480 minus one gap, which is 432, and the offset is
        // 216. People then start at 216 and 564, and the last ends at 864, which leaves 216 on the
        // right as well.
        int spacing = horizontalSpaceUsed - (defaultSpacing * (personCount - 1));
        int offset = spacing / 2;

        // Clears the previous grid and holders first, so a re-layout after a width change does not
        // duplicate people.
        personViewHolders.clear();
        personListLayout.removeAllViews();
        ViewGroup rowLayout = new RelativeLayout(getContext());
        // Lets children draw outside the row's bounds.
        rowLayout.setClipChildren(false);
        personListLayout.addView(rowLayout, new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int activeRowPersonCount = 0;
        for (int i = 0; i < userContext.getPersonList().size(); i++) {
            final IPEPerson person = userContext.getPersonList().get(i);
            View personLayout = LayoutInflater.from(getContext()).inflate(R.layout.wp_hmp_proxy_splash_screen_selection_item_view, null, false);
            bindPersonView(personLayout, person);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            personLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The person is captured on each iteration, so each click reports its own
                    // entry.
                    handlePersonClick(person, v);
                }
            });
            // Each person's start margin is its column times the person width plus the gap, plus
            // the centering offset.
            layoutParams.setMarginStart((personWidth * activeRowPersonCount) + offset + (defaultSpacing * activeRowPersonCount));
            rowLayout.addView(personLayout, layoutParams);

            activeRowPersonCount++;
            if (activeRowPersonCount == personCount) {
                // A new row opens only when more people remain, so no empty row trails the grid.
                // Rows after the first get one standard spacing above them.
                if (i < (userContext.getPersonList().size() - 1)) {
                    rowLayout = new RelativeLayout(getContext());
                    rowLayout.setClipChildren(false);
                    LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    rowLayoutParams.topMargin = HomePageConfig.getStandardSpacing(getContext());
                    personListLayout.addView(rowLayout, rowLayoutParams);
                }
                activeRowPersonCount = 0;
            }
        }
    }

    protected void bindPersonView(View personLayout, IPEPerson person) {
        PersonViewHolder personViewHolder = new PersonViewHolder(personLayout);
        // Registered so that handlePersonClick can fade every person out.
        personViewHolders.add(personViewHolder);
        personViewHolder.bind(person);
        // The accessibility text is the shown name followed by a button suffix string.
        String contentDescription = personViewHolder.nameLabel.getText() + this.getContext().getString(R.string.wp_core_button_content_description);
        personViewHolder.getPersonImage().setContentDescription(contentDescription);
    }

    protected void handlePersonClick(IPEPerson person, View personLayout) {
        // Only the first tap counts, and selectedPerson acts as the latch.
        if (this.selectedPerson != null) {
            return;
        }
        this.selectedPerson = person;
        // A touch listener that always returns true consumes every touch, so the list can no
        // longer be scrolled after a choice.
        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        for (PersonViewHolder viewHolder : this.personViewHolders) {
            // Every person fades, including the chosen one.
            viewHolder.animateOut();
        }

        // Fade out title labels
        Animation titleAnimation = new AlphaAnimation(1, 0);
        titleAnimation.setDuration(250);
        titleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An AlphaAnimation without fill-after snaps back when it ends, so the label is
                // made invisible to keep it hidden.
                titleLabel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        titleLabel.startAnimation(titleAnimation);

        Animation subtitleAnimation = new AlphaAnimation(1, 0);
        subtitleAnimation.setDuration(250);
        subtitleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                subtitleLabel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        subtitleLabel.startAnimation(subtitleAnimation);

        // The listener is told at once, while the fades are still running, and it receives the
        // tapped item's view.
        if (this.selectionListener != null) {
            this.selectionListener.onPersonSelected(person, personLayout);
        }
    }

    /**
     * Returns the subtitle label, not the title.
     */
    public View getLastTitleLabel() {
        return this.subtitleLabel;
    }

    public void setLabelTopMargin(int margin) {
        // Assumes findViews has run and that the title sits in a LinearLayout, because the cast
        // fails otherwise.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.titleLabel.getLayoutParams();
        layoutParams.topMargin = margin;
        this.titleLabel.setLayoutParams(layoutParams);
    }

    public void setUp(UserContext userContext, SelectionListener selectionListener) {
        this.userContext = userContext;
        this.selectionListener = selectionListener;
        // If the view is not yet measured this returns early, and the layout listener completes
        // the grid later.
        this.layoutPersons();
    }

    /**
     * A RecyclerView holder used here only to keep an item view together with its image and name.
     * This view does not recycle them.
     */
    public static class PersonViewHolder extends RecyclerView.ViewHolder {
        protected PersonImageView personImage;
        protected TextView nameLabel;

        public PersonViewHolder(View v) {
            super(v);
            personImage = v.findViewById(R.id.wp_person_image);
            nameLabel = v.findViewById(R.id.wp_person_label);
        }

        public void animateOut() {
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(250);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Set when the fade ends so the item stays hidden after the animation snaps
                    // back.
                    itemView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.itemView.startAnimation(fadeOut);
        }

        public View getPersonImage() {
            return personImage;
        }

        public void hideName() {
            // GONE removes the name's space from the layout, unlike INVISIBLE.
            nameLabel.setVisibility(View.GONE);
        }

        public void bind(IPEPerson person) {
            personImage.setPerson(person, HomePageConfig.getPersonImageSize(personImage.getContext()));
            nameLabel.setText(person.getNickname(nameLabel.getContext(), true));
            nameLabel.setTextColor(person.getTextColor(nameLabel.getContext()));
        }
    }

    public interface SelectionListener {

        /**
         * Called at most once per view, because of the selection latch.
         */
        void onPersonSelected(IPEPerson person, View view);
    }
}
