/*
 * Holds the button, image, title and body views of a section layout, plus an item slot of type
 * CommonViewModel that subclasses fill through setItem. The constructor passes the root to
 * ViewDataBinding and stores each view.
 */
package com.melveria.telehealth.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melveria.telehealth.common.CommonViewModel;

public abstract class MyChartInfoSectionBinding extends ViewDataBinding {
	
	// views
	public final Button button;
	public final ImageView image;
	public final TextView title;
	public final TextView body;
	// variables
	protected CommonViewModel item;
	// methods
	public abstract void setItem(CommonViewModel item);
	
	// ============================================================================================
	// Life Cycle
	// ============================================================================================
	
	protected MyChartInfoSectionBinding(Object bindingComponent, View root, int localFieldCount
		, Button button
		, ImageView image
		, TextView title
		, TextView body
	) {
		// MyChartInfoSectionBindingImpl passes 0 local fields.
		super(bindingComponent, root, localFieldCount);
		this.button = button;
		this.image = image;
		this.title = title;
		this.body = body;
	}
}
