package com.zalrinix.ams.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * One stored recipient of the EOD alert mail, keyed by its mail address.
 */
@Entity
public class EodEmailAlert {

	@Id
	private String emailId;

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

}
