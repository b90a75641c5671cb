/*
 * Starts the same application when the archive is deployed to an external servlet container,
 * registering ObamsApplication as the configuration source instead of running main.
 */
package com.zalrinix.ams;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.web.WebApplicationInitializer;

public class ServletInitializer extends SpringBootServletInitializer implements WebApplicationInitializer{

	@Override
	protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
		return application.sources(ObamsApplication.class);
	}

}
