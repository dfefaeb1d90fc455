/*
 * Declares two singleton beans: an HTTP client and the password hasher.
 */
package cn.dravatro.common.config;

import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.web.client.RestTemplate;

/**
 * Beans the services inject that Spring Boot does not create.
 */
@Configuration
public class BeanConfig {

    @Bean
    public RestTemplate restTemplate(RestTemplateBuilder builder) {
        // Built from Boot's RestTemplateBuilder, so the message converters and customizers Boot
        // registers apply.
        return builder.build();
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        // BCrypt salts every hash, so one password gives different hashes; compare with matches(),
        // not equals.
        return new BCryptPasswordEncoder();
    }
}
