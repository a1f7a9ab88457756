package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the place search screen's entry point, which the served places artifact (6.x) no
 * longer has. The intent it builds opens {@link AutocompleteActivity}, which searches through the
 * served PlacesClient and hands back the chosen place.
 */
public final class Autocomplete {

    static final String EXTRA_FIELDS = "places.fields";
    static final String EXTRA_BIAS = "places.bias";
    static final String EXTRA_COUNTRY = "places.country";
    static final String EXTRA_QUERY = "places.query";
    static final String EXTRA_PLACE = "places.place";

    private Autocomplete() {
    }

    /** The place chosen on the search screen; throws when the result holds none. */
    public static Place getPlaceFromIntent(Intent intent) {
        Place place = intent.getParcelableExtra(EXTRA_PLACE);
        if (place == null) {
            throw new IllegalArgumentException("The intent holds no place");
        }
        return place;
    }

    public static class IntentBuilder {
        private final ArrayList<Place.Field> fields;
        private LocationBias locationBias;
        private String country;
        private String initialQuery;

        /** The search screen is always full screen, the one mode there is. */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.fields = new ArrayList<>(fields);
        }

        public IntentBuilder setLocationBias(LocationBias locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        public IntentBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public IntentBuilder setInitialQuery(String initialQuery) {
            this.initialQuery = initialQuery;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class)
                    .putExtra(EXTRA_FIELDS, fields)
                    .putExtra(EXTRA_BIAS, locationBias)
                    .putExtra(EXTRA_COUNTRY, country)
                    .putExtra(EXTRA_QUERY, initialQuery);
        }
    }
}
