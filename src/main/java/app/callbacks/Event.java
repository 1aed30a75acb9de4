package app.callbacks;

/**
 * What a Listener receives in onEvent; nothing reads its members.
 */
public class Event {
}
