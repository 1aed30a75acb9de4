// Stand-in for Firebase Remote Config's ConfigContainer (minified b_2): d = the A/B testing experiments.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

public class b_2 {
    public JSONArray d;
}
