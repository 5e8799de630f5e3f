/*
 * Holds the use-case Koin module, built once with createdAtStart false.
 */
package app.di;

import org.koin.core.module.Module;

public final class UseCaseModuleHolder{
public static final Module module = org.koin.dsl.ModuleDSLKt.module(false, UseCaseModuleHolder$Module.INSTANCE);
}
