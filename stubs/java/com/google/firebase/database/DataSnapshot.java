/*
 * Stand-in for a Firebase Realtime Database snapshot (small working replacement): the fetched JSON,
 * mapped onto a class with Jackson.
 */
package com.google.firebase.database;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public class DataSnapshot {

    private final JsonNode node;

    DataSnapshot(JsonNode node) {
        this.node = node;
    }

    public <T> T getValue(Class<T> valueType) {
        if (node == null || node.isNull()) {
            return null;
        }
        try {
            return new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .treeToValue(node, valueType);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}
