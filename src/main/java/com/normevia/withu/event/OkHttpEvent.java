/*
 * Event wrapping an OkHttp call: its Request, a Response, a result string and an IOException.
 * Which of these are filled depends on the code that posts it.
 */
package com.normevia.withu.event;

import okhttp3.Response;
import okhttp3.Request;

import java.io.IOException;

public class OkHttpEvent {
    private String result;
    private Request request;
    private Response response;
    /**
     * Stays null unless setIoException is called.
     */
    private IOException ioException;

    public IOException getIoException() {
        return ioException;
    }

    public Request getRequest() {
        return request;
    }

    public Response getResponse() {
        return response;
    }

    public String getResult() {
        return result;
    }

    public void setIoException(IOException ioException) {
        this.ioException = ioException;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
