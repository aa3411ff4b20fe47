/*
 * Two-method callback contract; one onMapEvent implementation can satisfy both listener
 * interfaces.
 */
package app.listener;

import e.d.d.a.i.b;
import e.d.d.a.i.k.f_2;

public interface OnMapStateListener {

    void onMapError(f_2 error);

    void onMapEvent(b event);
}
