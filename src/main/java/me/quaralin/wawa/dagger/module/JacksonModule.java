/*
 * Builds one configured Jackson ObjectMapper and wraps it in a Retrofit JacksonConverter,
 * published under the name jackson converter. provideConverter depends on provideObjectMapper, and
 * both are singletons, so the converter always uses the component's single configured mapper.
 */
package me.quaralin.wawa.dagger.module;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.domain.Image;
import me.quaralin.wawa.domain.RobustUrl;
import me.quaralin.wawa.json.jackson.GeoPointDeserializer;
import me.quaralin.wawa.json.jackson.ImageMixin;
import me.quaralin.wawa.json.jackson.RobustUrlMixin;

import retrofit.converter.Converter;
import retrofit.converter.JacksonConverter;

@dagger.Module
public class JacksonModule {

    @Provides
    @Named("jackson converter")
    @Singleton
    Converter provideConverter(ObjectMapper objectMapper) {
        return new JacksonConverter(objectMapper);
    }

    @Provides
    @Singleton
    ObjectMapper provideObjectMapper() {
        // Mixins attach Jackson annotations to Image and RobustUrl without editing those classes,
        // and GeoPoint gets its own deserializer. Unknown JSON properties are ignored instead of
        // raising an error, so extra fields in a response do not break parsing.
        ObjectMapper objectMapper = new ObjectMapper()
                .registerModules(new SimpleModule("Wawa", new Version(1, 0, 0, null, null, null))
                        .setMixInAnnotation(Image.class, ImageMixin.class)
                        .setMixInAnnotation(RobustUrl.class, RobustUrlMixin.class)
                        .addDeserializer(GeoPoint.class, new GeoPointDeserializer()))
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Lets Jackson read and write fields of any visibility, including private ones, so domain
        // classes need no setters. The checker starts from the deserialization config's default
        // and applies to the whole mapper.
        objectMapper.setVisibilityChecker(objectMapper
                .getDeserializationConfig()
                .getDefaultVisibilityChecker()
                .withFieldVisibility(JsonAutoDetect.Visibility.ANY));
        return objectMapper;
    }
}
