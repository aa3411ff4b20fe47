/** Adapter: obfuscated name of butterknife.internal.Utils used by the app's view bindings; hands on to ButterKnife. */
package butterknife.b;

import android.view.View;

import butterknife.internal.Utils;

public final class c_2 {

    private c_2() {
    }

    /** findRequiredViewAsType */
    public static <T> T d(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
