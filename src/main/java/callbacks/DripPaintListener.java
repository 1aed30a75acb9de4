package callbacks;

/**
 * Told which paint colour ("#RRGGBB") was picked in the colour strip.
 */
public interface DripPaintListener {
    void onColorSelected(String color);
}
