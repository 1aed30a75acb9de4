package callback;

/**
 * Told which filter was picked: its position in the list and its CGE config.
 */
public interface FilterListener {
    void applyFilter(int position, String filterConfig);
}
