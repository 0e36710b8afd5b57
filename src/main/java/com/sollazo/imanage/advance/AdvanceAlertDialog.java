/*
 * Shows a list of Note messages in a styled dialog, and tapping the header text closes it. A
 * caller builds it with the note list, calls builder() to inflate the layout, attach the adapter
 * and create the Dialog, and then calls show(). show() and destroy() need builder() to have run
 * first, because the dialog field is only set there. The adapter reads the shared list_data for
 * every count and row; the one-argument constructor gives it an empty list.
 */
package com.sollazo.imanage.advance;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.Note;

import java.util.ArrayList;
import java.util.List;

public class AdvanceAlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView alert_text;
    private ListView alert_msg;
    private MyAdapter adapter;
    private Display display;
    /**
     * Read live by MyAdapter. If the caller changes this list, the dialog shows the change the
     * next time it lays out its rows.
     */
    private List<Note> list_data;

    public  AdvanceAlertDialog (Context context){
        this.context = context;
        this.list_data = new ArrayList<Note>();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }
    public AdvanceAlertDialog(Context context, List<Note> list_data) {
        this.context = context;
        this.list_data = list_data;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

    }

    /**
     * Returns this so the calls can be chained as builder().show(). Each call inflates a fresh
     * layout and creates a new Dialog, replacing the one held before.
     */
    public AdvanceAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.expense_alert_dialog, null);

        // 获取自定义Dialog布局中的控件
        alert_msg = (ListView) view.findViewById(R.id.alert_msg);
        alert_text = (TextView) view.findViewById(R.id.alert_text);
        // The listener is a field initializer, so it is already set when builder runs. A click on
        // the text goes through it to destroy().
        alert_text.setOnClickListener(listener);
        adapter = new MyAdapter();
        alert_msg.setAdapter(adapter);
        // 定义Dialog布局和参数
        dialog = new Dialog(context,R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public void show() {
        dialog.show();
    }
    public void destroy(){
        dialog.dismiss();
    }

    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            destroy();
        }
    };
    /**
     * Each row shows list_data.get(position).getNoteMsg(). getItem and getItemId return null and 0
     * for every position, so any code that reads items through the adapter gets nothing back.
     */
    public class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list_data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder myHolder;
           // A recycled row already carries its holder in its tag. findViewById therefore runs
           // only once per inflated row, not on every bind.
           if(convertView ==null){
               convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_dialog_item_layout,null);
               myHolder = new MyHolder(convertView);
               myHolder.initView();
               convertView.setTag(myHolder);
           }else {
               myHolder = (MyHolder)convertView.getTag();
           }
            myHolder.items_msg.setText(list_data.get(position).getNoteMsg() );
            return convertView;
        }
    }
   /**
    * initView must run before items_msg is read. getView calls it right after construction, before
    * storing the holder as the row's tag.
    */
   public class MyHolder{
       private View convertView;
       public TextView items_msg;
       public MyHolder(View convertView){
       this.convertView = convertView;
       }
       public void initView(){
           items_msg = (TextView)convertView.findViewById(R.id.items_msg);
       }
   }
}
