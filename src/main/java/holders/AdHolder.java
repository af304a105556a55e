package holders;

/**
 * Carries the loader, the result callback and the activity of a splash ad load to its callback.
 */
public final class AdHolder {
    public final Object manager;
    public final Object callback;
    public final Object context;

    public AdHolder(Object manager, Object callback, Object context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }
}
