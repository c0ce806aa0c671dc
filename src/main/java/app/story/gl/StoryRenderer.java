/*
 * Runs the surface's frame loop under the renderer's monitor. The subclass is cast to the
 * surface's StoryRenderer, whose playback state, progress and dirty flag decide whether a new
 * Lottie frame is drawn. Calls must follow the order onSurfaceCreated, then onSurfaceChanged, then
 * onDrawFrame. onSurfaceCreated creates the viewport and pipeline, onSurfaceChanged runs queued
 * tasks and sizes the viewport, and onDrawFrame draws into the viewport and hands its bitmap to
 * the pipeline.
 */
package app.story.gl;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.LinkedList;
import java.util.Objects;

import com.ixtedex.surface.BitmapQueue;
import com.ixtedex.surface.StoryRenderer.PlaybackState;

import anim.ContentDrawable;

import render.EffectRenderer;
import effect.FramePipeline;

/**
 * The story renderer's frame loop. The GL renderer this was drew with GLES; the host has no GPU,
 * so a frame is drawn with Canvas into the viewport bitmap: background, Lottie frame (from the
 * bitmap queue or drawn here), then the filter, and handed to the pipeline that the view shows.
 */
public abstract class StoryRenderer {
    /**
     * Receives the finished viewport bitmap at the end of every onDrawFrame call; replaced on each
     * onSurfaceCreated.
     */
    public FramePipeline pipeline;
    /**
     * Main drawing target; null until onSurfaceCreated, so onSurfaceChanged and onDrawFrame fail
     * if called before it.
     */
    public ViewportSize viewport;
    /**
     * Holds Runnables that run, in insertion order, at the next onSurfaceChanged; access is
     * guarded by locking the list itself.
     */
    public final LinkedList pendingTasks = new LinkedList();

    /**
     * Called last in onSurfaceChanged, after the viewport is already resized and the pipeline
     * checked.
     */
    public abstract void setSize(int width, int height);

    public final void onDrawFrame() {
        ViewportSize viewportSize = this.viewport;
        // The cast assumes every concrete renderer is the surface's StoryRenderer; any other
        // subclass throws ClassCastException here.
        com.ixtedex.surface.StoryRenderer renderer = (com.ixtedex.surface.StoryRenderer) this;
        // The whole frame holds the renderer's monitor, so any code synchronizing on the renderer
        // waits until drawing finishes; the pipeline hand-off at the end runs outside it.
        synchronized (renderer) {
            boolean frameChanged;
            Bitmap bmpLastFrame = null;
            long startTimeMillis = System.currentTimeMillis();
            // In SEEK nothing is drawn, but the pipeline below still receives the viewport bitmap
            // as it was left.
            if (renderer.stateRef.get() != PlaybackState.SEEK) {
                // A new or resized effect draws from a second target of the viewport's size.
                if (renderer.effectChanged) {
                    if (renderer.effect != null) {
                        renderer.effectViewport.update(viewportSize.width, viewportSize.height);
                    }
                    // The flag is cleared even with no effect, so a later effect must set it again
                    // to get its target sized.
                    renderer.effectChanged = false;
                }
                // With an effect the scene is drawn into effectViewport, then through the effect.
                ViewportSize target = renderer.effect != null ? renderer.effectViewport : viewportSize;
                target.clear();
                Canvas canvas = target.canvas;
                // The shader program draws first, so the overlay and effect come on top of it.
                renderer.shaderProgram.draw(canvas);
                if (renderer.stateRef.get() == PlaybackState.PLAYING || renderer.stateRef.get() == PlaybackState.COMPLETE) {
                    BitmapQueue bitmapQueue = renderer.playback;
                    if (com.ixtedex.surface.StoryRenderer.USE_BETTER_LOTTIE_GL) {
                        // The frame index is progress times the last frame, rounded: progress 0.5
                        // with max frame 120 gives 60. With no queue or drawable the index is
                        // always 0.
                        int frameIndex = Math.round(((Number) renderer.progressRef.get()).floatValue() * (bitmapQueue != null && bitmapQueue.drawable != null ? bitmapQueue.drawable.getMaxFrame() : 0.0f));
                        // A frame is polled only when the index moved. If the queue is empty,
                        // lastFrameIndex stays unchanged, so the next call tries again for the
                        // same index.
                        if (renderer.lastFrameIndex != frameIndex) {
                            BitmapQueue currentQueue = renderer.playback;
                            if (currentQueue != null) {
                                Bitmap frame = currentQueue.pollFrame();
                                if (frame != null) {
                                    renderer.lastFrameIndex = frameIndex;
                                    if (renderer.overlayRenderer != null) {
                                        renderer.overlayRenderer.setBitmap(frame, false);
                                    }
                                    frameChanged = true;
                                    bmpLastFrame = frame;
                                } else {
                                    frameChanged = false;
                                }
                            } else {
                                frameChanged = false;
                            }
                            if (bmpLastFrame != null) {
                                bmpLastFrame.recycle();
                            }
                        } else {
                            frameChanged = false;
                        }
                    } else {
                        ContentDrawable contentDrawable = renderer.drawable;
                        if (contentDrawable != null) {
                            // Without the queue, the drawable is drawn here into frameBitmap for
                            // the current progress, again only when the rounded index changed.
                            int frameIndex = Math.round(((Number) renderer.progressRef.get()).floatValue() * contentDrawable.getMaxFrame());
                            if (renderer.lastFrameIndex != frameIndex) {
                                renderer.lastFrameIndex = frameIndex;
                                renderer.currentTime = ((Number) renderer.progressRef.get()).floatValue();
                                renderer.drawContent(contentDrawable, 0);
                                if (renderer.overlayRenderer != null) {
                                    renderer.overlayRenderer.setBitmap(renderer.frameBitmap, false);
                                }
                                frameChanged = true;
                            } else {
                                frameChanged = false;
                            }
                        } else {
                            frameChanged = false;
                        }
                    }
                } else if (renderer.dirty) {
                    if (com.ixtedex.surface.StoryRenderer.USE_BETTER_LOTTIE_GL) {
                        BitmapQueue bitmapQueue = renderer.playback;
                        int frameIndex = Math.round(((Number) renderer.progressRef.get()).floatValue() * (bitmapQueue != null && bitmapQueue.drawable != null ? bitmapQueue.drawable.getMaxFrame() : 0.0f));
                        BitmapQueue currentQueue = renderer.playback;
                        if (currentQueue != null) {
                            // Here the frame is polled regardless of whether the index changed,
                            // since the dirty request asks for a redraw.
                            Bitmap frame = currentQueue.pollFrame();
                            if (frame != null) {
                                renderer.lastFrameIndex = frameIndex;
                                if (renderer.overlayRenderer != null) {
                                    renderer.overlayRenderer.setBitmap(frame, false);
                                }
                                frameChanged = true;
                                bmpLastFrame = frame;
                            } else {
                                frameChanged = false;
                            }
                        } else {
                            frameChanged = false;
                        }
                        if (bmpLastFrame != null) {
                            bmpLastFrame.recycle();
                        }
                    } else {
                        ContentDrawable contentDrawable = renderer.drawable;
                        if (contentDrawable != null) {
                            renderer.currentTime = ((Number) renderer.progressRef.get()).floatValue();
                            renderer.drawContent(contentDrawable, 0);
                            if (renderer.overlayRenderer != null) {
                                renderer.overlayRenderer.setBitmap(renderer.frameBitmap, false);
                            }
                        }
                        // The direct-draw path reports no change, so the frame listener is never
                        // called from a dirty redraw here.
                        frameChanged = false;
                    }
                    renderer.dirty = false;
                } else {
                    frameChanged = false;
                }
                if (renderer.overlayRenderer != null) {
                    // The overlay draws onto the current target, so with an effect it passes
                    // through the effect as well.
                    renderer.overlayRenderer.draw(canvas);
                }
                // With an effect active, content was drawn into the second viewport's target; this
                // pass draws that bitmap through the effect into the main viewport.
                if (renderer.effect != null) {
                    viewportSize.clear();
                    renderer.effect.draw(renderer.effectViewport.bitmap, viewportSize.canvas);
                }
                // The listener fires only for frames that actually changed while playing or
                // complete, not for redraws or unchanged indices.
                if ((renderer.stateRef.get() == PlaybackState.PLAYING || renderer.stateRef.get() == PlaybackState.COMPLETE) && frameChanged && renderer.frameListener != null) {
                    renderer.frameListener.onFrameRendered();
                }
                if (renderer.stateRef.get() == PlaybackState.PAUSE || renderer.stateRef.get() == PlaybackState.COMPLETE) {
                    try {
                        // Paused or complete frames add a 66 ms pause, which keeps the loop near
                        // 15 frames per second while idle. That time counts in the elapsed time
                        // below, so no second sleep follows.
                        Thread.sleep(66L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Cap the frame rate at roughly 60 fps
                float elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                // With 6 ms elapsed, the sleep is (16.67 - 6) * 0.9 = 9.6, truncated to 9 ms. The
                // 0.9 factor leaves slack so the next frame is not late.
                if (elapsedMillis < 16.666666f) {
                    try {
                        Thread.sleep((long) ((16.666666f - elapsedMillis) * 0.9f));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Whatever happened above, including SEEK which skips it all, the final pass hands the
        // main viewport to the screen through the pipeline.
        this.pipeline.draw(this.viewport.bitmap);
    }

    /**
     * Queued tasks run first, while holding the list's lock, and any task a task queues on this
     * thread also runs in the same loop. After that the viewport is resized and setSize is called.
     */
    public final void onSurfaceChanged(int width, int height) {
        synchronized (this.pendingTasks) {
            while (!this.pendingTasks.isEmpty()) {
                ((Runnable) this.pendingTasks.poll()).run();
            }
        }
        this.viewport.resize(width, height);
        // Throws NullPointerException if onSurfaceCreated never ran, before setSize is reached.
        Objects.requireNonNull(this.pipeline);
        setSize(width, height);
    }

    public final void onSurfaceCreated() {
        // A new surface gets a new viewport and pipeline rather than reusing the old ones.
        this.viewport = new ViewportSize();
        FramePipeline framePipeline = new FramePipeline();
        this.pipeline = framePipeline;
        // init runs after the field is set, so the pipeline is reachable through this renderer
        // before it is initialised.
        framePipeline.init();
    }
}
