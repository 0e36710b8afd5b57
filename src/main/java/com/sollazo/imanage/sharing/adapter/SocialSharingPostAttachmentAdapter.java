/*
 * ListView adapter for the attachments picked for a new post, with each row showing the name, the
 * size and a delete control. Deleting removes the attachment from the backing list, which is the
 * very list object passed in when it is non-null, so the caller sees the removal too, and then
 * calls notifyDataSetInvalidated to redraw. A null list is replaced with an empty one, so the
 * count is zero rather than an exception.
 */
package com.sollazo.imanage.sharing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.ArrayList;
import java.util.List;

public class SocialSharingPostAttachmentAdapter extends BaseAdapter {

    private List<Attachment> _list;
    private Context _context;
    private LayoutInflater _inflater;
    
    public SocialSharingPostAttachmentAdapter(Context context, List<Attachment> list) {
        this._context = context;
        this._list = list != null ? list : new ArrayList<Attachment>();
        _inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount() {
        return this._list.size();
    }

    @Override
    public Object getItem(int position) {
        return this._list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when an earlier item is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Standard holder pattern: views are looked up only when a row is first inflated and are
        // taken from the tag when a row is recycled.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = _inflater.inflate(R.layout.social_sharing_post_attachment_item_layout, null);

            holder.nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            holder.sizeTV = (TextView) convertView.findViewById(R.id.tv_size);
            holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ll_delete);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final Attachment attachment = this._list.get(position);
        holder.nameTV.setText(StringUtil.filterNULL(attachment.getAttachmentName()));
        holder.sizeTV.setText(StringUtil.filterNULL(attachment.getAttachmentSize()));

        // The listener is reattached on each bind so it captures the attachment now shown;
        // remove(Object) drops the first element equal to it.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _list.remove(attachment);
                // Signals that the data set is no longer valid, which makes the ListView rebuild
                // its rows from the shortened list.
                notifyDataSetInvalidated();
            }
        });

        return convertView;
    }

    class ViewHolder{
        TextView nameTV;
        TextView sizeTV;
        LinearLayout deleteLayout;
    }
}
