/*
 * Shows a tree of objects fetched from the server and returns the user's choice to the calling
 * activity. onCreate reads the object type, the selection mode and the preselected ids from the
 * intent, then requests the tree over XML. onHandlerMessage builds a SimpleTreeAdapter from the
 * records, and that adapter registers itself as the source of selected nodes. In single mode,
 * tapping a radio sends that node back at once. In multi mode, checkboxes cascade to children, and
 * the save button gathers every checked node into comma-joined ids and dash-joined paths. Every
 * row's horizontal scroll view is kept in one shared list, so scrolling one row scrolls all the
 * others to the same offset.
 */
package com.sollazo.imanage.common.selectobjectinfo;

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
import com.sollazo.imanage.common.selectobjectinfo.sync.SyncDataFactory;
import com.sollazo.imanage.common.selectobjectinfo.treenode.BaseTreeNodeObjectRecord;
import com.sollazo.imanage.common.selectobjectinfo.treenode.BaseTreeNodeObjectRequest;
import com.sollazo.imanage.common.selectobjectinfo.treenode.BaseTreeNodeObjectResponse;
import com.sollazo.imanage.common.treenode.Node;
import com.sollazo.imanage.common.treenode.ObseverScrollView;
import com.sollazo.imanage.common.treenode.TreeListViewAdapter;
import com.sollazo.imanage.util.CollectionUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 在线选择 TreeActivity
 * */
public class SelectObjectOnLineTreeActivity extends AbstractImanageActivity implements ObseverScrollView.OnScrollChangedListener
{
    /**
     * Intent extra keys shared with callers. REQUEST_TAG is echoed back unchanged so the caller
     * can tell which field asked, and the RETURN_ keys carry the result back.
     */
    public static final String REQUEST_TAG = "requestTag";
    public static final String RETURN_NAMES = "return_names";
    public static final String RETURN_IDS = "return_ids";
    public static final String SINGLE_SELECTION = "singleSelection";
    public static final String SELECTEDIDS = "selectedIds";
    public static final String RETURN_OBJECTS = "return_data";
    public static final String OBJECT_TYPE = "objectType";

    /**
     * Codes passed to NetWorkUtil with each request and received back as the method argument of
     * onHandlerMessage.
     */
    private static final int METHOD_LOAD_DATA = 0;
    private static final int METHOD_TEST = 1;

    /**
     * Raw comma-separated id string from the caller; it is parsed only after the tree data
     * arrives.
     */
    private String selectedIdsStr;
    private TreeListViewAdapter<BaseTreeNodeObjectRecord> treeViewAdapter;
    private BaseTreeNodeObjectRequest request;
    /**
     * Records accumulate through addAll on each successful response and become the tree data
     * handed to the adapter.
     */
    private List<BaseTreeNodeObjectRecord> records;
    private ListView knowledgeClassifyTree;
    /**
     * Filled by setKnowledgeClassificationIdAndValue and read right after that in
     * onSaveButtonClick.
     */
    private String _ids;
    private String _names;
    private boolean _isSingleSelection;
    
    /*********多选********/
    public SelectedNodesInterface getSelectedNodesListener;// 为了获取多选结果
    /*********单选 ******/
    private View _imageView;
    /**
     * Value from the caller's REQUEST_TAG extra, returned untouched in every result Intent.
     */
    private Serializable _tag;

    /**
     * Holds one entry per inflated row scroll view. Recycled rows keep their entry, so the list
     * grows only when a new row is inflated.
     */
    private List<HorizontalScrollView> hScrollViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_document_knowledgeclassifytree);
        _tag = getIntent().getSerializableExtra(REQUEST_TAG);
        // A fresh request object is sent as it is; nothing in this class sets fields on it.
        request = new BaseTreeNodeObjectRequest();
        records = new ArrayList<>();
        knowledgeClassifyTree = (ListView)findViewById(R.id.id_knowledge_classify_tree);

        selectedIdsStr = getIntent().getStringExtra(SELECTEDIDS);

        // Defaults to multi-selection. In single mode the bottom bar is hidden, because a radio
        // tap already returns the result and finishes.
        _isSingleSelection = getIntent().getBooleanExtra(SINGLE_SELECTION, false);
        if (_isSingleSelection)
            findViewById(R.id.bottombar).setVisibility(View.GONE);
        else
            findViewById(R.id.bottombar).setVisibility(View.VISIBLE);

        // 获取传入参数
        String objectType = getIntent().getStringExtra(OBJECT_TYPE);
        // The title and the load URL both come from SyncDataFactory, keyed by the objectType
        // extra, so one activity serves every tree type.
        TextView title = (TextView)findViewById(R.id.title);
        title.setText(SyncDataFactory.getTreeNodeObjectTitle(objectType));
        //加载数据
        loadData(SyncDataFactory.getTreeNodeObjectURL(objectType));
    }

    private void loadData(String url)
    {
        // The dialog opened here is closed at the top of onHandlerMessage, whatever the outcome.
        showProgressDialog();
        NetWorkUtil.requestByXML(this, this.getNetWorkRequestHandler(), METHOD_LOAD_DATA,
                url, request, BaseTreeNodeObjectResponse.class);
    }

    @Override
    public void onHandlerMessage(int method, int isSuccess, Object response)
    {
        dismissProgressDialog();
        switch (method)
        {
            case METHOD_LOAD_DATA:
                // A positive isSuccess means the response is a BaseTreeNodeObjectResponse. On
                // failure nothing is shown, and the dialog has already been dismissed.
                if (isSuccess > 0)
                {
                    BaseTreeNodeObjectResponse loadDataResponse = (BaseTreeNodeObjectResponse) response;
                    records.addAll(loadDataResponse.getRecords());
                    // An empty result only shows a toast and leaves the list without an adapter,
                    // so no selection can be made.
                    if (CollectionUtil.isEmpty(records)) {
                        UIComponentManager
                                .getToastComponent()
                                .displayMessageStr(
                                        getString(R.string.noRecords));
                        break;
                    }

                    try
                    {
                        List<Integer> selectedLinks = new ArrayList<>();
                        // 获取已经选择id
                        List<Integer> selectedNodesIds = string2Integer(selectedIdsStr);
                        // The parsed ids go to the adapter together with the records. The
                        // constructor also registers the adapter through setNodesListener, which
                        // is what lets the save button act.
                        treeViewAdapter = new SimpleTreeAdapter<>(
                                knowledgeClassifyTree, this, records, selectedNodesIds);
                        knowledgeClassifyTree.setAdapter(treeViewAdapter);
                    }
                    catch (IllegalAccessException e)
                    {
                        // If the adapter constructor throws IllegalAccessException, the trace is
                        // printed and the tree stays empty.
                        e.printStackTrace();
                    }
                }
                break;
            case METHOD_TEST:
                Log.e("TAG", "response:" + response);
                break;
            default:
                break;
        }
    }

    /**
     * Splits on commas and converts each piece with StringUtil.toInt, passing -1 as the default.
     * For example, "3,7" gives [3, 7]. A string that StringUtil.isEmpty1 treats as empty gives an
     * empty list.
     */
    public List<Integer> string2Integer(String selectedIds){
        List<Integer> selectedNodesIds = new ArrayList<>();
        if (!StringUtil.isEmpty1(selectedIds))
        {
            String[] selectedIdsArray = selectedIds.split(",");
            for (int i = 0; i < selectedIdsArray.length; i++)
            {
                selectedNodesIds.add(StringUtil.toInt(selectedIdsArray[i], -1));
            }
        }
        return selectedNodesIds;
    }

    public void onLeftButtonClick(View view)
    {
        // 关闭页面
        this.finish();
    }

    /**
     * Single-selection result: the id and node path of one node plus the mode flag, sent with
     * result code 200, after which the activity closes.
     */
    private void sendSelectResult(Node node)
    {
        Intent i = new Intent();
        i.putExtra(REQUEST_TAG, _tag);
        i.putExtra(RETURN_IDS, node.getId());
        i.putExtra(RETURN_NAMES, node.getNodePathString());
        i.putExtra(SINGLE_SELECTION,_isSingleSelection);
        setResult(200, i);
        finish();
    }

    /*********************************多单选并存**************************************************/
    /*****handle with multi- selection*******/
    public void onSaveButtonClick(View view)
    {
        // The listener is set only when SimpleTreeAdapter is constructed, so until the data loads
        // this button does nothing.
        if (null != getSelectedNodesListener)
        {
            List<Node> selectedNodes = getSelectedNodesListener.getSelectedNodes();
            // Must run before the Intent is built, because it fills _ids and _names.
            setKnowledgeClassificationIdAndValue(selectedNodes);

            Intent i = new Intent();
            i.putExtra(REQUEST_TAG, _tag);
            i.putExtra(RETURN_IDS, _ids);
            i.putExtra(RETURN_NAMES, _names);
            // getSelectedNodes builds an ArrayList, which satisfies the Serializable cast.
            i.putExtra(RETURN_OBJECTS, (Serializable) selectedNodes);
            setResult(200, i);
            finish();
        }
    }

    /**
     * Joins node ids with commas, and joins each node's full path (root first, names separated by
     * dashes) with commas. For example, A (id 5) under Root and B (id 9) at the top level give
     * "5,9" and "Root-A,B". A null or empty list returns early, leaving _ids and _names at their
     * previous values, which are null if never set.
     */
    private void setKnowledgeClassificationIdAndValue(List<Node> nodes){
        if (null==nodes || nodes.isEmpty()) return;

        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < nodes.size(); i++){
            // 遍历每个子节点
            StringBuilder childName = new StringBuilder();
            Node childNode = nodes.get(i);

            ids.append(childNode.getId());// id
            childName.append(childNode.getName());
            // 将父节点添加在子节点前
            while (childNode.getParent() != null)
            {
                // Walks parent links upward, prepending each ancestor's name, so the root ends up
                // first.
                childNode = childNode.getParent();
                childName.insert(0, childNode.getName() + "-");
            }
            names.append(childName.toString());
            // Separators go only between entries, never after the last one.
            if (i < (nodes.size() - 1)){
                ids.append(",");// id
                names.append(",");
            }
        }
        _ids = ids.toString();
        _names = names.toString();
    }

    public void setNodesListener(SelectedNodesInterface getSelectedNodesListener)
    {
        this.getSelectedNodesListener = getSelectedNodesListener;
    }

    /**
     * Lets the activity ask for the current multi-selection without knowing the adapter type;
     * SimpleTreeAdapter implements it.
     */
    public interface SelectedNodesInterface
    {
        public List<Node> getSelectedNodes();
    }

    /**
     * The activity also listens itself and forwards to the same sync routine that the adapter's
     * listener uses.
     */
    @Override
    public void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt) {
        scrollAllScrollView(hScrollViews,scrollView,l,t,oldl,oldt);
    }

    /**
     * Copies one row's scroll offset to every other registered row so all rows stay horizontally
     * aligned. The row that moved is skipped.
     */
    private void scrollAllScrollView(List<HorizontalScrollView> scrollViews
            ,View scrollView, int l, int t, int oldl, int oldt) {
        for (HorizontalScrollView hSView : scrollViews){
            if(hSView != scrollView){
                hSView.scrollTo(l, t);
            }
        }
    }

    /***********************************多单选并存    end******************************************************/

    public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> implements SelectedNodesInterface{
        /**
         * Construction may throw IllegalAccessException, which onHandlerMessage catches.
         * Registering this adapter as the nodes listener is what makes onSaveButtonClick work.
         */
        public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas, List<Integer> selectedIds)
                throws IllegalArgumentException, IllegalAccessException
        {
            super(mTree, context, datas, selectedIds);
            setNodesListener(this);
        }

        /**
         * Rows are recycled. Views and click listeners are created only when convertView is null,
         * and the listeners read their node from the view tag. That tag is reset to the current
         * item on every bind, so a recycled row acts on the node it now shows.
         */
        @Override
        public View getConvertView(Node node, int position, View convertView, ViewGroup parent)
        {
            ViewHolder viewHolder = null;
            if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.item_document_knowledgeclassifytree, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
                viewHolder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
                viewHolder.imageView = (ImageView)convertView.findViewById(R.id.id_knowledge_classify_imageview);
                viewHolder.hscrollview = (ObseverScrollView)convertView.findViewById(R.id.id_treenode_hscrollview);
                viewHolder.layout=(RelativeLayout)convertView.findViewById(R.id.id_treenode_layout);
                viewHolder.layout.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v)
                    {
                        // Tapping the row body only expands or collapses the node; selection goes
                        // through the image.
                        Node clickNode=(Node)v.getTag();
                        expandOrCollapse(clickNode);
                    }
                });

                viewHolder.imageView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        final Node selectNode = (Node) v.getTag();
                        // 单选/多选
                        if (_isSingleSelection){
                            // Only one radio may look selected, so the previously remembered image
                            // is switched to unselected first.
                            if (_imageView != null){
                                ((ImageView)_imageView).setImageResource(R.drawable.icon_field_radio_unselect);
                            }
                            // Toggles the tapped node. The result is sent whether the node ended
                            // up selected or not, and sendSelectResult then finishes the activity.
                            selectNode.setSelected(!selectNode.isSelected());
                            // 选中/反选
                            if (selectNode.isSelected()){
                                _imageView = v;
                                ((ImageView)v).setImageResource(R.drawable.icon_field_radio_select);
                            }
                            else{
                                ((ImageView)v).setImageResource(R.drawable.icon_field_radio_unselect);
                            }
                            sendSelectResult(selectNode);
                        }
                        else {
                            // 单击复选框
                            setNodeSelected(selectNode, !selectNode.isSelected());
                            // Selection cascades through setNodeSelected, so the whole list is
                            // redrawn to show the changed children.
                            notifyDataSetChanged();
                        }
                    }

                });
                // Each newly inflated row registers its scroll view once so that
                // scrollAllScrollView can reach it.
                hScrollViews.add(viewHolder.hscrollview);

                viewHolder.hscrollview.setOnScrollChangedListener(onScrollChangedListener);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.icon.setImageResource(node.getIcon());

            // A bind of a selected node also updates _imageView, so the remembered radio follows
            // scrolling and recycling.
            if (_isSingleSelection){
                if (node.isSelected()) {
                    viewHolder.imageView.setImageResource(R.drawable.icon_field_radio_select);
                    _imageView = viewHolder.imageView;
                }
                else {
                    viewHolder.imageView.setImageResource(R.drawable.icon_field_radio_unselect);
                }
            }
            else {
                if (node.isSelected())
                {
                    viewHolder.imageView.setImageResource(R.drawable.icon_field_checkbox2_select);
                }
                else
                {
                    viewHolder.imageView.setImageResource(R.drawable.icon_field_checkbox2_unselect);
                }
            }
            viewHolder.label.setText(node.getName());
            // Tags must be set on every bind, not only on inflation, because the click listeners
            // read the node from them.
            viewHolder.layout.setTag(getItem(position));
            viewHolder.imageView.setTag(getItem(position));
            return convertView;
        }

        /**
         * Caches the child views of one row and is stored in the row's tag, so reuse avoids
         * calling findViewById again.
         */
        private final class ViewHolder
        {
            ImageView icon;
            ImageView imageView;
            TextView label;
            RelativeLayout layout;
            ObseverScrollView hscrollview;
        }

        /**
         * Attached to each row's ObseverScrollView; it forwards to the activity's
         * scrollAllScrollView with the shared list.
         */
        private ObseverScrollView.OnScrollChangedListener onScrollChangedListener = new ObseverScrollView.OnScrollChangedListener()
        {

            @Override
            public void onScrollChanged(View scrollView, int l, int t, int oldl,
                                        int oldt)
            {
                scrollAllScrollView(hScrollViews, scrollView, l, t, oldl, oldt);
            }
        };

        /**
         * 递归将全部节点选中/不选中.
         * 父节点被选中/不选中,子节点也被选中/不选中
         **/
        private void setNodeSelected(Node node, boolean selected)
        {
            // Marks the node, then recurses depth-first into its children. For example, checking a
            // node with child A and grandchild A1 marks all three, and unchecking it clears them
            // together.
            node.setSelected(selected);
            if (!node.isLeaf())
            {
                List<Node> nodes = node.getChildren();
                for (Node child : nodes)
                {
                    setNodeSelected(child, selected);
                }
            }
        }

        @Override
        public List<Node> getSelectedNodes()
        {
            // Scans mAllNodes from the base adapter in its stored order. Because checks cascade, a
            // checked parent and its checked children are all returned.
            List<Node> selectedNodes = new ArrayList<>();

            for (Node node : mAllNodes)
            {
                if (node.isSelected())
                {
                    selectedNodes.add(node);
                }
            }
            return selectedNodes;
        }
    }
}
