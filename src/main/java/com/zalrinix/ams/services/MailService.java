/*
 * Contract for sending an EmailObj either as a plain-text mail or as HTML rendered from a
 * template.
 */
package com.zalrinix.ams.services;

import com.zalrinix.ams.domain.EmailObj;

import java.io.IOException;

import javax.mail.MessagingException;

public interface MailService {

	public void sendEmail(EmailObj mail);

	public void sendMessageUsingThymeleafTemplate(EmailObj emailObj) throws IOException, MessagingException;

}
