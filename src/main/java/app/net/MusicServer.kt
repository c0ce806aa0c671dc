package app.net

import config.RemoteConfigHelper

/**
 * Where the online music (tracks and their covers) is downloaded from: the address in the
 * remote-config setting "music_server_url" (its default ships in remote_config_defaults.xml),
 * followed by the file name.
 */
object MusicServer {
    /**
     * The configured address is used verbatim and the file name goes right after it, so the value
     * must already end with a separator.
     */
    const val KEY_URL = "music_server_url"

    /** The download address with %s for the file name. */
    @JvmStatic
    fun urlFormat(): String = RemoteConfigHelper.getInstance().getString(KEY_URL) + "%s"
}
