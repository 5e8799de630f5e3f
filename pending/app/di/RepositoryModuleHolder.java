package app.di;

import xb.Module;

public final class RepositoryModuleHolder{
/**
 * The module is created once, when this class initialises, from the registrations in
 * RepositoryModuleHolder$Module.
 */
public static final Module module = hc.a_2.P(RepositoryModuleHolder$Module.INSTANCE);
}
