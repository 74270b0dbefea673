package app.di

import kotlinx.coroutines.CoroutineScope

import com.sydario.wallet.MainActivity

/** Coroutine body that lets the activity's settings manager do its loading. */
fun settingsSyncCoroutine(activity: MainActivity): suspend CoroutineScope.() -> Unit = {
    activity.settingsManager.load()
}
