package cn.dravatro.core.security.config;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Settings under "security": the paths the token check lets through (security.white-list).
 */
@Data
@Component
@ConfigurationProperties(prefix = "security")
public class SecurityConfigProperties {

    private List<String> whiteList = new ArrayList<>();
}
