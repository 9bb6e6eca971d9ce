/*
 * Looks up a header item's views by id once, when bind is called, and holds them: a divider, an
 * icon and two banners. A missing id leaves its field null. getRoot returns the view passed to
 * bind.
 */
package com.welmenia.media.style.databinding;

import android.view.View;
import android.widget.ImageView;
import com.welmenia.media.style.R;
import com.youth.banner.Banner;

public final class AppCommonItem24Binding {
    private final View rootView;
    public final View componentDivider;
    public final ImageView ivIcon;
    public final Banner banner1, banner2;

    private AppCommonItem24Binding(View root) {
        rootView = root;
        componentDivider = root.findViewById(R.id.component_divider);
        ivIcon = root.findViewById(R.id.iv_icon);
        banner1 = root.findViewById(R.id.banner1);
        banner2 = root.findViewById(R.id.banner2);
    }

    public static AppCommonItem24Binding bind(View root) { return new AppCommonItem24Binding(root); }

    public View getRoot() { return rootView; }
}
