/*
 * Lists every entry of every preference file in the app's shared_prefs directory, with search,
 * in-place editing, deletion and favourite marks. PreferenceAdapater reads all entries into
 * ConstantDataList. Its ValueFilter re-applies favourite flags from the stored favourite set and,
 * in favourites mode, keeps only those entries. It then narrows the result by a case-insensitive
 * substring of the key, name or value chosen in the spinner. The result is published into
 * PreferDataList, which the ListView shows. Favourites are stored as "prefName_key" strings in a
 * string set. Edits and deletions write through PreferenceManager, then reload the data and filter
 * again with the current search text.
 */
package jp.drasavia.debug;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.display.ImageView;
import jp.drasavia.manager.PreferenceManager;

public class DebugPreferenceFragment extends Fragment {

    /**
     * Favourite marks are stored as one string set under this key in the preference named below.
     * Each element joins a preference name and a key with "_".
     */
    private static final String KEY_DEBUG_PREFERENCE_FAV = "key_debug_prefence_fav";
    private static final String NAME_DEBUG_PREFERENCE_FAV = "name_debug_prefence_fav";
    /**
     * These are type codes returned by getValueType. For VALUE_TYPE_NONE, changeValue's switch has
     * no matching case, so nothing is written.
     */
    private static final int VALUE_TYPE_BOOLEAN = 100;
    private static final int VALUE_TYPE_FLOAT = 101;
    private static final int VALUE_TYPE_INT = 102;
    private static final int VALUE_TYPE_LONG = 103;
    private static final int VALUE_TYPE_STRING = 104;
    private static final int VALUE_TYPE_NONE = 105;

    private ListView mListView = null;
    private PreferenceAdapater mAdapter = null;
    private EditText mEditSearch = null;
    private Spinner mSpinnerType = null;
    private ImageView mFavorite = null;
    /**
     * This set is shared by the adapter and the filter. It is reloaded from storage in initData
     * and in every filter pass, and it may be null when no set is stored.
     */
    private HashSet<String> mFavList = null;
    /**
     * When true, performFiltering keeps only entries whose "name_key" string is in the favourite
     * set.
     */
    private boolean isSeeFavList = false;

    public static DebugPreferenceFragment newInstance() {
        return new DebugPreferenceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_debug_preference, container, false);
        mListView = (ListView) layout.findViewById(R.id.frag_debug_preference_listview);
        mEditSearch = (EditText) layout.findViewById(R.id.frag_debug_preference_search);
        mSpinnerType = (Spinner) layout.findViewById(R.id.frag_debug_preference_type);
        mFavorite = (ImageView) layout.findViewById(R.id.frag_debug_preference_fav);

        mFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSeeFavList(!isSeeFavList);
            }
        });


        // The type spinner starts on its second entry. getFilterValue only recognises the item
        // text "key", "name" or "value". For any other text, every entry compares as an empty
        // string and a non-empty search matches nothing.
        mSpinnerType.setSelection(1);

        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                // The spinner is read only here, so changing the spinner alone does not filter the
                // list again until the search text changes.
                PreferenceAdapater.ValueFilter valueFilter = (PreferenceAdapater.ValueFilter) mAdapter.getFilter();
                valueFilter.setPrefType(mSpinnerType.getSelectedItem().toString());
                mAdapter.getFilter().filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The watcher uses mAdapter only when the text changes, which happens after this
        // assignment, so creating the adapter last is fine.
        mAdapter = new PreferenceAdapater();
        mListView.setAdapter(mAdapter);
        return layout;
    }

    /**
     * Re-runs the filter with the current search text, so favourites mode and the text search
     * always apply together.
     */
    private void setSeeFavList(boolean b) {
        isSeeFavList = b;
        if(b) {
            mFavorite.setBackgroundResource(R.drawable.fav_on);
        } else {
            mFavorite.setBackgroundResource(R.drawable.fav);
        }
        String filterText =mEditSearch.getText().toString();
        mAdapter.getFilter().filter(filterText);

    }


    /**
     * One entry of one preference file. mIsFav can change: star taps toggle it and every filter
     * pass rewrites it from the stored set.
     */
    private static class DebugPrefData {
        String mName = "";
        String mKey = "";
        Object mValue = "";
        boolean mIsFav = false;

        public DebugPrefData(String name, String key, Object value, boolean isFav) {
            mName = name;
            mKey = key;
            mValue = value;
            mIsFav = isFav;
        }
    }

    private class PreferenceAdapater extends BaseAdapter implements Filterable {
        /**
         * PreferDataList holds the rows currently shown and is replaced by each filter result.
         * ConstantDataList holds every entry from the last initData, and the filter always starts
         * from it.
         */
        ArrayList<DebugPrefData> PreferDataList = null;
        ArrayList<DebugPrefData> ConstantDataList = null;
        ValueFilter mFilter = null;

        PreferenceAdapater() {
            initData();
        }

        public void initData() {
            // Favourites are loaded first so that every entry built below gets a flag that matches
            // the stored set.
            mFavList = (HashSet<String>) PreferenceManager.instance.pref(NAME_DEBUG_PREFERENCE_FAV).getStringSet(KEY_DEBUG_PREFERENCE_FAV);

            if(PreferDataList == null) {
                PreferDataList = new ArrayList<DebugPrefData>();
            }else {
                PreferDataList.clear();
            }

            // Each file in shared_prefs is treated as one preference. If the directory is missing,
            // the list stays empty.
            File dir = new File(getContext().getApplicationInfo().dataDir, "shared_prefs");
            if (dir.exists() && dir.isDirectory()) {
                String [] allPref = dir.list();
                for (String name: allPref) {
                    // ファイル名から拡張子を除いたものをプリファレンス名とする
                    String prefName = name.substring(0, name.length() - 4);
                    // The last four characters are cut off, so "settings.xml" becomes "settings".
                    // That name is then opened through PreferenceManager to read all its entries.
                    Map dbMap = PreferenceManager.instance.pref(prefName).getAll();
                    Iterator it = dbMap.entrySet().iterator();
                    while(it.hasNext()) {
                        boolean isFav = false;
                        Map.Entry pairs = (Map.Entry) it.next();
                        String key = (String) pairs.getKey();
                        if(mFavList != null) {
                            // For preference "settings" and key "volume", the entry counts as a
                            // favourite when the set contains "settings_volume".
                            if(mFavList.contains(prefName + "_" + key)) isFav = true;
                        }
                        Object value = pairs.getValue();
                        PreferDataList.add(new DebugPrefData(prefName, key, value, isFav));
                    }
                }
            }
            // Both fields now refer to the same list object until a filter pass publishes a
            // different list into PreferDataList. initData does not notify the view, so callers
            // filter afterwards to refresh it.
            ConstantDataList = PreferDataList;
        }

        @Override
        public int getCount() {
            // After destroy, PreferDataList is null, so the list reports no rows.
            if(PreferDataList == null) return 0;
            return PreferDataList.size();
        }

        @Override
        public DebugPrefData getItem(int position) {
            if(PreferDataList == null) return null;
            return PreferDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            PreferenceViewHolder vh;

            // Follows the view-holder pattern: a row is inflated once, then reused by reading its
            // holder from the view tag.
            if(convertView == null) {
                convertView = View.inflate(getContext(), jp.drasavia.R.layout.cell_list_preference, null);
                vh = new PreferenceViewHolder();
                vh.mTvName = (TextView)convertView.findViewById(jp.drasavia.R.id.cell_list_preference_tv_name);
                vh.mTvKey = (TextView)convertView.findViewById(jp.drasavia.R.id.cell_list_preference_tv_key);
                vh.mTvValue = (TextView)convertView.findViewById(jp.drasavia.R.id.cell_list_preference_tv_value);
                vh.mBtnDelete = (Button)convertView.findViewById(jp.drasavia.R.id.cell_list_preference_btn_delete);
                vh.mFavorite = (ImageView) convertView.findViewById(R.id.cell_list_preference_fav);
                convertView.setTag(vh);
            }
            else {
                vh = (PreferenceViewHolder)convertView.getTag();
            }

            if(getItem(position).mIsFav) {
                vh.mFavorite.setBackgroundResource(R.drawable.fav_on);
            }else {
                vh.mFavorite.setBackgroundResource(R.drawable.fav);
            }


            // A star tap flips the entry's flag, adds or removes its "name_key" string, and writes
            // the whole set back. The view is redrawn without filtering again, so in favourites
            // mode an unstarred row stays visible until the next filter pass.
            vh.mFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getItem(position).mIsFav = !(getItem(position).mIsFav);
                    String key = getItem(position).mName + "_" + getItem(position).mKey;
                    if(mFavList == null) {
                        mFavList = new HashSet<>();
                    }
                    if(getItem(position).mIsFav) {
                        mFavList.add(key);
                    }else {
                        mFavList.remove(key);
                    }
                    PreferenceManager.instance.pref(NAME_DEBUG_PREFERENCE_FAV).clear().setStringSet(KEY_DEBUG_PREFERENCE_FAV, mFavList).save();
                    notifyDataSetChanged();
                }
            });



            vh.mTvName.setText(getItem(position).mName);
            vh.mTvKey.setText(getItem(position).mKey);
            // String.valueOf shows any value type, including non-primitive ones, in its text form.
            vh.mTvValue.setText(String.valueOf(getItem(position).mValue));

            vh.mTvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeValue(getItem(position).mName, getItem(position).mKey, getItem(position).mValue);
                }
            });

            vh.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the key from its preference and drops its favourite string from the
                    // in-memory set. The data is then reloaded and filtered with the current
                    // search text so the row disappears.
                    PreferenceManager.instance.pref(getItem(position).mName).remove(getItem(position).mKey);
                    if(mFavList != null) {
                        String key = getItem(position).mName + "_" + getItem(position).mKey;
                        mFavList.remove(key);
                    }
                    initData();
                    if(mAdapter != null && mEditSearch != null) {
                        mAdapter.getFilter().filter(mEditSearch.getText().toString());
                    }
                }
            });
            return convertView;
        }

        /**
         * The edit type comes from the current value, so an edit keeps that type. For example, a
         * Long 300 changed to "400" is saved through setLong as 400. A value of type NONE is not
         * written, but the list is still reloaded.
         */
        private void changeValue(final String prefName, final String key, Object value) {
            final int type = getValueType(value);
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            alert.setTitle(prefName).setMessage(key);
            final EditText editText = new EditText(getContext());
            editText.setText(String.valueOf(value));
            alert.setView(editText);
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String val = editText.getText().toString().trim();
                    // Empty input is ignored. Non-numeric text for float, int or long is ignored
                    // too. Booleans accept any text, and anything other than "true"
                    // becomes false.
                    if(TextUtils.isEmpty(val)) return;
                    try {
                    switch (type) {
                        case VALUE_TYPE_BOOLEAN :
                            PreferenceManager.instance.pref(prefName).setBoolean(key, Boolean.parseBoolean(val)).save();
                            break;
                        case VALUE_TYPE_FLOAT :
                            PreferenceManager.instance.pref(prefName).setFloat(key, Float.parseFloat(val)).save();
                            break;
                        case VALUE_TYPE_INT :
                            PreferenceManager.instance.pref(prefName).setInt(key, Integer.parseInt(val)).save();
                            break;
                        case VALUE_TYPE_LONG :
                            PreferenceManager.instance.pref(prefName).setLong(key, Long.parseLong(val)).save();
                            break;
                        case VALUE_TYPE_STRING :
                            PreferenceManager.instance.pref(prefName).setString(key, val).save();
                            break;
                    }
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Reloads from storage and filters again so the row shows the saved value.
                    // initData alone does not refresh the view.
                    initData();
                    if(mAdapter != null && mEditSearch != null) {
                        mAdapter.getFilter().filter(mEditSearch.getText().toString());
                    }
                }
            });
            alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.show();
        }

        /**
         * The checks map each boxed type to its code. Any other value, such as a string set, maps
         * to VALUE_TYPE_NONE.
         */
        private int getValueType(Object value) {
            if(value instanceof Boolean) return VALUE_TYPE_BOOLEAN;
            if(value instanceof Float) return VALUE_TYPE_FLOAT;
            if(value instanceof Integer) return VALUE_TYPE_INT;
            if(value instanceof Long) return VALUE_TYPE_LONG;
            if(value instanceof String) return VALUE_TYPE_STRING;
            return VALUE_TYPE_NONE;
        }

        /**
         * Empties and releases the shown list; getCount and getItem then return 0 and null.
         */
        public void destroy() {
            if(PreferDataList != null) {
                PreferDataList.clear();
                notifyDataSetChanged();
            }
            PreferDataList = null;
        }

        class PreferenceViewHolder {
            TextView mTvName;
            TextView mTvKey;
            TextView mTvValue;
            Button mBtnDelete;
            ImageView mFavorite;
        }

        /**
         * Only one ValueFilter is created. The type that the text watcher sets through its cast
         * therefore stays in effect for every later filter call.
         */
        @Override
        public Filter getFilter() {
            if(mFilter == null) {
                mFilter = new ValueFilter();
            }
            return mFilter;
        }

        private class ValueFilter extends Filter {

            /**
             * Until setPrefType is called, searches compare against the entry key.
             */
            private String mPrefType = (String) "key";
            public void setPrefType(String type) {
                mPrefType = type;
            }

            public String getFilterValue(DebugPrefData data) {
                switch (mPrefType) {
                    case "key":
                        return data.mKey;
                    case "name":
                        return data.mName;
                    case "value":
                        return String.valueOf(data.mValue);
                }
                return "";
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // The favourite set is reloaded and each entry's flag in ConstantDataList is reset
                // from it. A flag toggled only in memory is therefore replaced by the stored state
                // on every pass.
                mFavList = (HashSet<String>) PreferenceManager.instance.pref(NAME_DEBUG_PREFERENCE_FAV).getStringSet(KEY_DEBUG_PREFERENCE_FAV);
                ArrayList<DebugPrefData> matchList = new ArrayList<DebugPrefData>();

                for (DebugPrefData prefData: ConstantDataList) {
                    boolean isFav = false;
                    if(mFavList != null) {
                        String pref = prefData.mName + "_" + prefData.mKey;
                        if (mFavList.contains(pref)) isFav = true;;
                    }
                    if(isSeeFavList) {
                        if(isFav) {
                            prefData.mIsFav = true;
                            matchList.add(prefData);
                        }
                    }else  {
                        prefData.mIsFav = isFav;
                        matchList.add(prefData);
                    }
                }

                FilterResults results = new FilterResults();
                // Matching ignores case. Search text "vol" matches key "Volume" because "VOLUME"
                // contains "VOL". Each match is copied into a new DebugPrefData, so star taps on a
                // filtered row change that copy.
                if (constraint != null && constraint.length() > 0) {

                    ArrayList<DebugPrefData> checkList= new ArrayList<DebugPrefData>();
                    for (int i = 0; i < matchList.size(); i++) {
                        if (getFilterValue(matchList.get(i)).toUpperCase().contains(constraint.toString().toUpperCase())) {
                            checkList.add(new DebugPrefData(matchList.get(i).mName, matchList.get(i).mKey, matchList.get(i).mValue, matchList.get(i).mIsFav));
                        }
                    }
                    results.count = checkList.size();
                    results.values = checkList;
                } else {
                    // With empty search text, the published list holds the same entry objects as
                    // ConstantDataList.
                    results.count = matchList.size();
                    results.values = matchList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The filtered list becomes the adapter's data, and the ListView is told to redraw
                // from it.
                PreferDataList = (ArrayList<DebugPrefData>) results.values;
                notifyDataSetChanged();
            }
        }
    }

}
