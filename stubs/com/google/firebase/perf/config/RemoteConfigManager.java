// Stand-in for Firebase Performance's RemoteConfigManager: there is no remote config here, so every value is its
// default, and the fetch outcomes a (success flag) and b (failure) change nothing.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    public static void a(RemoteConfigManager manager, Boolean activated) {
    }

    public static void b(RemoteConfigManager manager, Exception error) {
    }

    public Long getRemoteConfigValueOrDefault(String key, long defaultValue) {
        return defaultValue;
    }
}
