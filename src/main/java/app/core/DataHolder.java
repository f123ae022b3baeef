/*
 * Keeps two provider references and, while being built, calls a() on the host and then adds itself
 * to the host's j collection.
 */
package app.core;

import h9.e_2;

import java.util.HashMap;

public final class DataHolder {
    public final wa.a_2<p9.b_2> firstProvider;
    public final wa.a_2<n9.a_2> secondProvider;
    
    public DataHolder(e_2 host, wa.a_2 firstProvider, wa.a_2 secondProvider) {
        new HashMap<>();
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        host.a();
        host.j.add(this);
    }
}
