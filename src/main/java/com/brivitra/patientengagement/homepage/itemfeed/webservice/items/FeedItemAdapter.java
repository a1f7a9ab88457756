/*
 * Gson type adapter factory, attached to FeedItem through its @JsonAdapter annotation, that turns
 * one JSON feed object into the right FeedItem subclass. When a FeedItem is read, the whole object
 * is parsed into a tree and the class is chosen in this order: the "__type" property, then
 * "DefaultType", then FeedItem itself. The chosen class's delegate adapter then fills it from the
 * same tree. Writing produces no output, because the write method is empty.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * An implementation of TypeAdapterFactory Class to dynamically initialize FeedItems
 */
public class FeedItemAdapter implements TypeAdapterFactory {
    /**
     * The default name of the JSON property used for specifying the type for non-subclasses of FeedItem
     */
    private static final String DEFAULT_TYPE_FIELD_NAME = "DefaultType";
    /**
     * The name of the JSON property used for specifying the type for subclasses of FeedItem
     */
    private static final String TYPE_FIELD_NAME = "__type";

    /**
     * Constructs a factory for FeedItems.
     */
    public FeedItemAdapter() {
        super();
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        final Class<?> rawType = type.getRawType();

        // The match is exact, so any other type gets null here, subclasses included, and Gson
        // moves on to its other factories. For example, a direct request for MediaFeedItem is not
        // handled by this adapter.
        if (rawType != FeedItem.class) {
            return null;
        }

        return new TypeAdapter<R>() {
            @Override
            public void write(JsonWriter out, R value) {
            }

            @Override
            public R read(JsonReader in) {
                // The object is parsed into a tree first so that its type properties can be
                // inspected before an adapter is picked. The same tree is then handed to that
                // adapter at the end.
                JsonElement jsonElement = Streams.parse(in);
                JsonElement jsonTypeElement = jsonElement.getAsJsonObject().get(TYPE_FIELD_NAME);
                JsonElement jsonDefaultTypeElement = jsonElement.getAsJsonObject().get(DEFAULT_TYPE_FIELD_NAME);

                // A missing property and an explicit JSON null both count as no type.
                String typeFieldName = jsonTypeElement == null || jsonTypeElement.isJsonNull() ? null : jsonTypeElement.getAsString();
                String defaultTypeFieldName = jsonDefaultTypeElement == null || jsonDefaultTypeElement.isJsonNull() ? null : jsonDefaultTypeElement.getAsString();
                TypeAdapter typeAdapter = null;

                if (!StringUtils.isNullOrWhiteSpace(typeFieldName)) {
                    // Only the text before the first colon names the class, so "MediaFeedItem:x"
                    // yields "MediaFeedItem". A value made only of colons, such as ":", splits
                    // into an empty array, which the length check below skips.
                    String[] typeParts = typeFieldName.split(":");

                    if (typeParts.length > 0) {
                        String typeString = typeParts[0];
                        try {
                            // The name is resolved inside FeedItem's own package, so the JSON
                            // gives a simple class name. getDelegateAdapter skips this factory,
                            // which keeps it from calling itself again.
                            Class<?> clazz = Class.forName(FeedItem.class.getPackage().getName() + "." + typeString);
                            typeAdapter = gson.getDelegateAdapter(FeedItemAdapter.this, TypeToken.get(clazz));
                        } catch (ClassNotFoundException e) {
                            // Unknown type; fall back to the default type below.
                        }
                    }
                }
                // DefaultType is used only when "__type" is absent, blank, or names no class that
                // can be loaded.
                if (typeAdapter == null && !StringUtils.isNullOrWhiteSpace(defaultTypeFieldName)) {
                    try {
                        Class<?> clazz = Class.forName(FeedItem.class.getPackage().getName() + "." + defaultTypeFieldName);
                        typeAdapter = gson.getDelegateAdapter(FeedItemAdapter.this, TypeToken.get(clazz));
                    } catch (ClassNotFoundException e) {
                        // Unknown default type; fall back to FeedItem below.
                    }
                }
                // Because this factory is skipped, plain FeedItem gets Gson's field-based adapter
                // and the read does not recurse.
                if (typeAdapter == null) {
                    typeAdapter = gson.getDelegateAdapter(FeedItemAdapter.this, TypeToken.get(FeedItem.class));
                }

                // The unchecked cast trusts that the resolved class fits the requested type R.
                return (R) typeAdapter.fromJsonTree(jsonElement);
            }
        }.nullSafe();
    }
}
