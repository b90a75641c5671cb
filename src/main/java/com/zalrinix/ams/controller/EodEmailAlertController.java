/*
 * Exposes two HTTP endpoints: the root path answers with a fixed service name, and a GET hands off
 * to the alert service, which reads the stored addresses and mails them, then replies with a fixed
 * message.
 */
package com.zalrinix.ams.controller;

import com.zalrinix.ams.services.EodEmailAlertService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class EodEmailAlertController {

	Logger logger = LoggerFactory.getLogger(EodEmailAlertController.class);
	
	private final EodEmailAlertService eodEmailAlertService;
	
	/**
	 * Constructor injection, so Spring supplies the single alert service bean when the controller
	 * is created.
	 */
	public EodEmailAlertController(EodEmailAlertService eodEmailAlertService){
		
		this.eodEmailAlertService = eodEmailAlertService;
	}
	
	@RequestMapping("/")
	public String ribbonPingApp() { 
	 return "oracle-banking-alert-management-system-service"; 
	 }
	 
	
	
	/**
	 * Mails every stored address. Replies 201 once the service returns; a mail that cannot be
	 * built or sent throws, and the request fails instead.
	 */
	@RequestMapping(path = "/runEodEmailAlert", method = RequestMethod.GET)
	public ResponseEntity<Object> runEodEmailAlert() {
		
		logger.info("Post Email Alert Invoked..");
		
		eodEmailAlertService.sendEodEmailAlert();
	
		// Callers of this GET must treat status 201, not 200, as success.
		return new ResponseEntity<Object>("Email Sent successfully.", HttpStatus.CREATED);
	}
	
}
