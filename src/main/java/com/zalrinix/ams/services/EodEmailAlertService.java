package com.zalrinix.ams.services;

public interface EodEmailAlertService {

	/**
	 * Reads all stored addresses and sends one mail to them.
	 */
	public void sendEodEmailAlert();

}
