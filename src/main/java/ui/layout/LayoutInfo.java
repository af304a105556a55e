/*
 * Holds one final int size; SizeComputation takes it beside a Spacing.
 */
package ui.layout;

public final class LayoutInfo {
    public final int size;

    public LayoutInfo(int size) {
        this.size = size;
    }
}
