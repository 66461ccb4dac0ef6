/*
 * Supplies list rows from an in-memory list of OutMedicalRecord items, each showing a title, a
 * formatted creation time and up to three thumbnails. Callers reset and fill the list with
 * clearData and refreshData, which do not notify the list, so notifyDataSetChanged must follow.
 * getView reuses recycled rows through a ViewHolder kept in the view's tag. The holder sizes the
 * image strip from the width given to the constructor.
 */
package com.telvevio.doctorcareapp.view.workspace.task.medical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.dhcontrol.model.OutMedicalRecord;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.PictureUtil;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 出院小结列表适配器
 */

public class MedicalRecordAdapter extends BaseAdapter
{
    private Context mContext;
    private ArrayList<OutMedicalRecord> mViewInfos = new ArrayList<>();
    /**
     * Static and public, so one value sets the requested width and height of every thumbnail in
     * every instance.
     */
    public static int contentSize = 800;
    private int mWidth;

    private LayoutInflater inflater = null;


    public MedicalRecordAdapter(Context context,int width){
        mContext = context;
        inflater = LayoutInflater.from(context);
        mWidth = width;
    }

    public void clearData(){
        mViewInfos.clear();
    }

    public void refreshData(List<OutMedicalRecord> infos){
        // Appends to the current items; call clearData first to replace them.
        mViewInfos.addAll(infos);
    }

    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public OutMedicalRecord getItem(int i) {

        return mViewInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so the same id can name a different record after the data changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Only a new row is inflated and bound; a recycled row already carries its holder in the
        // tag.
        if (view == null) {
            view = inflater.inflate(R.layout.medical_record_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        OutMedicalRecord item = mViewInfos.get(i);
        // A null entry leaves the recycled row showing whatever it displayed before.
        if (item != null) {
            holder.setContent(item,mContext,mWidth);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.image_1)
        ImageView image1;
        @BindView(R.id.image_2)
        ImageView image2;
        @BindView(R.id.image_3)
        ImageView image3;
        @BindView(R.id.image_ll)
        LinearLayout imageLl;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
        public void setContent(OutMedicalRecord item, Context context, int width){
            title.setText(item.getTitle());
            time.setText(StaticMethod.outDetailDateFormat.format(item.getCreateTime()));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageLl.getLayoutParams();
            // Example: a width of 1080 makes the image strip 270 pixels tall.
            params.height  = width/4;
            imageLl.setLayoutParams(params);
            // Clearing all three first keeps a recycled row from showing an earlier record's
            // pictures in slots this record leaves empty.
            image1.setImageBitmap(null);
            image2.setImageBitmap(null);
            image3.setImageBitmap(null);
            // Slots fill in order from the image list: one image fills image1 only, three or more
            // fill all three, and images past the third are not shown.
            if (item.getImageList().size()>0){
                PictureUtil.loadPrivateImage(context,
                        item.getImageList().get(0).get("imagePath"), image1,
                        contentSize,contentSize,0,false, R.mipmap.image_loading_bg);
            }
            if (item.getImageList().size()>1){
                PictureUtil.loadPrivateImage(
                        context,
                        item.getImageList().get(1).get("imagePath"),
                        image2,
                        contentSize,
                        contentSize,0,false, R.mipmap.image_loading_bg);
            }
            if (item.getImageList().size()>2){
                PictureUtil.loadPrivateImage(
                        context,
                        item.getImageList().get(2).get("imagePath"),
                        image3,
                        contentSize,
                        contentSize,0,false, R.mipmap.image_loading_bg);
            }
        }
    }
}
