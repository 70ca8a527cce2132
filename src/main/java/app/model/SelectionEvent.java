package app.model;

/**
 * Tells a listener that the selection changed.
 */
public final class SelectionEvent {
}
