package stories;

/**
 * The bundled template assets: the zips that the preset loader copies to storage and unpacks
 * there once (each holds a package's music folder), and the layout of a story's music path.
 */
public final class StoryAssets {

    public static final StoryAssets INSTANCE = new StoryAssets();

    /**
     * Each zip listed here is copied and unpacked once.
     */
    public static final String[] ZIP_ASSETS = {"zips/love.zip", "zips/birthday.zip"};

    /** Copies of a zip tried before the loader gives up until the next launch. */
    public static final int PATH_ATTEMPTS = 3;

    /** base dir / package music folder / story music file. */
    public static final String PATH_FORMAT = "%s/%s/%s";

    private StoryAssets() {
    }
}
