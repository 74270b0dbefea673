package com.sydario.wallet;

/** Injects the main activity's fields; implemented by the activity component. */
public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity activity);
}
