/*
 * Stand-in for the droidninja photo picker library, which no package registry serves here: a
 * small working picker with only the calls the app makes. It lets the user choose up to the
 * maximum count of image files on the device and hands back their paths.
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class FilePickerBuilder {
    /** The request code the app's onActivityResult handles. */
    public static final int REQUEST_CODE_PHOTO = 233;
    /** The extra that carries the chosen paths back. */
    public static final String KEY_SELECTED_MEDIA = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_THEME = "THEME";

    private int maxCount = 9;
    private int theme;
    private ArrayList<String> selectedFiles = new ArrayList<>();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        this.selectedFiles = selectedFiles;
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public void pickPhoto(Activity context) {
        Intent intent = new Intent(context, FilePickerActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_THEME, theme);
        intent.putStringArrayListExtra(KEY_SELECTED_MEDIA, selectedFiles);
        context.startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }
}
