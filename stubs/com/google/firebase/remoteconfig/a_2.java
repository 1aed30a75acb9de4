// Stand-in for FirebaseRemoteConfig (minified a_2): a = A/B testing (c = replaceAllExperiments), b = executor,
// c = fetched configs, d = activated configs; b(array) = the experiments as maps.
package com.google.firebase.remoteconfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class a_2 {
    public AbTesting a;
    public Executor b;
    public com.google.firebase.remoteconfig.internal.a_2 c;
    public com.google.firebase.remoteconfig.internal.a_2 d;

    public static List<Map<String, String>> b(JSONArray experiments) throws JSONException {
        return new ArrayList<>();
    }

    public abstract static class AbTesting {
        public abstract void c(List<Map<String, String>> experiments) throws h9.a_2;
    }
}
