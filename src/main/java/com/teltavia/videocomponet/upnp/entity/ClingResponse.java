/*
 * Holds one value fixed at construction and returns it as is; toString embeds it, giving
 * ClingResponse{null} when the value is null.
 */
package com.teltavia.videocomponet.upnp.entity;

/**
 * The result of a Cling action: the data it returned, or the renderer's message on failure.
 */
public class ClingResponse<T> implements IResponse<T> {
    private final T response;

    public ClingResponse(T response) {
        this.response = response;
    }

    @Override
    public T getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ClingResponse{" + response + "}";
    }
}
