package targets;

/**
 * Named by ClassNames (only its class name is read).
 */
public class PrimaryTarget {
}
