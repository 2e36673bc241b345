/*
 * Runs the about screen, where each row sends a tap to a sub-screen, a Weibo follow, an app share
 * or a clipboard copy. The follow result comes back through ShareResultListener, which writes a
 * what code into the shared message field and sends it through the handler field, and the handler
 * shows the matching toast. Before sharing, the screen makes sure a PNG copy of the launcher icon
 * exists in the app's files directory, because the share dialog points at that path. ShareSDK is
 * started in onCreate and stopped in onDestroy, and analytics pause and resume with the screen.
 */
package com.ixvevik.zaihu.tabhost.user.about;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.avos.avoscloud.AVAnalytics;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.users.record.ExplainMainActivity;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 文件描述：关于我们界面
 */
@SuppressLint("HandlerLeak")
public class AboutMainActivity extends Activity implements OnClickListener
{
    LinearLayout userManualButton, contactButton, shareButton, followWeiboButton, copyWechatButton, explainButton;
    TextView versionText;
    ImageView backButton;
    /**
     * Shared with ShareResultListener, which sets what on this message, sends it, and then
     * replaces it with a fresh one from the handler, because a sent Message may not be sent again.
     */
    Message message=new Message();
    /**
     * Created with this activity so that the toasts it shows use this screen as their context.
     */
    Handler handler=new AboutHandler(this);

    Bitmap logoBitmap;
    /**
     * Set by shareLogoOrApp from the decoded icon and read by saveShareLogo to size the copy, so
     * they must be set before that method runs.
     */
    int logoWidth,logoHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about_main);
        initViews();
        ShareSDK.initSDK(this);

    }

    private void initViews()
    {
        backButton = (ImageView) findViewById(R.id.about_back_btn);
        userManualButton = (LinearLayout) findViewById(R.id.manual_btn);
        shareButton = (LinearLayout) findViewById(R.id.share_btn);
        contactButton = (LinearLayout) findViewById(R.id.contact_btn);
        followWeiboButton=(LinearLayout)findViewById(R.id.follow_weibo);
        copyWechatButton=(LinearLayout)findViewById(R.id.copy_wechat);
        explainButton=(LinearLayout)findViewById(R.id.explain);
        versionText=(TextView) findViewById(R.id.app_version);
        PackageManager pm=this.getPackageManager();
        PackageInfo pi;
        try
        {
            // The version name from the package manager is shown with a V in front, so 1.2 becomes
            // V1.2; if the lookup fails, the text keeps its layout value.
            pi=pm.getPackageInfo(this.getPackageName(),0);
            versionText.setText("V"+pi.versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
        // One listener serves every row, and onClick tells the rows apart by view id.
        explainButton.setOnClickListener(this);
        copyWechatButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        userManualButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        followWeiboButton.setOnClickListener(this);
    }

    //关注官方微博
    private void followWeibo()
    {
        // Single sign-on is enabled for the follow, and the listener must be set before
        // followFriend so the result reaches the handler.
        Platform weibo=ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.SSOSetting(true);
        weibo.setPlatformActionListener(new ShareResultListener(this)); // 设置关注事件回调
        weibo.followFriend("ExampleOfficial");

    }

    //分享App
    @SuppressLint("SdCardPath")
    private void shareApp()
    {
        ShareSDK.initSDK(this);
        // The image path given below must match where saveShareLogo writes, so callers make sure
        // that file exists first, as shareLogoOrApp does.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 分享时Notification的图标和文字
        oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
        // title标题
        oks.setTitle(getString(R.string.share_title));
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://www.app-site.example");
        // text是分享文本
        oks.setText(getString(R.string.share_text));
        // imagePath是图片的本地路径
        oks.setImagePath(getFilesDir().getPath()+"/zaihu/share_logo.png");
        // url是分享链接
        oks.setUrl("http://www.app-site.example");
        // comment是对这条分享的评论
        oks.setComment(getString(R.string.share_text));
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://www.app-site.example");
        // 启动分享GUI
        oks.show(this);
    }
    private void shareLogoOrApp()
    {
        // If the logo file is already there from an earlier share, it is reused and nothing is
        // drawn.
        File shareLogoFlie=new File(getFilesDir().getPath()+"/zaihu/share_logo.png");
        if(shareLogoFlie.exists())
        {
            shareApp();
        }
        else
        {
            // On the first share, this decodes the launcher icon, records its size, writes the
            // PNG, opens the share dialog and then frees the decoded bitmap. The recycle comes
            // last because saveShareLogo draws from that bitmap.
            logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            logoWidth = logoBitmap.getWidth();
            logoHeight = logoBitmap.getHeight();
            saveShareLogo(logoBitmap);
            shareApp();
            logoBitmap.recycle();
        }
    }
    @SuppressLint("SdCardPath")
    public void saveShareLogo(Bitmap bitmap)
    {
        // Copies the bitmap onto a new ARGB_8888 bitmap of logoWidth by logoHeight at the top-left
        // corner, so the saved PNG keeps an alpha channel.
        Bitmap blankLogo=Bitmap.createBitmap(logoWidth, logoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(blankLogo);
        canvas.drawBitmap(bitmap,0,0,null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        String saveDir=getFilesDir().getPath()+"/zaihu/";
        File f = new File(saveDir);
        // Creates the zaihu folder, with any missing parents, before the output stream is opened,
        // since opening it inside a missing folder would throw.
        if (!f.exists())
        {
            f.mkdirs();
        }
        try
        {
            FileOutputStream fos = new FileOutputStream(getFilesDir().getPath()+"/zaihu/share_logo.png");
            blankLogo.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        }
        catch (Exception e)
        {
            // A write error is only logged, and shareLogoOrApp still goes on to open the share
            // dialog.
            e.printStackTrace();
        }
        // The copy is freed here once written, and the caller frees the source bitmap.
        blankLogo.recycle();

    }


    @Override
    public void onClick(View v)
    {
        Intent intent=null;
        switch (v.getId())
        {
            case R.id.about_back_btn:
                finish();
                break;
            case R.id.manual_btn:
                intent=new Intent(this,
                        UserManualActivity.class);
                startActivity(intent);
                break;
            case R.id.contact_btn:
                intent=new Intent(this,
                        ContactWeMainActivity.class);
                startActivity(intent);
                break;
            case R.id.explain:
                intent=new Intent(this,
                        ExplainMainActivity.class);
                intent.putExtra("from",2);
                startActivity(intent);
                break;
            case R.id.follow_weibo:
                followWeibo();
                break;
            case R.id.share_btn:
                shareLogoOrApp();
                break;
            case R.id.copy_wechat:
                // Copies the fixed WeChat id to the clipboard, then shows a confirm dialog whose
                // only button closes it through CancelDialogListener.
                ClipboardManager clipboardManager=(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData= ClipData.newPlainText("example_wechat","example_wechat");
                clipboardManager.setPrimaryClip(clipData);
                final Dialog dialog=new Dialog(this,R.style.MyDialog);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView= inflater.inflate(R.layout.dialog_close_with_confirm, null);
                TextView confirmButton=(TextView) dialogView.findViewById(R.id.close_confirm);
                confirmButton.setOnClickListener(new CancelDialogListener(this,dialog));
                dialog.setContentView(dialogView);
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Both analytics sessions are paused here and resumed in onResume, keeping them in step
        // with the screen's visibility.
        TCAgent.onPause(this);
        AVAnalytics.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        TCAgent.onResume(this);
        AVAnalytics.onResume(this);
    }

    @Override
    protected void onDestroy()
    {
        // Stopped only when the screen goes, so follow and share run on the SDK that onCreate
        // started.
        ShareSDK.stopSDK(this);
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        //返回键退出
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

}
