/*
 * Base reply envelope holding a status, a message and a data value of any shape.
 */
package com.elveza.text.model.json;

import annotations.JsonKey;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Response {

    @JsonKey("data")
    private Object data;

    @JsonKey("msg")
    private String msg;

    @JsonKey("status")
    private String status;

    /**
     * A string is returned as is. Any other value is serialised with Gson and re-read with
     * JSONTokener, which yields a JSONObject or JSONArray. Numbers, booleans, a null value or a
     * parse failure give null.
     */
    public Object getParsedData() {
        if (data instanceof String) {
            return data;
        } else {
            String json = new Gson().toJson(data);
            try {
                Object nextValue = new JSONTokener(json).nextValue();
                if (nextValue instanceof JSONObject) {
                    return (JSONObject) nextValue;
                } else if (nextValue instanceof JSONArray) {
                    return (JSONArray) nextValue;
                }
            } catch (JSONException e) {
                // Nothing to do with this exception
            }
            return null;
        }
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        // Only the exact, case-sensitive value "success" counts; a missing status is a failure.
        return status != null && status.equals("success");
    }

}
