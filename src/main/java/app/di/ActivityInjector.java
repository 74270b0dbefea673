package app.di;

import com.sydario.wallet.MainActivity_GeneratedInjector;

/** The activities that the activity component injects. */
public interface ActivityInjector extends MainActivity_GeneratedInjector, dagger.hilt.android.components.ActivityComponent {
}
