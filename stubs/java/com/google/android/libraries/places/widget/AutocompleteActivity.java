/*
 * Builds its search field and result list in code, with no layout resource, and uses one session
 * token for all predictions and the final fetch made during one visit to the screen.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the place search screen, which the served places artifact (6.x) no longer has
 * (the manifest declares it). What is typed goes to the served PlacesClient for predictions, with
 * the bias and country that the intent gives; the predictions are listed, and the one picked is
 * fetched with the intent's fields and returned as the result. Back cancels.
 */
public class AutocompleteActivity extends Activity {

    private PlacesClient client;
    private AutocompleteSessionToken sessionToken;
    private final List<AutocompletePrediction> predictions = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String latestQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = Places.createClient(this);
        sessionToken = AutocompleteSessionToken.newInstance();

        EditText query = new EditText(this);
        query.setSingleLine(true);
        query.setHint(android.R.string.search_go);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> choose(predictions.get(position)));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(query, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(list, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(layout);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                search(text.toString());
            }
        });
        String initialQuery = getIntent().getStringExtra(Autocomplete.EXTRA_QUERY);
        if (initialQuery != null) {
            query.setText(initialQuery);
            query.setSelection(initialQuery.length());
        }
    }

    private void search(String text) {
        latestQuery = text;
        if (text.trim().isEmpty()) {
            show(new ArrayList<>());
            return;
        }
        FindAutocompletePredictionsRequest.Builder request = FindAutocompletePredictionsRequest.builder()
                .setQuery(text)
                .setSessionToken(sessionToken);
        LocationBias bias = getIntent().getParcelableExtra(Autocomplete.EXTRA_BIAS);
        if (bias != null) {
            request.setLocationBias(bias);
        }
        String country = getIntent().getStringExtra(Autocomplete.EXTRA_COUNTRY);
        if (country != null) {
            request.setCountries(country);
        }
        client.findAutocompletePredictions(request.build()).addOnCompleteListener(this, task -> {
            // An answer to an older query than the one now typed is dropped.
            if (text.equals(latestQuery)) {
                show(task.isSuccessful() ? task.getResult().getAutocompletePredictions() : new ArrayList<>());
            }
        });
    }

    private void show(List<AutocompletePrediction> found) {
        predictions.clear();
        predictions.addAll(found);
        adapter.clear();
        for (AutocompletePrediction prediction : found) {
            adapter.add(prediction.getFullText(null).toString());
        }
    }

    @SuppressWarnings("unchecked")
    private void choose(AutocompletePrediction prediction) {
        List<Place.Field> fields = (List<Place.Field>) getIntent().getSerializableExtra(Autocomplete.EXTRA_FIELDS);
        FetchPlaceRequest request = FetchPlaceRequest.builder(prediction.getPlaceId(), fields)
                .setSessionToken(sessionToken)
                .build();
        client.fetchPlace(request).addOnCompleteListener(this, task -> {
            // A failed fetch leaves the list open, so another pick can be tried.
            if (task.isSuccessful()) {
                setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, task.getResult().getPlace()));
                finish();
            }
        });
    }
}
