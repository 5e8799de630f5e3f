/*
 * Holds the data-layer Koin module, built once with createdAtStart false.
 */
package app.di;

import org.koin.core.module.Module;

public final class RepositoryModuleHolder{
public static final Module module = org.koin.dsl.ModuleDSLKt.module(false, RepositoryModuleHolder$Module.INSTANCE);
}
