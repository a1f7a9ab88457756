/*
 * Wraps a menu feature as a search row. It carries a rating used for sorting, plus the text,
 * subtitle, icon descriptor and matched description to show. Ordering follows the rating alone,
 * while equality and hashing follow the wrapped feature's id, so several hits on one feature
 * collapse in hash-based collections.
 */
package com.brivitra.patientengagement.homepage.menu.webservice.items;

import android.content.Context;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.homepage.ImageDataSourceFactory;
import com.brivitra.patientengagement.homepage.menu.MenuFeature;
import com.brivitra.patientengagement.homepage.menu.views.MenuRowView;

public class SearchResult implements MenuRowView.RowItem, Comparable<SearchResult> {

    @Override
    public CharSequence getSubDisplayText() {
        return _subDisplayText;
    }

    /**
     * Sets only the feature. The rating, texts and icon descriptor stay null, so such a result
     * carries only its feature id for equality and hashing.
     */
    public SearchResult(MenuFeature menuFeature) {
        _feature = menuFeature;
    }

    public SearchResult(MenuFeature menuFeature, SearchRating rating, CharSequence displayText, CharSequence secondary, String iconDescriptor, String matchedDescription) {
        _feature = menuFeature;
        _rating = rating;
        _displayText = displayText;
        _iconDescriptor = iconDescriptor;
        _subDisplayText = secondary;
        _matchedDescription = matchedDescription;
    }

    private MenuFeature _feature;
    private SearchRating _rating;
    private CharSequence _displayText;
    private CharSequence _subDisplayText;
    private String _iconDescriptor;
    private String _matchedDescription;

    @Override
    public MenuFeature getFeature() {
        return _feature;
    }

    public SearchRating getRating() {
        return _rating;
    }

    @Override
    public CharSequence getDisplayText() {
        return _displayText;
    }

    @Override
    public IImageDataSource getIcon(Context context) {
        // The icon comes from this result's own descriptor, not from the wrapped feature.
        return ImageDataSourceFactory.getIconDataSource(context, _iconDescriptor);
    }

    @Override
    public String getMatchedDescription() {
        return _matchedDescription;
    }

    @Override
    public int compareTo(SearchResult other) {
        // The sort order is whatever SearchRating's compareTo defines.
        return _rating.compareTo(other.getRating());
    }

    /**
     * Two results are equal when their features have the same id.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SearchResult) {
            SearchResult result = (SearchResult) obj;

            return _feature.getId().equals(result.getFeature().getId());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal results land in the same hash bucket.
        return _feature.getId().hashCode();
    }
}
