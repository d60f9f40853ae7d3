package com.normevia.withu.event;

import g.aa;
import g.y;

import java.io.IOException;

/**
 * Carries the outcome of one call: result, the y and aa objects, and any IOException. Every field
 * is null until its setter runs.
 */
public class OkHttpEvent {
    private String result;
    private y request;
    private aa response;
    private IOException ioException;

    public IOException getIoException() {
        return ioException;
    }

    public y getRequest() {
        return request;
    }

    public aa getResponse() {
        return response;
    }

    public String getResult() {
        return result;
    }

    public void setIoException(IOException ioException) {
        this.ioException = ioException;
    }

    public void setRequest(y request) {
        this.request = request;
    }

    public void setResponse(aa response) {
        this.response = response;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
