/** Replacement for FileBrowser (com.adityak browsemyfiles, not served): a screen that lists a folder and opens its files. */
package com.aditya.filebrowser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the folder named by the "INITIAL_DIRECTORY" extra (the app's files folder without it),
 * folders first, each group by name. A folder opens in the list ("..": its parent); a file opens
 * in an app that views its type, through the FileProvider "&lt;package&gt;.provider".
 */
public class BasicFileBrowser extends Activity {

    private static final String PARENT = "..";

    private ListView listView;
    private File folder;
    private final List<File> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setOnItemClickListener((parent, view, position, id) -> open(position));
        setContentView(listView);
        String initial = getIntent().getStringExtra("INITIAL_DIRECTORY");
        show(initial == null ? getFilesDir() : new File(initial));
    }

    private void show(File folder) {
        this.folder = folder;
        setTitle(folder.getAbsolutePath());
        entries.clear();
        List<String> names = new ArrayList<>();
        if (folder.getParentFile() != null) {
            entries.add(folder.getParentFile());
            names.add(PARENT);
        }
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                entries.add(file);
                names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void open(int position) {
        File file = entries.get(position);
        if (file.isDirectory()) {
            show(file);
            return;
        }
        String name = file.getName();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        try {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Toast.makeText(this, "Cannot open " + name, Toast.LENGTH_SHORT).show();
        }
    }
}
