// Stand-in for MaterialFilePicker (com.nbsp.materialfilepicker), which no registry serves here: lists
// the folders and files of the current folder (folders first), opens a folder on a tap, goes up with
// the ".." row or the back key (never above the start folder), and returns a tapped file's path in
// the result extra "result_file_path". A subclass's getLayoutId() layout is shown above the list.
package com.nbsp.materialfilepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FilePickerActivity extends AppCompatActivity {
    public static final String ARG_FILTER = "arg_filter";
    public static final String ARG_START_PATH = "arg_start_path";
    public static final String ARG_CURRENT_PATH = "arg_current_path";
    public static final String ARG_TITLE = "arg_title";
    public static final String RESULT_FILE_PATH = "result_file_path";

    private static final String UP = "..";

    protected String mCurrentPath;
    private String mStartPath;
    private FileFilter mFilter;
    private TextView pathView;
    private ArrayAdapter<String> adapter;
    private final List<File> entries = new ArrayList<>();

    /**
     * The layout shown above the file list; 0 for none.
     */
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Object filter = intent.getSerializableExtra(ARG_FILTER);
        mFilter = filter instanceof FileFilter ? (FileFilter) filter : null;
        mStartPath = intent.getStringExtra(ARG_START_PATH);
        if (mStartPath == null) {
            mStartPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        mCurrentPath = intent.getStringExtra(ARG_CURRENT_PATH);
        if (mCurrentPath == null || !isInside(mCurrentPath)) {
            mCurrentPath = mStartPath;
        }
        if (savedInstanceState != null && savedInstanceState.getString("current_path") != null) {
            mCurrentPath = savedInstanceState.getString("current_path");
        }
        CharSequence title = intent.getCharSequenceExtra(ARG_TITLE);
        if (title != null) {
            setTitle(title);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getLayoutId() != 0) {
            View top = getLayoutInflater().inflate(getLayoutId(), root, false);
            root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        pathView = new TextView(this);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        pathView.setPadding(padding, padding, padding, padding);
        root.addView(pathView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntryClick(entries.get(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        showFolder(mCurrentPath);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_path", mCurrentPath);
    }

    private boolean isInside(String path) {
        String start = new File(mStartPath).getAbsolutePath();
        String abs = new File(path).getAbsolutePath();
        return abs.equals(start) || abs.startsWith(start.endsWith(File.separator) ? start : start + File.separator);
    }

    private boolean canGoUp() {
        File parent = new File(mCurrentPath).getParentFile();
        return parent != null && isInside(parent.getAbsolutePath()) && !new File(mCurrentPath).getAbsolutePath().equals(new File(mStartPath).getAbsolutePath());
    }

    private void showFolder(String path) {
        mCurrentPath = path;
        pathView.setText(path);
        entries.clear();
        List<String> names = new ArrayList<>();
        if (canGoUp()) {
            entries.add(new File(path).getParentFile());
            names.add(UP);
        }
        File[] files = new File(path).listFiles(mFilter);
        if (files != null) {
            List<File> sorted = new ArrayList<>(Arrays.asList(files));
            Collections.sort(sorted, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    if (f1.isDirectory() != f2.isDirectory()) {
                        return f1.isDirectory() ? -1 : 1;
                    }
                    return f1.getName().compareToIgnoreCase(f2.getName());
                }
            });
            for (File file : sorted) {
                entries.add(file);
                names.add(file.isDirectory() ? file.getName() + File.separator : file.getName());
            }
        }
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }

    private void onEntryClick(File file) {
        if (file.isDirectory()) {
            showFolder(file.getAbsolutePath());
        } else {
            setResultAndFinish(file.getAbsolutePath());
        }
    }

    @Override
    public void onBackPressed() {
        if (canGoUp()) {
            showFolder(new File(mCurrentPath).getParentFile().getAbsolutePath());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Ends the picker with the path as its result.
     */
    protected void setResultAndFinish(String filePath) {
        Intent data = new Intent();
        data.putExtra(RESULT_FILE_PATH, filePath);
        setResult(RESULT_OK, data);
        finish();
    }
}
