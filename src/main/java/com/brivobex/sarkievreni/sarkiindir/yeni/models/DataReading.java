/*
 * Queries the device media store for audio files under the LYTFiles folder in the public Downloads
 * directory and turns each row into an ESong. While building that list, getAllAudioFromDevice also
 * files every song into two maps, one keyed by album name and one by artist name, and getAlbums
 * exposes the album map. The maps are fields that are never cleared, so each further call adds its
 * songs to them again.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.models;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataReading {
    /**
     * Maps an album name to the songs on it and is filled as a side effect of
     * getAllAudioFromDevice. A null album name becomes a null key, which HashMap allows.
     */
    private HashMap<String, List<ESong>> albums=new HashMap<>();
    private HashMap<String, List<ESong>> Artists=new HashMap<>();
    private Context context;

    public DataReading(Context context) {
        this.context = context;
    }

    public HashMap<String, List<ESong>> getAlbums() {
        return albums;
    }

    public void setAlbums(HashMap<String, List<ESong>> albums) {
        this.albums = albums;
    }

    public ArrayList<ESong> getAllAudioFromDevice() {

        final ArrayList<ESong> tempAudioList = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
       File dir= Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_DOWNLOADS);
       // The % wildcard also matches nested folders, so <Downloads>/LYTFiles/a.mp3 and
       // <Downloads>/LYTFiles/sub/b.mp3 both pass, while <Downloads>/a.mp3 does not.
       String path=new File(dir+"/LYTFiles").getPath();
       // Only files inside the app's download folder
       String selection= MediaStore.Audio.Media.DATA +" LIKE '"+path+"/%'";


        // The index reads in the loop follow this order: 0 path, 1 display name, 2 album, 3
        // artist, 4 album id.
        String[] projection = {MediaStore.Audio.Media.DATA,MediaStore.Files.FileColumns.DISPLAY_NAME,MediaStore.Audio.Media.ALBUM
                ,MediaStore.Audio.Media.ARTIST,MediaStore.Audio.Media.ALBUM_ID};

        Cursor c = context.getContentResolver().query(uri, projection,selection, null, null);

        // A null cursor yields an empty list and leaves both maps unchanged.
        if (c != null) {
            while (c.moveToNext()) {
                ESong audioModel = new ESong();
                String filePath = c.getString(0);
                String name = c.getString(1);
                // Removes every occurrence of .mp3, not only a suffix: track.mp3 becomes track,
                // and a.mp3.mp3 becomes a.
                name = name.replace(".mp3", "");
                String album = c.getString(2);
                String artist = c.getString(3);
                Long albumID= c.getLong(4);


                audioModel.setName(name);
                audioModel.setAlbum(album);
                audioModel.setArtist(artist);
                audioModel.setPath(filePath);
                audioModel.setAlbumID(albumID);
                tempAudioList.add(audioModel);

                // Creates the group list the first time an album name is seen and then appends to
                // it; the artist map below follows the same pattern.
                if(albums.get(album)==null)
                {
                    albums.put(album, new ArrayList<ESong>());
                }
                albums.get(album).add(audioModel);

                if(Artists.get(artist)==null)
                {
                    Artists.put(artist, new ArrayList<ESong>());
                }
                Artists.get(artist).add(audioModel);
            }
            c.close();
        }

        // Only the flat song list is returned, so the album grouping has to be read afterwards
        // through getAlbums.
        return tempAudioList;
    }


}
