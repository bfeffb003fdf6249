/*
 * Abstract base activity that sets up every screen in one order: onCreate sets window flags and
 * builds a non-cancelable loading dialog, then calls setContentView with getLayoutResId(),
 * followed by initView, initListener and initData. Subclasses depend on that order, since views
 * are looked up before listeners and data use them. It also provides jump overloads that start
 * activities with a slide animation, and finish plays the reverse animation. It hides the soft
 * keyboard when a touch lands outside the focused EditText, and finishes the activity on the back
 * key. startLoad and endLoad share the single dialog, and onDestroy hides both the keyboard and
 * the dialog.
 */
package com.talbetia.mfyx.yunyou.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talbetia.cisha.hehe.R;

public abstract class ActivitySupport extends Activity implements View.OnClickListener {
    /**
     * Extra key under which the String jump overloads store their text.
     */
    protected static final String KEY_STR="activity_str";
    private ProgressDialog progressDialog;
    /**
     * Becomes true in onDestroy; other code reads it through isDestroy().
     */
    private boolean isDestroy=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden, and the window pans instead of resizing when the keyboard
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This runs before init calls setContentView, so the content frame usually has no child
        // yet, and rootView is null unless a subclass set content before calling super.onCreate.
        ViewGroup contentView = findViewById(android.R.id.content);
        contentView.setClipToPadding(true);
        View rootView = contentView.getChildAt(0);
        if (rootView != null) {
            rootView.setFitsSystemWindows(true);
        }
        // Despite its name, passing true adds FLAG_FULLSCREEN, which hides the status bar.
        setTranslucentStatus(true);
        // startLoad and endLoad use this dialog without a null check, so they must not run before
        // onCreate. Because it ignores outside touches and back, only endLoad dismisses it.
        progressDialog=new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // Called last so the subclass setup runs after the window flags and the dialog are ready.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume so the navigation bar is hidden again whenever the activity
        // returns to the foreground.
        hideBottomUIMenu();
    }

    /**
     *  隐藏虚拟按键
     * */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            // With IMMERSIVE_STICKY, a swipe shows the navigation bar only for a moment before it
            // hides again.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        // Each call applies a fresh default Configuration to the shared Resources, which resets
        // font scale to 1, so text ignores the system font-size setting.
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 设置布局及加载流程
     * */
    private void init(){
        // initView needs the inflated layout, and initListener and initData use the views it
        // found, so this order must be kept.
        setContentView(getLayoutResId());
        initView();
        initListener();
        initData();
    }

    /**
     * 控制是否全屏
     * */
    protected void setTranslucentStatus(boolean on) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            // When on is true the fullscreen bit is ORed in; when false it is masked out. Other
            // window flags stay as they are.
            final int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        }
    }
    /**
     * 初始化控件
     *
     * */
    protected abstract void initView();
    /**
     *
     * 初始化监听器
     * */
    protected abstract void initListener();
    /**
     *
     * 初始化布局文件
     * */
    protected abstract int getLayoutResId();
    /**
     *
     * 初始化数据
     * */
    protected abstract void initData();

    /**
     * 查找id 请用此方法
     * */
    protected <T extends View> T findView(int id){
        // Unchecked cast: the type the caller assigns to picks T, so a wrong type fails with
        // ClassCastException at the caller's assignment.
        return (T) findViewById(id);
    }

    /**
     * 获取textview中的文本
     * @param textView
     */
    protected String getTextView(TextView textView) {
        // A null view gives an empty string; otherwise the text is trimmed, e.g. " abc " becomes
        // "abc".
        return textView==null?"":textView.getText().toString().trim();
    }

    /**
     * 获取EditText中的文本
     * @param editText
     *  @param defaultStr
     */
    protected String getEditText(EditText editText, String defaultStr) {
        // Returns defaultStr when the view is null or its trimmed text is empty: "   " gives
        // defaultStr, and " 42 " gives "42".
        return editText==null?defaultStr:TextUtils.isEmpty(editText.getText().toString().trim())?
                defaultStr:editText.getText().toString().trim();
    }

    /**
     *
     * 跳转
     * */
    protected void jump(Class<?> clazzName, Bundle bundle,boolean isFinish){
        // Extras are copied only when bundle is non-null. The slide animation is set right after
        // startActivity, and the current activity finishes only when isFinish is true.
        Intent intent=new Intent(this,clazzName);
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        startActivity(intent);
        super.overridePendingTransition(R.anim.right_in_anim,R.anim.left_out_anim);
        if(isFinish) {
            finish();
        }
    }
    /**
     *
     * 跳转
     * */
    protected void jump(Class<?> clazzName, String text,boolean isFinish){
        Bundle bundle=new Bundle();
        // KEY_STR is always put, even when the shorter overloads pass an empty string.
        bundle.putString(KEY_STR,text);
        jump(clazzName,bundle,isFinish);
    }
    /**
     *
     * 跳转
     * */
    protected void jump(Class<?> clazzName, boolean isFinish){
        jump(clazzName,"",isFinish);
    }
    /**
     *
     * 跳转
     * */
    protected void jump(Class<?> clazzName,String text){
        jump(clazzName,text,false);
    }
    /**
     *
     * 跳转
     * */
    protected void jump(Class<?> clazzName){
        jump(clazzName,"",false);
    }
    /**
     *
     * 跳转
     * */
    protected void jump(Class<?> clazzName, int requestCode){
        // Passing null means no extras are added; the int third argument selects the
        // Bundle/requestCode overload.
        jump(clazzName,null,requestCode);
    }
    /**
     *
     * 跳转
     * */
    protected void jump(Class<?> clazzName, Bundle bundle, int requestCode){
        Intent intent=new Intent(this,clazzName);
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        // The result comes back through onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
        super.overridePendingTransition(R.anim.right_in_anim,R.anim.left_out_anim);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on ACTION_DOWN, so each gesture hides the keyboard at most once. The
        // event is still passed to super, so the touched view receives it.
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            View view=getCurrentFocus();
            if(isShouldHideInput(view,ev)){
                hideSoftInput(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected boolean isShouldHideInput(View view,MotionEvent event){
        if(view!=null&&(view instanceof EditText)){
            int[] location={0,0};
            view.getLocationInWindow(location);
            int left = location[0],top = location[1],bottom=top+view.getHeight(),right=left+view.getWidth();
            // The bounds come from getLocationInWindow plus the view's size, and the comparisons
            // are strict, so a touch exactly on an edge counts as outside. Example: an EditText at
            // (100,200) of size 300x50 spans x 100–400 and y 200–250; a touch at (150,220) keeps
            // the keyboard, while one at (150,300) hides it.
            if(event.getX()>left&&event.getX()<right&&event.getY()>top&&event.getY()<bottom){
                return false;
            }else{
                return true;
            }
        }
        // No focus, or focus on a view that is not an EditText, never hides the keyboard here.
        return false;
    }

    public void hideSoftInput(IBinder token){
        if(token!=null){
            InputMethodManager im=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    protected void hideSoftByFocus(){
        View view=this.getCurrentFocus();
        // Hides the keyboard only when an EditText holds focus.
        if (view instanceof EditText){
            hideSoftInput(view.getWindowToken());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and consumes the key, which also runs the overridden
        // finish and its reverse animation. A subclass that overrides onKeyDown without calling
        // super loses this.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The keyboard and the loading dialog are hidden and the flag set before super.onDestroy,
        // so isDestroy already reads true during the base teardown.
        hideSoftByFocus();
        endLoad();
        this.isDestroy = true;
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // The reverse of the jump animation, applied on every finish, including the one inside
        // jump with isFinish true.
        super.overridePendingTransition(R.anim.left_in_anim,R.anim.right_out_anim);
    }

    public void startLoad(){
        // Both startLoad overloads reuse the one dialog from onCreate, so calling again while it
        // is showing only changes the message.
        progressDialog.setMessage("开始加载");
        progressDialog.show();
    }
    public void startLoad(String message){
        progressDialog.setMessage(message);
        progressDialog.show();
    }
    public void endLoad(){
        // Does nothing when the dialog is hidden, which lets onDestroy call it unconditionally.
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
