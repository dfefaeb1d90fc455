package cn.dravatro.core.util;

import com.alibaba.fastjson2.JSON;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientResponseException;
import org.springframework.web.client.RestTemplate;

/**
 * HTTP calls to the CAS server through the caller's RestTemplate.
 */
@Component
public class HttpUtil {

    /**
     * POSTs the body as JSON with Basic auth.
     * @return null on 2xx, otherwise the status and the body
     */
    public String postJson(RestTemplate restTemplate, String url, Object body, String username, String password) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        basicAuth(headers, username, password);
        try {
            ResponseEntity<String> resp = restTemplate.postForEntity(url,
                    new HttpEntity<>(JSON.toJSONString(body), headers), String.class);
            if (resp.getStatusCode().is2xxSuccessful()) {
                return null;
            }
            return resp.getStatusCode().value() + " " + (resp.getBody() == null ? "" : resp.getBody());
        } catch (RestClientResponseException e) {
            return e.getStatusCode().value() + " " + e.getResponseBodyAsString();
        }
    }

    public String postForm(RestTemplate restTemplate, String url, Object body) {
        return postForm(restTemplate, url, body, null, null);
    }

    /**
     * POSTs the body as a form, with Basic auth when credentials are given.
     * @return the last path segment of the Location header if any, else the trimmed body
     */
    public String postForm(RestTemplate restTemplate, String url, Object body, String username, String password) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        basicAuth(headers, username, password);
        MultiValueMap<String, String> form = ObjectUtil.transBean2MultiValueMap(body);
        ResponseEntity<String> resp = restTemplate.postForEntity(url, new HttpEntity<>(form, headers), String.class);
        String location = resp.getHeaders().getFirst(HttpHeaders.LOCATION);
        if (StrUtil.isNotEmpty(location)) {
            String path = location.endsWith("/") ? location.substring(0, location.length() - 1) : location;
            return path.substring(path.lastIndexOf('/') + 1);
        }
        return resp.getBody() == null ? "" : resp.getBody().trim();
    }

    /**
     * GET returning the body; null headers means no extra headers.
     */
    public String get(RestTemplate restTemplate, String url, HttpHeaders headers) {
        HttpEntity<Void> entity = new HttpEntity<>(headers == null ? new HttpHeaders() : headers);
        return restTemplate.exchange(url, HttpMethod.GET, entity, String.class).getBody();
    }

    private static void basicAuth(HttpHeaders headers, String username, String password) {
        if (username != null && password != null) {
            headers.setBasicAuth(username, password);
        }
    }
}
