/*
 * Boots the Spring application from the command line; the annotations turn on component scanning
 * from this package downward and auto-configuration for the beans the services inject.
 */
package com.zalrinix.ams;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@SpringBootApplication
@Configuration
@ComponentScan
@EnableAutoConfiguration
public class ObamsApplication {

	public static void main(String[] args) {
		SpringApplication.run(ObamsApplication.class, args);
	}
}
