/*
 * Holds two video views and two accordion groups, one pair for prepare and one for start, plus the
 * LinearLayout root. It declares no variables, and the constructor passes the root to
 * ViewDataBinding and stores each view.
 */
package com.melveria.telehealth.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.AccordionGroup;
import com.melveria.core.widgets.VideoView;

public abstract class VideoAccordionsBinding extends ViewDataBinding {
	
	// views
	public final AccordionGroup accordionsPrepare;
	public final AccordionGroup accordionsStart;
	public final LinearLayout rootLayout;
	public final VideoView videoPrepare;
	public final VideoView videoStart;
	
	// ============================================================================================
	// Life Cycle
	// ============================================================================================
	
	protected VideoAccordionsBinding(Object bindingComponent, View root, int localFieldCount
		, AccordionGroup accordionsPrepare
		, AccordionGroup accordionsStart
		, LinearLayout rootLayout
		, VideoView videoPrepare
		, VideoView videoStart
	) {
		// VideoAccordionsBindingImpl passes 0 local fields.
		super(bindingComponent, root, localFieldCount);
		this.accordionsPrepare = accordionsPrepare;
		this.accordionsStart = accordionsStart;
		this.rootLayout = rootLayout;
		this.videoPrepare = videoPrepare;
		this.videoStart = videoStart;
	}
}
