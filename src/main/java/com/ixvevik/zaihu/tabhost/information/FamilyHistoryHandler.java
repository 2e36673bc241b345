/*
 * Decodes the downloaded cover bytes of one article into a Bitmap, stores it on that article, and
 * sends what 2 to the page fragment's message handler. That code is distinct from the 1 the avatar
 * callback sends.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

/**
 * 文件描述：封面图片加载回调，解码后设置封面并通知界面刷新
 */
class FamilyHistoryHandler extends GetDataCallback
{
    final InitialPageCallback page;
    private final ArticleDetail article;

    FamilyHistoryHandler(InitialPageCallback page,ArticleDetail article)
    {
        this.page=page;
        this.article=article;
    }

    @Override
    public void done(byte[] data, AVException e)
    {
        // On error, neither the cover nor the handler is touched.
        if (e == null)
        {
            // 使用BitmapFactory得到图片
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            article.setCover(bitmap);
            page.fragment.messageHandler.sendEmptyMessage(2);

        }
    }
}
