/*
 * Placeholder section that inflates a fixed layout and holds no data: it ignores content, returns
 * null from getContent and attaches no listeners.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;

public class EmptyView extends BaseAdapterView {

    public EmptyView(Context context) {
        super(context);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.task_record_new_empty, null);
    }

    @Override
    public void setContent(Object o) {
        if (o instanceof InArchivesInfo) {

        }
    }


    @Override
    public Object getContent() {
        return null;
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean saveData(Object o) {
        // Always true, so this section never blocks saving the record.
        return true;
    }

    @Override
    public void setupView(View view) {

    }

}
