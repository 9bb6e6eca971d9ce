/*
 * Holds a hot-video item's views, found by id when bind is called. They are the title, ivVideo (a
 * TextView whose text the tests read as the duration), the hot icon, two RatioImageViews and the
 * reType frame. bind casts the root to LinearLayout, so any other root throws ClassCastException.
 * Missing ids leave their fields null.
 */
package com.welmenia.media.style.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welmenia.media.style.R;
import com.welmenia.media.style.widget.RatioImageView;

public final class AppCommonItemHotVideoBinding {
    public final LinearLayout rootView;
    public final TextView tvNewsTitle, ivVideo;
    public final ImageView ivHot;
    public final RatioImageView ivCover, ivContent;
    public final FrameLayout reType;

    private AppCommonItemHotVideoBinding(View root) {
        rootView = (LinearLayout) root;
        tvNewsTitle = root.findViewById(R.id.tv_news_title);
        ivVideo = root.findViewById(R.id.iv_video);
        ivHot = root.findViewById(R.id.iv_hot);
        ivCover = root.findViewById(R.id.iv_cover);
        ivContent = root.findViewById(R.id.iv_content);
        reType = root.findViewById(R.id.re_type);
    }

    public static AppCommonItemHotVideoBinding bind(View root) { return new AppCommonItemHotVideoBinding(root); }

    public LinearLayout getRoot() { return rootView; }
}
