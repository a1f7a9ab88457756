/*
 * Holds the seven views of a deep-links layout as public final fields, plus one view model slot,
 * overview, that subclasses fill through setOverview. The constructor hands the root and the local
 * field count to ViewDataBinding and stores each view it is given. The view fields never change
 * after that.
 */
package com.melveria.telehealth.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.DeepLinkTextView;
import com.melveria.telehealth.overview.TelehealthOverviewViewModel;

public abstract class FadDeepLinksBinding extends ViewDataBinding {
	
	// views
	public final Button button;
	public final ImageView fadContentImage;
	public final ImageView fadIconImage;
	public final DeepLinkTextView deepLinksText;
	public final TextView fadContentText;
	public final TextView titleText;
	public final TextView subtitleText;
	// variables
	protected TelehealthOverviewViewModel overview;
	// methods
	public abstract void setOverview(TelehealthOverviewViewModel overview);
	/**
	 * Returns whatever setOverview last stored, or null before any call.
	 */
	public TelehealthOverviewViewModel getOverview() {
		return overview;
	}
	
	// ============================================================================================
	// Life Cycle
	// ============================================================================================
	
	protected FadDeepLinksBinding(Object bindingComponent, View root, int localFieldCount
		, Button button
		, ImageView fadContentImage
		, ImageView fadIconImage
		, DeepLinkTextView deepLinksText
		, TextView fadContentText
		, TextView titleText
		, TextView subtitleText
	) {
		// localFieldCount is the number of observable fields the subclass tracks.
		// FadDeepLinksBindingImpl passes 0.
		super(bindingComponent, root, localFieldCount);
		this.button = button;
		this.fadContentImage = fadContentImage;
		this.fadIconImage = fadIconImage;
		this.deepLinksText = deepLinksText;
		this.fadContentText = fadContentText;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}
}
