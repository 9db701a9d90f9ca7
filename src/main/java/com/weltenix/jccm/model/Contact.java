package com.weltenix.jccm.model;

/**
 * The contact text of the web API, in one language.
 */
public class Contact {

	/**
	 * Both fields stay null until set, so after a failed request the title is null.
	 */
	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
