/*
 * Shows the current user's modules as a drag-sortable checklist and saves the new order and
 * visibility. onCreate loads the module list from the account and gives that same list to
 * MyAdapter. Drops handled by onDrop and checkbox changes handled by MyAdapter both edit that list
 * in place. Nothing reaches the database until onSaveInfoBtnClick walks the list, numbers each
 * module by its row and writes it through ModuleProcess. The left button only finishes, so unsaved
 * edits are dropped.
 */
package com.sollazo.imanage.appsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.icon.BaseIcon;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.appsetting.process.ModuleProcess;
import com.sollazo.imanage.authorization.Account;
import com.sollazo.imanage.common.view.dragsortlistview.DragSortListView;

import java.util.List;

public class ModuleSettingActivity extends AbstractImanageActivity {

    private DragSortListView _list;
    private MyAdapter _adapter;
    private List<com.sollazo.imanage.appsetting.model.Module> _modules;
    private Account _account;

    /**
     * Moves the dragged module by removing it and reinserting it at the drop index; ArrayAdapter
     * applies both steps to its backing list, which is _modules. Example: rows A,B,C dropped from
     * 0 to 2 become B,C and then B,C,A.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            if (from != to) {
                com.sollazo.imanage.appsetting.model.Module item = _adapter
                        .getItem(from);
                _adapter.remove(item);
                _adapter.insert(item, to);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modulesetting_layout);
        TextView title = (TextView)this.findViewById(R.id.title);
        title.setText(R.string.menu_setting);
        _list = (DragSortListView) findViewById(R.id.listview);
        _account = getApplicationContext().getAccount();
        // This list backs the adapter and is also the one written on save, so replacing it after
        // the adapter is built would make the screen and the saved order diverge.
        _modules = _account.getModulesNOAttention(this);
        _adapter = new MyAdapter(this, R.layout.activity_moduleseting_item,
                _modules);
        _list.setAdapter(_adapter);
        _list.setDropListener(onDrop);
    }

    public void onLeftButtonClick(View view) {
        finish();
    }

    public void onSaveInfoBtnClick(View view) {
        com.sollazo.imanage.appsetting.model.Module item;
        for (int i = 0; i < _modules.size(); i++) {
            item = _modules.get(i);
            // Positions start at 1 in on-screen order, so three rows get 1, 2 and 3; each module
            // is then updated by its Id.
            item.setPosition(i + 1);
            ModuleProcess.getInstance().updateDisplayModule(item);
        }
        Intent intent = new Intent();
        intent.putExtra("UpdateUI", true);
        // Returns result code 200 and an UpdateUI extra of true to whoever started this activity.
        setResult(200, intent);
        finish();
    }

    class MyAdapter extends ArrayAdapter<com.sollazo.imanage.appsetting.model.Module>
            implements CompoundButton.OnCheckedChangeListener {

        private int resourceId = 0;

        private LayoutInflater _inflater;

        public MyAdapter(Context context, int textViewResourceId,
                         List<com.sollazo.imanage.appsetting.model.Module> objects) {
            super(context, textViewResourceId, objects);
            resourceId = textViewResourceId;
            _inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            com.sollazo.imanage.appsetting.model.Module module = this.getItem(position);
            BaseIcon baseIcon = module.getBaseIcon();
            View view = _inflater.inflate(resourceId, null);
            ImageView imageView = (ImageView) view
                    .findViewById(R.id.imageview);
            TextView textView = (TextView) view.findViewById(R.id.imagetitle);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            imageView.setBackgroundResource(baseIcon.getImanageForList());
            textView.setText(baseIcon.getText());
            // The checkbox gets its state before the listener is attached, so filling the row does
            // not fire onCheckedChanged. The tag carries the module that the listener edits.
            checkBox.setChecked(module.isUserDisplay());
            checkBox.setTag(module);
            checkBox.setOnCheckedChangeListener(this);
            // Hides the divider only under the last row, e.g. position 2 when there are three
            // modules.
            if (position >= _modules.size() - 1) {
                view.findViewById(R.id.line1).setVisibility(View.INVISIBLE);
            }
            return view;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            com.sollazo.imanage.appsetting.model.Module item = (com.sollazo.imanage.appsetting.model.Module) buttonView
                    .getTag();
            // Changes only the in-memory module; it is persisted only when the save button is
            // pressed.
            item.setUserDisplay(isChecked);
        }
    }
}
