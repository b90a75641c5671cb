/*
 * Builds and sends MIME mails from an EmailObj through the injected JavaMailSender. Both public
 * methods get their headers from createMessage and differ only in the body. sendEmail sets the
 * content as plain text and turns checked failures into an unchecked exception. The template
 * method renders an HTML body with Thymeleaf and lets checked exceptions reach its caller.
 */
package com.zalrinix.ams.services;

import com.zalrinix.ams.domain.EmailObj;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.MailPreparationException;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;
import org.thymeleaf.context.Context;
import org.thymeleaf.spring5.SpringTemplateEngine;

@Service
public class MailServiceImpl implements MailService {

	@Autowired
	JavaMailSender mailSender;

	@Autowired
	private SpringTemplateEngine thymeleafTemplateEngine;

	Logger logger = LoggerFactory.getLogger(MailServiceImpl.class);

	@Override
	public void sendEmail(EmailObj mail) {
		logger.info("Mail Object " + mail.toString());
		logger.info("Inside MailServiceImpl.sendEmail with Mail Object "+ mail.getMailTo());
		// MessagingException and UnsupportedEncodingException are logged and rethrown, so the
		// caller learns that nothing was sent.
		try {
			MimeMessageHelper mimeMessageHelper = createMessage(mail);
			// The single-argument setText marks the body as plain text, not HTML.
			mimeMessageHelper.setText(mail.getMailContent());
			mailSender.send(mimeMessageHelper.getMimeMessage());
		} catch (MessagingException e) {
			logger.info("Inside Catch of : MessagingException, printing trace..");
			e.printStackTrace();
			// MailPreparationException is unchecked, so callers such as the alert service need no
			// throws clause; errors thrown by send itself are already unchecked and pass through
			// uncaught.
			throw new MailPreparationException(e);
		} catch (UnsupportedEncodingException e) {
			logger.info("Inside Catch of : UnsupportedEncodingException, printing trace..");
			e.printStackTrace();
			throw new MailPreparationException(e);
		}
	}

	/**
	 * Creates a message with the header fields of both mails: Subject, From, To and Cc.
	 */
	private MimeMessageHelper createMessage(EmailObj mail)
			throws MessagingException, UnsupportedEncodingException {
		MimeMessage mimeMessage = mailSender.createMimeMessage();
		// The true flag makes the message multipart, so it can hold HTML bodies or attachments.
		MimeMessageHelper mimeMessageHelper = new MimeMessageHelper(mimeMessage, true);
		mimeMessageHelper.setSubject(mail.getMailSubject("Test Mail - Ignore"));
		// The second argument is the display name shown next to the sender address; encoding that
		// name is what can raise UnsupportedEncodingException.
		mimeMessageHelper.setFrom(new InternetAddress(mail.getMailFrom(), "no-reply-OBAMS"));
		mimeMessageHelper.setTo(mail.getMailTo());
		mimeMessageHelper.setCc(mail.getMailCc());
		return mimeMessageHelper;
	}

	@Override
	public void sendMessageUsingThymeleafTemplate(EmailObj mail)
			throws IOException, MessagingException {
		logger.info("Inside sendMessageUsingThymeleafTemplate");
		logger.info("Inside MailServiceImpl.sendMessageUsingThymeleafTemplate with Mail Object "
				+ mail.getMailTo());
		// These keys are the variable names the template expressions must use; timestamp is taken
		// at render time, not from the mail object.
		Map<String, Object> templateModel = new HashMap<>();
		templateModel.put("mailContent", mail.getMailContent());
		templateModel.put("source", mail.getSource());
		templateModel.put("env", mail.getEnvironment());
		templateModel.put("timestamp", new Date());
		templateModel.put("severe", mail.getSeverity());
		Context thymeleafContext = new Context();
		thymeleafContext.setVariables(templateModel);
		logger.info("template type: {}", mail.getTemplate());
		String body;
		// Only the exact string CUSTOMER picks the customer template; any other value, such as
		// customer in lower case, falls through to the internal one.
		if (mail.getTemplate().equals("CUSTOMER")) {
			logger.info("Inside CUSTOMER Template");
			body = thymeleafTemplateEngine.process("template-customer.html", thymeleafContext);
		} else {
			logger.info("Inside INTERNAL Template");
			body = thymeleafTemplateEngine.process("template-internal.html", thymeleafContext);
		}
		MimeMessageHelper mimeMessageHelper = createMessage(mail);
		// The true flag marks the rendered body as HTML rather than plain text.
		mimeMessageHelper.setText(body, true);
		mailSender.send(mimeMessageHelper.getMimeMessage());

	}

}
