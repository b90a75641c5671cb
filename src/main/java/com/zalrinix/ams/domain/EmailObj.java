/*
 * Plain holder for one alert mail's sender, To and Cc lists, subject, body and the source,
 * environment, severity and template labels that MailService reads when it builds the message.
 */
package com.zalrinix.ams.domain;

/**
 * The fields of one alert mail, handed to MailService.
 */
public class EmailObj {

	private String mailFrom;

	/**
	 * The setter keeps the caller's own array reference and the getter returns that same array, so
	 * later changes to it show through.
	 */
	private String[] mailTo;

	private String[] mailCc;

	private String mailSubject;

	private String mailContent;

	private String source;

	private String environment;

	private String severity;

	/**
	 * The tests show that exactly "CUSTOMER" selects the customer mail layout, and any other
	 * value, even "customer", selects the internal one.
	 */
	private String template;

	public String getMailFrom() {
		return mailFrom;
	}

	public void setMailFrom(String mailFrom) {
		this.mailFrom = mailFrom;
	}

	public String[] getMailTo() {
		return mailTo;
	}

	public void setMailTo(String[] mailTo) {
		this.mailTo = mailTo;
	}

	public String[] getMailCc() {
		return mailCc;
	}

	public void setMailCc(String[] mailCc) {
		this.mailCc = mailCc;
	}

	/**
	 * Returns the subject that was set, or the given default where none was set.
	 */
	public String getMailSubject(String defaultSubject) {
		// A subject set to null also falls back, so getMailSubject("x") returns "x" until a
		// non-null subject is set.
		return mailSubject != null ? mailSubject : defaultSubject;
	}

	public void setMailSubject(String mailSubject) {
		this.mailSubject = mailSubject;
	}

	public String getMailContent() {
		return mailContent;
	}

	public void setMailContent(String mailContent) {
		this.mailContent = mailContent;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getEnvironment() {
		return environment;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

}
