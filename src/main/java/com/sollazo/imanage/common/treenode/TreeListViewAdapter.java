/*
 * Base ListView adapter that shows a tree as a flat list. The constructor sorts the data into
 * nodes with TreeHelper and keeps only the visible ones. The adapter's count, items and rows all
 * come from that visible list, and expandOrCollapse flips a branch and rebuilds the list.
 * Subclasses build each row in getConvertView, and getView then indents it by depth.
 */
package com.sollazo.imanage.common.treenode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.R;

import java.util.List;

public abstract class TreeListViewAdapter<T> extends BaseAdapter
{

	protected Context mContext;
	protected List<Node> mAllNodes;
	protected List<Node> mNodes;
	protected LayoutInflater mInflater;
	private OnTreeNodeClickListener onTreeNodeClickListener;  
	
	public void setOnTreeNodeClickListener(
			OnTreeNodeClickListener onTreeNodeClickListener) {  
		this.onTreeNodeClickListener = onTreeNodeClickListener;  
	}
	
	public interface OnTreeNodeClickListener {  
		void onClick(Node node, int position);  
	}  
	
	
	public TreeListViewAdapter(ListView mTree, Context context, List<T> datas,
			List<Integer> deptIdCodes) throws IllegalArgumentException,
			IllegalAccessException
	{
		this.mContext = context;
		mAllNodes = TreeHelper.getSortedNodes(datas,deptIdCodes);
		mNodes = TreeHelper.filterVisibleNode(mAllNodes);
		mInflater = LayoutInflater.from(context);

		mTree.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				Node node = mNodes.get(position);
				expandOrCollapse(node);
				if (onTreeNodeClickListener != null)
				{
					onTreeNodeClickListener.onClick(node, position);
				}
			}
		});
	}

	/**
	 * Null and leaf nodes do nothing. For a branch, the visible list is recomputed from all nodes
	 * so its children appear or vanish, and then the view refreshes.
	 */
	public void expandOrCollapse(Node node)
	{
		
		if (node != null)
		{
			if (!node.isLeaf())
			{
				node.setExpand(!node.isExpand());
				mNodes = TreeHelper.filterVisibleNode(mAllNodes);
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public int getCount()
	{
		return mNodes.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mNodes.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is the position in the visible list, so it shifts when branches above open or
		// close.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		final Node node = mNodes.get(position);
		convertView = getConvertView(node, position, convertView, parent);
		final TextView textView = (TextView)convertView.findViewById(R.id.id_treenode_textview);
		
		int paddingLeft = (int)mContext.getResources().getDimension(R.dimen.dp_25); //每级缩进的间距转化为像素
		// Left padding grows by one dp_25 step per level, so a level-2 node is indented twice that
		// width; the other sides get dp_2.
		textView.setPadding(node.getLevel() * paddingLeft, 
				convertView.getResources().getDimensionPixelOffset(R.dimen.dp_2),
				convertView.getResources().getDimensionPixelOffset(R.dimen.dp_2),
				convertView.getResources().getDimensionPixelOffset(R.dimen.dp_2));
		
		return convertView;
	}

	public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
