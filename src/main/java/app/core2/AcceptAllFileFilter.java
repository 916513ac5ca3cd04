/*
 * A java.io.FileFilter that accepts every path it is given.
 */
package app.core2;

import java.io.File;
import java.io.FileFilter;

public final class AcceptAllFileFilter implements FileFilter {
    public final boolean accept(File pathname) {
        return true;
    }
}
