/*
 * File helpers for bottom-up recursive deletion, extension lookup, and resolving a relative path
 * against a base, where a path with its own root is returned as is.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public class FileUtils {
    public static void deleteRecursively(File file) {
        // Bottom-up order visits a directory's children before the directory itself, so each
        // directory is already empty when its delete runs.
        Iterator iterator = FilesKt.walk(file, FileWalkDirection.BOTTOM_UP).iterator();
        boolean allDeleted = true;
        while(iterator.hasNext()) {
            File child = (File)iterator.next();
            if((child.delete() || !child.exists()) && allDeleted) {
                allDeleted = true;
            }
            else {
                allDeleted = false;
            }
        }
    }

    public static String getExtension(File file) {
        String name = file.getName();
        // Text after the last dot, or empty when there is none: archive.tar.gz gives gz, and
        // README gives an empty string.
        return StringsKt.substringAfterLast(name, '.', "");
    }

    public static File resolveFile(File base, String relative) {
        File relativeFile = new File(relative);
        String path = relativeFile.getPath();
        char separator = File.separatorChar;
        int firstSeparator = StringsKt.indexOf(path, separator, 0, false);
        // Length of the path's root prefix; a rooted path is returned unchanged
        int rootLength = 0;
        // A single leading separator is a root of length 1, while a double one is read as a host
        // and share prefix: //host/share/x gives 13.
        if(firstSeparator == 0) {
            if(path.length() <= 1 || path.charAt(1) != separator) {
                rootLength = 1;
            }
            else {
                int secondSeparator = StringsKt.indexOf(path, separator, 2, false);
                if(secondSeparator >= 0) {
                    int thirdSeparator = StringsKt.indexOf(path, separator, secondSeparator + 1, false);
                    if(thirdSeparator >= 0) {
                        rootLength = thirdSeparator + 1;
                    }
                    else {
                        rootLength = path.length();
                    }
                }
                else {
                    rootLength = 1;
                }
            }
        }
        else if(firstSeparator <= 0 || path.charAt(firstSeparator - 1) != ':') {
            if(firstSeparator == -1 && StringsKt.endsWith(path, ':', false)) {
                rootLength = path.length();
            }
        }
        else {
            rootLength = firstSeparator + 1;
        }
        if(rootLength > 0) {
            return relativeFile;
        }

        // Joins without doubling the separator: base /data with img/a.png gives /data/img/a.png,
        // and an empty base or one ending in a separator is concatenated directly.
        String baseName = base.toString();
        if(baseName.length() == 0 || StringsKt.endsWith(baseName, separator, false)) {
            return new File(baseName + relativeFile);
        }
        return new File(baseName + separator + relativeFile);
    }
}
