/*
 * Feeds wish comments into rows like the plain wish adapter, but a wish with child replies also
 * shows its first reply in an official reply block inside the row. setCommentList appends each
 * WishListVO's comments to the held items, getView builds a GodEventWishListtemWrapper once per
 * new row, and fillCommentOffice rebinds every field on each call. clear, setSomeItems and
 * deleteItem shrink that same list.
 */
package jp.drasavia.ui.wishevent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.data.WishListVO;
import jp.drasavia.utils.Utility;

public class WishEventWishOfficeListAdaptor extends BaseAdapter{
  private Context mContext;
  private List<WishListVO.WishVO> items;
  private WishEventWishOfficalCommentListFragment mWishEventWishOfficalCommentListFragment;
  private int mSortInt;
   
  /**
   * Keeps neither the ListView nor a fragment, so wrappers get a null notice target.
   */
  public WishEventWishOfficeListAdaptor(Context context, ListView listView){
	    this.mContext = context;
	    this.items = new ArrayList<WishListVO.WishVO>();
  }
  
  public WishEventWishOfficeListAdaptor(Context context,WishEventWishOfficalCommentListFragment fragment){
    this.mContext = context;
    this.items = new ArrayList<WishListVO.WishVO>();
    this.mWishEventWishOfficalCommentListFragment = fragment;
  }

  public void setCommentList(WishListVO wishList, int sortInt){
    if (wishList != null){
    	// The sort value reaches only wrappers created after this call, and repeated calls append
    	// rather than replace.
    	this.mSortInt = sortInt;
      for (int i = 0; i < wishList.getListWishSize(); i++){
        this.items.add(wishList.getWishVO(i));
      }
    }
  }

  public View getChildGenericView(){
	  View view = ((LayoutInflater)this.mContext.getSystemService("layout_inflater")).inflate(R.layout.wish_event_wish_list_cell, null);
    return view;
  }

  public View getView(int position, View convertView, ViewGroup parent){
    // The wrapper is created once per new row view and reached through the tag on reuse.
    if (convertView == null){
    	convertView = getChildGenericView();
    	GodEventWishListtemWrapper wrapper = new GodEventWishListtemWrapper(convertView, this.mContext,mSortInt);
    	wrapper.setNotice(this.mWishEventWishOfficalCommentListFragment);
      convertView.setTag(wrapper);
      convertView.setClickable(false);
    }
    try{
      fillCommentOffice(position, convertView);
      return convertView;
    }catch (Exception e){
      e.printStackTrace();
    }
    return convertView;
  }

  /**
   * Binds one wish into a row; because rows are recycled, both branches below set the border and
   * the official layout so no row keeps the previous wish's block.
   */
  public void fillCommentOffice(int position, View view)
  {
    GodEventWishListtemWrapper commentView = (GodEventWishListtemWrapper)view.getTag();
    WishListVO.WishVO commentItem = (WishListVO.WishVO)getItem(position);
    commentView.setPosition(position);
    commentView.setUserId(commentItem.userNo);
    commentView.setWishNo(commentItem.wishno);
    commentView.setNickname(commentItem.nickname);
    commentView.setUserThumbnail(commentItem.uploadurl);
    String nowFormat = this.mContext.getResources().getString(R.string.modify_date_befor);
    String returnFormat = this.mContext.getResources().getString(R.string.modify_date_after);
    commentView.setMOdifyDate(Utility.getDateString(commentItem.modifyDate, nowFormat,returnFormat));
    commentView.setComment(commentItem.wishtext);
    commentView.setGoodCount(commentItem.goodCount);
    commentView.setThumbnail(commentItem.iconurl);
    commentView.setShowDelete(commentItem.isSelf);
    commentView.setShowDivider(true);
    commentView.setEditLabel(true);
    // Others' wishes get the notice control and own wishes the delete control, unless a reply is
    // shown below.
    if(!commentItem.isSelf){
    	commentView.setNoticeVisible(true);
    }else{
    	commentView.setNoticeVisible(false);
    }
    // Only the first child (index 0) is shown, however many replies the wish has.
    if(commentItem.isChildList){
    	commentView.setShowOfficalLayout(true);
	    WishListVO.WishChildVO childItem = commentItem.getWishChildVO(0);
	    commentView.setOfficalCommentText(childItem.wishtext);
	    commentView.setOfficalUpLoadImage(childItem.uploadurl);
	    commentView.setOfficalIcon(childItem.iconurl);
	    commentView.setOfficalNameText(childItem.nickname);
	    // With a reply shown, the divider appears only on own wishes and the notice control is
	    // hidden, overriding the values set above.
	    commentView.setShowDivider(commentItem.isSelf);
    	commentView.setNoticeVisible(false);
    	commentView.setOfficalBorder(true);
    }
    else{
    	commentView.setOfficalBorder(false);
    	commentView.setShowOfficalLayout(false);
    }
  }

  public int getCount(){
    return this.items.size();
  }

  public Object getItem(int position){
    return this.items.get(position);
  }

  public long getItemId(int position){
    // Every row reports the same ID, 0.
    return 0L;
  }
  
  public void clear()
  {
    if (this.items != null)
      this.items.clear();
  }
  
  public void setSomeItems() {
	  // Keeps the first three comments as a view backed by the old list; with fewer than three,
	  // subList throws IndexOutOfBoundsException.
	  items = items.subList(0, 3);
  }
  
  public boolean deleteItem(int wishno)
  {
    if (this.items != null)
    {
      Iterator<WishListVO.WishVO> iterator = this.items.iterator();
      while (iterator.hasNext())
      {
    	  WishListVO.WishVO item = iterator.next();
        if (item.wishno == wishno)
        {
          // Returning right after removal keeps the iterator from advancing over the changed list;
          // only the first matching wish is removed.
          this.items.remove(item);
          return true;
        }
      }
    }
    return false;
  }
}
