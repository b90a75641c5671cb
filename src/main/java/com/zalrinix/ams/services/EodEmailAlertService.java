package com.zalrinix.ams.services;

public interface EodEmailAlertService {

	/**
	 * Returns nothing: reads all stored addresses and sends one mail to them.
	 */
	public void getEmailId();

}
