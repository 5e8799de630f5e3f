package app.di;

import xb.Module;

public final class UseCaseModuleHolder{
/**
 * The module is created once, when this class initialises, from the registrations in
 * UseCaseModuleHolder$Module.
 */
public static final Module module = hc.a_2.P(UseCaseModuleHolder$Module.INSTANCE);
}
