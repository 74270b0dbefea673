/*
 * Hosts SecurityScreenContent and wires itself into Hilt's activity component by hand. When the
 * context becomes available, inject() runs once and asks the lazily built ActivityComponentManager
 * for its component to fill fields such as settingsManager. onCreate first runs the base onCreate
 * and attaches the saved-state holder. It then waits for syncSettings, turns on edge-to-edge with
 * transparent dark bars, and sets the content. onDestroy clears the holder kept in viewModel.
 */
package com.sydario.wallet

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.security.ui.SecurityScreenContent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import app.wallet.TokenRepository
import app.di.settingsSyncCoroutine
import kotlinx.coroutines.CoroutineScope

class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Monitor used only by the double-checked creation in activityComponentManager.
     */
    val lock: Any = Any()

    lateinit var settingsManager: TokenRepository
    /**
     * Makes inject run the injector at most once, even if the context-available callback fires
     * again.
     */
    var injected = false
    var viewModel: SavedStateHandleHolder? = null

    /**
     * Volatile so a manager written inside the synchronized block is visible to threads that read
     * it without the lock.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null

    init {
        // This callback fires during super.onCreate, so injected fields are set before the rest of
        // onCreate uses them.
        addOnContextAvailableListener { inject() }
    }

    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this)
        }
    }

    override fun generatedComponent(): Any = activityComponentManager().generatedComponent()

    /**
     * Wraps the default factory so view models that Hilt knows about get their dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val value = super.defaultViewModelProviderFactory
            return DefaultViewModelFactories.getActivityFactory(this, value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateWithSavedStateHandle(savedInstanceState)
        // Blocks the calling thread until syncSettings returns, so the settings step finishes
        // before edge-to-edge and content are set.
        runBlocking { syncSettings(this@MainActivity) }

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )

        setContent { SecurityScreenContent(this@MainActivity) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reads the field once into a local, so the null check and clear act on the same holder.
        val p = this.viewModel
        if (p != null) {
            p.clear()
        }
    }

    fun activityComponentManager(): ActivityComponentManager {
        // The first check skips the lock once the manager exists; the second stops two threads
        // from both creating one.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // This file never resets the field to null, so it is set by this point.
        return componentManager!!
    }

    fun onCreateWithSavedStateHandle(bundle: Bundle?) {
        super.onCreate(bundle)
        // The holder lives in the retained component and receives this activity's creation extras
        if (application is GeneratedComponentManager<*>) {
            val holder = activityComponentManager().savedStateHandleHolder
            viewModel = holder
            // Extras are attached only while the holder reports itself invalid; a valid holder
            // keeps what it already has.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }
}

/** Lets the activity's settings manager apply the stored settings before the content is set. */
private suspend fun CoroutineScope.syncSettings(activity: MainActivity) = settingsSyncCoroutine(activity)(this)
