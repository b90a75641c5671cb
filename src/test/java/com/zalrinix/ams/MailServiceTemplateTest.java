/*
 * Sends one alert through MailService's Thymeleaf path with every EmailObj field filled, then
 * inspects the single mail GreenMail receives. The helper checks what both templates share: HTML
 * content, the body inside a paragraph, and the source, environment and severity values. Each test
 * then checks which template heading appeared.
 */
package com.zalrinix.ams;

import static org.assertj.core.api.Assertions.assertThat;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.zalrinix.ams.domain.EmailObj;
import com.zalrinix.ams.services.MailService;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
@AutoConfigureTestDatabase
class MailServiceTemplateTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

	@Autowired
	MailService mailService;

	/** Sends a templated mail and returns the raw body of the one mail GreenMail received. */
	String sendWithTemplate(String template) throws Exception {
		EmailObj mail = new EmailObj();
		mail.setTemplate(template);
		mail.setMailFrom("alerts@sender.example");
		mail.setMailTo(new String[] {"ann@example.com"});
		// An empty Cc array rather than null, so the mail goes to ann alone and GreenMail holds
		// exactly one copy.
		mail.setMailCc(new String[0]);
		mail.setMailSubject("EOD batch");
		mail.setMailContent("Batch failed");
		mail.setSource("core-banking");
		mail.setEnvironment("UAT");
		mail.setSeverity("HIGH");
		mailService.sendMessageUsingThymeleafTemplate(mail);
		MimeMessage[] received = greenMail.getReceivedMessages();
		assertThat(received).hasSize(1);
		assertThat(received[0].getSubject()).isEqualTo("EOD batch");
		String body = GreenMailUtil.getBody(received[0]);
		assertThat(body).contains("text/html", "<p>Batch failed</p>", "core-banking", "UAT", "HIGH");
		return body;
	}

	@Test
	void customerTemplateIsUsedForExactlyCustomer() throws Exception {
		assertThat(sendWithTemplate("CUSTOMER")).contains("Customer alert").doesNotContain("Internal alert");
	}

	@Test
	void internalTemplateIsUsedForAnyOtherValue() throws Exception {
		// Lowercase "customer" gets the internal template, so the choice is case-sensitive.
		assertThat(sendWithTemplate("customer")).contains("Internal alert").doesNotContain("Customer alert");
	}

}
