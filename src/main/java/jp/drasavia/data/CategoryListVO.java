/*
 * Parses genre categories into three lists: listvo for a sectioned display with header rows,
 * listvoSection1 for genres whose number is in VOLOME_GENRE_NO, and listvoSection2 for the rest.
 * The taste path, setJSON(json, true), requires "result" to be 200 and fills only listvoSection2,
 * skipping genres in TASTE_GENRE_NO. The accessors take a Type to pick one of the three lists, and
 * iconLoad asks DefaultImageLoader to load every icon in the two section lists.
 */
package jp.drasavia.data;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * カテゴリVO
 */
public class CategoryListVO extends BaseVO implements Serializable{

    /**
     * Header entries, which have sectionStringId set and genreNo 0, sit among the genre rows here,
     * so getCount(Default) counts them too.
     */
    public List<CategoryVO> listvo = new ArrayList<CategoryVO>();

    public List<CategoryVO> listvoSection1 = new ArrayList<CategoryVO>();
    public List<CategoryVO> listvoSection2 = new ArrayList<CategoryVO>();

    public static enum Type{
        Default,
        Section1,
        Section2,
        ;
    }

    /**
     * TYPE_SECTION equals the default value of CategoryVO.type, so entries built with
     * CategoryVO(int) count as sections.
     */
    public static final int TYPE_SECTION = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * The index in "data" at which the second header is inserted into listvo. The first header
     * goes in at VOLUME_LABEL_INDEX.
     */
    public static final int GENRE_LABEL_INDEX = 3;
    /**
     * isVolumeGenre sends genres with these numbers to listvoSection1.
     */
    public static final int[] VOLOME_GENRE_NO = new int[]{0, 18, 19, 20};

    public static final int VOLUME_LABEL_INDEX = 0;
    public static final int VOLUME_LABEL_INDEX_SIZE = 4;
    /**
     * Genres with these numbers are left out by the taste parse.
     */
    public static final int TASTE_GENRE_NO[] = new int[]{15, 18, 19, 20};


    private static final long serialVersionUID = 1L;

    /**
     * カテゴリVO
     */
    public CategoryListVO() {}

    public CategoryListVO(String json) {
        super.setJSON(json);
    }

    /**
     * With taste false this behaves like the one-argument constructor. With true it skips the base
     * setJSON and uses the local two-argument overload.
     */
    public CategoryListVO(String json, boolean taste){
        if (!taste){
            super.setJSON(json);
        }else{
            setJSON(json,taste);
        }

    }
    /**
     * Parses only when "result" is 200 and "data" exists. A malformed string is printed and leaves
     * all lists empty.
     */
    public void setJSON(String json,boolean isTaste){

        try {
            jsonobject = new JSONObject(json);

            if(jsonobject.has("result") && jsonobject.getInt("result") == 200){
                if(jsonobject.has("data")){
                    parse(isTaste);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void parse() {
        DebugLog.v("CategoryListVO parsing");

        if (jsonobject.has("data")) {
            try {
                jsonarray = jsonobject.getJSONArray("data");

                for (int i = 0; i < jsonarray.length(); i++) {
                    // jsonobject is overwritten with each element, so after the loop it holds the
                    // last category rather than the response.
                    jsonobject = jsonarray.getJSONObject(i);

                    // At index 0, listvo gets the first header and listvoSection2 gets the "all"
                    // entry ahead of any genre; at index 3 the second header goes in. For example,
                    // four categories give listvo: header1, c0, c1, c2, header2, c3.
                    if (i == VOLUME_LABEL_INDEX){
                        listvo.add(new CategoryVO(R.string.category_section1));
                        listvoSection2.add(new CategoryVO());
                    }else if(i == GENRE_LABEL_INDEX){
                        listvo.add(new CategoryVO(R.string.category_section2));
                    }

                    CategoryVO vo = new CategoryVO(jsonobject);
                    if (isVolumeGenre(vo.genreNo))
                        listvoSection1.add(vo);
                    else
                        listvoSection2.add(vo);
                    listvo.add(vo);
                }

            } catch (Exception e) {
                // An exception ends the loop, and entries added before it remain.
                DebugLog.v(e);
                e.printStackTrace();
            }
        }
    }

    protected void parse(boolean isTaste){
        DebugLog.v("CategoryListVO isTaste");

        if (jsonobject.has("data")) {
            try {
                jsonarray = jsonobject.getJSONArray("data");

                for (int i = 0; i < jsonarray.length(); i++) {
                    jsonobject = jsonarray.getJSONObject(i);

                    CategoryVO vo = new CategoryVO(jsonobject);
                    // Genres 15, 18, 19 and 20 are dropped. Unlike parse, this adds no header and
                    // no "all" entry.
                    if (!isTasteGenre(vo.genreNo))
                        listvoSection2.add(vo);

                }

            } catch (Exception e) {
                DebugLog.v(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Key 0 returns a new "all" entry on the first pass of the loop, but only when listvo is
     * non-empty; otherwise null is returned. Any other key returns the first listvo entry with
     * that genreNo, or null.
     */
    public CategoryVO getCategoryVO(int key){
        for(CategoryVO vo : listvo){
            if(key == 0){
                CategoryVO ret = new CategoryVO();
                return ret;
            }
            if(vo.genreNo == key){
                return vo;
            }
        }
        return null;
    }

    private boolean isTasteGenre(int genreNo){
        for(int num : TASTE_GENRE_NO){
            if(num == genreNo)return true;
        }
        return false;
    }
    
    private boolean isVolumeGenre(int genreNo){
        for(int num : VOLOME_GENRE_NO){
            if(num == genreNo)return true;
        }
        return false;
    }

    public static class CategoryVO extends BaseVO implements Serializable{
        /**
         * カテゴリ用VO
         */
        private static final long serialVersionUID = 1L;
        public String genreName;
        public String genreIcon;
        public int type = 0;
        public int count;
        public int genreNo;
        public int sectionStringId;

        /**
         * Builds the "all" entry: genre 0 with a fixed label and icon, typed as an item.
         */
        public CategoryVO(){
            genreNo = 0;
            genreName = "すべて";
            type = TYPE_ITEM;
            genreIcon = "http://images.webcomic.example/app/genreicon/all.png";
        }

        /**
         * Builds a header entry: only sectionStringId is set, type stays 0 (TYPE_SECTION) and
         * genreNo stays 0.
         */
        public CategoryVO(int sectionStirngId){
            this.sectionStringId = sectionStirngId;
        }

        /**
         * A missing key stops at that point: fields read earlier keep their values and type stays
         * TYPE_SECTION, because type is set last.
         */
        public CategoryVO(JSONObject obj){
            try {
                count = obj.getInt("count");
                genreNo = obj.getInt("genreNo");
                genreName = obj.getString("genreName");
                genreIcon = obj.getString("genreIcon");

                type = TYPE_ITEM;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener callbacks are empty, so nothing here uses the outcome of any load.
     */
    public void iconLoad(){
        for( CategoryVO vo : listvoSection2 ){
            DefaultImageLoader.getInstance().loadImage(vo.genreIcon, new ImageLoadingListener(){
                @Override
                public void onLoadingCancelled(String imageUri, View view) {}

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {}

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason reason) {}

                @Override
                public void onLoadingStarted(String imageUri, View view) {}
            });
        }
        for( CategoryVO vo : listvoSection1 ){
            DefaultImageLoader.getInstance().loadImage(vo.genreIcon, new ImageLoadingListener(){
                @Override
                public void onLoadingCancelled(String imageUri, View view) {}

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {}

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason reason) {}

                @Override
                public void onLoadingStarted(String imageUri, View view) {}
            });
        }
    }

    /**
     * An unknown Type falls back to listvo. The live field is returned, not a copy.
     */
    public List<CategoryVO> getCategoryList(Type section){
        switch (section) {
        case Default:
            return listvo;
        case Section1:
            return listvoSection1;
        case Section2:
            return listvoSection2;
        default:
            break;
        }
        return listvo;
    }

    public int getCount(Type section){
        switch (section) {
        case Default:
            return listvo.size();
        case Section1:
            return listvoSection1.size();
        case Section2:
            return listvoSection2.size();
        default:
            break;
        }
        return listvo.size();
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException from the chosen list.
     */
    public CategoryVO getItem(Type section, int position){
        switch (section) {
        case Default:
            return listvo.get(position);
        case Section1:
            return listvoSection1.get(position);
        case Section2:
            return listvoSection2.get(position);
        default:
            break;
        }
        return listvo.get(position);
    }

    /**
     * Sums count over listvo. Header entries add 0 because their count is never set.
     */
    public int getTotalCount(){
        int total = 0;
        for(CategoryVO vo : listvo){
            total += vo.count;
        }
        return total;
    }
}
