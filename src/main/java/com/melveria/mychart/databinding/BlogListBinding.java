/*
 * Binds the home screen's blog card from a section item that supplies an error flag, a click
 * handler and a list of posts. The first post fills the right-hand image and texts, posts 1 to 4
 * go to four included blog-item bindings, and the error flag swaps the header text and shows or
 * hides an empty message. Setting the variable or a change in an included binding sets dirty bits.
 * executeBindings clears the bits under the lock, writes this layout's views, then runs each
 * included binding's pending work. Two click sources, the left layout and the header text, both
 * send the list's first post to the handler read at click time.
 */
package com.melveria.mychart.databinding;

import android.view.View;

import com.melveria.core.databinding.BindingAdapters;

public class BlogListBinding extends SectionBinding implements com.melveria.mychart.generated.callback.ClickListenerCallback.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots in total. The view in slot 8 holds four includes of the same blog-item
        // layout, which land in slots 10 to 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(8, 
            new java.lang.String[] {"view_blog_item", "view_blog_item", "view_blog_item", "view_blog_item"},
            new int[] {10, 11, 12, 13},
            new int[] {com.melveria.mychart.R.layout.view_blog_item, com.melveria.mychart.R.layout.view_blog_item, com.melveria.mychart.R.layout.view_blog_item, com.melveria.mychart.R.layout.view_blog_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider (slot 9) and the title text (slot 14) are found only by id.
        sViewsWithIds.put(com.melveria.mychart.R.id.divider_blog, 9);
        sViewsWithIds.put(com.melveria.mychart.R.id.text_view_home_blog_title, 14);
    }
    // views
    private final android.widget.TextView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mClickListener1;
    private final android.view.View.OnClickListener mClickListener2;
    /**
     * Bits: 0x1, 0x2, 0x4 and 0x8 are one per included blog item in order, 0x10 is the section
     * item, and 0x20 is full invalidation.
     */
    private long mDirtyFlags = -1L;

    public BlogListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BlogListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives one observed field per included binding, numbered 0 to 3
        // in onFieldChange in the order they are passed here.
        super(bindingComponent, root, 4
            , (com.melveria.mychart.databinding.BlogBinding) bindings[10]
            , (com.melveria.mychart.databinding.BlogBinding) bindings[11]
            , (com.melveria.mychart.databinding.BlogBinding) bindings[12]
            , (com.melveria.mychart.databinding.BlogBinding) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Registers each included binding as a child, so a rebind the child requests is routed
        // through this binding and the child's changes reach onFieldChange.
        setContainedBinding(this.blogItemOne);
        setContainedBinding(this.blogItemTwo);
        setContainedBinding(this.blogItemThree);
        setContainedBinding(this.blogItemFour);
        this.card.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.container.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.icon.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener1 = new com.melveria.mychart.generated.callback.ClickListenerCallback(this, 1);
        mClickListener2 = new com.melveria.mychart.generated.callback.ClickListenerCallback(this, 2);
        // Marks full invalidation for the first pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The children are invalidated as well, so every included row rewrites its views along
        // with this card.
        blogItemOne.invalidateAll();
        blogItemTwo.invalidateAll();
        blogItemThree.invalidateAll();
        blogItemFour.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when this binding or any of its four children has some; the first
        // hit returns early.
        if (blogItemOne.hasPendingBindings()) {
            return true;
        }
        if (blogItemTwo.hasPendingBindings()) {
            return true;
        }
        if (blogItemThree.hasPendingBindings()) {
            return true;
        }
        if (blogItemFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 27 is the only one accepted; any other id returns false, and a wrong type
        // for id 27 fails the cast.
        if (27 == variableId) {
            setSectionItem((com.melveria.mobile.home.HomeListItem.BlogCardItemData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Dispatches by local field index 0 to 3, one per included binding, in the order
                // given to the constructor.
                return onBlogItem0Changed((com.melveria.mychart.databinding.BlogBinding) object, fieldId);
            case 1 :
                return onBlogItem1Changed((com.melveria.mychart.databinding.BlogBinding) object, fieldId);
            case 2 :
                return onBlogItem2Changed((com.melveria.mychart.databinding.BlogBinding) object, fieldId);
            case 3 :
                return onBlogItem3Changed((com.melveria.mychart.databinding.BlogBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBlogItem0Changed(com.melveria.mychart.databinding.BlogBinding BlogItem0, int fieldId) {
        // Only field id 0 from a child counts. Any other id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // This bit is not in the 0x30 or 0x20 masks, so it changes none of this card's
                    // views. The child's own work runs through executeBindingsOn at the end of the
                    // pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBlogItem1Changed(com.melveria.mychart.databinding.BlogBinding BlogItem1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBlogItem2Changed(com.melveria.mychart.databinding.BlogBinding BlogItem2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onBlogItem3Changed(com.melveria.mychart.databinding.BlogBinding BlogItem3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSectionItem(com.melveria.mobile.home.HomeListItem.BlogCardItemData SectionItem) {
        this.sectionItem = SectionItem;
        synchronized(this) {
            // 0x10 lies inside the 0x30 mask, so the next pass rewrites every view driven by the
            // section item.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets changes made during this pass set fresh
            // bits for a later pass.
            mDirtyFlags = 0;
        }
        boolean errorEnabled = false;
        com.melveria.mobile.home.HomeListItem.BlogCardItemData sectionItem = this.sectionItem;
        java.lang.String blogListTitle = null;
        com.melveria.core.model.blog.BlogModel blogItemFourBlog = null;
        java.lang.String blogItemTwoTitle = null;
        java.lang.String blogItemTwoSubtitle = null;
        java.util.List<com.melveria.core.model.blog.BlogModel> blogList = null;
        java.lang.String blogItemTwoImageUrl = null;
        com.melveria.core.model.blog.BlogModel blogItemTwoBlog = null;
        int emptyTextVisibility = 0;
        com.melveria.core.model.blog.BlogModel blogItemOneBlog = null;
        int rightLayoutVisibility = 0;
        com.melveria.core.model.blog.BlogModel blogItemThreeBlog = null;
        kotlin.jvm.functions.Function1<com.melveria.core.model.blog.BlogModel, kotlin.Unit> onBlogItemClicked = null;
        com.melveria.core.model.blog.BlogModel blogItemThreeFacility = null;

        // Runs for a new section item (0x10) or a full invalidation (0x20). With a null section
        // item, errorEnabled stays false, and the handler and list stay null.
        if ((dirtyFlags & 0x30L) != 0) {



                if (sectionItem != null) {
                    // read sectionItem.clicks
                    onBlogItemClicked = sectionItem.getOnBlogItemClicked();
                    // read sectionItem.isEmptyList
                    errorEnabled = sectionItem.getErrorEnabled();
                    // read sectionItem.blogList
                    blogList = sectionItem.getPromotionalContent();
                }
            if((dirtyFlags & 0x30L) != 0) {
                if(errorEnabled) {
                        dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                }
            }


                // read sectionItem.isEmptyList ? View.VISIBLE : View.GONE
                emptyTextVisibility = ((errorEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read sectionItem.isEmptyList ? View.GONE : View.VISIBLE
                rightLayoutVisibility = ((errorEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // title text depends on whether the list is empty
                blogListTitle = ((errorEnabled) ? (countText.getResources().getString(com.melveria.mychart.R.string.retry)) : (countText.getResources().getString(com.melveria.mychart.R.string.home_blog_title)));
        }
        // getFromList gives null for an index past the end of the list. For example, with three
        // posts, index 0 feeds the right side, blogItemOne gets post 1 and blogItemTwo gets post
        // 2, while blogItemThree and blogItemFour get null. Posts after index 4 are never shown.
        if ((dirtyFlags & 0x30L) != 0) {

                if (blogList != null) {
                    // read blogList.get(2)
                    blogItemThreeBlog = androidx.databinding.ViewDataBinding.getFromList(blogList, 2);
                    // read blogList.get(0)
                    blogItemTwoBlog = androidx.databinding.ViewDataBinding.getFromList(blogList, 0);
                    // read blogList.get(4)
                    blogItemOneBlog = androidx.databinding.ViewDataBinding.getFromList(blogList, 4);
                    // read blogList.get(1)
                    blogItemFourBlog = androidx.databinding.ViewDataBinding.getFromList(blogList, 1);
                    // read blogList.get(3)
                    blogItemThreeFacility = androidx.databinding.ViewDataBinding.getFromList(blogList, 3);
                }


                // The right-hand title, description and image URL come only from post 0. With a
                // null or empty list they stay null.
                if (blogItemTwoBlog != null) {
                    // read blogList.get(0).title
                    blogItemTwoTitle = blogItemTwoBlog.getTitle();
                    // read blogList.get(0).description
                    blogItemTwoSubtitle = blogItemTwoBlog.getDescription();
                    // read blogList.get(0).mediaUrl
                    blogItemTwoImageUrl = blogItemTwoBlog.getMediaUrl();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Slots map by index: blogItemOne gets post 1, blogItemTwo post 2, blogItemThree post
            // 3 and blogItemFour post 4. Every row receives the same handler, even when its post
            // is null.
            this.blogItemOne.setBlogModel(blogItemFourBlog);
            this.blogItemOne.setClickHandler(onBlogItemClicked);
            this.blogItemTwo.setBlogModel(blogItemThreeBlog);
            this.blogItemTwo.setClickHandler(onBlogItemClicked);
            this.blogItemThree.setBlogModel(blogItemThreeFacility);
            this.blogItemThree.setClickHandler(onBlogItemClicked);
            this.blogItemFour.setBlogModel(blogItemOneBlog);
            this.blogItemFour.setClickHandler(onBlogItemClicked);
            // If errorEnabled is true, the right layout, subtitle and date are GONE, the slot-6
            // text is VISIBLE and the header shows R.string.retry. If it is false, the
            // visibilities are reversed and the header shows R.string.home_blog_title.
            this.rightLayout.setVisibility(rightLayoutVisibility);
            this.mboundView6.setVisibility(emptyTextVisibility);
            // Loads post 0's media URL into the icon, passing the ic_blog_placeholder drawable for
            // both drawable arguments and fixed values for the rest.
            BindingAdapters.loadImage(this.icon, blogItemTwoImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), com.melveria.mychart.R.drawable.ic_blog_placeholder), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), com.melveria.mychart.R.drawable.ic_blog_placeholder), false, null, false, false, false);
            // The description is set through setHtmlText, not as plain text; the title goes to
            // dateText.
            com.melveria.core.databinding.BindingAdapters.setHtmlText(this.subtitleText, blogItemTwoSubtitle);
            this.subtitleText.setVisibility(rightLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, blogItemTwoTitle);
            this.dateText.setVisibility(rightLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, blogListTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attaches the two listeners only on full invalidation, because the listener objects
            // never change.
            this.leftLayout.setOnClickListener(mClickListener1);
            this.countText.setOnClickListener(mClickListener2);
        }
        // Children run last, after their models and handlers were set above, so each included row
        // binds this pass's values right away instead of waiting for its own scheduled pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(blogItemOne);
        androidx.databinding.ViewDataBinding.executeBindingsOn(blogItemTwo);
        androidx.databinding.ViewDataBinding.executeBindingsOn(blogItemThree);
        androidx.databinding.ViewDataBinding.executeBindingsOn(blogItemFour);
    }
    // Listener Stub Implementations
    @Override
    public final void onClickAt(int sourceId , android.view.View callbackArg_0) {
        // Case 1 comes from the left layout and case 2 from the header text; both do the same
        // thing.
        switch(sourceId) {
            case 1: {
                // sectionItem
                com.melveria.mobile.home.HomeListItem.BlogCardItemData sectionItem = this.sectionItem;
                // sectionItem != null
                boolean javaLangObjectNull = false;
                // sectionItem.clicks
                kotlin.jvm.functions.Function1<com.melveria.core.model.blog.BlogModel, kotlin.Unit> onBlogItemClicked = null;
                // sectionItem.clicks != null
                boolean onBlogItemClickedJavaLangObjectNull = false;
                // sectionItem.blogList
                java.util.List<com.melveria.core.model.blog.BlogModel> blogList = null;
                // sectionItem.blogList != null
                boolean blogListJavaLangObjectNull = false;



                // The section item, then its handler, then its list must each be non-null, and any
                // null ends the click silently. An empty list still calls the handler, with null,
                // because getFromList gives null for index 0.
                javaLangObjectNull = (sectionItem) != (null);
                if (javaLangObjectNull) {


                    // sectionItem.clicks
                    onBlogItemClicked = sectionItem.getOnBlogItemClicked();
                    onBlogItemClickedJavaLangObjectNull = (onBlogItemClicked) != (null);
                    if (onBlogItemClickedJavaLangObjectNull) {
                        // sectionItem.blogList
                        blogList = sectionItem.getPromotionalContent();
                        blogListJavaLangObjectNull = (blogList) != (null);
                        if (blogListJavaLangObjectNull) {


                            // Always sends post 0, the one shown on the right side.
                            onBlogItemClicked.invoke(androidx.databinding.ViewDataBinding.getFromList(blogList, 0));
                        }
                    }
                }
            }
            break;
            case 2: {
                // sectionItem
                com.melveria.mobile.home.HomeListItem.BlogCardItemData sectionItem = this.sectionItem;
                // sectionItem != null
                boolean javaLangObjectNull = false;
                // sectionItem.clicks
                kotlin.jvm.functions.Function1<com.melveria.core.model.blog.BlogModel, kotlin.Unit> onBlogItemClicked = null;
                // sectionItem.clicks != null
                boolean onBlogItemClickedJavaLangObjectNull = false;
                // sectionItem.blogList
                java.util.List<com.melveria.core.model.blog.BlogModel> blogList = null;
                // sectionItem.blogList != null
                boolean blogListJavaLangObjectNull = false;



                // Same null-checked chain as case 1, again sending post 0.
                javaLangObjectNull = (sectionItem) != (null);
                if (javaLangObjectNull) {


                    // sectionItem.clicks
                    onBlogItemClicked = sectionItem.getOnBlogItemClicked();
                    onBlogItemClickedJavaLangObjectNull = (onBlogItemClicked) != (null);
                    if (onBlogItemClickedJavaLangObjectNull) {
                        // sectionItem.blogList
                        blogList = sectionItem.getPromotionalContent();
                        blogListJavaLangObjectNull = (blogList) != (null);
                        if (blogListJavaLangObjectNull) {


                            onBlogItemClicked.invoke(androidx.databinding.ViewDataBinding.getFromList(blogList, 0));
                        }
                    }
                }
            }
            break;
        }
    }
}
