/** Adapter: obfuscated name of commons-io FilenameUtils used by the app; hands on to commons-io. */
package q.a.a.a;

import org.apache.commons.io.FilenameUtils;

public final class c_2 {

    private c_2() {
    }

    /**
     * The extension of the file name, without the dot ({@code a} = getExtension).
     */
    public static String a(String fileName) {
        return FilenameUtils.getExtension(fileName);
    }
}
