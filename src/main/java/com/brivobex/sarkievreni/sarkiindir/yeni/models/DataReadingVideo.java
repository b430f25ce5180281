/*
 * Queries the media store for videos under the LYTFiles folder in the public Downloads directory
 * and returns them as ESong objects that carry only a name and a file path. Unlike the audio
 * reader it keeps no grouping state between calls, so each call builds a fresh list.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.models;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class DataReadingVideo {

    private Context context;

    public DataReadingVideo(Context context)
    {
        this.context = context;
    }



    public ArrayList<ESong> getAllVideosFromDevice() {

        final ArrayList<ESong> tempVideoList = new ArrayList<>();

        File dir= Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_DOWNLOADS);
        String path=new File(dir+"/LYTFiles").getPath();
        // Only files inside the app's download folder
        String selection= MediaStore.Video.Media.DATA +" LIKE '"+path+"/%'";

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Only path and title are requested, and the loop reads them back as indices 0 and 1.
        String[] projection = {MediaStore.Video.Media.DATA,MediaStore.Video.Media.TITLE};

        Cursor c = context.getContentResolver().query(uri, projection, selection, null, null);

        // With a null cursor the method returns an empty list.
        if (c != null) {
            while (c.moveToNext()) {
                ESong videoModel = new ESong();
                String filePath = c.getString(0);
                String name = c.getString(1);
                // Strips every occurrence of .mp4 from the title, so clip.mp4 becomes clip.
                name = name.replace(".mp4", "");

                videoModel.setName(name);
                videoModel.setPath(filePath);

                tempVideoList.add(videoModel);
            }
            c.close();
        }

        return tempVideoList;
    }


}
