package app.di;

import e.f.b.b.b4.e_2;
import org.koin.core.module.Module;

public final class AppModule {
    /**
     * Built once when the class loads, from the definitions registered by AppModuleDefinition.
     */
    public static final Module appModule = e_2.a1(false, false, AppModuleDefinition.INSTANCE, 3);
}
