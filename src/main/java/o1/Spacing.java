/*
 * Holds one final int; SizeComputation takes it beside a LayoutInfo.
 */
package o1;

public final class Spacing {
    public final int value;

    public Spacing(int value) {
        this.value = value;
    }
}
