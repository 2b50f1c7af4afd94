/*
 * Builds tutorial pages for a ViewPager, inflating one view per page and taking its image, header,
 * description and colours from the CustomPagerEnum constant at the same index. The page count
 * comes from an integer resource, and a boolean resource decides whether the play button starts a
 * VideoPlayListener. Each page view is added to the container and also returned as the page key,
 * so isViewFromObject compares by identity and destroyItem removes the key as a view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvitra.R;
import com.selvitra.ui.activity.CustomPagerEnum;

import java.util.ArrayList;

public class TutorialPagerAdapter extends PagerAdapter {

    /**
     * Package-visible so VideoPlayListener can start an activity from it.
     */
    Context context;
    private LayoutInflater inflater;

    /**
     * Read from a resource; it must not exceed the number of CustomPagerEnum constants, because
     * instantiateItem indexes values() by position and would throw ArrayIndexOutOfBoundsException.
     */
    private int pageCount = 0;
    private boolean videoButtonRequired;

    public TutorialPagerAdapter(Context context) {
        this.context = context;
        videoButtonRequired = this.context.getResources().getBoolean(R.bool.isTutorialVideoButtonRequired);
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pageCount = this.context.getResources().getInteger(R.integer.tutorial_page_count);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CustomPagerEnum customPagerEnum = CustomPagerEnum.values()[position];

        View layout = inflater.inflate(R.layout.pager_item_tutorial, container, false);
        ImageView imgTop = (ImageView) layout.findViewById(R.id.imgTop);
        ImageView imgPlayVideo = (ImageView) layout.findViewById(R.id.imgPlayVideo);
        TextView txvHeader = (TextView) layout.findViewById(R.id.txvHeader);
        TextView txvDesc = (TextView) layout.findViewById(R.id.txvDesc);
        LinearLayout lnrRoot = (LinearLayout) layout.findViewById(R.id.lnrRoot);
        if (videoButtonRequired) {
            // A raw list holding one video address at index 0, handed to the play listener.
            ArrayList videoList = new ArrayList();
            videoList.add(0, "https://media.example/files/video/intro_tutorial_360p.mp4");
            // Only the first page shows the button; INVISIBLE on the other pages keeps its space
            // in the layout.
            imgPlayVideo.setVisibility(position == 0 ? View.VISIBLE :View.INVISIBLE );
            imgPlayVideo.setOnClickListener(new VideoPlayListener(this, videoList));
        }
        // Drawable, texts and colours all come from the enum constant chosen by this page's
        // position.
        imgTop.setImageDrawable(ContextCompat.getDrawable(context, customPagerEnum.getDrawableId()));
        txvHeader.setText(customPagerEnum.getHeader());
        txvDesc.setText(customPagerEnum.getDescription());
        lnrRoot.setBackgroundColor(ContextCompat.getColor(context, customPagerEnum.getBgColorId()));
        txvHeader.setTextColor(ContextCompat.getColor(context, customPagerEnum.getTextColorId()));
        txvDesc.setTextColor(ContextCompat.getColor(context, customPagerEnum.getTextColorId()));

        ((ViewPager)container).addView(layout, 0);
        // The cast above means the container must be a ViewPager, and PagerAdapter expects the
        // page to be attached before it is returned.
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
