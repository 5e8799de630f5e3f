/*
 * Builds the app-wide Koin module once, with createdAtStart false.
 */
package app.di;

import org.koin.core.module.Module;

public final class AppModuleHolder{
public static final Module module = org.koin.dsl.ModuleDSLKt.module(false, AppModuleHolder$Module.INSTANCE);
}
