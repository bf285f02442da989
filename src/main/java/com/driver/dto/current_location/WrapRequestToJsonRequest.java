/*
 * Generic envelope that Gson serializes as one object, with the payload under the key JsonObject,
 * whatever the payload type is.
 */
package com.driver.dto.current_location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WrapRequestToJsonRequest<T> {

    @SerializedName("JsonObject")
    @Expose
    private T t;

    /**
     * Leaves the payload null until setJsonobject is called.
     */
    public WrapRequestToJsonRequest() {

    }

    public WrapRequestToJsonRequest(T jsonobject) {
        t = jsonobject;
    }

    /**
     * @return The Jsonobject
     */
    public T getJsonobject() {
        return t;
    }

    /**
     * @param jsonobject The JsonObject
     */
    public void setJsonobject(T jsonobject) {
        this.t = jsonobject;
    }

}
