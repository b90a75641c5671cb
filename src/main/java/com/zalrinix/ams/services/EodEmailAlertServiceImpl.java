/*
 * Loads every stored alert entry and collects its address string. It then hands the mail service
 * one mail with a fixed sender, subject and body that carries those addresses in both To and Cc.
 */
package com.zalrinix.ams.services;

import com.zalrinix.ams.domain.EmailObj;
import com.zalrinix.ams.model.EodEmailAlert;
import com.zalrinix.ams.repository.EodEmailAlertRepository;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EodEmailAlertServiceImpl implements EodEmailAlertService {

	@Autowired
	private EodEmailAlertRepository eodEmailAlertRepository;

	@Autowired
	private MailServiceImpl mailServiceImpl;

	@Override
	public void sendEodEmailAlert() {
		
		List<EodEmailAlert> eodEmailAlertsObj = eodEmailAlertRepository.findAll();
		
		List<String> eodEmailAlerts = new ArrayList<String>();
		
		for (EodEmailAlert eea : eodEmailAlertsObj) {
			
			eodEmailAlerts.add(eea.getEmailId());
		}
		
		EmailObj emailObj = new EmailObj();
		String[] myArray = new String[eodEmailAlerts.size()];
		// The array has exactly the list's size, so toArray fills and returns that same array;
		// three entries give three addresses in list order.
		myArray = eodEmailAlerts.toArray(myArray); //returns a string array
		for(int i=0; i<myArray.length; i++) {
		   System.out.println("Element at the index "+i+" is ::"+myArray[i]);
		}
		System.out.println();
		
		// To and Cc receive the same array instance, and an empty table gives a zero-length array.
		emailObj.setMailTo(eodEmailAlerts.toArray(myArray));
		emailObj.setMailFrom("no-reply@sender.example");
		emailObj.setMailSubject("Test Mail - Ignore");	
		emailObj.setMailCc(eodEmailAlerts.toArray(myArray));
		emailObj.setMailContent("Test");
		
		mailServiceImpl.sendEmail(emailObj);
		
	}

}
