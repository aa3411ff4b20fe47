/** Replacement for Fetch2 (com.tonyodev, not served): the obfuscated name of Fetch, used only for Fetch.Impl ({@code a_4}). */
package com.tonyodev.fetch2;

public final class c_2 {

    private c_2() {
    }

    /**
     * Fetch.Impl: {@code c} = setDefaultInstanceConfiguration.
     */
    public static final class a_4 {

        private a_4() {
        }

        public static void c(d_2 configuration) {
            Fetch.Impl.setDefaultInstanceConfiguration(configuration);
        }
    }
}
