// Stand-in for the Firebase inject Provider under the name inject.Provider.
package inject;

public interface Provider {
    Object get();
}
