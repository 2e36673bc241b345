/*
 * Robolectric tests of the favourites screens: articles, drugs, pictures and text notes are
 * listed, opened, edited and deleted. Before each test a new user signs up, and favorite() saves
 * Favorite rows owned by that user. Screens are started through the intents that earlier screens
 * record, and tab() reads the fragment shown in the favourites container. Loaders run off the main
 * thread, so waitFor polls a condition while idling the main looper. Picture tests feed the
 * gallery result through a shadow content resolver and inspect the static
 * AddImageFavoriteActivity.imageItems list, which the add screen and its preview both use.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;
import com.sun.net.httpserver.HttpServer;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.net.ApiUrls;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.drug.DrugDetailActivity;
import com.ixvevik.zaihu.tabhost.information.InformationDetailActivity;
import com.ixvevik.zaihu.tabhost.users.FavoriteMainActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import dms.DmsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Favourites (user centre → 我的收藏): articles, drugs, pictures and notes. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    /**
     * Set in logIn before each test and stored as owner of every row favorite() saves.
     */
    AVUser user;

    @Before
    public void logIn() {
        // A new account is signed up before each test; the callback is empty and idle() lets the
        // sign-up result reach the main thread.
        user = new AVUser();
        user.setUsername("13800000000");
        user.setPassword("secret");
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loaders run on their own threads and report to the main thread. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 100 rounds of 20 ms, about 2 s, each idling the main looper; the final
        // assertTrue calls done once more, so a condition met on the last idle passes and a
        // timeout fails the test.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.call());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; idle() then runs what those
        // steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Tab 3 of the main screen → "我的收藏". */
    static FavoriteMainActivity openFromUserCenter() {
        // An empty intent opens MainActivity on its default tab, so user_tab is clicked to reach
        // the user centre.
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.user_tab).performClick();
        idle();
        main.findViewById(R.id.user_favorite_entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FavoriteMainActivity.class.getName(), intent.getComponent().getClassName());
        return start(FavoriteMainActivity.class, intent);
    }

    static Fragment tab(Activity favorites) {
        // The cast at each call site throws ClassCastException if a different tab is on show.
        return favorites.getFragmentManager().findFragmentById(R.id.view_pager_favorite_container);
    }

    static Intent next(Activity activity) {
        // Each call takes one recorded intent off the shadow's queue, so a second call returns the
        // next one, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Long press on a row, then the dialog's delete button. */
    static void deleteRow(ListView list, int position) {
        // The long-press listener must return true, meaning it consumed the press; the position
        // doubles as the row id, then apply_delete is clicked in the dialog the press opened.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, position, position));
        ShadowDialog.getLatestDialog().findViewById(R.id.apply_delete).performClick();
    }

    AVObject favorite(String type, String key, Object value) throws Exception {
        // Holds a type, one field named by key, and the owner; save() is synchronous, so the row
        // exists before any screen queries it.
        AVObject favorite = new AVObject("Favorite");
        favorite.put("type", type);
        favorite.put(key, value);
        favorite.put("user", user);
        favorite.save();
        return favorite;
    }

    @Test
    public void favouriteArticlesAreListedOpenedAndDeleted() throws Exception {
        // The "information" field holds the id of an article that must already exist in the stored
        // data.
        favorite("information", "information", "seedinformation000000002");
        FavoriteMainActivity favorites = openFromUserCenter();
        final InformationFavoriteFragment articles = (InformationFavoriteFragment) tab(favorites);
        // The list fills asynchronously, so the count is polled rather than read once.
        waitFor(() -> articles.listView.getAdapter().getCount() == 1);
        assertEquals("漏服药物后怎么办", articles.informations.get(0).getTitle());

        articles.listView.performItemClick(null, 0, 0);
        Intent intent = next(favorites);
        assertEquals(InformationDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail intent must carry the article's objectId and its author.
        assertEquals("seedinformation000000002", intent.getStringExtra("objectId"));
        assertEquals("在乎健康编辑部", intent.getStringExtra("author"));

        deleteRow(articles.listView, 0);
        waitFor(() -> articles.listView.getAdapter().getCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteDrugsOpenTheDrugOrAreHandedBackToTheReminder() throws Exception {
        // the star on the drug's information screen (its text from the dms stand-in)
        HttpServer dms = DmsServer.start(0);
        // Same change as HealthDataTest.serverPath, except that the first ServerPath row is taken
        // without a version filter.
        AVObject path = new AVQuery<AVObject>("ServerPath").find().get(0);
        path.put("url", "http://127.0.0.1:" + dms.getAddress().getPort() + "/dms/");
        path.save();
        ApiUrls.baseUrl = null;
        try {
            // The drug screen is opened with only a "title" extra, from which its text is
            // requested from the local server.
            DrugDetailActivity drug = start(DrugDetailActivity.class,
                    new Intent().putExtra("title", "布洛芬泡腾片"));
            drug.findViewById(R.id.guds_detail_btn_favorite).performClick();
            // The star saves in the background; waits until exactly one Favorite row exists.
            waitFor(() -> new AVQuery<AVObject>("Favorite").find().size() == 1);
        } finally {
            // The server stops before the favourites list opens, so every later step runs with
            // nothing listening on that port.
            dms.stop(0);
        }
        FavoriteMainActivity favorites = openFromUserCenter();
        // secondTab switches to the drug list; idle() runs the switch.
        favorites.findViewById(R.id.secondTab).performClick();
        idle();
        FavoriteDrugFragment drugs = (FavoriteDrugFragment) tab(favorites);
        // The count is read straight away, without waitFor.
        assertEquals(1, drugs.listView.getAdapter().getCount());
        drugs.listView.performItemClick(null, 0, 0);
        Intent detail = next(favorites);
        assertEquals(DrugDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("布洛芬泡腾片", detail.getStringExtra("title"));

        // opened by the drug search of a new reminder (from 2): the drug tab, the name goes back
        FavoriteMainActivity picking = start(FavoriteMainActivity.class,
                new Intent().putExtra("from", 2));
        // With "from" 2 the drug tab shows first, so no tab click is needed here.
        FavoriteDrugFragment pick = (FavoriteDrugFragment) tab(picking);
        pick.listView.performItemClick(null, 0, 0);
        // Picking returns the drug name under "drugname" as the activity result and finishes the
        // picker.
        assertEquals("布洛芬泡腾片", shadowOf(picking).getResultIntent().getStringExtra("drugname"));
        assertTrue(picking.isFinishing());

        // The deletion uses the first favourites activity's list, which is still alive.
        deleteRow(drugs.listView, 0);
        idle();
        assertEquals(0, drugs.listView.getAdapter().getCount());
    }

    static byte[] picture(int color) {
        // A 40×40 bitmap filled with one colour; PNG is lossless, so the quality 100 argument has
        // no effect, and the bytes serve as the gallery's picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Taps the add tile, "从相册选择", and lets the gallery hand back the picture. */
    static void pickFromGallery(AddImageFavoriteActivity add, final byte[] png) {
        // The add tile is the last cell, at index imageItems.size() - 1.
        add.imageGrid.performItemClick(null, AddImageFavoriteActivity.imageItems.size() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.getPhotoPickPhoto).performClick();
        Intent pick = next(add);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The Uri ends with the byte count; the shadow content resolver answers any read of that
        // Uri with these bytes.
        Uri picked = Uri.parse("content://media/external/images/media/" + png.length);
        shadowOf(add.getContentResolver()).registerInputStreamSupplier(picked,
                () -> new ByteArrayInputStream(png));
        // Delivers RESULT_OK with the Uri as data to the add screen, as a gallery app would.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // a new picture file name every second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aPictureFavouriteIsAddedListedOpenedAndDeleted() throws Exception {
        FavoriteMainActivity favorites = openFromUserCenter();
        // moreButton opens a dialog with the add choices.
        favorites.findViewById(R.id.moreButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_add_image_favorite).performClick();
        final AddImageFavoriteActivity add = start(AddImageFavoriteActivity.class, next(favorites));
        pickFromGallery(add, picture(Color.RED));
        pickFromGallery(add, picture(Color.BLUE));
        pickFromGallery(add, picture(Color.GREEN));
        // Three pictures plus the add tile make 4 cells.
        assertEquals(4, add.imageGrid.getAdapter().getCount());

        // the preview of the first picture, whose delete removes it
        add.imageGrid.performItemClick(null, 0, 0);
        // The preview starts from the intent the click on cell 0 recorded, and its image must have
        // loaded.
        PreviewOrDeleteActivity preview = start(PreviewOrDeleteActivity.class, next(add));
        assertNotNull(preview.previewImage.getDrawable());
        preview.findViewById(R.id.previewActivityDelete).performClick();
        // The delete in the preview removes the picture from the static list, so the add grid
        // drops to 2 pictures plus the tile.
        assertEquals(3, add.imageGrid.getAdapter().getCount());

        add.textInput.setText("药盒照片");
        // pictures whose files are gone are reported, and nothing is saved
        File away = new File(add.tempDir.getPath() + "-away");
        // With the temp folder renamed away, the picture files are missing when confirm is
        // pressed.
        assertTrue(add.tempDir.renameTo(away));
        add.findViewById(R.id.favoriteAddImageConfirm).performClick();
        // A failed save shows 收藏失败 and stores no Favorite row.
        waitFor(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new AVQuery<AVObject>("Favorite").find().isEmpty());
        // The folder is moved back, so the second confirm finds the files.
        assertTrue(away.renameTo(add.tempDir));
        add.findViewById(R.id.favoriteAddImageConfirm).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(add).getNextStartedActivity();
        // The returned intent carries "from" 3, which opens the favourites screen on the picture
        // tab.
        assertEquals(3, back.getIntExtra("from", 0));

        FavoriteMainActivity list = start(FavoriteMainActivity.class, back);
        final ImageFavoriteFragment pictures = (ImageFavoriteFragment) tab(list);
        // The adapter stays null until the load ends, so it is null-checked before the count.
        waitFor(() -> pictures.listView.getAdapter() != null
                && pictures.listView.getAdapter().getCount() == 1);
        assertEquals("药盒照片", ImageFavoriteFragment.imageFavorites.get(0).getDescription());
        // With two pictures left, the second slot is filled and the third is empty.
        assertNotNull(ImageFavoriteFragment.imageFavorites.get(0).getImage2());
        assertNull(ImageFavoriteFragment.imageFavorites.get(0).getImage3());

        // opened to edit: text, id and both pictures, also where the pictures folder is gone
        File folder = new File(Environment.getExternalStorageDirectory(), "zaihu");
        // listFiles() returns null when the folder does not exist, so this needs the folder to
        // exist after the save; emptying and removing it checks that editing still works.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        assertTrue(folder.delete());
        pictures.listView.performItemClick(null, 0, 0);
        Intent edit = next(list);
        assertEquals("药盒照片", edit.getStringExtra("text"));
        assertEquals(ImageFavoriteFragment.imageFavorites.get(0).getTitle(), edit.getStringExtra("id"));
        // The edit intent carries the text, the row's title as "id", and both picture paths.
        assertEquals(2, edit.getStringArrayListExtra("paths").size());

        deleteRow(pictures.listView, 0);
        // Waits until the stored row is gone and the list is empty.
        waitFor(() -> new AVQuery<AVObject>("Favorite").find().isEmpty()
                && pictures.listView.getAdapter().getCount() == 0);
    }

    @Test
    public void withNinePicturesTheLastCellIsAPictureNotTheAddTile() throws Exception {
        ArrayList<String> paths = new ArrayList<String>();
        // Nine files temp1.jpg to temp9.jpg in the app's files dir, each holding PNG bytes.
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        for (int i = 1; i <= 9; i++) {
            File file = new File(dir, "temp" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(picture(Color.RED));
            }
            paths.add(file.getAbsolutePath());
        }
        AddImageFavoriteActivity add = start(AddImageFavoriteActivity.class,
                new Intent().putStringArrayListExtra("paths", paths));
        // Nine pictures fill the grid, so no add tile is shown: 9 cells.
        assertEquals(9, add.imageGrid.getAdapter().getCount());
        add.imageGrid.performItemClick(null, 8, 8);
        Intent preview = next(add);
        assertEquals(PreviewOrDeleteActivity.class.getName(), preview.getComponent().getClassName());
        // "Number" carries the cell position as a string: cell 8 gives "8".
        assertEquals("8", preview.getStringExtra("Number"));
        // deleting one of nine brings the add tile back; one of eight keeps a single tile
        start(PreviewOrDeleteActivity.class, preview).findViewById(R.id.previewActivityDelete).performClick();
        // Deleting one of nine leaves 8 pictures and brings back the tile: 9 items.
        assertEquals(9, AddImageFavoriteActivity.imageItems.size());
        add.imageGrid.performItemClick(null, 0, 0);
        start(PreviewOrDeleteActivity.class, next(add)).findViewById(R.id.previewActivityDelete).performClick();
        // Deleting one of eight leaves 7 pictures plus one tile: 8 items, the tile at index 7 with
        // a null title and a picture at index 6.
        assertEquals(8, AddImageFavoriteActivity.imageItems.size());
        assertNull(AddImageFavoriteActivity.imageItems.get(7).getTitle());
        assertNotNull(AddImageFavoriteActivity.imageItems.get(6).getTitle());
    }

    @Test
    public void aNoteIsAddedEditedAndDeletedAndAnEmptyOneIsNotSaved() throws Exception {
        FavoriteMainActivity favorites = openFromUserCenter();
        favorites.findViewById(R.id.moreButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_add_text_favorite).performClick();
        AddTextFavoriteActivity add = start(AddTextFavoriteActivity.class, next(favorites));
        // Whitespace only, which is expected to count as no text.
        add.textInput.setText("  ");
        add.findViewById(R.id.favoriteAddTextConfirm).performClick();
        idle();
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        // Blank input shows 请输入文字 and saves no row.
        assertTrue(new AVQuery<AVObject>("Favorite").find().isEmpty());

        add.textInput.setText("饭后半小时吃药");
        add.findViewById(R.id.favoriteAddTextConfirm).performClick();
        idle();
        // Confirm starts the favourites screen; starting it from that intent shows the notes tab.
        FavoriteMainActivity list = start(FavoriteMainActivity.class, next(add));
        TextFavoriteFragment notes = (TextFavoriteFragment) tab(list);
        assertEquals("饭后半小时吃药", notes.texts.get(0).getDisplay());

        notes.listView.performItemClick(null, 0, 0);
        // Clicking a note opens the add screen with the note's text already filled in.
        AddTextFavoriteActivity edit = start(AddTextFavoriteActivity.class, next(list));
        assertEquals("饭后半小时吃药", edit.textInput.getText().toString());
        edit.textInput.setText("饭后一小时吃药");
        edit.findViewById(R.id.favoriteAddTextConfirm).performClick();
        idle();
        list = start(FavoriteMainActivity.class, next(edit));
        notes = (TextFavoriteFragment) tab(list);
        // Still one note after the edit, so editing changes the note rather than adding another.
        assertEquals(1, notes.texts.size());
        assertEquals("饭后一小时吃药", notes.texts.get(0).getDisplay());

        deleteRow(notes.listView, 0);
        idle();
        assertEquals(0, notes.listView.getAdapter().getCount());
        // The delete dialog must be dismissed once the row is deleted.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
