/*
 * Decodes the downloaded avatar bytes of one article into a Bitmap, stores it on that article, and
 * sends what 1 to the page fragment's message handler so the view can refresh.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

/**
 * 文件描述：头像图片加载回调，解码后设置头像并通知界面刷新
 */
class FamilyHistoryCallback extends GetDataCallback
{
    final InitialPageCallback page;
    private final ArticleDetail article;

    FamilyHistoryCallback(InitialPageCallback page,ArticleDetail article)
    {
        this.page=page;
        this.article=article;
    }

    @Override
    public void done(byte[] data, AVException e)
    {
        // On error, neither the avatar nor the handler is touched.
        if (e == null)
        {
            // 使用BitmapFactory得到图片
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            article.setAvatar(bitmap);
            page.fragment.messageHandler.sendEmptyMessage(1);

        }
    }
}
