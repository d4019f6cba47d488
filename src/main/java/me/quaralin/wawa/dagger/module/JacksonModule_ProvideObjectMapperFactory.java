/*
 * Asks JacksonModule for an ObjectMapper on every get() and hands it back without caching it here.
 * A null mapper is refused with NullPointerException. create() builds the factory around the given
 * module.
 */
package me.quaralin.wawa.dagger.module;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

/**
 * Factory for the ObjectMapper; the component wraps it in a ScopedProvider.
 */
public final class JacksonModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
	private final JacksonModule module;

	/**
	 * Only checked when assertions are enabled.
	 */
	public JacksonModule_ProvideObjectMapperFactory(JacksonModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public ObjectMapper get() {
		ObjectMapper provided = module.provideObjectMapper();
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<ObjectMapper> create(JacksonModule module) {
		return new JacksonModule_ProvideObjectMapperFactory(module);
	}
}
