/*
 * Shows a selectable tree of knowledge classifications and returns the user's choice to the
 * caller. onCreate reads the caller's tag and a comma-separated id string, then loadData posts an
 * XML request. onHandlerMessage builds a SimpleTreeAdapter from the response records and the
 * parsed ids, and that adapter registers itself as the source of selected nodes. On save, the
 * selected nodes become an id string and a path-name string, which are sent back with the tag and
 * the node list. Every row's horizontal scroll view is kept in hScrollViews, so scrolling one row
 * scrolls all the others to the same offset.
 */
package com.sollazo.imanage.document;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.treenode.Node;
import com.sollazo.imanage.common.treenode.ObseverScrollView;
import com.sollazo.imanage.common.treenode.TreeListViewAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.document.KnowledgeClassifyRequest;
import com.sollazo.imanage.xml.response.document.KnowledgeClassifyRecord;
import com.sollazo.imanage.xml.response.document.KnowledgeClassifyResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 知识分类树
 */
public class KnowledgeClassifyTreeActivity extends AbstractImanageActivity implements ObseverScrollView.OnScrollChangedListener{

	/**
	 * Intent extra keys shared with the caller: REQUEST_TAG comes in and is copied back unchanged,
	 * SEND_STRING carries preselected ids in, and the RETURN_ keys carry the result out.
	 */
	public static final String REQUEST_TAG = "requestTag";

	public static final String RETURN_IDS = "return_ids";

	public static final String RETURN_NAMES = "return_names";

	public static final String RETURN_OBJECTS = "return_data";

	public static final String SEND_STRING = "send_data";

	private static final int METHOD_LOAD_DATA = 0;

	private static final int METHOD_TEST = 1;// 测试接口

	private static final String URL_LOAD_DATA = "m/mLibrary.do?method=doShowKnowledgeClassList";

	private ListView knowledgeClassifyTree;

	private List<KnowledgeClassifyRecord> records;

	private KnowledgeClassifyRequest request;

	private String sourceStr;

	private TreeListViewAdapter<KnowledgeClassifyRecord> treeViewAdapter;

	private String _ids;

	private String _names;

	/**
	 * Only read from the starting intent and copied into the result, so the caller can tell which
	 * of its fields asked.
	 */
	private Serializable _tag;
	/**
	 * Grows by one entry for each newly inflated row view, never for a recycled one;
	 * scrollAllScrollView walks it to keep the rows aligned.
	 */
	private List<HorizontalScrollView> hScrollViews = new ArrayList<HorizontalScrollView>();
	@Override
	protected void onCreate(Bundle onSavedInstanceState) {
		super.onCreate(onSavedInstanceState);
		setContentView(R.layout.activity_document_knowledgeclassifytree);
		Intent father = getIntent();
		_tag = father.getSerializableExtra(REQUEST_TAG);

		request = new KnowledgeClassifyRequest();

		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText(R.string.knowledge_classification_title);

		records = new ArrayList<KnowledgeClassifyRecord>();

		knowledgeClassifyTree = (ListView) findViewById(R.id.id_knowledge_classify_tree);
		sourceStr = getIntent().getStringExtra(SEND_STRING);

		// The adapter and the selection listener exist only after this request answers, so the
		// save button does nothing until then.
		loadData();
	}

	private void loadData() {
		showProgressDialog();
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(),
				METHOD_LOAD_DATA, URL_LOAD_DATA, request,
				KnowledgeClassifyResponse.class);
	}

	@Override
	public void onHandlerMessage(int requestCode, int resultCode, Object object) {
		this.dismissProgressDialog();
		switch (requestCode) {
		case METHOD_LOAD_DATA:
			// A non-positive resultCode sets no adapter, so the tree stays empty and saving stays
			// inert.
			if (resultCode > 0) {
				KnowledgeClassifyResponse response = (KnowledgeClassifyResponse) object;
				records.addAll(response.getRecords());
				try {
					List<Integer> sourceIntValues = new ArrayList<Integer>();
					// sourceStr is null when the caller sent no ids; string2Integer then yields an
					// empty list.
					sourceIntValues = string2Integer(sourceStr);
					// The adapter's constructor calls setNodesListener, which connects the save
					// button to this adapter's selection.
					treeViewAdapter = new SimpleTreeAdapter<KnowledgeClassifyRecord>(
							knowledgeClassifyTree,
							KnowledgeClassifyTreeActivity.this, records,
							sourceIntValues);
					knowledgeClassifyTree.setAdapter(treeViewAdapter);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			break;
		case METHOD_TEST:
			Log.e("TAG", "response:" + object);
			break;
		default:
			break;
		}
	}

	/**
	 * 将前面传进来的值由字符串转为整形List变量
	 * 
	 * @param _ids
	 *            传进来的值
	 * @return 返回int类型的List
	 */
	public List<Integer> string2Integer(String _ids) {
		// Each piece goes through StringUtil.toInt with -1 as its default, so "3,x,7" becomes 3,
		// toInt("x", -1), 7; input that StringUtil.isEmpty1 counts as empty gives an empty list.
		List<Integer> result = new ArrayList<Integer>();
		if (!StringUtil.isEmpty1(_ids)) {
			String[] intStr = _ids.split(",");
			for (int i = 0; i < intStr.length; i++) {
				result.add(StringUtil.toInt(intStr[i], -1));
			}
		}
		return result;
	}

	public void onLeftButtonClick(View v) {
		finish();
	}

	public void onSaveButtonClick(View v) {
		// Null until the adapter is built, so a tap before the data loads neither returns a result
		// nor closes the activity.
		if (getSelectedNodesListener != null) {
			List<Node> nodes = getSelectedNodesListener.getSelectedNodes();
			setKnowledgeClassificationIdAndValue(nodes);

			Intent intent = new Intent();
			intent.putExtra(REQUEST_TAG, _tag);
			intent.putExtra(RETURN_IDS, _ids);
			intent.putExtra(RETURN_NAMES, _names);
			intent.putExtra(RETURN_OBJECTS, (Serializable) nodes);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	private void setKnowledgeClassificationIdAndValue(List<Node> nodes) {
		// With nothing selected, _ids and _names keep their earlier values, which are null on a
		// first save.
		if (nodes == null || nodes.isEmpty()) {
			return;
		}
		StringBuilder param_Ids = new StringBuilder();
		StringBuilder param_Names = new StringBuilder();
		for (int i = 0; i < nodes.size(); i++) {
			StringBuilder value = new StringBuilder();
			Node orginl = nodes.get(i);
			// Ids are joined with commas in the order getSelectedNodes returns them, which is the
			// same format string2Integer parses when the ids come back in as SEND_STRING.
			param_Ids.append(orginl.getId());
			value.append(orginl.getName());
			Node parent = orginl;
			// Walks up to the root, adding each ancestor's name in front, so node C under B under
			// A becomes "A-B-C"; two such paths are joined as "A-B-C,A-D".
			while (parent.getParent() != null) {
				value.insert(0, parent.getParent().getName() + "-");
				parent = parent.getParent();
			}
			param_Names.append(value.toString());

			if (i < nodes.size() - 1) {
				param_Ids.append(",");
				param_Names.append(",");
			}
		}
		_ids = param_Ids.toString();
		_names = param_Names.toString();
	}

	public SelectedNodesInterface getSelectedNodesListener;

	public void setNodesListener(SelectedNodesInterface getSelectedNodesListener) {
		this.getSelectedNodesListener = getSelectedNodesListener;
	}

	public interface SelectedNodesInterface {
		/**
		 * 获取当前被选中的节点
		 */
		public List<Node> getSelectedNodes();
	}

	/**
	 * 树的适配器
	 */
	public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T>
			implements SelectedNodesInterface {

		public SimpleTreeAdapter(ListView tree, Context context,
				List<T> datas, List<Integer> sourceIntValues)
				throws IllegalArgumentException, IllegalAccessException {
			super(tree, context, datas, sourceIntValues);
			setNodesListener(this);
		}
		/**
		 * One instance serves every row, so any row's scroll is passed to scrollAllScrollView with
		 * that row as who.
		 */
		ObseverScrollView.OnScrollChangedListener onScrollChangedListener = new ObseverScrollView.OnScrollChangedListener() {
			
			@Override
			public void onScrollChanged(View who, int l, int t, int oldl, int oldt) {
				scrollAllScrollView(hScrollViews, who, l, t, oldl, oldt);
				
			}
		};
		@Override
		public View getConvertView(Node node, int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Listeners, the scroll registration and the holder are set only on first inflation; a
			// recycled view keeps them and has only its contents and tags rebound below.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_document_knowledgeclassifytree, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.icon = (ImageView) convertView
						.findViewById(R.id.id_treenode_icon);
				viewHolder.label = (TextView) convertView
						.findViewById(R.id.id_treenode_label);
				viewHolder.imageView = (ImageView) convertView
						.findViewById(R.id.id_knowledge_classify_imageview);
				viewHolder.hscrollview = (ObseverScrollView)convertView.findViewById(R.id.id_treenode_hscrollview);
				
				viewHolder.layout = (RelativeLayout)convertView.findViewById(R.id.id_treenode_layout);
				viewHolder.layout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Node node = (Node) v.getTag();
						// The tag is reset on every bind, so the click acts on the node currently
						// shown, not the one the view was first created for.
						expandOrCollapse(node);
					}
				});

				viewHolder.imageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Node node = (Node) view.getTag();
						// Selection cascades to all descendants, and the whole list is redrawn so
						// their checkboxes change too.
						setNodeSelected(node, !node.isSelected());
						notifyDataSetChanged();
					}
				});
				hScrollViews.add(viewHolder.hscrollview);
				viewHolder.hscrollview.setOnScrollChangedListener(onScrollChangedListener);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.icon.setImageResource(node.getIcon());
			if(node.isSelected()){
				viewHolder.imageView.setImageResource(R.drawable.icon_field_checkbox2_select);
			}else{
				viewHolder.imageView.setImageResource(R.drawable.icon_field_checkbox2_unselect);
			}
			viewHolder.label.setText(node.getName());
			viewHolder.layout.setTag(this.getItem(position));
			viewHolder.imageView.setTag(this.getItem(position));
			return convertView;
		}

		/**
		 * Recursion stops at leaves, so selecting a parent marks every node beneath it, and
		 * getSelectedNodes then returns the parent and all those descendants.
		 */
		private void setNodeSelected(Node node, boolean selected) {
			node.setSelected(selected);
			if (!node.isLeaf()) {
				for (Node child : node.getChildren()) {
					setNodeSelected(child, selected);
				}
			}
		}

		@Override
		public List<Node> getSelectedNodes() {
			List<Node> nodes = new ArrayList<Node>();
			// Scans mAllNodes from TreeListViewAdapter and keeps its order, which sets the order
			// of the returned ids and names.
			for (Node node : mAllNodes) {
				if (node.isSelected()) {
					nodes.add(node);
				}
			}
			return nodes;
		}

		private final class ViewHolder {
			ImageView icon;
			TextView label;
			ImageView imageView;
			RelativeLayout layout;
			ObseverScrollView hscrollview;
		}

	}

	/**
	 * The activity itself is also a scroll listener with the same effect as the adapter's
	 * listener.
	 */
	@Override
	public void onScrollChanged(View who, int l, int t, int oldl, int oldt) {
		scrollAllScrollView(hScrollViews, who, l, t, oldl, oldt);
		
	}

	
	/**
	 * 滑动同步 
	 */
	private void scrollAllScrollView(List<HorizontalScrollView> items,View who,int l,int t,int oldl,int oldt){
		// Compares by reference so the row that scrolled is not moved again; every other row jumps
		// to the same l and t.
		for(HorizontalScrollView item:items){
			if(item!=who){
				item.scrollTo(l, t);
			}
		}
	}
}
