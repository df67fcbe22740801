/*
 * Generic envelope holding a Meta block plus a body, whose type T comes from the parameterized
 * type the caller supplies.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

public class GeneralResponse <T>{
    @SerializedName("meta")
    public Meta meta;
    @SerializedName("body")
    public T body;

    public T getBody() {
        return body;
    }

    public Meta getMeta() {
        return meta;
    }
}
