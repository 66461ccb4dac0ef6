/*
 * Full-screen, portrait-only viewer that pages through the images of one medical record. The
 * intent extras supply the starting index ("position") and the serializable record
 * ("medical_record"). A FragmentStatePagerAdapter creates one ImageDetailFragment per image map.
 * Each page change updates the description text and the toolbar subtitle, e.g. "3/5". onClick
 * shows or hides the toolbar and the description together.
 */
package com.telvevio.doctorcareapp.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutMedicalRecord;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.view.workspace.task.medical.ImageDetailFragment;

import java.util.Map;

/**
 * 查看任务大图
 */
public class ImageDetailActivity extends AppCompatActivity implements View.OnClickListener{

    private ViewPager mPager;
    private Toolbar toolbar;
    private TextView mTextView;
    /**
     * Zero-based index of the first page shown; taken from the extras, default 0, and used
     * directly as a list index.
     */
    private int currentIndex = 0;

    private ImagePagerAdapter mAdapter;

    /**
     * Larger screen side in pixels, e.g. 1920 on a 1080x1920 display; set once in onCreate and
     * read through getLongest.
     */
    private int longest;
    /**
     * Null when no extras were passed; the adapter then has zero pages.
     */
    private OutMedicalRecord mOutMedicalRecord;

    public int getLongest() {
        return longest;
    }

    public void setLongest(int longest) {
        this.longest = longest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;
        setLongest(screenHeight > screenWidth ? screenHeight : screenWidth);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mTextView = (TextView) findViewById(R.id.textView);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentIndex = bundle.getInt("position", 0);
            mOutMedicalRecord = (OutMedicalRecord) bundle.getSerializable("medical_record");
        }

        // The header is filled in by hand because the page listener is added only after
        // setCurrentItem, so the starting page never reaches onPageSelected; the size check avoids
        // indexing an empty list.
        if (mOutMedicalRecord != null && mOutMedicalRecord.getImageList().size() > 0) {
            Object object = mOutMedicalRecord.getImageList().get(currentIndex).get("imageDescribe");
            // The description may be any object and is turned into text with String.valueOf; a
            // missing value stays null, which the TextView shows as empty.
            String imageDescribe = object == null ? null : String.valueOf(object);
            mTextView.setText(imageDescribe);
            // Subtitle is one-based: index 2 of 5 images shows "3/5".
            toolbar.setSubtitle((currentIndex + 1) + "/" + mOutMedicalRecord.getImageList().size());
            toolbar.setTitle(mOutMedicalRecord.getTitle());
        }

        // The page count is fixed here; later changes to the image list are not reflected.
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(),
                mOutMedicalRecord == null ? 0 : mOutMedicalRecord.getImageList().size());

        mPager = (ViewPager) findViewById(R.id.pager);

        mPager.setAdapter(mAdapter);

        int pageMargin = (int) getResources().getDimension(R.dimen.activity_horizontal_margin);
        mPager.setPageMargin(pageMargin);
        // Keeps two pages on each side of the current one alive, so nearby images are not rebuilt
        // on every swipe.
        mPager.setOffscreenPageLimit(2);
        // Called after setAdapter so the pager has pages to jump to.
        mPager.setCurrentItem(currentIndex);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Object object = mOutMedicalRecord.getImageList().get(position).get("imageDescribe");
                String imageDescribe = object == null ? null : String.valueOf(object);
                mTextView.setText(imageDescribe);
                // Total comes from the adapter count, which matches the image list size taken at
                // creation.
                toolbar.setSubtitle((position + 1) + "/" + mAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onClick(View view) {
        // Uses INVISIBLE rather than GONE, so the hidden views keep their layout space.
        int show = toolbar.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        toolbar.setVisibility(show);
        mTextView.setVisibility(show);
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        private final int mSize;

        public ImagePagerAdapter(FragmentManager fm, int size) {
            super(fm);
            mSize = size;
        }

        @Override
        public int getCount() {
            return mSize;
        }

        @Override
        public Fragment getItem(int position) {
            // The adapter may destroy and recreate fragments, so getItem can run several times for
            // one position; each call builds a new fragment from that image's map.
            Map map = mOutMedicalRecord.getImageList().get(position);
            return ImageDetailFragment.newInstance(map);
        }
    }
}
