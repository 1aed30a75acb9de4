/*
 * A named receiver of Event objects, which reports its name through getName.
 */
package app.callbacks;

public interface Listener {
    String getName();

    void onEvent(Event event);
}
