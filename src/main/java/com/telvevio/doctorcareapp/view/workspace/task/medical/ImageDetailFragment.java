/*
 * Shows one image in a zoomable photo view. newInstance copies the "imagePath" and "imageDescribe"
 * entries of a map into the fragment arguments, and onCreate reads the path back. onCreateView
 * finds the photo view and the progress bar. onActivityCreated loads the image and routes taps and
 * clicks to the host activity when that activity implements View.OnClickListener.
 */
package com.telvevio.doctorcareapp.view.workspace.task.medical;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.hyphenate.easeui.widget.photoview.EasePhotoView;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.ImageDetailActivity;
import com.telvevio.doctorcareapp.utils.PictureUtil;

import java.util.Map;

public class ImageDetailFragment extends Fragment {
  private String mImageUrl;
  private EasePhotoView mImageView;
  private ProgressBar mProgressBar;

  private static final String IMAGE_DATA_EXTRA = "extra_image_data";
  private static final String IMAGE_DATA_DESCRIPTION = "extra_image_description";

  /**
   * The map values are cast to String, so a non-string value under either key throws
   * ClassCastException here; a missing key stores null.
   */
  public static ImageDetailFragment newInstance(Map<String,Object> map) {
    final ImageDetailFragment f = new ImageDetailFragment();

    final Bundle args = new Bundle();
    args.putString(IMAGE_DATA_EXTRA, (String) map.get("imagePath"));
    args.putString(IMAGE_DATA_DESCRIPTION, (String) map.get("imageDescribe"));
    f.setArguments(args);

    return f;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mImageUrl = getArguments().getString(IMAGE_DATA_EXTRA);
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
    mImageView = (EasePhotoView) v.findViewById(R.id.imageView);
    mProgressBar = (ProgressBar) v.findViewById(R.id.progressbar);
    return v;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The image is loaded only when the host is an ImageDetailActivity, whose getLongest()
    // supplies one bound used for both width and height; under any other host nothing is loaded
    // here.
    if (ImageDetailActivity.class.isInstance(getActivity())) {
      int max = ((ImageDetailActivity)getActivity()).getLongest();
      PictureUtil.loadPrivateImage(getContext(),mImageUrl, mImageView, max, max, 0,false);
    }
    // Photo taps and plain clicks both reach the activity's onClick, so the host gets a single
    // callback for either gesture.
    mImageView.setOnPhotoTapListener((view, x, y) -> {
      if (View.OnClickListener.class.isInstance(getActivity())) {
        ((View.OnClickListener) getActivity()).onClick(view);
      }
    });
    if (View.OnClickListener.class.isInstance(getActivity())) {
      mImageView.setOnClickListener((View.OnClickListener) getActivity());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // mImageView is null if the view was never created; clearing the drawable releases this
    // fragment's hold on the loaded image.
    if (mImageView != null) {
         mImageView.setImageDrawable(null);
    }
  }

  /**
   * Hides the progress bar whatever the outcome, and depends on onCreateView having already set
   * mProgressBar.
   */
  public void onImageLoaded(boolean success) {
    mProgressBar.setVisibility(View.GONE);
  }
}
