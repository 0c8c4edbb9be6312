/*
 * Drives the stock-in photo flow from the home launcher. Each test logs in, taps one entry of the
 * function grid, and works inside the FunctionMainActivity that opens, whose top page is the
 * search fragment. After a search, an item's photo page is opened. A picture is handed in through
 * onActivityResult, one photo is removed and one is taken with the camera, and the item's photo
 * records on the test server are counted after each step. Native graphics mode lets image() draw
 * and compress a real Bitmap into a PNG file.
 */
package com.zaldelor.steward.ui.function.storagePhoto;

import static com.zaldelor.steward.Launcher.row;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zaldelor.steward.R;
import com.zaldelor.steward.Launcher;
import com.zaldelor.steward.ui.function.FunctionMainActivity;
import com.zaldelor.steward.ui.home.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Stock-in photos from the launcher: an order's clothing, an item's photos, adding an image, deleting one, taking one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoragePhotoTest {
    /**
     * Gives home(), next(), takePhoto() and the server whose photos list the counts read.
     */
    @Rule
    public Launcher standIn = new Launcher();
    /**
     * Holds shot.png; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FunctionMainActivity screen;
    private StoragePhotoSearchFragment search;

    @Before
    public void openSearch() {
        // The function grid sits on tab 0 of the shop's home screen.
        MainActivity shop = standIn.home("13800000003");
        RecyclerView grid = Launcher.tab(shop, 0).getView().findViewById(R.id.function_recycler);
        Launcher.click(row(grid, 12)); // 入库拍照（刷新头占 0）
        // The activity started by the grid click, cast because the test reads fragments from it.
        screen = (FunctionMainActivity) standIn.next(shop);
        // The search fragment is the page on top of the activity's common fragment container.
        search = Launcher.top(screen, R.id.a_common_fragment);
    }

    /**
     * Only types and confirms; callers wait for the result page or toast themselves.
     */
    private void find(String code) {
        ((EditText) search.getView().findViewById(R.id.et_code_input)).setText(code);
        search.getView().findViewById(R.id.confirm_btn).performClick();
    }

    /**
     * Counts the server's photo records whose scanCode equals the argument, one per match. The
     * test expects this to go from two to three when a picture is added.
     */
    private int photos(String scanCode) {
        int count = 0;
        for (JsonElement e : standIn.server.data().list("photos")) {
            count += e.getAsJsonObject().get("scanCode").getAsString().equals(scanCode) ? 1 : 0;
        }
        return count;
    }

    /** The image a camera would hand back: a small picture in a file. */
    private Uri image() throws Exception {
        // A 64 by 48 blue bitmap, so the file is a valid image of known size.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = folder.newFile("shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri, the form a picker's result Intent carries in its data field.
        return Uri.fromFile(file);
    }

    @Test
    public void anItemGetsAPhotoAndLosesOne() throws Exception {
        // Creates the public DCIM directory in Robolectric's file system before any step that may
        // store a picture there.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        find("2612150010");
        // The search opens the clothing list as a fragment inside the search page's stack, so
        // findFragment is polled until it appears.
        waitFor(() -> search.findFragment(StoragePhotoClothingListFragment.class) != null);
        StoragePhotoClothingListFragment clothing = search.findFragment(StoragePhotoClothingListFragment.class);
        RecyclerView rows = clothing.getView().findViewById(R.id.lrecycler_view);
        // Row 1 holds the first item. Row 2's photo icon is INVISIBLE, so only row 1 is used to
        // open photos.
        waitFor(() -> row(rows, 3) != null);
        assertEquals("羊毛大衣", ((TextView) row(rows, 1).findViewById(R.id.productName)).getText().toString());
        assertEquals(View.INVISIBLE, row(rows, 2).findViewById(R.id.storage_photo_iv).getVisibility());

        // Tapping the photo icon of row 1 opens that item's photo grid.
        row(rows, 1).findViewById(R.id.storage_photo_iv).performClick();
        waitFor(() -> search.findFragment(StorageSelectPhotoFragment.class) != null);
        StorageSelectPhotoFragment select = search.findFragment(StorageSelectPhotoFragment.class);
        RecyclerView grid = select.getView().findViewById(R.id.lrecycler_view);
        waitFor(() -> row(grid, 2) != null);

        // Hands the picture to the page as if a picker returned it with request code 0x02 and
        // RESULT_OK. The upload is awaited as a third server record plus a new grid row at index
        // 3.
        select.onActivityResult(0x02, Activity.RESULT_OK, new Intent().setData(image()));
        waitFor(() -> photos("8800012001") == 3 && row(grid, 3) != null);
        assertEquals(3, photos("8800012001"));
        // The last photos record on the server is the one just added.
        String added = standIn.server.data().list("photos").get(standIn.server.data().list("photos").size() - 1)
                .getAsJsonObject().get("cameraImg").getAsString();
        // Its cameraImg must point under the test server's files/ path, so the picture was
        // uploaded and not kept as a local path; the assert message is the address itself.
        assertTrue(added, added.startsWith(standIn.server.baseUrl() + "files/"));

        // 删除只对已上传（http 地址）的照片发请求：种子里的照片也是，删掉第一张
        row(grid, 1).findViewById(R.id.remove_image).performClick();
        // The delete is awaited both on the server count and on the grid losing its row at index
        // 3.
        waitFor(() -> photos("8800012001") == 2 && row(grid, 3) == null);
        assertNull(row(grid, 3));

        // 拍照：相机拍下一张，记到这件衣物上
        Launcher.click(select.getView().findViewById(R.id.take_picture_btn));
        // Completes the camera step started by the button on the given activity.
        standIn.takePhoto(screen);
        waitFor(() -> photos("8800012001") == 3 && row(grid, 3) != null);
        assertEquals(3, photos("8800012001"));

        // Leaving the photo page must refresh the item's picture count in the clothing list and
        // remove the photo page.
        select.onBackPressedSupport();
        waitFor(() -> "3".equals(((TextView) row(rows, 1).findViewById(R.id.picCnt)).getText().toString())
                && search.findFragment(StorageSelectPhotoFragment.class) == null);
        assertEquals("3", ((TextView) row(rows, 1).findViewById(R.id.picCnt)).getText().toString());
    }

    @Test
    public void anUnknownCodeIsExplainedAndTheListCloses() {
        // An unknown code gets the not-found toast, and the clothing list opened for it is then
        // closed.
        find("2699999999");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未找到该订单或衣物", ShadowToast.getTextOfLatestToast());
        waitFor(() -> search.findFragment(StoragePhotoClothingListFragment.class) == null);
        assertNull(search.findFragment(StoragePhotoClothingListFragment.class));
    }
}
