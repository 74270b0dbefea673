package com.sydario.wallet;

/** Injects the application; implemented by the singleton component. */
public interface SydarioApp_GeneratedInjector {
    void injectSydarioApp(SydarioApp app);
}
