/*
 * Runs the whole application against an in-memory GreenMail SMTP server and a replaced test
 * database, then drives the controller through MockMvc. Each test first empties the recipient
 * table, stores the addresses it needs with store, calls an endpoint and checks what GreenMail
 * received. The checks pin down that /runEodEmailAlert answers 201 and mails every stored address
 * in both To and Cc with a fixed sender, subject and body, and that one bad address aborts the
 * send.
 */
package com.zalrinix.ams;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.zalrinix.ams.controller.EodEmailAlertController;
import com.zalrinix.ams.model.EodEmailAlert;
import com.zalrinix.ams.repository.EodEmailAlertRepository;

import javax.mail.Message.RecipientType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mail.MailPreparationException;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
@AutoConfigureTestDatabase
class EodEmailAlertControllerTest {

	/**
	 * Static, so one server on the GreenMail test SMTP port serves every test; mail only arrives
	 * here if the application's SMTP settings target that port.
	 */
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

	@Autowired
	MockMvc mockMvc;

	@Autowired
	EodEmailAlertRepository repository;

	@Autowired
	EodEmailAlertController controller;

	@BeforeEach
	void clearRecipients() {
		// Without this, rows saved by an earlier test would add to the recipient lists and break
		// the exact To and Cc checks.
		repository.deleteAll();
	}

	void store(String emailId) {
		EodEmailAlert alert = new EodEmailAlert();
		alert.setEmailId(emailId);
		repository.save(alert);
	}

	@Test
	void rootAnswersTheServiceName() throws Exception {
		// The expected body comes from calling the controller method directly, so the test accepts
		// whatever text that method returns.
		mockMvc.perform(get("/")).andExpect(status().isOk())
				.andExpect(content().string(controller.ribbonPingApp()));
	}

	@Test
	void runEodEmailAlertMailsEveryStoredRecipient() throws Exception {
		store("ann@example.com");
		store("bob@example.com");
		mockMvc.perform(get("/runEodEmailAlert")).andExpect(status().isCreated())
				.andExpect(content().string("Email Sent successfully."));
		MimeMessage[] received = greenMail.getReceivedMessages();
		// GreenMail keeps one copy of the mail per recipient: two addresses, each in To and in Cc.
		assertThat(received).hasSize(4).extracting(MimeMessage::getMessageID).containsOnly(received[0].getMessageID());
		// Any copy serves, since all four share one message ID.
		MimeMessage mail = received[0];
		assertThat(mail.getFrom()).containsExactly(new InternetAddress("no-reply@sender.example", "no-reply-OBAMS"));
		assertThat(mail.getSubject()).isEqualTo("Test Mail - Ignore");
		assertThat(GreenMailUtil.getBody(mail)).contains("Test");
		assertThat(mail.getRecipients(RecipientType.TO)).extracting(Object::toString)
				.containsExactlyInAnyOrder("ann@example.com", "bob@example.com");
		assertThat(mail.getRecipients(RecipientType.CC)).extracting(Object::toString)
				.containsExactlyInAnyOrder("ann@example.com", "bob@example.com");
	}

	@Test
	void anInvalidStoredAddressSendsNothingAndFailsTheRequest() {
		// A single unparseable address is enough to make the send fail while the message is being
		// built.
		store("not an address");
		// MockMvc rethrows the handler's failure wrapped, so the mail exception is checked as the
		// cause.
		assertThatThrownBy(() -> mockMvc.perform(get("/runEodEmailAlert")))
				.hasCauseInstanceOf(MailPreparationException.class);
		// The failure happens before any mail leaves the application.
		assertThat(greenMail.getReceivedMessages()).isEmpty();
	}

}
