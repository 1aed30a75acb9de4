// Stand-in for the Firebase components Deferred (minified ja.a_2); a_3 = DeferredHandler (c = handle(provider)).
package ja;

public interface a_2 {
    interface a_3 {
        void c(b_2 provider);
    }
}
