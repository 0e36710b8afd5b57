/*
 * Browses the device's shared storage to pick one file. Rows are drawn by FileListAdapter: the
 * current folder's sub-folders first, then its files, each group by name, hidden entries left
 * out. Tapping a folder opens it, and back goes to its parent (or closes the screen at the
 * top). Tapping a file returns it at once: RESULT_OK with its path under "filepath". The caller's
 * "isSingleSelect" sets the adapter's selection mode.
 */
package com.sollazo.imanage.common.fileexplorer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FileChooserActivity extends AbstractImanageActivity {
	public static final String FILEPATH = "filepath";

	private File _rootDir;
	private File _currentDir;
	private TextView _pathTV;
	private FileListAdapter _adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_chooser);
		FileListAdapter.isSingleSelect = getIntent().getBooleanExtra("isSingleSelect", true);
		// The selection list is shared by all adapters, so an earlier screen's choice is dropped.
		FileListAdapter.mSelectedFile.clear();
		_pathTV = (TextView) findViewById(R.id.file_chooser_path);
		_adapter = new FileListAdapter(this, new FileListAdapter.OnPhotoSelectedListener() {
			@Override
			public void photoClick(List<File> selectedFiles) {
				if (!selectedFiles.isEmpty()) {
					Intent data = new Intent();
					data.putExtra(FILEPATH, selectedFiles.get(selectedFiles.size() - 1).getAbsolutePath());
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
		ListView listView = (ListView) findViewById(R.id.file_chooser_list);
		listView.setAdapter(_adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File file = _adapter.getItem(position);
				if (file.isDirectory()) {
					showDir(file);
				}
			}
		});
		_rootDir = Environment.getExternalStorageDirectory();
		showDir(_rootDir);
	}

	private void showDir(File dir) {
		_currentDir = dir;
		_pathTV.setText(dir.getAbsolutePath());
		File[] files = dir.listFiles();
		List<File> items = new ArrayList<File>();
		if (files != null) {
			Arrays.sort(files, new Comparator<File>() {
				@Override
				public int compare(File a, File b) {
					if (a.isDirectory() != b.isDirectory()) {
						return a.isDirectory() ? -1 : 1;
					}
					return a.getName().compareToIgnoreCase(b.getName());
				}
			});
			for (File file : files) {
				if (!file.isHidden()) {
					items.add(file);
				}
			}
		}
		_adapter.setListItems(items);
	}

	public void onLeftButtonClick(View view) {
		finish();
	}

	@Override
	public void onBackPressed() {
		if (_currentDir != null && !_currentDir.equals(_rootDir) && _currentDir.getParentFile() != null) {
			showDir(_currentDir.getParentFile());
		} else {
			super.onBackPressed();
		}
	}
}
