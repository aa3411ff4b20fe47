/** Adapter: obfuscated name of com.pixplicity.easyprefs.library.Prefs used by the app; hands on to EasyPrefs. */
package e.h.a.a;

import android.content.Context;

import com.pixplicity.easyprefs.library.Prefs;

public final class a {

    private a() {
    }

    /** getString */
    public static String c(String key, String defValue) {
        return Prefs.getString(key, defValue);
    }

    /** putString */
    public static void e(String key, String value) {
        Prefs.putString(key, value);
    }

    /** Adapter: Prefs.Builder. */
    public static final class a_2 {
        private final Prefs.Builder builder = new Prefs.Builder();

        /** build */
        public void a() {
            builder.build();
        }

        /** setContext */
        public a_2 b(Context context) {
            builder.setContext(context);
            return this;
        }

        /** setMode */
        public a_2 c(int mode) {
            builder.setMode(mode);
            return this;
        }

        /** setPrefsName */
        public a_2 d(String prefsName) {
            builder.setPrefsName(prefsName);
            return this;
        }

        /** setUseDefaultSharedPreference */
        public a_2 e(boolean useDefault) {
            builder.setUseDefaultSharedPreference(useDefault);
            return this;
        }
    }
}
