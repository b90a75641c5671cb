/*
 * Spring Data access to stored alert entries keyed by String; the service calls only findAll.
 */
package com.zalrinix.ams.repository;

import com.zalrinix.ams.model.EodEmailAlert;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EodEmailAlertRepository extends JpaRepository<EodEmailAlert, String>  {
	
	
}
