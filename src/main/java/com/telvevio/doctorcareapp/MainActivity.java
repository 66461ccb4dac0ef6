package com.telvevio.doctorcareapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.cardtool.reader.IDCardInfo;
import com.telvevio.dhcontrol.manager.callback.ArchivesCallback;
import com.telvevio.dhcontrol.manager.listener.MessageListener;
import com.telvevio.dhcontrol.manager.model.in.InPeopleInfo;
import com.telvevio.dhcontrol.manager.model.out.OutArchivesInfo;
import com.telvevio.dhcontrol.manager.model.out.OutDoctorUser;
import com.telvevio.dhcontrol.manager.model.out.OutPeopleInfo;
import com.telvevio.dhcontrol.manager.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.manager.proxy.LoginProxy;
import com.telvevio.dhcontrol.manager.proxy.MessageProxy;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.diagnose.DiagnoseWorkspace;
import com.telvevio.doctorcareapp.view.workspace.message.MessageWorkspace;
import com.telvevio.doctorcareapp.view.workspace.person.PersonWorkspace;
import com.telvevio.doctorcareapp.view.workspace.task.TaskWorkspace;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordFastActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.uilibrary.launcher.KTabActivity;
import com.telvevio.uilibrary.launcher.view.KLoadingView;
import com.telvevio.uilibrary.launcher.workspace.IWorkspace;
import com.lanvevik.atlas.log.Dog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host for the four main workspaces; also receives ID-card reader results and routes them to
 * the archive or fast-record screens.
 */
public class MainActivity extends KTabActivity implements IWorkspace.Callback {
    private static final Dog dog = Dog.getDog("doctorapp", MainActivity.class);

    // 标题栏
    private Toolbar toolbar;
    private KLoadingView loadingView; //自定义等待框
    private RelativeLayout loadingContent;

    // 底部标签tab
    public interface Tab {
        String WORK = "work";                         // 工作台，显示首页
        String MESSAGE = "message";                   // 消息
        String DIAGNOSE = "diagnose";                 // 轻问诊
        String MY = "my";                         // 个人中心
    }

    // 自定义标题栏
    @Override
    protected Toolbar initToolbar() {
       toolbar = (Toolbar) getLayoutInflater().inflate(R.layout.default_toolbar, null);
        return toolbar;
    }


    /**
     * 设置底部标签栏的布局
     */
    @Override
    protected void initController() {//底部标签栏的数据
        // Tabs are added in the same order as the workspaces in getFragmentList.
        addTab(Tab.WORK, R.mipmap.navi_home_normal, R.mipmap.navi_home_focus,
                "小益好医生", Color.GRAY, Color.parseColor("#3FC2BD"));
        addTab(Tab.MESSAGE, R.mipmap.navi_message_normal, R.mipmap.navi_message_focus,
                "消息", Color.GRAY, Color.parseColor("#3FC2BD"));
        addTab(Tab.DIAGNOSE, R.mipmap.navi_diagnose_normal, R.mipmap.navi_diagnose_focus,
                "轻问诊", Color.GRAY, Color.parseColor("#3FC2BD"));
        addTab(Tab.MY, R.mipmap.navi_my_info_normal, R.mipmap.navi_my_info_focus,
                "我的", Color.GRAY, Color.parseColor("#3FC2BD"));

        //消息栏的内容
        addMessageNotifcation();
    }

    /**
     * 消息栏的内容
     */
    private void addMessageNotifcation(){
        // Keeps the MESSAGE tab badge equal to the latest unread count from MessageProxy.
        MessageProxy messageProxy = MessageProxy.getInstance(this);
        messageProxy.addUnReadMessageViewListener(new MessageListener.MessageNumListener() {
            @Override
            public void onUnReadMessageView(int num) {
                dog.i("addMessageNotifcation["+num+"]");
                addTabTip(MainActivity.Tab.MESSAGE, num);
            }
        });
    }


    /**
     * 切换碎片工作区
     * @return 各标签对应的工作区
    */
    @Override
    public List<IWorkspace> getFragmentList() {

        // Order matches the tabs added in initController.
        List<IWorkspace> _workspaces = new ArrayList<IWorkspace>();
        _workspaces.add(new TaskWorkspace(this, "小益好医生", this));
        _workspaces.add(new MessageWorkspace(this, "消息中心", this));
        _workspaces.add(new DiagnoseWorkspace(this, "轻问诊", this));
        _workspaces.add(new PersonWorkspace(this, "个人中心", this));

        return _workspaces;
    }


    /**
     * 自定义标题
     * @param toolbarName
     *        标题文字
     */
    @Override
    public void addTitleName(String toolbarName) {
        TextView toolbarTitlee = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitlee.setText(toolbarName);


        // Every title change also hides the soft keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(toolbarTitlee.getWindowToken(), 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics session tracking; the onPause and onResume calls stay paired.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    // 读取证件后返回的证件信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying data are passed to super and inspected.
        if(data != null){
            super.onActivityResult(requestCode, resultCode, data);

            IDCardInfo mIDCardInfo = data.getParcelableExtra("cardInfo");
            dog.i("onActivityResult:" + mIDCardInfo);
            // A record is only attempted when the read card carries a number.
            if(!TextUtils.isEmpty(mIDCardInfo.getCardNumber())){
                tryNewTaskRecord(mIDCardInfo);
            }

        }

    }

    /**
     * 尝试新增任务记录
     * @param idCardInfo
     *        读取的证件信息
     */
    private void tryNewTaskRecord(final IDCardInfo idCardInfo){
        final String cardNum = idCardInfo.getCardNumber();
        final InPeopleInfo mInPeopleInfo = new InPeopleInfo();
        mInPeopleInfo.setIdCard(cardNum);
        final ArchivesProxy proxy = ArchivesProxy.getInstance(this);
        // The card status picks the branch: "apply_03" opens the existing archive, any other
        // status starts a fast record.
        proxy.checkCardStatus(cardNum, new ArchivesCallback.CardStatusCallback() {
            @Override
            public void onCardStatusSuccess(String boolorBoolor) {
                //弹出对话框，查看详情
                dog.i("onCardStatusSuccess:" +boolorBoolor);
                if("apply_03".equals(boolorBoolor)){
                    proxy.getArachiveDetail(cardNum, new ArchivesCallback.ArchivesDetailCallback() {
                        @Override
                        public void onArchivesDetailSuccess(OutArchivesInfo outArchivesInfo) {
                                reDialog(cardNum, outArchivesInfo);
                        }

                        // A failed detail fetch shows nothing.
                        @Override
                        public void onArchivesDetailFail(int errorCode) {

                        }
                    });

                }else{
                    ToastUtil.showShortToast(MainActivity.this, R.string.task_sign_fast_dialog_toast_success);
                    OutPeopleInfo mOutPeopleInfo = new OutPeopleInfo();
                    mOutPeopleInfo.setIdCard(cardNum);
                    // The whole string must be a positive integer, leading zeros allowed: "1"
                    // gives national_01, "05" gives national_05; "0" or "" leaves national unset.
                    if (idCardInfo.getNation().matches("^0*[1-9]\\d*")) {//民族编码为正整数
                        mOutPeopleInfo.setNational(String.format("national_%02d", Integer.parseInt(idCardInfo.getNation())));//某某族
                    }
                    mOutPeopleInfo.setName(idCardInfo.getName().trim());
                    // "1" maps to sex_01; any other value, including null, maps to sex_02.
                    mOutPeopleInfo.setSex("1".equals(idCardInfo.getSex()) ? "sex_01"
                            : "sex_02");
                    mOutPeopleInfo.setHouseholdCommunity(idCardInfo.getAddress());

                    Bundle mBundle = new Bundle();
                    // The same key carries the person to the resident-file screen in reDialog.
                    mBundle.putSerializable("out_people_info_key", mOutPeopleInfo);
                    Intent intent = new Intent(MainActivity.this, TaskRecordFastActivity.class);
                    intent.putExtras(mBundle);

                    startActivity(intent);
                }
            }

            @Override
            public void onCardStatusFail(int errorCode) {

            }
        });
    }

    /**
     * 查看详细信息的对话框
     * @param cardNum
     *         身份证
     * @param outArchives
     *         档案详情
     */
    private void reDialog(final String cardNum, OutArchivesInfo outArchives){
        // Without people info nothing is shown.
        if(outArchives.getPeopleInfo() != null ){
            OutDoctorUser mOutDoctorUser = LoginProxy.getInstance(this).getLoginUser();//当前登录的用户信息
            // An archive of another team, or any archive when nobody is logged in, only gets a
            // toast naming the owning unit and team.
            if(mOutDoctorUser == null || !mOutDoctorUser.getTeamId().equals(outArchives.getPeopleInfo().getTeamId())){

                // A missing map value becomes the text "null".
                String getHospitalName =   String.valueOf( outArchives.getPeopleInfo().getMapValue().get("createArchivesUnits"));
                String getTeamName       =  String.valueOf(outArchives.getPeopleInfo().getMapValue().get("teamId") );

                // Trailing "医院" is dropped only when more text precedes it: "人民医院" becomes "人民",
                // while "医院" alone stays.
                if(getHospitalName.length() > 2 && getHospitalName.substring(getHospitalName.length()-2,getHospitalName.length()).equals("医院")){
                    getHospitalName = getHospitalName.substring(0,getHospitalName.length()-2);
                }

                // Same rule for a trailing "团队".
                if(getTeamName.length() > 2 && getTeamName.substring(getTeamName.length()-2,getTeamName.length()).equals("团队")){
                    getTeamName = getTeamName.substring(0,getTeamName.length()-2);
                }
                ToastUtil.showShortToast(MainActivity.this,
                        String.format(MainActivity.this.getResources().getString(R.string.task_sign_fast_dialog_other_team_format),
                                getHospitalName,
                                getTeamName));
                return;
            }

            // Only an archive of the logged-in user's team reaches this dialog.
            ExitDialog.Builder mBuilder = new ExitDialog.Builder(MainActivity.this)
                    .setMessage(R.string.task_sign_fast_dialog_title)
                    .setNegativeButton(R.string.workspace_txt_cancel,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton(R.string.task_sign_fast_dialog_btn_select,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    OutPeopleInfo mOutPeopleInfo = new OutPeopleInfo();
                                    mOutPeopleInfo.setIdCard(cardNum);
                                    Bundle mBundle = new Bundle();
                                    mBundle.putSerializable("out_people_info_key", mOutPeopleInfo);
                                    Intent intent = new Intent(MainActivity.this, TaskResidentFileActivity.class);
                                    intent.putExtras(mBundle);
                                    // The card id goes both inside the bundle and as a separate
                                    // extra.
                                    intent.putExtra(TaskResidentFileActivity.RESIDENT_CARD_ID_KEY, mOutPeopleInfo.getIdCard());
                                    intent.putExtra(TaskResidentFileActivity.RESIDENT_PEOPLE_ID_KEY, mOutPeopleInfo.getId());
                                    startActivity(intent);
                                }
                            });
            mBuilder.create().show();
        }
    }


}
