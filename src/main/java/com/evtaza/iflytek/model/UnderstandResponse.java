package com.evtaza.iflytek.model;

import com.google.gson.annotations.SerializedName;

/**
 * One understanding result, as the understanding service sends it (its JSON fields: rc, service,
 * operation, text, semantic, answer, data, webPage, moreResults) or as the app builds it locally.
 * rc "0" is a success and "4" a text the service did not understand; the app itself uses "99" for a
 * result that is not shown.
 */
public class UnderstandResponse {

    private String rc;

    private String service;

    private String operation;

    private String text;

    @SerializedName("semantic")
    private Semantic semanticOne;

    private Answer answer;

    private Data data;

    private WebPage webPage;

    private UnderstandResponse[] moreResults;

    private long time;

    public String getRc() {
        return rc;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Semantic getSemanticOne() {
        return semanticOne;
    }

    public void setSemanticOne(Semantic semanticOne) {
        this.semanticOne = semanticOne;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    /**
     * A plain text answer (type "T").
     */
    public void setAnswer(String text) {
        Answer textAnswer = new Answer();
        textAnswer.setType("T");
        textAnswer.setText(text);
        this.answer = textAnswer;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public WebPage getWebPage() {
        return webPage;
    }

    public void setWebPage(WebPage webPage) {
        this.webPage = webPage;
    }

    public UnderstandResponse[] getMoreResults() {
        return moreResults;
    }

    public void setMoreResults(UnderstandResponse[] moreResults) {
        this.moreResults = moreResults;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
