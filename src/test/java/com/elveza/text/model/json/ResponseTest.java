/*
 * Unit tests parse JSON into Response with Gson and check its two derived views. getParsedData
 * gives a String for text and a JSONObject or JSONArray for an object or array. It gives null for
 * a missing or null data, a number or a boolean. isSuccess is true only for the status success
 * spelled exactly, case included.
 */
package com.elveza.text.model.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ResponseTest {

    private static Response parse(String json) {
        return new Gson().fromJson(json, Response.class);
    }

    @Test
    public void parsedDataKeepsTextAndParsesObjectsAndArrays() throws Exception {
        assertEquals("plain", parse("{\"data\":\"plain\"}").getParsedData());
        // The nested list does not stop the object from coming back as a JSONObject with its id
        // readable.
        Object object = parse("{\"data\":{\"id\":\"7\",\"list\":[1]}}").getParsedData();
        assertEquals("7", ((JSONObject) object).getString("id"));
        Object array = parse("{\"data\":[{\"a\":\"b\"},{}]}").getParsedData();
        assertEquals("b", ((JSONArray) array).getJSONObject(0).getString("a"));
    }

    @Test
    public void parsedDataOfNullOrNumberIsNull() {
        // A missing data field and an explicit null both give null.
        assertNull(parse("{}").getParsedData());
        assertNull(parse("{\"data\":null}").getParsedData());
        assertNull(parse("{\"data\":12}").getParsedData());
        assertNull(parse("{\"data\":true}").getParsedData());
    }

    @Test
    public void onlyTheExactStatusSuccessSucceeds() {
        assertTrue(parse("{\"status\":\"success\"}").isSuccess());
        // Case matters: Success with a capital S is not success.
        assertFalse(parse("{\"status\":\"Success\"}").isSuccess());
        assertFalse(parse("{\"status\":\"error\"}").isSuccess());
        assertFalse(parse("{}").isSuccess());
    }
}
