/*
 * Uploads the drug photos listed in AddDrugActivity2.sDrugPhotos, each read from the zaihu folder
 * on external storage under its title. Each file is saved synchronously, and its object id is
 * collected. A photo that cannot be opened or saved is skipped, so the id array can be shorter
 * than the photo list. The ids are then passed to the activity's loadFriendReminds.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.os.Environment;

import com.alibaba.fastjson.JSONArray;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;

import java.io.FileNotFoundException;
import java.io.IOException;

class ImageUploadTask implements Runnable
{
  final AddDrugActivity2 activity;

  ImageUploadTask(AddDrugActivity2 activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    JSONArray ids = new JSONArray();
    AVFile photo = null;

    for (int i = 0; i < AddDrugActivity2.sDrugPhotos.size(); i++) {
      try
      {
        photo = AVFile.withAbsoluteLocalPath(AddDrugActivity2.sDrugPhotos.get(i).getTitle(), Environment.getExternalStorageDirectory() + "/zaihu/" + AddDrugActivity2.sDrugPhotos.get(i).getTitle());
      }
      catch (FileNotFoundException e)
      {
        e.printStackTrace();
        continue;
      }
      catch (IOException e)
      {
        e.printStackTrace();
        continue;
      }

      try
      {
        photo.save();
      }
      catch (AVException e)
      {
        continue;
      }

      // Ids are added in photo order, leaving out the skipped photos.
      ids.add(photo.getObjectId());
    }

    this.activity.loadFriendReminds(ids);
  }
}
