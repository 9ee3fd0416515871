/*
 * The coach app's main screen: it connects the RongIM chat client, starts a single location
 * request, and shows a task, send or plan fragment in one container, with a left drawer of profile
 * and navigation rows. The bottom radio group chooses between the task and plan views and swaps
 * which title bar is visible. The top radio group chooses between the task and send fragments.
 * mContent tracks the fragment on screen, and switchContent hides it and adds or shows the target,
 * so each fragment keeps its views. The profile shown in the drawer is re-read on every resume,
 * and the back key needs two presses within two seconds to finish.
 */
package com.solmevan.coach.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.solmevan.coach.R;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.app.AppContext;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.more.CloseAccountActivity;
import com.solmevan.coach.more.OrderExaminationActivity;
import com.solmevan.coach.more.SettingActivity;
import com.solmevan.coach.ryim.MessagenotifyInterface;
import com.solmevan.coach.ryim.MyConversationBehaviorListener;
import com.solmevan.coach.ryim.MyReceiveMessageListener;
import com.solmevan.coach.user.MyGradeActivity;
import com.solmevan.coach.user.MyInfoActivity;
import com.solmevan.coach.user.MyResevation;
import com.solmevan.coach.user.MyStudentsActivity;
import com.solmevan.coach.utils.LogUtils;
import com.solmevan.coach.utils.PopupwindowUtils;
import com.solmevan.coach.utils.ToolUtils;
import com.solmevan.coach.utils.Utils;
import com.solmevan.coach.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.tauth.Tencent;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity implements
        View.OnClickListener {

    private FragmentManager fm;
    private SendFragment sendFragment;
    private TaskFragment taskFragment;
    private PlanFragment planFragment;

    /**
     * The fragment currently shown in frame_container. switchContent compares against it to skip a
     * switch to the same fragment, and showTaskFragment resets it.
     */
    private Fragment mContent;
    private LinearLayout titleLL;
    private RadioGroup titleRG;
    private TextView tab_subject_home;


    private ImageView preMonth;
    private ImageView nextMonth;
    private DrawerLayout drawerLayout;

//    侧滑页面控件
    private CircleImageView face_iv;
    private TextView name;
    private TextView subject;
    private RelativeLayout my_rl;
    private RelativeLayout my_grade_rl;
    private RelativeLayout my_shouyi_rl;
    private RelativeLayout my_yuyue_rl;
    private RelativeLayout my_share_rl;
    private RelativeLayout my_setting_rl;
    private RelativeLayout my_students_rl;
    private ImageView message_notify;

    private MyUserInfo userInfo;
    private ImageView myIV;
    /**
     * Kept in step by the drawer listener set in init. The my_iv click handler reads it so that it
     * does not call openDrawer on a drawer that is already open.
     */
    private boolean isMenuOpen = false;
    private ImageView iv_message;


    private RelativeLayout talk_rl;
    private TextView titleTv;
	private ImageLoader imageLoader;
    private LocationClient mLocationClient;
    /**
     * This mode and the coordinate type below are only read by initLocation when it builds the
     * client's options.
     */
    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private String tempcoor="gcj02";
    /**
     * Static, so every instance shares it, and each onCreate replaces it with a new Tencent
     * instance.
     */
    public static Tencent mTencent;
    private IWeiboShareAPI mWeiboShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored: the setup below builds the tabs anew, as on a first
        // start, and the views' saved state then checks the tab that was shown.
        super.onCreate(null);
        // Android requires window features to be requested before setContentView adds content, so
        // this call must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // init dereferences this profile and the image loader, so both must be loaded before init
        // runs.
        userInfo = Utils.getUserInfo(this);
        AppContext appContext =   AppContext.getInstance();
        // The location client comes from the application object, so it is shared rather than owned
        // by this activity.
        mLocationClient = ((AppContext) getApplication()).mLocationClient;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        imageLoader = appContext.getImageLoader();
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this,"YOUR_WEIBO_APP_KEY");
        Log.v("LML","imageLoader"+imageLoader );
        fm = getSupportFragmentManager();
        initRongIM();
        init();
        // The options must be set before start, or the first request would use the client's
        // previous settings.
        initLocation();
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(tempMode);//设置定位模式
        option.setCoorType(tempcoor);//设置返回的坐标类型
        option.setScanSpan(0);//间隔为0，只定位一次
        option.setIsNeedAddress(true);
        option.setOpenGps(true);//打开gps
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        mLocationClient.setLocOption(option);
    }


    /**
     * Reads the saved token, registers the conversation and message listeners, then connects.
     * Until onSuccess runs, the current user info and the image and camera input extensions are
     * not set. A token error or a connection error is only logged, and the code does not retry.
     */
    private void initRongIM(){
        final MyUserInfo userInfo = Utils.getUserInfo(MainActivity.this);
        ToolUtils toolUtils = new ToolUtils();
        String token = toolUtils.getToken(this);
        // The providers array is built before connecting so the success callback can capture it as
        // a final local.
        final InputProvider.ExtendProvider [] providers = new InputProvider.ExtendProvider[2];
        providers[0] = new ImageInputProvider(RongContext.getInstance());
        providers[1] = new CameraInputProvider(RongContext.getInstance());
        RongIM mRongIM = RongIM.getInstance();
        mRongIM.setConversationBehaviorListener(new MyConversationBehaviorListener());
        // MyMessageNotify is handed to the receive listener; calling its newMessage shows the
        // message_notify badge.
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener(new MyMessageNotify()));

        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            /**
             * Token 错误
             */

            @Override
            public void onTokenIncorrect() {
                Log.v("token","RongConnection  onTokenIncorrect");
            }

            @Override
            public void onSuccess(String userid) {
                Log.v("token","RongConnection  onSuccess");
                // The avatar URI is AppConfig.img with the stored head image path appended, the
                // same URL that the drawer header loads.
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(userInfo.getTeachers_ID(),userInfo.getName(), Uri.parse(AppConfig.img+userInfo.getHeadImg())));
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                RongIM.resetInputExtensionProvider(Conversation.ConversationType.PRIVATE,providers);
            }

            /**
             * 连接 Rong 服务器失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.v("token","RongConnection  onError");
            }
        });
    }

    /**
     * Binds the title bar, both radio groups and the drawer rows, and fills the drawer header from
     * the stored profile. For TYPE "2" it hides the rows reserved for other account types. It ends
     * by installing the task fragment as the first content.
     */
    public void init() {//初始化
        titleLL = (LinearLayout) findViewById(R.id.plan_title);

        titleTv = (TextView) findViewById(R.id.title_month);
        preMonth = (ImageView) findViewById(R.id.pre_month);
        nextMonth = (ImageView) findViewById(R.id.next_month);
        message_notify = (ImageView) findViewById(R.id.message_notify);


        preMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
        tab_subject_home = (TextView) findViewById(R.id.tab_subject_home);
        titleRG = (RadioGroup) findViewById(R.id.title_radiogroup);

        // Each case creates its fragment only once and reuses it afterwards, so switching back
        // shows the same instance through hide and show.
        titleRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_subject_home:

                        if (taskFragment == null) {
                            taskFragment = new TaskFragment();
                        }
                        switchContent(mContent, taskFragment);
                        break;
                    case R.id.tab_send_home:
                        if (sendFragment == null) {
                            sendFragment = new SendFragment();
                        }
                        switchContent(mContent, sendFragment);

                        break;
                    default:
                        break;
                }
            }

        });
        RadioGroup bottomRG = (RadioGroup) findViewById(R.id.bottom_radiogroup);
        bottomRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_task_home:
                        ((RadioButton)titleRG.getChildAt(0)).setChecked(true);
                        if (taskFragment == null) {
                            taskFragment = new TaskFragment();
                        }
                        switchContent(mContent, taskFragment);
                        // Task view: the month bar stays in the layout but is invisible, and the
                        // top tab group appears in its place. The plan case does the reverse.
                        titleLL.setVisibility(View.INVISIBLE);
                        titleRG.setVisibility(View.VISIBLE);
                        break;
                    case R.id.tab_plan_home:
                        // The title is set to the current month, formatted as year dot two-digit
                        // month, only when the plan fragment is first created. Later visits keep
                        // whatever month the arrows last showed.
                        if (planFragment == null) {
                            planFragment = new PlanFragment();
                            Date date = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
                            titleTv.setText(sdf.format(date));
                        }
                        switchContent(mContent, planFragment);
                        titleLL.setVisibility(View.VISIBLE);
                        titleRG.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
            }

        });
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        View rl_qrcode = drawerLayout.findViewById(R.id.rl_qrcode);
        View rl_zm = drawerLayout.findViewById(R.id.rl_zm);
        View rl_xyzm = drawerLayout.findViewById(R.id.rl_xyzm);
        my_rl = (RelativeLayout) drawerLayout.findViewById(R.id.my_rl);
        face_iv = (CircleImageView) drawerLayout.findViewById(R.id.face_iv);
        name = (TextView) drawerLayout.findViewById(R.id.name);
        subject = (TextView) drawerLayout.findViewById(R.id.subject);
        my_grade_rl = (RelativeLayout) drawerLayout.findViewById(R.id.my_grade_rl);
        my_share_rl = (RelativeLayout) drawerLayout.findViewById(R.id.my_share_rl);
        my_setting_rl = (RelativeLayout) drawerLayout.findViewById(R.id.my_setting_rl);
        my_shouyi_rl = (RelativeLayout) drawerLayout.findViewById(R.id.my_shouyi_rl);
        my_yuyue_rl = (RelativeLayout) drawerLayout.findViewById(R.id.my_yuyue_rl);

        Log.v("LML","侧滑头像uri="+AppConfig.img+userInfo.getHeadImg());
        // This uses the profile loaded in onCreate. The next line reloads it before the name and
        // subject are filled.
        imageLoader.displayImage(AppConfig.img+userInfo.getHeadImg(), face_iv);
        userInfo =  Utils.getUserInfo(this);
        name.setText(userInfo.getName());
        // equals is called on the literals, so a null field falls through to the second label. For
        // example, carType "1" with teachingContent "3" gives "C1手动档 科目三", and carType null with
        // teachingContent "2" gives "C2自动挡 科目二".
        subject.setText((("1".equals(userInfo.getCarType()) ? "C1手动档" : "C2自动挡") + " " + ("2".equals(userInfo.getTeachingContent()) ? "科目二" : "科目三")));
        my_students_rl = (RelativeLayout) drawerLayout.findViewById(R.id.my_students_rl);

        my_rl.setOnClickListener(this);
        my_share_rl.setOnClickListener(this);
        my_setting_rl.setOnClickListener(this);
        rl_zm.setOnClickListener(this);
        rl_xyzm.setOnClickListener(this);
        rl_qrcode.setOnClickListener(this);
        // This local hides the field. When TYPE is "2", the four rows are hidden and get no click
        // listener; any other profile gets listeners on them.
        MyUserInfo userInfo = Utils.getUserInfo(this);
            if (userInfo != null&&userInfo.getTYPE().equals("2")) {
                my_grade_rl.setVisibility(View.GONE);
                my_yuyue_rl.setVisibility(View.GONE);
                my_shouyi_rl.setVisibility(View.GONE);
                my_students_rl.setVisibility(View.GONE);
            }else{
                my_grade_rl.setOnClickListener(this);
                my_shouyi_rl.setOnClickListener(this);
                my_yuyue_rl.setOnClickListener(this);
                my_students_rl.setOnClickListener(this);

            }

        // This row is looked up on the whole activity, and its click handler starts the screen
        // without closing the drawer.
        findViewById(R.id.rl_before_test).setOnClickListener(this);
        drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                isMenuOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isMenuOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        myIV = (ImageView) findViewById(R.id.my_iv);
        iv_message = (ImageView) findViewById(R.id.iv_message);
        iv_message.setOnClickListener(this);
        myIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logOut("点击展开条目");
                if (!isMenuOpen)

                    drawerLayout.openDrawer(Gravity.LEFT);

            }
        });
        // Installs the initial task fragment with replace, which also sets mContent for later
        // switches.
        showTaskFragment();
    }

    @Override
    protected void onStart() {


        Log.v("lifecycle","onStart");
        super.onStart();

        // The update check runs on every start and is not limited to Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
        // A dialog status of 5 does nothing. Any other status shows a toast and finishes the
        // activity, so dismissing the update closes the main screen.
        UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
            @Override
            public void onClick(int status) {
                switch (status) {
                    case 5:

                        break;
                    default:
                        Toast.makeText(MainActivity.this,"抱歉，您必须更新才能使用",Toast.LENGTH_LONG).show();
                        finish();
                        //用户选择取消。
                        break;
                }
            }
        });

        // A new non-cancelable dialog is built on each start. Its maximum is 100, and
        // OnDownloadUpdate passes the reported progress straight to it.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("正在下载更新包，请耐心等待");
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCancelable(false);
        pd.setMax(100);
        UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {

            @Override
            public void OnDownloadStart() {
                pd.show();
            }

            @Override
            public void OnDownloadUpdate(int progress) {
                pd.setProgress(progress);
            }

            @Override
            public void OnDownloadEnd(int result,String file) {
                pd.setTitle("下载完成，请安装");
                pd.dismiss();
                // After the download ends, the dialog is dismissed and the main screen finishes.
                MainActivity.this.finish();
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The profile is re-read on every resume, so the avatar, name, top tab label and subject
        // line follow the stored data each time the screen returns.
        userInfo = Utils.getUserInfo(MainActivity.this);
        imageLoader.displayImage(AppConfig.img+userInfo.getHeadImg(), face_iv);
        name.setText(userInfo.getName());
        // The top tab reads "科目二" only when teachingContent is "2"; any other value, null
        // included, shows "科目三".
        tab_subject_home.setText("2".equals(userInfo.getTeachingContent())? "科目二" : "科目三");
        subject.setText((("1".equals(userInfo.getCarType()) ? "C1手动档" : "C2自动挡") + " " + ("2".equals(userInfo.getTeachingContent())? "科目二" : "科目三")));
    }

    @Override
    protected void onDestroy() {
        // The chat connection opened in initRongIM is closed before the activity is torn down.
        RongIM.getInstance().disconnect();
        super.onDestroy();
    }

    /**
     * Always creates a new TaskFragment and replaces whatever frame_container holds.
     * commitAllowingStateLoss lets the commit go through even after the state was saved, at the
     * cost of it not being restored.
     */
    public void showTaskFragment() {
        taskFragment = new TaskFragment();
        mContent = taskFragment;
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_container, taskFragment, "taskFragment");
        transaction.commitAllowingStateLoss();

        LogUtils.logOut("mainactivity  添加任务");
    }

    /**
     * Switches by hiding the current fragment and adding or showing the target, instead of
     * replacing it, so each fragment's views and state survive tab changes. Callers always pass
     * mContent as from.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = fm.beginTransaction();
            // The first visit adds the fragment under a tag for its type. Every later visit only
            // unhides the instance that is already added.
            if (!to.isAdded()) { // 先判断是否被add过
                if (to instanceof TaskFragment) {
                    transaction.hide(from)
                            .add(R.id.frame_container, to, "taskFragment")
                            .commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
                } else if (to instanceof PlanFragment) {
                    transaction.hide(from)
                            .add(R.id.frame_container, to, "palnFragment")
                            .commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
                } else if (to instanceof SendFragment) {
                    transaction.hide(from)
                            .add(R.id.frame_container, to, "lookupFragment")
                            .commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
                }

            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }




    /**
     * One handler serves the title arrows, the message icon and the drawer rows. The drawer rows
     * close the drawer before opening the next screen or popup.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_message:

                // Opening the conversation list clears the new-message badge that MyMessageNotify
                // shows.
                message_notify.setVisibility(View.INVISIBLE);
                RongIM.getInstance().startConversationList(MainActivity.this);

                break;
            case R.id.pre_month:
                // The plan fragment moves its month, then writes the new month into the shared
                // title view. The arrows sit in the month bar, which is only visible on the plan
                // tab.
                planFragment.previousMonth();
                planFragment.setTitleMonth(titleTv);
                break;
            case R.id.next_month:
                planFragment.nextMonth();
                planFragment.setTitleMonth(titleTv);
                break;

            case R.id.my_rl:
                drawerLayout.closeDrawers();
                Intent intent_my_info = new Intent(this, MyInfoActivity.class);
                startActivity(intent_my_info);
                break;
            case R.id.my_students_rl:
                drawerLayout.closeDrawers();
                Intent intent = new Intent(this, MyStudentsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_before_test:
                startActivity(new Intent(MainActivity.this, MyResevation.class));
                break;
            case R.id.my_grade_rl:
                drawerLayout.closeDrawers();
                startActivity(new Intent(this, MyGradeActivity.class));
                break;
            case R.id.my_yuyue_rl:
                drawerLayout.closeDrawers();
                startActivity(new Intent(this, OrderExaminationActivity.class));
                break;
            case R.id.my_shouyi_rl:
                drawerLayout.closeDrawers();
                startActivity(new Intent(this, CloseAccountActivity.class));
                break;
            case R.id.my_share_rl:
                drawerLayout.closeDrawers();
                // The share popup is anchored on the drawer layout and gets the Weibo API created
                // in onCreate.
                PopupwindowUtils.showSharePopupwindow(MainActivity.this,findViewById(R.id.drawerlayout),mWeiboShareAPI);
                break;
            case R.id.my_setting_rl:
                drawerLayout.closeDrawers();
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.rl_qrcode:
                drawerLayout.closeDrawers();
                startActivity(new Intent(this, MyQrCodeActivity.class));
                break;
            case R.id.rl_xyzm:
                drawerLayout.closeDrawers();
                startActivity(new Intent(this, XYZMActivity.class));
                break;
            case R.id.rl_zm:
                drawerLayout.closeDrawers();
                startActivity(new Intent(this, ZMActivity.class));
                break;
        }
    }

    /**
     * Static, so it is shared by all instances. It stays true for two seconds after a first back
     * press.
     */
    private static Boolean isExit = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch( keyCode )
        {
            case KeyEvent.KEYCODE_HOME:
                // The home key is answered by launching the home screen in a new task, which
                // leaves this activity in the background.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                break;
            case KeyEvent.KEYCODE_BACK:
                exitBy2Click();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // Home and back are consumed here; other keys, such as volume, get their default handling.
        return true;
    }

    /**
     * A first back press sets isExit, shows a toast and schedules a reset after 2000 ms; a second
     * press before the reset calls finish. For example, presses at 0 s and 1.5 s finish the
     * activity, while a press at 2.5 s counts as a new first press. The reset runs on the Timer's
     * thread, not the UI thread.
     */
    private void exitBy2Click() {
        Timer tExit = null;
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            finish();
        }
    }

    /**
     * Inner class, so it can reach the badge view. A view may only be changed on the UI thread, so
     * the change is posted through runOnUiThread, which lets newMessage be called from any thread.
     */
    public class MyMessageNotify implements MessagenotifyInterface{
        @Override
        public void newMessage() {
            Log.v("LML","set Visible");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    message_notify.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
