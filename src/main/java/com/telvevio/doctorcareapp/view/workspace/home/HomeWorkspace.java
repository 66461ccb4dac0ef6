/*
 * Home screen workspace: the superclass receives the home_main layout, the title and the callback,
 * and both view hooks here are left empty.
 */
package com.telvevio.doctorcareapp.view.workspace.home;

import android.content.Context;
import android.view.View;

import com.telvevio.doctorcareapp.R;
import com.telvevio.uilibrary.launcher.workspace.IWorkspace;

public class HomeWorkspace extends IWorkspace{

    public HomeWorkspace(){}

    public HomeWorkspace(Context mContext, String title, Callback callback){
        super(mContext, title, R.layout.home_main, callback);
    }

    @Override
    public void defaultView(View view) {

    }

    @Override
    public void resumeView() {

    }
}
