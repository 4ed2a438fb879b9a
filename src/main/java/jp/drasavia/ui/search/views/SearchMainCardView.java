/*
 * Builds one card on a search screen from a SearchCardVO. The constructor inflates the card frame
 * and, through setLayout, places a LinearLayout container either below the title (vertical card
 * types) or inside a horizontal scroll view. initData then clears that container and fills it by
 * the card's type: one inflated item view per list entry, or a single banner, each with its own
 * layout, margins and image sizing. Item taps either hand a search string to the listener or open
 * a link or URL scheme through ActivityUtil, and each tap also passes an sno to NClickUtil.nclick.
 * The card type given to the constructor fixes the container's orientation, so data passed to
 * initData should have a type with the same orientation.
 */
package jp.drasavia.ui.search.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import jp.drasavia.R;
import jp.drasavia.data.SearchCardVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.ui.search.SearchActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;

public class SearchMainCardView extends RelativeLayout {

    /**
     * Receives the query text built from a tapped trend, genre or tag item.
     */
    public interface SearchMainCardListener {
        public void onSearchFromMainCard(String title);
    }

    /**
     * Row holding the item views: created in initView, given its orientation and parent by
     * setLayout, and reused across initData calls.
     */
    LinearLayout mContainer;
    RelativeLayout mLayout;
    RelativeLayout mTitleLayout;
    HorizontalScrollView mHorizontalScrollView;
    TextView mTextView;

    /**
     * Set only when the context is a SearchActivity, which must therefore implement this
     * interface; with any other context it stays null.
     */
    SearchMainCardListener mListener;

    public SearchMainCardView(Context context, SearchCardVO.CardType cardType) {
        super(context);
        initView(cardType);
        if (context instanceof SearchActivity) {
            mListener = (SearchActivity) context;
        }
    }

    /**
     * Must run before initData because it creates and attaches mContainer; inflating with this as
     * root makes the card layout a child of this view, so the following findViewById calls search
     * inside it.
     */
    public void initView(SearchCardVO.CardType cardType) {
        LayoutInflater.from(getContext()).inflate(R.layout.search_card_view, this);
        mLayout = (RelativeLayout) findViewById(R.id.search_card_layout);
        mTitleLayout = (RelativeLayout) findViewById(R.id.search_card_title_layout);
        mTextView = (TextView) findViewById(R.id.search_card_title);
        mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.search_card_horizontalscroll);
        mContainer = new LinearLayout(getContext());

        // The count and "more" parts of the shared card layout are hidden for every card built
        // here.
        findViewById(R.id.search_card_cnt_layout).setVisibility(View.GONE);
        findViewById(R.id.search_card_more).setVisibility(View.GONE);

        // setLayout comes last since it needs mContainer, mLayout and mHorizontalScrollView
        // already assigned.
        setLayout(cardType);
    }

    /**
     * The title is made visible first because the banner case hides it, so a card that showed a
     * banner gets its title back. removeAllViews makes repeated calls replace rather than append
     * items. An empty list leaves the container empty but keeps the title.
     */
    public void initData(SearchCardVO searchCardVO) {
        mTitleLayout.setVisibility(View.VISIBLE);
        mTextView.setText(searchCardVO.label);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        mContainer.removeAllViews();

        switch (searchCardVO.type) {
        case trend:
            for (int i = 0; i < searchCardVO.list.size(); i++) {
                final SearchCardVO.SearchItemVO item = searchCardVO.list.get(i);
                View view = inflater.inflate(R.layout.search_card_view_parts_trend, null);
                RelativeLayout searchPartsTrandLayout = (RelativeLayout) view.findViewById(R.id.search_parts_trand_layout);
                TextView searchPartsTrandRank = (TextView) view.findViewById(R.id.search_parts_trand_rank);
                TextView searchPartsTrandWord = (TextView) view.findViewById(R.id.search_parts_trand_word);
                ImageView searchPartsTrandUpDown = (ImageView) view.findViewById(R.id.search_parts_trand_updown);

                // Rank is the 1-based list position, so the third entry shows "3".
                searchPartsTrandRank.setText(String.valueOf(i+1));
                searchPartsTrandWord.setText(item.label);
                // updown picks the marker: 9999 or more shows the search_parts_trend_n image, 1 to
                // 9998 the up image, and 0 or below hides it; for example 12 gives up and -3 gives
                // none.
                if (item.updown >= 9999) {
                    searchPartsTrandUpDown.setVisibility(View.VISIBLE);
                    searchPartsTrandUpDown.setImageResource(R.drawable.search_parts_trend_n);
                } else if(item.updown > 0) {
                    searchPartsTrandUpDown.setVisibility(View.VISIBLE);
                    searchPartsTrandUpDown.setImageResource(R.drawable.search_parts_trend_up);
                } else {
                    searchPartsTrandUpDown.setVisibility(View.GONE);
                }

                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is dropped when enableClickFastCheck returns false, so neither
                        // the listener nor nclick runs; every click handler in this class starts
                        // with the same check.
                        if (DrasaviaUtil.enableClickFastCheck() == false) {
                            return;
                        }

                        // Trend items send the raw label as the query, then report the item's sno.
                        mListener.onSearchFromMainCard(item.label);
                        NClickUtil.nclick("drasaviaCommonApp.Search.Top.slcItem","","",item.sno,"");
                    }
                });

                // Every trend item gets 16dp on the right, top and bottom, and only the first adds
                // a 16dp left margin, so the row starts inset while gaps between items stay 16dp.
                int topBottomMargin = DisplayUtil.dpToPx(16, getContext());
                int leftMargin = 0;
                int rightMargin = DisplayUtil.dpToPx(16, getContext());
                if (i == 0) {
                    leftMargin = DisplayUtil.dpToPx(16, getContext());
                }
                ((MarginLayoutParams) searchPartsTrandLayout.getLayoutParams()).setMargins(leftMargin, topBottomMargin, rightMargin, topBottomMargin);
                mContainer.addView(view);
            }
            break;
        case genre:
            for (int i = 0; i < searchCardVO.list.size(); i++) {
                final SearchCardVO.SearchItemVO item = searchCardVO.list.get(i);
                View view = inflater.inflate(R.layout.search_card_view_parts_genre, null);
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.search_parts_genre_layout);
                ImageView image = (ImageView) view.findViewById(R.id.search_parts_genre_image);
                // Tints the genre image with color g_50; these images load through
                // EmptyImageLoader, while the other image cards use DefaultImageLoader.
                image.setColorFilter(ContextCompat.getColor(getContext(), R.color.g_50));
                TextView text = (TextView) view.findViewById(R.id.search_parts_genre_text);

                EmptyImageLoader.getInstance().displayImage(item.img, image);
                text.setText(item.label);

                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DrasaviaUtil.enableClickFastCheck() == false) {
                            return;
                        }

                        // The genre search prefixes the label with "ジャンル:", so label "SF" sends
                        // "ジャンル:SF".
                        mListener.onSearchFromMainCard("ジャンル:" + item.label);
                        NClickUtil.nclick("drasaviaCommonApp.Search.Top.slcItem","","",item.sno,"");
                    }
                });

                // Items are 10dp apart and the last has no right margin; in a one-item list that
                // item is also the last and gets 0.
                int rightMargin = DisplayUtil.dpToPx(10, getContext());
                if (i == searchCardVO.list.size() - 1) {
                    rightMargin = DisplayUtil.dpToPx(0, getContext());
                }
                ((MarginLayoutParams) layout.getLayoutParams()).setMargins(0, 0, rightMargin, 0);

                mContainer.addView(view);
            }
            break;
        case tag:
            for (int i = 0; i < searchCardVO.list.size(); i++) {
                final SearchCardVO.SearchItemVO item = searchCardVO.list.get(i);
                View view = inflater.inflate(R.layout.search_card_view_parts_tag, null);

                TextView textView = (TextView) view.findViewById(R.id.search_card_view_genre_name);
                textView.setText(item.label);
                // Only the text view is clickable here, not the whole inflated item.
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DrasaviaUtil.enableClickFastCheck() == false) {
                            return;
                        }

                        // Turns each space-separated word into a hashtag joined by single spaces,
                        // e.g. "love school" becomes "#love #school" and "fantasy" becomes
                        // "#fantasy".
                        StringBuilder sb = new StringBuilder();
                        String[] tagArray = item.label.split(" ");
                        for (int i = 0; i < tagArray.length; i++) {
                            sb.append("#");
                            sb.append(tagArray[i]);
                            if (i != tagArray.length - 1) {
                                sb.append(" ");
                            }
                        }

                        mListener.onSearchFromMainCard(sb.toString());
                        NClickUtil.nclick("drasaviaCommonApp.Search.Top.slcItem","","",item.sno,"");
                    }
                });

                // First item: 16dp left, 4dp right; last: 0 left, 16dp right; others: 0 left, 4dp
                // right; 16dp top and bottom for all. Because i == 0 is tested first, a one-item
                // list gets 4dp on the right, not 16dp.
                int left;
                int top = DisplayUtil.dpToPx(16, getContext());
                int right;
                int bottom = top;
                if (i == 0) {
                    left = DisplayUtil.dpToPx(16, getContext());
                    right = DisplayUtil.dpToPx(4, getContext());
                } else if (i == searchCardVO.list.size() - 1) {
                    left = 0;
                    right = DisplayUtil.dpToPx(16, getContext());
                } else {
                    left = 0;
                    right = DisplayUtil.dpToPx(4, getContext());
                }
                ((MarginLayoutParams) textView.getLayoutParams()).setMargins(left, top, right, bottom);
                mContainer.addView(view);
            }
            break;
        case banner:
            // Banner cards show no title; the next initData call makes it visible again.
            mTitleLayout.setVisibility(View.GONE);
            View view = inflater.inflate(R.layout.search_card_view_parts_banner, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.search_card_view_banner_image);
            DefaultImageLoader.getInstance().displayImage(searchCardVO.banner.imageUrl, imageView);
            // A banner tap opens the banner's own link and reports the banner's sno rather than a
            // list item's.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DrasaviaUtil.enableClickFastCheck() == false) {
                        return;
                    }

                    ActivityUtil.startBannerLink(getContext(), searchCardVO.banner);
                    NClickUtil.nclick("drasaviaCommonApp.Search.Top.slcItem","","",searchCardVO.banner.sno,"");
                }
            });
            // Fits the banner to the display width less 32dp and scales the height by the same
            // ratio to keep its aspect. For example, a 1080px display at 3x density gives 1080 -
            // 96 = 984px; a 600x200 banner then gets ratio 1.64 and height 328px. The int casts
            // drop any fraction.
            float value = DisplayUtil.getDiscplayWidth(getContext()) - DisplayUtil.dpToPx(32, getContext());
            float ratio = value / searchCardVO.banner.width;
            float height = (searchCardVO.banner.height * ratio);
            imageView.getLayoutParams().width = (int) value;
            imageView.getLayoutParams().height = (int) height;
            mContainer.addView(view);
            break;
        // Content items are text rows with no extra margins; a tap opens the item's scheme through
        // ActivityUtil.startUrlScheme instead of calling the listener.
        case content:
            for (int i = 0; i < searchCardVO.list.size(); i++) {
                final SearchCardVO.SearchItemVO item = searchCardVO.list.get(i);
                View view2 = inflater.inflate(R.layout.search_card_view_parts_content, null);
                TextView viewTextView = (TextView) view2.findViewById(R.id.search_parts_content_title);
                viewTextView.setText(item.label);
                view2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DrasaviaUtil.enableClickFastCheck() == false) {
                            return;
                        }

                        ActivityUtil.startUrlScheme(getContext(),item.scheme);
                        NClickUtil.nclick("drasaviaCommonApp.Search.Top.slcItem","","",item.sno,"");
                    }
                });
                mContainer.addView(view2);
            }
            break;
        // official, challenge and store share the title layout with author and service text
        // hidden; they differ in image height (100dp, 59dp, 142dp) and scale type (FIT_XY,
        // CENTER_CROP, or the layout's own for store).
        case official:
            for (int i = 0; i < searchCardVO.list.size(); i++) {
                final SearchCardVO.SearchItemVO item = searchCardVO.list.get(i);
                View view3 = inflater.inflate(R.layout.search_card_view_parts_title, null);
                LinearLayout layout = (LinearLayout) view3.findViewById(R.id.search_card_view_title_layout);
                ImageView image = (ImageView) view3.findViewById(R.id.search_card_view_title_image);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout imageFrameLayout = (RelativeLayout) view3.findViewById(R.id.search_card_view_title_image_frame);
                ImageView imageIcon = (ImageView) view3.findViewById(R.id.search_card_view_title_icon);
                imageIcon.setVisibility(View.GONE);
                TextView textView = (TextView) view3.findViewById(R.id.search_card_view_title_title);
                TextView authorText = (TextView) view3.findViewById(R.id.search_card_view_title_author);
                authorText.setVisibility(View.GONE);
                TextView serviceText = (TextView) view3.findViewById(R.id.search_card_view_title_service);
                serviceText.setVisibility(View.GONE);

                // The image and its surrounding frame get the same height so the frame matches the
                // image.
                ViewGroup.LayoutParams params = image.getLayoutParams();                                        // 画像の変更サイズを取得
                params.height = DisplayUtil.dpToPx(100, getContext());
                ViewGroup.LayoutParams frameParams = imageFrameLayout.getLayoutParams();                        // 画像を囲む領域のサイズを取得
                frameParams.height = DisplayUtil.dpToPx(100, getContext());                                     // サイズ変更

                DefaultImageLoader.getInstance().displayImage(item.img, image);
                textView.setText(item.label);
                view3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DrasaviaUtil.enableClickFastCheck() == false) {
                            return;
                        }

                        ActivityUtil.startUrlScheme(getContext(),item.scheme);
                        NClickUtil.nclick("drasaviaCommonApp.Search.Top.slcItem","","",item.sno,"");
                    }
                });

                // The first item gets a 16dp left inset, the last a 16dp right inset, and gaps are
                // 8dp. Since i == 0 is tested first, a one-item list ends with 8dp on the right.
                int topBottomMargin = DisplayUtil.dpToPx(16, getContext());
                int leftMargin = 0;
                int rightMargin = DisplayUtil.dpToPx(8, getContext());
                if (i == 0) {
                    leftMargin = DisplayUtil.dpToPx(16, getContext());
                } else if (i == searchCardVO.list.size() - 1) {
                    rightMargin = DisplayUtil.dpToPx(16, getContext());
                }
                ((MarginLayoutParams) layout.getLayoutParams()).setMargins(leftMargin, topBottomMargin, rightMargin, topBottomMargin);

                mContainer.addView(view3);
            }
            break;
        case challenge:
            for (int i = 0; i < searchCardVO.list.size(); i++) {
                final SearchCardVO.SearchItemVO item = searchCardVO.list.get(i);
                View view4 = inflater.inflate(R.layout.search_card_view_parts_title, null);
                LinearLayout layout = (LinearLayout) view4.findViewById(R.id.search_card_view_title_layout);
                ImageView image = (ImageView) view4.findViewById(R.id.search_card_view_title_image);
                // CENTER_CROP fills the 59dp frame and crops the overflow, whereas official
                // stretches its image with FIT_XY.
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RelativeLayout imageFrameLayout = (RelativeLayout) view4.findViewById(R.id.search_card_view_title_image_frame);
                ImageView imageIcon = (ImageView) view4.findViewById(R.id.search_card_view_title_icon);
                imageIcon.setVisibility(View.GONE);
                TextView textView = (TextView) view4.findViewById(R.id.search_card_view_title_title);
                TextView authorText = (TextView) view4.findViewById(R.id.search_card_view_title_author);
                authorText.setVisibility(View.GONE);
                TextView serviceText = (TextView) view4.findViewById(R.id.search_card_view_title_service);
                serviceText.setVisibility(View.GONE);

                ViewGroup.LayoutParams params = image.getLayoutParams();                                        // 画像の変更サイズを取得
                params.height = DisplayUtil.dpToPx(59, getContext());
                ViewGroup.LayoutParams frameParams = imageFrameLayout.getLayoutParams();                        // 画像を囲む領域のサイズを取得
                frameParams.height = DisplayUtil.dpToPx(59, getContext());                                      // サイズ変更

                DefaultImageLoader.getInstance().displayImage(item.img, image);
                textView.setText(item.label);
                view4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DrasaviaUtil.enableClickFastCheck() == false) {
                            return;
                        }

                        ActivityUtil.startUrlScheme(getContext(),item.scheme);
                        NClickUtil.nclick("drasaviaCommonApp.Search.Top.slcItem","","",item.sno,"");
                    }
                });

                // Same margin rule as the official case.
                int topBottomMargin = DisplayUtil.dpToPx(16, getContext());
                int leftMargin = 0;
                int rightMargin = DisplayUtil.dpToPx(8, getContext());
                if (i == 0) {
                    leftMargin = DisplayUtil.dpToPx(16, getContext());
                } else if (i == searchCardVO.list.size() - 1) {
                    rightMargin = DisplayUtil.dpToPx(16, getContext());
                }
                ((MarginLayoutParams) layout.getLayoutParams()).setMargins(leftMargin, topBottomMargin, rightMargin, topBottomMargin);

                mContainer.addView(view4);
            }
            break;
        case store:
            for (int i = 0; i < searchCardVO.list.size(); i++) {
                final SearchCardVO.SearchItemVO item = searchCardVO.list.get(i);
                View view5 = inflater.inflate(R.layout.search_card_view_parts_title, null);
                LinearLayout layout = (LinearLayout) view5.findViewById(R.id.search_card_view_title_layout);
                ImageView image = (ImageView) view5.findViewById(R.id.search_card_view_title_image);
                RelativeLayout imageFrameLayout = (RelativeLayout) view5.findViewById(R.id.search_card_view_title_image_frame);
                ImageView imageIcon = (ImageView) view5.findViewById(R.id.search_card_view_title_icon);
                TextView textView = (TextView) view5.findViewById(R.id.search_card_view_title_title);
                TextView authorText = (TextView) view5.findViewById(R.id.search_card_view_title_author);
                authorText.setVisibility(View.GONE);
                TextView serviceText = (TextView) view5.findViewById(R.id.search_card_view_title_service);
                serviceText.setVisibility(View.GONE);

                ViewGroup.LayoutParams params = image.getLayoutParams();                                    // 画像の変更サイズを取得
                params.height = DisplayUtil.dpToPx(142, getContext());
                ViewGroup.LayoutParams frameParams = imageFrameLayout.getLayoutParams();                    // 画像を囲む領域のサイズを取得
                frameParams.height = DisplayUtil.dpToPx(142, getContext());                                 // サイズ変更

                DefaultImageLoader.getInstance().displayImage(item.img, image);
                imageIcon.setVisibility(View.GONE);
                textView.setText(item.label);
                view5.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DrasaviaUtil.enableClickFastCheck() == false) {
                            return;
                        }

                        ActivityUtil.startUrlScheme(getContext(),item.scheme);
                        NClickUtil.nclick("drasaviaCommonApp.Search.Top.slcItem","","",item.sno,"");
                    }
                });

                // Same margin rule as the official and challenge cases.
                int topBottomMargin = DisplayUtil.dpToPx(16, getContext());
                int leftMargin = 0;
                int rightMargin = DisplayUtil.dpToPx(8, getContext());
                if (i == 0) {
                    leftMargin = DisplayUtil.dpToPx(16, getContext());
                } else if (i == searchCardVO.list.size() - 1) {
                    rightMargin = DisplayUtil.dpToPx(16, getContext());
                }
                ((MarginLayoutParams) layout.getLayoutParams()).setMargins(leftMargin, topBottomMargin, rightMargin, topBottomMargin);

                mContainer.addView(view5);
            }
            break;
        }
    }

    /**
     * Called once from initView. A second call would add mContainer to another parent, which
     * Android rejects because a view can have only one parent. Vertical types stretch to the card
     * width and sit below the title through RelativeLayout.BELOW. Horizontal types wrap their
     * content, so the scroll view can scroll when items exceed its width.
     */
    public void setLayout(SearchCardVO.CardType cardType) {
        if (cardType.isVerticalType()) {
            mContainer.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.BELOW, R.id.search_card_title_layout);
            mContainer.setLayoutParams(param);
            mLayout.addView(mContainer);
        } else {
            mContainer.setOrientation(LinearLayout.HORIZONTAL);
            mContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            mHorizontalScrollView.addView(mContainer);
        }
    }
}
