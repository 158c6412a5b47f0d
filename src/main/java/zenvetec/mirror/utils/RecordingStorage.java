package zenvetec.mirror.utils;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The appearance review's one recording: its frames in a folder of the app's cache, in name order. */
public final class RecordingStorage {
    private static final String FOLDER = "recording";

    private RecordingStorage() {
    }

    private static File folder(Context context) {
        return new File(context.getCacheDir(), FOLDER);
    }

    /** The path the next recording's frame files start with. */
    public static String getNewRecordingPath(Context context) {
        return new File(folder(context), "frame_" + System.currentTimeMillis()).getPath();
    }

    /** An empty folder for the next recording (the last one's frames are deleted). */
    public static void prepareRecordingFolder(Context context) {
        File folder = folder(context);
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        folder.mkdirs();
    }

    public static List<File> getRecordedFiles(Context context) {
        File[] files = folder(context).listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files);
        return new ArrayList<>(Arrays.asList(files));
    }
}
