/*
 * Supplies the two bottom tabs. Parallel arrays give each tab's normal and selected icon, and
 * createFragments returns the matching fragments in the same order. createTabView inflates a tab
 * view showing the normal icon.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.ui.fragment.PersonalHomepageFragment;
import com.sytavik.kcastle.ui.fragment.ShortVideoFragment;

public class TabUtil {


    public static final int[] tabIcons = {R.mipmap.icon_index, R.mipmap.icon_me};
    public static final int[] tabSelectedIcons = {R.mipmap.icon_index_select, R.mipmap.icon_me_select};

    static {
        String[] tabNames = {"home", "me"};
    }

    public static Fragment[] createFragments() {
        // Index 0 holds the ShortVideoFragment and index 1 the PersonalHomepageFragment, matching
        // the icon arrays. Each call makes new instances.
        Fragment[] fragments = {new ShortVideoFragment(), new PersonalHomepageFragment()};
        return fragments;
    }

    public static View createTabView(Context context, int position) {

        // Inflated without a parent, so the root's XML layout parameters are not applied. position
        // must be 0 or 1, or the icon lookup throws.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_tab, null);

        ImageView imageView = view.findViewById(R.id.tab_content_image);
        imageView.setImageResource(tabIcons[position]);

        return view;
    }
}
