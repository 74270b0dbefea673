/*
 * Root of the Hilt graph: builds the singleton component with the application context and exposes
 * it through generatedComponent. onCreate creates that component once, before the base onCreate
 * runs.
 */
package com.sydario.wallet

import android.app.Application
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

class SydarioApp : Application(), GeneratedComponentManager<Any> {

    /**
     * The builder lambda runs only when the component is first requested.
     */
    val componentManager = ApplicationComponentManager {
        DaggerSydarioApp_HiltComponents_SingletonC.builder()
            .applicationContextModule(ApplicationContextModule(this@SydarioApp))
            .build()
    }
    var initialized = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        if (!initialized) {
            initialized = true
            // Creates the application component, which must implement the application's injector
            componentManager.generatedComponent() as SydarioApp_GeneratedInjector
        }
        super.onCreate()
    }
}
