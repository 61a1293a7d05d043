/*
 * Stand-in for ViewPagerGallery's BannerViewPager (com.github.lzjin:ViewPagerGallery, JitPack
 * only, not served here): pages through images loaded by Glide from the given URLs, with the
 * neighbouring pages peeking in at the sides, rounded corners, a dot per page and a timer that
 * turns to the next page and round again. A tap on a page reports its position. Sizes given to
 * the add... methods are in dp; the timer in seconds.
 */
package com.lzj.gallery.library.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * finishConfig turns the settings into views: one dot per URL, the scale transformer when
 * gallery3d is set, a fresh adapter that builds a rounded ImageView per page, and then the timer.
 * The turnPage runnable reposts itself while there are two or more URLs, wrapping from the last
 * page to the first. Attaching restarts the timer, while detaching and each finishConfig cancel
 * it, and each page change recolours the dots.
 */
public class BannerViewPager extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout points;
    private List<String> urls = new ArrayList<>();
    private boolean gallery3d;
    private int delayMillis;
    private int cornerRadius;
    private OnClickBannerListener listener;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
                postDelayed(turnPage, delayMillis);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        addView(points, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPoint(position);
            }
        });
    }

    /** gallery3d: the side pages are drawn smaller. */
    public BannerViewPager initBanner(List<String> urls, boolean gallery3d) {
        this.urls = urls == null ? new ArrayList<String>() : urls;
        this.gallery3d = gallery3d;
        return this;
    }

    /** pageMargin: the gap between pages; margin: how far in from the sides the page starts. */
    public BannerViewPager addPageMargin(int pageMargin, int margin) {
        viewPager.setPageMargin(dp(pageMargin));
        viewPager.setPadding(dp(margin), 0, dp(margin), 0);
        return this;
    }

    public BannerViewPager addStartTimer(int seconds) {
        delayMillis = seconds * 1000;
        return this;
    }

    public BannerViewPager addPointBottom(int bottomMargin) {
        ((LayoutParams) points.getLayoutParams()).bottomMargin = dp(bottomMargin);
        points.requestLayout();
        return this;
    }

    public BannerViewPager addRoundCorners(int radius) {
        cornerRadius = dp(radius);
        return this;
    }

    /** Builds the pages from the settings above, and starts the timer. */
    public BannerViewPager finishConfig() {
        removeCallbacks(turnPage);
        points.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            points.addView(new View(getContext()), lp);
        }
        viewPager.setPageTransformer(false, gallery3d ? new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // position is the page's offset from the centre, in pages
                float scale = 1 - 0.15f * Math.min(1f, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        } : null);
        viewPager.setAdapter(new ImagePagerAdapter());
        showPoint(0);
        startTimer();
        return this;
    }

    public void addBannerListener(OnClickBannerListener listener) {
        this.listener = listener;
    }

    private void startTimer() {
        removeCallbacks(turnPage);
        if (delayMillis > 0 && urls.size() > 1) {
            postDelayed(turnPage, delayMillis);
        }
    }

    private void showPoint(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable point = new GradientDrawable();
            point.setShape(GradientDrawable.OVAL);
            point.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            points.getChildAt(i).setBackground(point);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
            imageView.setClipToOutline(true);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBannerClick(position);
                    }
                }
            });
            Glide.with(container.getContext()).load(urls.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }
}
