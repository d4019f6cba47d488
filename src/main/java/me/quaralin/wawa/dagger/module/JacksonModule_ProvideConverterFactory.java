/*
 * Turns JacksonModule.provideConverter into a Factory<Converter>. This class caches nothing: each
 * get takes the mapper from objectMapperProvider and calls provideConverter again, which builds a
 * new JacksonConverter. A null result would throw NullPointerException, but provideConverter
 * always returns a new object, so the check does not fire.
 */
package me.quaralin.wawa.dagger.module;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.converter.Converter;

public final class JacksonModule_ProvideConverterFactory implements Factory<Converter> {
	private final JacksonModule module;
	private final Provider<ObjectMapper> objectMapperProvider;

	public JacksonModule_ProvideConverterFactory(JacksonModule module, Provider<ObjectMapper> objectMapperProvider) {
		assert module != null;
		this.module = module;
		assert objectMapperProvider != null;
		this.objectMapperProvider = objectMapperProvider;
	}

	@Override
	public Converter get() {
		Converter provided = module.provideConverter(objectMapperProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<Converter> create(JacksonModule module, Provider<ObjectMapper> objectMapperProvider) {
		return new JacksonModule_ProvideConverterFactory(module, objectMapperProvider);
	}
}
