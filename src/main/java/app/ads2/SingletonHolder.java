/*
 * Holds one public mutable static reference of its own type.
 */
package app.ads2;

public final class SingletonHolder {
    public static SingletonHolder instance;
}
