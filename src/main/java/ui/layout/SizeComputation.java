package ui.layout;

import kotlin.jvm.functions.Function0;

import o1.Spacing;

import kotlin.jvm.internal.Lambda;

public final class SizeComputation extends Lambda implements Function0 {
    public final int count;
    public final LayoutInfo layout;
    public final Spacing spacing;

    public SizeComputation(int i, LayoutInfo layoutInfo, Spacing spacing) {
        super(0);
        this.count = i;
        this.layout = layoutInfo;
        this.spacing = spacing;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LayoutInfo layoutInfo = this.layout;
        int i = this.count;
        // Count 2 yields the same value as the general formula: size - spacing + spacing = size.
        if (i == 2) {
            return Integer.valueOf(layoutInfo.size);
        }
        int i2 = i - 1;
        int i3 = this.spacing.value;
        return Integer.valueOf((layoutInfo.size - i3) + (i3 * i2));
    }
}
