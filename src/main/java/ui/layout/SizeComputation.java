/*
 * Computes an Integer size from a LayoutInfo and a Spacing when invoked as a Kotlin zero-argument
 * function.
 */
package ui.layout;

import kotlin.jvm.functions.Function0;

import o1.Spacing;

import kotlin.jvm.internal.Lambda;

public final class SizeComputation extends Lambda implements Function0 {
    public final int count;
    public final LayoutInfo layout;
    public final Spacing spacing;

    public SizeComputation(int count, LayoutInfo layout, Spacing spacing) {
        super(0);
        this.count = count;
        this.layout = layout;
        this.spacing = spacing;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // For count 2 the formula would give the same result. Otherwise one gap is removed and
        // count−1 gaps are added: size 100, gap 8, count 4 gives 92+24=116.
        if (count == 2) {
            return Integer.valueOf(layout.size);
        }
        int gap = this.spacing.value;
        return Integer.valueOf((layout.size - gap) + (gap * (count - 1)));
    }
}
