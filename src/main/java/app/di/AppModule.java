/*
 * Holds the app's Koin module, filled by AppModuleDefinition, with eager creation and override
 * both off.
 */
package app.di;

import org.koin.dsl.ModuleKt;
import org.koin.core.module.Module;

public final class AppModule {
    public static final Module appModule = ModuleKt.module(false, false, AppModuleDefinition.INSTANCE);
}
