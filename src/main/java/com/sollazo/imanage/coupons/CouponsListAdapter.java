/*
 * Binds a list of coupon records to list rows. Each inflated row keeps a holder in its tag, so
 * recycled rows skip the view lookups. Each row shows the reward id, the name and the expiration
 * date, then gets a placeholder icon. The shared ImageLoader then loads the image from the API
 * base address joined with the record's image path. The busy flag, set from outside through
 * setMbusy, decides the loader's last argument.
 */
package com.sollazo.imanage.coupons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.common.imagecache.ImageLoader;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.coupons.CouponsListRecord;

import java.util.List;

public class CouponsListAdapter extends BaseAdapter {
  /**
   * Typed as Object, but getView casts every element to CouponsListRecord, so any other element
   * type fails with ClassCastException when its row is drawn.
   */
  private List<? extends Object> _data;
  private int _itemViewResource;
  private LayoutInflater _listContainer;
  private ImageLoader _imageloader;
  /**
   * False until a caller changes it through setMbusy. It is read on every getView call to choose
   * the flag passed to DisplayImage.
   */
  private boolean _mbusy = false;
  private Context _context;

  public CouponsListAdapter(Context context, List<? extends Object> data, int resource) {
    this._context = context;
    this._listContainer = LayoutInflater.from(context);
    this._data = data;
    this._itemViewResource = resource;
    _imageloader = new ImageLoader(context);
  }

  /**
   * Caches the four child views of one row so findViewById runs only once per inflated row.
   * _abstract holds the expiration date view.
   */
  public class ListItemView {
    TextView _abstract;
    TextView _id;
    ImageView _image;
    TextView _name;
  }

  public void setMbusy(boolean _mbusy) {
    this._mbusy = _mbusy;
  }

  public int getCount() {
    return _data.size();
  }

  public Object getItem(int position) {
    return null;
  }

  public long getItemId(int position) {
    // The position doubles as the id, so ids follow list order and change whenever the data list
    // is reordered.
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    ListItemView holder = null;
    // A null convertView means a new row that needs inflating and a holder. A recycled row already
    // carries its holder in the tag.
    if (convertView == null) {
      convertView = _listContainer.inflate(this._itemViewResource, null);
      holder = new ListItemView();
      holder._id = ((TextView) convertView.findViewById(R.id.recordId));
      holder._name = ((TextView) convertView.findViewById(R.id.list_item_name));
      holder._abstract = ((TextView) convertView.findViewById(R.id.coupons_expirationdate));
      holder._image = ((ImageView) convertView.findViewById(R.id.coupons_imageview));
      convertView.setTag(holder);
    } else {
      holder = (ListItemView) convertView.getTag();
    }
    CouponsListRecord curRecord = (CouponsListRecord) this._data.get(position);
    holder._id.setText(curRecord.getRewardId());
    holder._name.setText(curRecord.getRewardName());
    holder._abstract.setText(curRecord.getExpirationDate());
    // Resets recycled rows to the placeholder so they do not show the previous record's image
    // before the loader sets the new one.
    holder._image.setImageResource(R.drawable.ic_launcher);
    if (!this._mbusy) {
      _imageloader.DisplayImage(MainApplication.getInstance().getApiUrlBaseIp() + curRecord.getImgUrl(), holder._image, false);
    } else {
      _imageloader.DisplayImage(MainApplication.getInstance().getApiUrlBaseIp() + curRecord.getImgUrl(), holder._image, true);
    }
    return convertView;
  }
}
