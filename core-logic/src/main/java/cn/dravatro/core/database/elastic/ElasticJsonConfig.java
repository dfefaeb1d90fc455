package cn.dravatro.core.database.elastic;

import co.elastic.clients.json.JsonpMapper;
import co.elastic.clients.json.JsonpSerializable;
import co.elastic.clients.json.JsonpUtils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Lets the endpoints' JSON writer write the Elasticsearch client's objects (e.g. an IndexResponse
 * put into a Result) as the JSON Elasticsearch uses, through the client's JsonpMapper.
 */
@Configuration
public class ElasticJsonConfig {

    @Bean
    public Module elasticJsonpModule(JsonpMapper jsonpMapper) {
        return new SimpleModule("elastic-jsonp").addSerializer(JsonpSerializable.class, new JsonSerializer<>() {
            @Override
            public void serialize(JsonpSerializable value, JsonGenerator gen, SerializerProvider provider)
                    throws IOException {
                gen.writeRawValue(JsonpUtils.toJsonString(value, jsonpMapper));
            }
        });
    }
}
