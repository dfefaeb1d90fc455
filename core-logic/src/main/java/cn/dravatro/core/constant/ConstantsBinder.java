/*
 * Start-up fails when any of the three settings is absent, because the placeholders have no
 * defaults.
 */
package cn.dravatro.core.constant;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Copies the settings behind Constants into its static fields at start-up.
 */
@Component
public class ConstantsBinder {

    public ConstantsBinder(@Value("${cas.domain}") String domain,
                           @Value("${storage.resource-path}") String resourcePath,
                           @Value("${storage.project}") String project) {
        // Until this bean is built, the Constants fields are null.
        Constants.DOMAIN = domain;
        Constants.RESOURCE_PATH = resourcePath;
        Constants.PROJECT = project;
    }
}
