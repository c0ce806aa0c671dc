package playback;

/**
 * Whether the story viewer may play story music on its own (autoplay); on by default.
 */
public final class PlaybackSettings {
    private static final PlaybackSettings INSTANCE = new PlaybackSettings();

    /**
     * volatile, so a change made on one thread is seen by readers on other threads.
     */
    private volatile boolean enabled = true;

    private PlaybackSettings() {
    }

    public static PlaybackSettings getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
