/*
 * Holds the state of one understanding round: the query, the spoken text, the answer and hint
 * texts, and an UnderstandResponse. Each is set and read independently, with no checks.
 */
package com.normevia.withu.understand;

import com.evtaza.iflytek.model.UnderstandResponse;

public class UnderstandState {
	private final static String TAG = UnderstandState.class.getSimpleName();

	private String query;

	private String spokenText;

	private String answerText;
	
	private String hintText;
	
	/**
	 * Null until setUnderstandResponse is called.
	 */
	private UnderstandResponse understandResponse;
	
	public String getQuery() {
		return query;
	}

	public void setUnderstandResponse(UnderstandResponse understandResponse){
		this.understandResponse = understandResponse;
	}

	public void setQuery(String text) {
		this.query = text;
	}

	public String getSpokenText() {
		return spokenText;
	}

	public void setAnswerText(String text) {
		this.answerText = text;
	}

	public String getHintText() {
		return hintText;
	}

	public void setSpokenText(String text) {
		this.spokenText = text;
	}
	
	public UnderstandResponse getUnderstandResponse() {
		return understandResponse;
	}

	public void setHintText(String text) {
		this.hintText = text;
	}
}
