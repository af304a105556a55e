// Stand-in for the ad SDK's AdLoadCallback<AdT> (full-screen ad loaded / failed to load).
package b8;

import r7.k_2;

public abstract class b_2<T> {
    public abstract void h(T ad);

    public abstract void g(k_2 loadAdError);
}
