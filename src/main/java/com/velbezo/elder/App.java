package com.velbezo.elder;

import android.app.Application;

import com.velbezo.network.utils.EasyDataStore;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Creates the singleton component and injects itself, as Hilt's generated base class would.
 */
public class App extends Application implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> DaggerApp_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(this))
                    .build());

    @Override
    public ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((App_GeneratedInjector) generatedComponent()).injectApp(this);
        super.onCreate();
        EasyDataStore.INSTANCE.init(this);
    }
}
