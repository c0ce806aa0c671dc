package app.tasks;

import android.content.Context;
import android.text.TextUtils;

import app.utils.DebugLog;

import com.alroren.storymaker.models.Music;
import com.alroren.storymaker.models.MusicOnlineModel;
import com.alroren.storymaker.models.MusicOnlineModelRoot;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import common.ValuePair;

import text.TextCharsets;

import app.utils.FileUtils;

/**
 * Loads music data from a JSON file in the assets folder or from the file system. The JSON file
 * should contain an array of music objects with properties such as name, url, thumbnail, etc.
 */
public final class MusicLoader implements Callable<ValuePair<List<Music>, List<String>>> {

    /**
     * Counts parseMusic calls per call(); at the third the parse gives up, which stops the retry
     * recursion.
     */
    public int attempts = 0;
    public final Context context;
    public final Gson gson = new Gson();

    public MusicLoader(Context context) {
        this.context = context;
    }

    @Override
    public ValuePair<List<Music>, List<String>> call() {
        // Read the JSON file from assets
        String dataJson = readAssetJson();
        List<Music> musicList = new ArrayList<>();
        List<String> tagList = new ArrayList<>();
        // Reset attempts
        attempts = 0;
        // Parsing happens twice, once per list; the second call's attempts count is already 1.
        musicList.addAll(parseMusic(dataJson).first);
        tagList.addAll(parseMusic(dataJson).second);
        return new ValuePair<>(musicList, tagList);
    }

    /**
     * Returns null if the asset can't be opened; parseMusic treats null as empty.
     */
    public String readAssetJson() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("music_info.json");
            // available() is used as the full length and a single read() fills the buffer, so the
            // asset is assumed readable in one call.
            int size = is.available();
            byte[] buffer = new byte[size];
            int ignored = is.read(buffer);
            is.close();
            json = new String(buffer, TextCharsets.JSON_CHARSET);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Parses a JSON string into a list of Music objects and a list of tags.
     *
     * @param dataJson The JSON string to parse.
     * @return The music list and the tag list.
     */
    public ValuePair<List<Music>, List<String>> parseMusic(String dataJson) {
        List<Music> list = new ArrayList<>();
        List<String> tagList = new ArrayList<>();

        // increase attempts
        attempts++;
        // Give up with empty lists after too many attempts
        if (attempts >= 3) {
            return new ValuePair<>(list, tagList);
        }
        try {
            // Nothing to parse
            if (TextUtils.isEmpty(dataJson)) {
                return new ValuePair<>(list, tagList);
            }

            DebugLog.d("dataJson " + dataJson);

            // Parse file json data to MusicOnlineModelRoot object
            MusicOnlineModelRoot root = gson.fromJson(dataJson, MusicOnlineModelRoot.class);

            // Sort music by priority
            root.sortByPriority();

            DebugLog.d("tags list " + gson.toJson(root.getTags()));

            // Base folder of the offline music
            String sdCardPath = FileUtils.getMusicFolder(context).getAbsolutePath();

            // Add music to list with data from input
            for (MusicOnlineModel music : root.getList()) {
                Music musicClass;

                // Check if the music is online or not
                if (music.isOnline()) {
                    // This is online music
                    musicClass = new Music(music.getName(), music.getLocalized(), music.getTitle(),
                            music.getThumbnail(), music.isVip(), music.getDuration(), music.getTags());

                    // Local path of the downloaded file
                    musicClass.setLocalPath(
                            new File(FileUtils.getOnlineMusicFolder(context),
                                    musicClass.getOnlineFilename()).getAbsolutePath());
                } else {
                    // This is offline music
                    String path =
                            sdCardPath + File.separator + music.getFolder() + File.separator + music.getName();
                    musicClass = new Music(music.getTitle(), path, music.getDuration());
                }
                list.add(musicClass);
            }

            tagList.addAll(root.getTags());
        } catch (Exception e) {
            e.printStackTrace();
            // Retry with the JSON read from assets
            String json = readAssetJson();
            // The retry's result replaces what had been added before the exception.
            return parseMusic(json);
        }
        return new ValuePair<>(list, tagList);
    }
}
