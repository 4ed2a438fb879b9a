package recycler;

/**
 * Type of the {@code listener} variable of the coming-soon menu cell (cell_menu_coming). The binding
 * only stores it; the holder that owns the cell decides what it is.
 */
public interface ContentActivityCallback {
}
