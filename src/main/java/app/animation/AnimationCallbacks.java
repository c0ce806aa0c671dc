/*
 * Three notification hooks: a start, a float progress value, and a finish.
 */
package app.animation;

public interface AnimationCallbacks {
    void onBegin();
    void onProgress(float x);
    void onFinish();
}
