package app.di;

import xb.Module;

public final class AppModuleHolder{
/**
 * The module is created once, when this class initialises, from the registrations in
 * AppModuleHolder$Module.
 */
public static final Module module = hc.a_2.P(AppModuleHolder$Module.INSTANCE);
}
