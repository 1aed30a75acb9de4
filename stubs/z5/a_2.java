// Stand-in for the Firebase Remote Config activate continuation (minified z5.a_2): there is never a fetched config
// here, so nothing is activated (a task with false).
package z5;

import a8.i_2;

public class a_2 implements a8.a_2 {
    public a_2(com.google.firebase.remoteconfig.a_2 remoteConfig, i_2 fetched, i_2 activated) {
    }

    @Override
    public Object e(i_2 task) {
        return a8.l_2.e(Boolean.FALSE);
    }
}
