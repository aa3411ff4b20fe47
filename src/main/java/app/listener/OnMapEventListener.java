/*
 * Two-method callback contract; onMapEvent matches OnMapStateListener's signature exactly.
 */
package app.listener;

import e.d.d.a.i.b;
import e.d.d.a.i.j.d_2;

public interface OnMapEventListener {

    void onMapState(d_2 state);

    void onMapEvent(b event);
}
