/*
 * Abstract binding for one blog row. It holds a LinearLayout container and one TextView. It also
 * holds the BlogModel and the click function, which subclasses store through the two abstract
 * setters and read when binding or when the row is clicked.
 */
package com.melveria.mychart.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melveria.core.model.blog.BlogModel;

public abstract class BlogBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final TextView label;

    protected kotlin.jvm.functions.Function1<BlogModel, kotlin.Unit> clickHandler;

    protected BlogModel blogModel;

    /**
     * The root and label views arrive already cast by the subclass constructor, which picks their
     * mapped indices.
     */
    protected BlogBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = linearLayout;
        this.label = textView;
    }

    public abstract void setBlogModel(BlogModel blogModel);

    public abstract void setClickHandler(kotlin.jvm.functions.Function1<BlogModel, kotlin.Unit> handler);
}
