package app.dataset;

/**
 * The data a CanvasDrawer draws. CanvasDrawer only passes it through, so it declares no members of its own.
 */
public class DrawData {
}
