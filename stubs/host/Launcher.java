/*
 * Stand-in for the phone that starts the app: runs MainActivity under Robolectric with the media
 * store stand-in. It copies the .mp3 and .mp4 files of the folder given as -Dfolder=... into
 * Download/LYTFiles and inserts one media row each (title from the file name; artist and album
 * from an ID3v1 tag where the file has one), grants the storage permission as a user would, starts
 * the app, prints the rows each page shows and writes a PNG of the screen to target/ekran.png.
 * Not a test: surefire runs it only when asked by name (see README.md).
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivobex.sarkievreni.sarkiindir.yeni.MainActivity;
import com.brivobex.sarkievreni.sarkiindir.yeni.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launcher {

    /** Copies file into Download/LYTFiles and inserts its media row, as a phone's scanner would. */
    public static File addMedia(File file) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "LYTFiles");
        dir.mkdirs();
        File copy = new File(dir, file.getName());
        Files.copy(file.toPath(), copy.toPath());
        String name = file.getName();
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, copy.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.TITLE, name.substring(0, name.lastIndexOf('.')));
        if (name.endsWith(".mp3")) {
            byte[] tag = new byte[128];
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                if (in.length() >= 128) {
                    in.seek(in.length() - 128);
                    in.readFully(tag);
                }
            }
            if (new String(tag, 0, 3, StandardCharsets.ISO_8859_1).equals("TAG")) {
                row.put(MediaStore.Audio.Media.ARTIST, id3Field(tag, 33));
                row.put(MediaStore.Audio.Media.ALBUM, id3Field(tag, 63));
            }
            // Every song lasts 3000 ms in this stub, unlike a phone, where the length comes from
            // the file itself.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        } else if (name.endsWith(".mp4")) {
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        }
        return copy;
    }

    private static String id3Field(byte[] tag, int offset) {
        return new String(tag, offset, 30, StandardCharsets.ISO_8859_1).replace("\0", " ").trim();
    }

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        File[] files = new File(System.getProperty("folder", ".")).listFiles();
        Arrays.sort(files);
        for (File file : files) {
            addMedia(file);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        int page = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            RecyclerView list = fragment.getView().findViewById(R.id.recycleview);
            System.out.println(pager.getAdapter().getPageTitle(page++) + ":");
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.textViewSongTitle)).getText());
            }
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/ekran.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Ekran: target/ekran.png");
    }
}
