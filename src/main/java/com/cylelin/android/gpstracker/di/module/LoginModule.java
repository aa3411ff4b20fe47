package com.cylelin.android.gpstracker.di.module;

/**
 * The login bindings: LoginRequest and LoginPresenter, provided by PositionModule's methods, so
 * PositionSourceFactory and ZoneFactory serve this module too.
 */
public class LoginModule extends PositionModule {
}
