// Stand-in for Firebase Remote Config's RemoteConfigComponent (relocated into app.remoteconfig): random =
// DEFAULT_RANDOM.
package app.remoteconfig;

import java.util.Random;

public class ConfigComponent {
    public static final Random random = new Random();
}
