package callbacks;

/**
 * The listener of the drip background strip: the drip screen itself (DripBackgroundAdapter casts
 * it to DripActivity to set the picked background).
 */
public interface DripBackgroundListener {
}
